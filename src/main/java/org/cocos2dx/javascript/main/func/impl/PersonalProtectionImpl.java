/*
 * Opens the SDK's personal-privacy settings window on the matching click. A tip is shown when the
 * window appears and another when it closes. Nothing is stored, and each click opens the window
 * with a fresh callback.
 */
package org.cocos2dx.javascript.main.func.impl;

import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.personalProtection.LGPersonalWindowCallback;

import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.func.BaseFunctionClick;
import org.cocos2dx.javascript.view.DemoTips;

public class PersonalProtectionImpl extends BaseFunctionClick {

    @Override
    protected int getType() {
        return TYPE_PERSONAL_PROTECTION;
    }

    @Override
    public void onClick(FunctionSubTitle bean) {
        // Other codes fall through without opening anything.
        switch (bean.getFuncCode()) {
            case CODE_PERSONAL_PROTECTION:
                LGSDKDevKit.getPersonalProtectionService().openPersonalPrivacySettingWindow(new LGPersonalWindowCallback() {
                    @Override
                    public void onShow() {
                        DemoTips.getInstance().show("个保法弹窗展示");
                    }

                    @Override
                    public void onClose() {
                        DemoTips.getInstance().show("个保法弹窗关闭");
                    }
                });
                break;

        }
    }
}
