package com.ss.union.game.sdk.pay.callback;

/**
 * 星钻余额查询回调
 */
public interface LGPayGalaxySupportCallback {

    /**
     * 余额不足或请求失败
     */
    void onResponse(int code, String msg);

    /**
     * 余额足够支付
     *
     * @param money 星钻余额
     * @param cost  需要的星钻
     */
    void onSupport(int money, int cost);
}
