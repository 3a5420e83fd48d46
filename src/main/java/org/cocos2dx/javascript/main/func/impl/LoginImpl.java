package org.cocos2dx.javascript.main.func.impl;

import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.func.BaseFunctionClick;

/**
 * 登录业务功能
 */
public class LoginImpl extends BaseFunctionClick {

    /**
     * Public tag kept for use by other code; this class does not read it.
     */
    public static final String DEMO_ACCOUNT_TAG = "Demo_Account";

    @Override
    protected int getType() {
        return 1;
    }

    /**
     * No function codes are handled, so a click does nothing.
     */
    @Override
    public void onClick(FunctionSubTitle bean) {
    }
}
