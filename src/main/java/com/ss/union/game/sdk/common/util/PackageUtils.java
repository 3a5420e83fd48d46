/*
 * Answers package questions through the application context held by ContextHolder.
 */
package com.ss.union.game.sdk.common.util;

import android.content.pm.PackageManager;

import lg.sdk.lib.core.common.base.util.ContextHolder;

/**
 * 应用包相关
 */
public class PackageUtils {

    public static boolean isAppInstalled(String packageName) {
        // getPackageInfo throws NameNotFoundException when the package is absent, so reaching the
        // return means the package is installed.
        try {
            ContextHolder.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getPackageName() {
        return ContextHolder.getContext().getPackageName();
    }
}
