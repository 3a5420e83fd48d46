/*
 * Queries a payment result by order number and game user id, forwarding it to the view.
 */
package com.ss.union.game.sdk.pay;

import com.ss.union.game.sdk.pay.callback.LGPayCallback;

import app.mvp.BasePresenter;

/**
 * 免登录收银台页面的支付结果查询
 */
public class PayResultPresenter extends BasePresenter<PayResultContract.ResultView> {

    public void queryPayResult(String orderNo, String cpUserId) {
        PayOrderApi.queryOrderStatus(orderNo, cpUserId, new LGPayCallback() {
            @Override
            public void onPayResult(int code, String msg) {
                // Dropped silently when no view is attached when the answer arrives.
                if (getView() != null) {
                    getView().onQueryResult(code, msg);
                }
            }
        });
    }
}
