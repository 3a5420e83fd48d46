/*
 * Measures the display cutout of the topmost activity so that callers can keep their views clear
 * of it.
 */
package com.ss.union.game.sdk.common.util;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import app.sdk.game.core.base.utils.activity.ActivityLifecycleManager;

/**
 * 刘海屏高度
 */
public class NotchUtils {

    /**
     * The cutout of the top activity's window (API 28+), its widest safe inset; 0 when there is none.
     */
    public static int getNotchHeight() {
        Activity activity = ActivityLifecycleManager.getTopActivity();
        // Cutout insets exist only from API 28, and with no activity there is no window to ask.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            return 0;
        }
        // Takes the largest of the top, left and right insets, so a landscape cutout on either
        // side also counts; e.g. top 0, left 80, right 0 gives 80.
        return Math.max(cutout.getSafeInsetTop(), Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()));
    }
}
