package org.cocos2dx.javascript.utils;

import android.content.Context;

import java.util.Locale;

/**
 * The demo's language and debug choice, kept for the whole process.
 */
public class LGDemoUtils {

    // Starts as the Locale.CHINA object itself: callers compare with ==.
    private static Locale sLocale = Locale.CHINA;
    private static boolean sDebug;

    public static Locale getLocale() {
        return sLocale;
    }

    public static void setLocale(Locale locale) {
        sLocale = locale;
    }

    public static boolean isChinaLocal() {
        // This is an identity check. A Locale equal to CHINA but created separately returns false.
        return sLocale == Locale.CHINA;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to nearest: 10 dp at density 2.625 is 26.25, giving 26, and 1.5 dp at
        // 3.0 is 4.5, giving 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
