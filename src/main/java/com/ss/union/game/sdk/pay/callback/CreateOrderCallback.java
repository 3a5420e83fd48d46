package com.ss.union.game.sdk.pay.callback;

import com.ss.union.game.sdk.pay.order.OrderInfo;

/**
 * 用于创建订单结果的回调
 */
public interface CreateOrderCallback {

    /**
     * 成功创建订单
     * @param orderInfo 订单信息
     */
    void onSuccess(OrderInfo orderInfo);

    /**
     * 创建订单失败
     * @param code 错误码
     * @param msg 错误信息
     */
    void onFailure(int code, String msg);
}
