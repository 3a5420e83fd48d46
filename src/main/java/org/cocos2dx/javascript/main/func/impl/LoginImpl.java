/*
 * Maps each account-related click code to one call on the SDK login service. All ten calls report
 * back through the same showResult callback, a single instance created per LoginImpl. No other
 * state is kept between clicks.
 */
package org.cocos2dx.javascript.main.func.impl;

import com.ss.union.game.sdk.core.LGSDKDevKit;

import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.func.BaseFunctionClick;
import org.cocos2dx.javascript.view.DemoTips;

/**
 * 登录业务功能
 */
public class LoginImpl extends BaseFunctionClick {

    public static final String DEMO_ACCOUNT_TAG = "Demo_Account";

    /**
     * Every account call shows its result code and message.
     */
    private final LGSDKDevKit.ResultCallback showResult = new LGSDKDevKit.ResultCallback() {
        @Override
        public void onResult(int code, String message) {
            DemoTips.getInstance().show(concat(code, message));
        }
    };

    @Override
    protected int getType() {
        return TYPE_LOGIN;
    }

    @Override
    public void onClick(FunctionSubTitle bean) {
        // Codes outside these ten fall through and make no call.
        switch (bean.getFuncCode()) {
            case CODE_LOGIN:
                LGSDKDevKit.getLoginService().login(showResult);
                break;
            case CODE_SWITCH_ACCOUNT:
                LGSDKDevKit.getLoginService().switchAccount(showResult);
                break;
            case CODE_BIND_ACCOUNT:
                LGSDKDevKit.getLoginService().bindGuestAccount(showResult);
                break;
            case CODE_QUERY_IF_VISITOR_LOGIN:
                // The visitor-login answer arrives only through the callback, so it appears as the
                // code and message in the tip.
                LGSDKDevKit.getLoginService().isVisitorLogin(showResult);
                break;
            case CODE_QUERY_ACCOUNT_INFO:
                LGSDKDevKit.getLoginService().getAccountInfo(showResult);
                break;
            case CODE_UNBIND_DOUYIN_ACCOUNT:
                LGSDKDevKit.getLoginService().unbindAccount(showResult);
                break;
            case CODE_CLOSE_ACCOUNT:
                LGSDKDevKit.getLoginService().closeAccount(showResult);
                break;
            case CODE_QUERY_DEVICE_INFO:
                LGSDKDevKit.getLoginService().getDeviceInfo(showResult);
                break;
            case CODE_CLOSE_DEVICE_INFO:
                LGSDKDevKit.getLoginService().closeDeviceInfo(showResult);
                break;
            case CODE_UPDATE_NICK_NAME:
                // The nickname sent is a fixed literal, so this case always requests the same
                // name.
                LGSDKDevKit.getLoginService().updateNickName("老哥", showResult);
                break;
        }
    }
}
