/*
 * Starts a test payment or asks whether a payment is supported, in both cases for the amount last
 * typed into the pay input. onChange stores the raw text in price, and getAmount parses it at
 * click time, so the amount used is whatever was typed before the click. Results from both SDK
 * calls show as a tip with the code and message.
 */
package org.cocos2dx.javascript.main.func.impl;

import com.ss.union.game.sdk.pay.LGPayManager;
import com.ss.union.game.sdk.pay.callback.LGPayCallback;
import com.ss.union.game.sdk.pay.callback.LGPaySupportCallback;

import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.func.BaseFunctionClick;
import org.cocos2dx.javascript.main.func.IObserver;
import org.cocos2dx.javascript.view.DemoTips;

/**
 * 支付业务功能
 */
public class PayImpl extends BaseFunctionClick implements IObserver {

    /**
     * Raw text of the amount input, or null until onChange delivers it.
     */
    private String price;

    /**
     * Turns price into a long and falls back to 0 when parsing fails. For example, "100" gives
     * 100, while null, "", "1.5" or "abc" all give 0.
     */
    private long getAmount() {
        long amount;
        try {
            amount = Long.parseLong(price);
        } catch (Throwable trx) {
            amount = 0;
        }
        return amount;
    }

    private void pay() {
        // Appending the current time in milliseconds gives each click a different order number.
        String orderNo = "sdk_test_jjofae" + System.currentTimeMillis();
        long amount = getAmount();
        // The arguments after the amount are fixed literals, nulls and zeros, so only the order
        // number and the amount change between clicks.
        LGPayManager.getPayService().tryPay(orderNo, "老哥牌猪蹄子", amount, "https://tt.test",
                "product_01", null, 0L, 0, null, new LGPayCallback() {
                    @Override
                    public void onPayResult(int result_code, String result) {
                        DemoTips.getInstance().show("code=" + result_code
                                + " || msg =" + result);
                    }
                });
    }

    private void queryPaySupport() {
        LGPayManager.getPayService().queryPaySupport(getAmount(), new LGPaySupportCallback() {
            @Override
            public void onResponse(int error_code, String error_msg) {
                String result = "onResponse: error_code =" + error_code + " error_msg =" + error_msg;

                DemoTips.getInstance().show("code=" + error_code + " || msg =" + error_msg);
            }
        });
    }

    @Override
    protected int getType() {
        return TYPE_PAY;
    }

    @Override
    public void onChange(String content, int type) {
        switch (type) {
            case CODE_INPUT_PAY_AMOUNT:
                price = content;
                break;
        }
    }

    @Override
    public void onClick(FunctionSubTitle bean) {
        switch (bean.getFuncCode()) {
            case CODE_PAY:
                pay();
                break;
            case CODE_QUERY_SUPPORT_PAY:
                queryPaySupport();
                break;
        }
    }
}
