/*
 * Hears when the minor payment notice is closed.
 */
package com.ss.union.game.sdk.pay.callback;

/**
 * 未成年支付提示弹窗回调
 */
public interface PayTipsForYoungCallback {

    void onClose();
}
