/*
 * Starts real-name verification, or checks whether this device has already passed it. Verification
 * is handed to the SDK with act and reports nothing here. The check shows a tip for both success
 * and failure.
 */
package org.cocos2dx.javascript.main.func.impl;

import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.func.BaseFunctionClick;
import org.cocos2dx.javascript.view.DemoTips;

/**
 * 实名认证业务功能
 */
public class RealNameImpl extends BaseFunctionClick {

    @Override
    protected int getType() {
        return TYPE_REAL_NAME;
    }

    @Override
    public void onClick(FunctionSubTitle bean) {
        switch (bean.getFuncCode()) {
            case CODE_REAL_NAME_CERTIFICATION:
                LGSDKDevKit.getRealNameManager().realNameAuth(act);
                break;
            case CODE_QUERY_IF_REAL_NAME_CERTIFICATION:
                LGSDKDevKit.getRealNameManager().checkDeviceRealName(new LGRealNameCallback() {
                    @Override
                    public void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo rewardInfo) {
                        // A null rewardInfo prints as an empty string rather than null, giving
                        // text ending in "rewardInfo:".
                        DemoTips.getInstance().show("isRealNameValid onsuc:" + isRealNameValid + ".isAdult:" + isAdult + ".rewardInfo:" + (rewardInfo == null ? "" : rewardInfo.toString()));
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // The failure tip carries the SDK error code and message, joined by ",:".
                        DemoTips.getInstance().show("isRealNameValid onfail:" + errorCode +",:"+errorMsg);
                    }
                });
                break;
        }
    }
}
