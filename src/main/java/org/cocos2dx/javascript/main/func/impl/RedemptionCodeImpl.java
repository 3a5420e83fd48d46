package org.cocos2dx.javascript.main.func.impl;

import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.func.BaseFunctionClick;
import org.cocos2dx.javascript.main.func.IObserver;

/**
 * 兑换码
 */
public class RedemptionCodeImpl extends BaseFunctionClick implements IObserver {

    /**
     * Starts empty, so a lookup before any input uses "".
     */
    private String code = "";

    @Override
    protected int getType() {
        return 8;
    }

    @Override
    public void onChange(String content, int type) {
        switch (type) {
            case 8001:
                this.code = content;
                break;
        }
    }

    @Override
    public void onClick(FunctionSubTitle bean) {
        switch (bean.getFuncCode()) {
            case 8002:
                // Passes whatever text was stored last, which is empty if nothing has been typed.
                inquireRedeemCode(code);
                break;
        }
    }

    /**
     * No body, so the 8002 click has no visible effect.
     */
    private void inquireRedeemCode(final String code) {
    }

    private void confirmRedemptionCode(final String code) {
    }
}
