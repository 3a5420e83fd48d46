package org.cocos2dx.javascript.main.func.impl;

import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.func.BaseFunctionClick;

/**
 * 反馈系统功能
 */
public class FeedbackSystemImpl extends BaseFunctionClick {
    @Override
    protected int getType() {
        return 6;
    }

    /**
     * No function codes are handled, so a click does nothing.
     */
    @Override
    public void onClick(final FunctionSubTitle bean) {
    }
}
