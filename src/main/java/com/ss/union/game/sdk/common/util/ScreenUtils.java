/*
 * Reads the screen size and converts dp to pixels using the application context's display metrics,
 * fetched again on each call.
 */
package com.ss.union.game.sdk.common.util;

import android.util.DisplayMetrics;

import lg.sdk.lib.core.common.base.util.ContextHolder;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return ContextHolder.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int dp2px(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel; e.g. 10 dp at density 2.75 is
        // 27.5 + 0.5, which casts to 28.
        return (int) (dp * metrics().density + 0.5f);
    }
}
