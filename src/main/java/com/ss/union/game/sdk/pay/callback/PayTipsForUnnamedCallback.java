/*
 * Hears whether the unverified-user payment notice was cancelled or verified.
 */
package com.ss.union.game.sdk.pay.callback;

/**
 * 未实名支付提示弹窗回调
 */
public interface PayTipsForUnnamedCallback {

    void onCancel();

    void onSuccess(boolean isRealNameValid, boolean isAdult);
}
