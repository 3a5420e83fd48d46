package org.cocos2dx.javascript.main.func.impl;

import com.ss.union.game.sdk.core.LGSDKDevKit;

import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.func.BaseFunctionClick;
import org.cocos2dx.javascript.view.DemoTips;

/**
 * 登录业务功能
 */
public class LoginImpl extends BaseFunctionClick {

    /**
     * Public tag kept for use by other code; this class does not read it.
     */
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
        return 1;
    }

    @Override
    public void onClick(FunctionSubTitle bean) {
        switch (bean.getFuncCode()) {
            case 1001:
                LGSDKDevKit.getLoginService().login(showResult);
                break;
            case 1002:
                LGSDKDevKit.getLoginService().switchAccount(showResult);
                break;
            case 1003:
                LGSDKDevKit.getLoginService().bindGuestAccount(showResult);
                break;
            case 1004:
                LGSDKDevKit.getLoginService().isVisitorLogin(showResult);
                break;
            case 1005:
                LGSDKDevKit.getLoginService().getAccountInfo(showResult);
                break;
            case 1006:
                LGSDKDevKit.getLoginService().unbindAccount(showResult);
                break;
            case 1007:
                LGSDKDevKit.getLoginService().closeAccount(showResult);
                break;
            case 1008:
                LGSDKDevKit.getLoginService().getDeviceInfo(showResult);
                break;
            case 1009:
                LGSDKDevKit.getLoginService().closeDeviceInfo(showResult);
                break;
            case 1010:
                LGSDKDevKit.getLoginService().updateNickName("老哥", showResult);
                break;
        }
    }
}
