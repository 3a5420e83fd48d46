package com.ss.union.game.sdk.pay.callback;

/**
 * 当前状态可不可以支付的查询回调
 */
public interface LGPaySupportCallback {

    /**
     * @param code 0 可支付，其他为不可支付或请求失败
     * @param msg  结果信息
     */
    void onResponse(int code, String msg);
}
