/*
 * Prints payment messages through the shared log printer under its own tag.
 */
package com.ss.union.game.sdk.pay.log;

import lib.sdk.common.core.base.util.log.printer.LogPrinter;

/**
 * 支付日志
 */
public class PayLogger {
    private static final String TAG = "LGPay";

    public static void log(String msg) {
        LogPrinter.log(TAG, msg);
    }
}
