/* Stand-in for the SDK's remote personal-info window: a plain page over the top activity listing what
   the account service keeps for this device. */
package com.ss.union.game.sdk.stub.devkit;

import com.ss.union.game.sdk.core.personalProtection.LGPersonalWindowCallback;

public class PersonalInfoService {
    public static final PersonalInfoService INSTANCE = new PersonalInfoService();

    public void openPersonalPrivacySettingWindow(final LGPersonalWindowCallback callback) {
        StubPage.show("个人信息", AccountService.INSTANCE.personalInfo(), false, new StubPage.Listener() {
            @Override
            public void onShow() {
                callback.onShow();
            }

            @Override
            public void onDone(String input) {
                callback.onClose();
            }
        });
    }
}
