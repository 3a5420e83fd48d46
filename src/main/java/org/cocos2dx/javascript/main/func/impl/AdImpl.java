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
    /**
     * The type number groups this handler's function codes; every code handled here starts with 4
     * (4001 to 4006).
     */
    @Override
    protected int getType() {
        return 4;
    }

    @Override
    public void onClick(FunctionSubTitle bean) {
        // Codes outside 4001 to 4006 fall through the switch and do nothing.
        switch (bean.getFuncCode()) {
            case 4001:
                // The boolean passed to go is false for 4001 and 4002 and true for 4003 and 4004,
                // so each screen is reached two ways.
                FullScreenActivity.go(act, false);
                break;
            case 4002:
                RewardVideoActivity.go(act, false);
                break;
            case 4003:
                FullScreenActivity.go(act, true);
                break;
            case 4004:
                RewardVideoActivity.go(act, true);
                break;
            case 4005:
                SplashSelectActivity.go(act);
                break;
            case 4006:
                NativeBannerActivity.go(act);
                break;
        }
    }
}
