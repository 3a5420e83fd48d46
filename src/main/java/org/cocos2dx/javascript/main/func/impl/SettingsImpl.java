/*
 * Collects the settings menu actions: personalized ad recommendations off or on, a tagged test
 * crash, version, protocol and age-limit information, SDK init, and the behaviour-check screen.
 * Each click issues its call directly. The ad switch tip shows right after the setting call, while
 * init reports through its own callback.
 */
package org.cocos2dx.javascript.main.func.impl;

import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import org.cocos2dx.javascript.behaviour.BehaviourCheckActivity;
import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.func.BaseFunctionClick;
import org.cocos2dx.javascript.view.DemoTips;

/**
 * 设置业务功能
 */
public class SettingsImpl extends BaseFunctionClick {

    @Override
    protected int getType() {
        return TYPE_SETTINGS;
    }

    @Override
    public void onClick(final FunctionSubTitle bean) {
        // Codes not matched here leave the click with no effect.
        switch (bean.getFuncCode()) {
            case CODE_BLOCK_PERSONALIZED_ADS:
                // Passing false blocks personalized recommendations and true lifts the block; the
                // tip matches the value passed.
                LGAdManager.getMediationAdService().configPersonalAdsSwitchIsOn(false);
                DemoTips.getInstance().show("屏蔽个性化广告推荐");
                break;
            case CODE_UNBLOCK_PERSONALIZED_ADS:
                LGAdManager.getMediationAdService().configPersonalAdsSwitchIsOn(true);
                DemoTips.getInstance().show("不屏蔽个性化广告推荐");
                break;
            case CODE_TRIGGER_CRASH:
                // The tag is added before the crash so it is already set when the crash is
                // triggered.
                LGSDKDevKit.addApmTags("demo_custom_tags", "custom_android_value");
                LGSDKDevKit.triggerCrash();
                DemoTips.getInstance().show("触发崩溃");
                break;
            case CODE_SHOW_SDK_VERSION:
                LGSDKCore.getDebugService().showSdkVersion();
                break;
            case CODE_SHOW_USER_PROTOCOL:
                LGSDKDevKit.openUserProtocol();
                break;
            case CODE_SHOW_PRIVACY_PROTOCOL:
                LGSDKDevKit.openPrivacyProtocol();
                break;

            case CODE_SHOW_IDENTIFY_PROTOCOL:
                LGSDKDevKit.openIdentifyProtocol();
                break;

            case CODE_SHOW_AGE_LIMIT_TIPS:
                // The fetched text is shown as is, and a null result appears as "ageLimitTips =
                // null" through string concatenation.
                String ageLimitTips = LGSDKDevKit.fetchAgeLimitTips();
                DemoTips.getInstance().show("ageLimitTips = " + ageLimitTips);
                String result = "ageLimitTips = " + ageLimitTips;
                break;

            case CODE_SDK_INIT:
                // Each click calls LGSDKCore.init again with a new callback, and the outcome
                // arrives in one of the two methods below.
                LGSDKCore.init(act,new LGSdkInitCallback() {
                    @Override
                    public void onInitSuccess(String deviceID, String installID, String ssID, String uuID) {
                        //sdk初始化完成回调
                        DemoTips.getInstance().show("sdk初始化完成");
                        String result = "sdk init success, deviceID = " + deviceID + " installID = " + installID + " ssID = " + ssID + " uuID = " + uuID;

                    }

                    @Override
                    public void onInitFailed(int code, String message) {
                        //sdk初始化失败回调
                        DemoTips.getInstance().show("sdk初始化失败，code = " + code + " message = " + message);
                        String result = "sdk init failed, code = " + code + " message = " + message;
                    }
                });
                break;

            case CODE_BEHAVIOUR_CHECK_DEBUG:
                BehaviourCheckActivity.go(act);
                break;

        }
    }
}
