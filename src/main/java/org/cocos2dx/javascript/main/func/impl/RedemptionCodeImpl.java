/*
 * Redeems a code in two SDK steps. It first inquires about the code typed into the input, and only
 * when that inquiry returns 0 does it call redeem with the same code. The typed text reaches the
 * code field through onChange, so the click uses whatever was typed last. Each step shows its own
 * tip, so a successful run shows two.
 */
package org.cocos2dx.javascript.main.func.impl;

import com.ss.union.game.sdk.core.LGSDKDevKit;

import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.func.BaseFunctionClick;
import org.cocos2dx.javascript.main.func.IObserver;
import org.cocos2dx.javascript.view.DemoTips;

/**
 * 兑换码
 */
public class RedemptionCodeImpl extends BaseFunctionClick implements IObserver {

    /**
     * Starts as an empty string rather than null, so a click before any input sends "" to inquire.
     */
    private String code = "";

    @Override
    protected int getType() {
        return TYPE_REDEEM;
    }

    @Override
    public void onChange(String content, int type) {
        switch (type) {
            case CODE_REDEEM_CODE_INPUT:
                this.code = content;
                break;
        }
    }

    @Override
    public void onClick(FunctionSubTitle bean) {
        switch (bean.getFuncCode()) {
            case CODE_REDEEM_CODE_CONSUME:
                inquireRedeemCode(code);
                break;
        }
    }

    /**
     * A code that can be redeemed is confirmed right away.
     */
    private void inquireRedeemCode(final String code) {
        LGSDKDevKit.getRedeemService().inquire(code, new LGSDKDevKit.ResultCallback() {
            @Override
            public void onResult(int resultCode, String message) {
                DemoTips.getInstance().show(concat(resultCode, message));
                // Any non-zero result stops here after its tip, and redeem is not attempted.
                if (resultCode == 0) {
                    confirmRedemptionCode(code);
                }
            }
        });
    }

    private void confirmRedemptionCode(final String code) {
        LGSDKDevKit.getRedeemService().redeem(code, new LGSDKDevKit.ResultCallback() {
            @Override
            public void onResult(int resultCode, String message) {
                DemoTips.getInstance().show(concat(resultCode, message));
            }
        });
    }
}
