/*
 * Opens the SDK feedback page when the user-feedback code is clicked. The outcome is reported as a
 * tip built by concat from the callback's code and message.
 */
package org.cocos2dx.javascript.main.func.impl;

import com.ss.union.game.sdk.core.LGSDKDevKit;

import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.func.BaseFunctionClick;
import org.cocos2dx.javascript.view.DemoTips;

/**
 * 反馈系统功能
 */
public class FeedbackSystemImpl extends BaseFunctionClick {
    @Override
    protected int getType() {
        return TYPE_FEEDBACK_SYSTEM;
    }

    @Override
    public void onClick(final FunctionSubTitle bean) {
        // Any other code falls through and makes no call.
        switch (bean.getFuncCode()) {
            case CODE_USER_FEEDBACK:
                // The tip shows once the form is submitted.
                LGSDKDevKit.getFeedbackService().openFeedback(new LGSDKDevKit.ResultCallback() {
                    @Override
                    public void onResult(int code, String message) {
                        DemoTips.getInstance().show(concat(code, message));
                    }
                });
                break;
        }
    }
}
