/*
 * Debug logs under one tag; String.valueOf lets a null message print as "null".
 */
package com.ss.union.game.sdk.ad.ad_mediation.util;

import android.util.Log;

/**
 * 广告聚合模块日志
 */
public class AdLogger {
    private static final String TAG = "LGAdMediation";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
