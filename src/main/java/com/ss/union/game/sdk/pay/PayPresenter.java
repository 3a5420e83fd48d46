/*
 * Asks the server for an order's status and forwards code and message to the attached view.
 */
package com.ss.union.game.sdk.pay;

import com.ss.union.game.sdk.pay.callback.LGPayCallback;

import app.mvp.BasePresenter;

/**
 * 收银台页面的订单查询
 */
public class PayPresenter extends BasePresenter<PayContract.PayView> {

    public void queryOrder(String orderNo) {
        PayApi.queryOrderStatus(orderNo, new LGPayCallback() {
            @Override
            public void onPayResult(int code, String msg) {
                // A view detached before the answer arrives gets nothing, and the result is
                // dropped.
                if (getView() != null) {
                    getView().onQueryOrderResult(code, msg);
                }
            }
        });
    }
}
