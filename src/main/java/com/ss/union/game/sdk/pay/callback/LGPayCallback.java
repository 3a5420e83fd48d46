package com.ss.union.game.sdk.pay.callback;

/**
 * 支付结果回调
 */
public interface LGPayCallback {

    /**
     * @param code 0 成功，104 取消，其他为失败
     * @param msg  结果信息
     */
    void onPayResult(int code, String msg);
}
