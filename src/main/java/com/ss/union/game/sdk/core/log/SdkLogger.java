/*
 * Prints SDK messages through the shared log printer under one fixed tag.
 */
package com.ss.union.game.sdk.core.log;

import lib.sdk.common.core.base.util.log.printer.LogPrinter;

/**
 * SDK日志
 */
public class SdkLogger {
    public static final String TAG = "LGSDK";

    public static void log(String msg) {
        LogPrinter.log(TAG, msg);
    }
}
