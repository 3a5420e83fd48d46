/*
 * Routes ad-menu clicks to the screen for the chosen ad format, passing act as the launching
 * context. The two fullscreen codes open one screen and the two reward codes open another. Within
 * each pair, only the boolean flag differs, and it is true for the express variant.
 */
package org.cocos2dx.javascript.main.func.impl;

import org.cocos2dx.javascript.ads.FullScreenActivity;
import org.cocos2dx.javascript.ads.NativeBannerActivity;
import org.cocos2dx.javascript.ads.RewardVideoActivity;
import org.cocos2dx.javascript.ads.SplashSelectActivity;
import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.func.BaseFunctionClick;

/**
 * 广告业务功能
 */
public class AdImpl extends BaseFunctionClick {
    @Override
    protected int getType() {
        return TYPE_AD;
    }

    @Override
    public void onClick(FunctionSubTitle bean) {
        // A code not listed here falls through the switch and does nothing.
        switch (bean.getFuncCode()) {
            case CODE_AD_FULLSCREEN:
                FullScreenActivity.go(act, false);
                break;
            case CODE_AD_REWARD:
                RewardVideoActivity.go(act, false);
                break;
            case CODE_AD_EXPRESS_FULLSCREEN:
                FullScreenActivity.go(act, true);
                break;
            case CODE_AD_EXPRESS_REWARD:
                RewardVideoActivity.go(act, true);
                break;
            case CODE_AD_SPLASH:
                SplashSelectActivity.go(act);
                break;
            case CODE_AD_BANNER:
                NativeBannerActivity.go(act);
                break;
        }
    }
}
