/*
 * Drives the SDK floating ball. One code creates or reuses the ball, and the other two switch the
 * ad-volume mode for a reward-video scene on and off. The created ball is held in mFloatView, so
 * repeated show clicks reuse it while its activity still exists. Each click also shows a fixed tip
 * right away, before any callback result.
 */
package org.cocos2dx.javascript.main.func.impl;

import com.ss.union.game.sdk.common.ui.floatview.FloatBallView;
import com.ss.union.game.sdk.core.vapp.LGFloatBallUtils;
import com.ss.union.game.sdk.core.vapp.callback.LGAdVolumeRewardCallBack;

import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.func.BaseFunctionClick;
import org.cocos2dx.javascript.view.DemoTips;

/**
 * 悬浮球
 */
public class FloatBallImpl extends BaseFunctionClick {

    /**
     * The ball from the last createBall call, or null before the first show.
     */
    private FloatBallView mFloatView;

    @Override
    protected int getType() {
        return TYPE_FLOAT_BALL;
    }

    @Override
    public void onClick(FunctionSubTitle bean) {
        switch (bean.getFuncCode()) {
            case CODE_FLOAT_BALL_SHOW:
                showFloatBall();
                DemoTips.getInstance().show("展示悬浮球");
                break;
            case CODE_FLOAT_BALL_ENTER_REWARD_AD_PAGE:
                enterRewardAdPage();
                DemoTips.getInstance().show("进入激励视频页面");
                break;
            case CODE_FLOAT_BALL_EXIT_REWARD_AD_PAGE:
                exitRewardAdPage();
                DemoTips.getInstance().show("退出激励视频页面");
                break;
        }
    }

    private void enterRewardAdPage() {
        // 在激励视频场景中尝试使用悬浮球免广告卷
        LGFloatBallUtils.tryShowAdVolumeInRewardVideoScene(act, new LGAdVolumeRewardCallBack() {
            @Override
            public void onReward() {
                DemoTips.getInstance().show("悬浮球激励视频免广告卷使用成功，通知cp发放奖励");
            }
        });
    }


    private void exitRewardAdPage() {
        LGFloatBallUtils.exitAdVolumeMode();
    }

    private void showFloatBall() {
        // A new ball is created on first use or when the current one is gone with its activity;
        // otherwise the existing ball is kept.
        if (mFloatView == null || mFloatView.isActivityGone()) {
            mFloatView = LGFloatBallUtils.createBall(act);
        }
    }
}
