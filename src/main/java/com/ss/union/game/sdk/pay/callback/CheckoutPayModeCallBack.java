/*
 * Tells which of two payment modes the user picked.
 */
package com.ss.union.game.sdk.pay.callback;

/**
 * 星钻支付弹窗中选定的支付方式
 */
public interface CheckoutPayModeCallBack {

    void onCheckoutGalaxyPayMode();

    void onCheckoutNativePayMode();
}
