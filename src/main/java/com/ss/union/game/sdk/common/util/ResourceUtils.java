/*
 * Looks up resources by name and type in the app's own package, turning names into ids and ids
 * into values.
 */
package com.ss.union.game.sdk.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import lg.sdk.lib.core.common.base.util.ContextHolder;

/**
 * 按资源名在应用包内查找资源
 */
public class ResourceUtils {

    /**
     * getIdentifier returns 0 when no resource of that name and type exists. The id getters pass
     * that 0 back to the caller, while getString, getDrawable and getDimensionPixelSize then throw
     * Resources.NotFoundException.
     */
    private static int getIdentifier(String name, String type) {
        Context context = ContextHolder.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(String name) {
        return ContextHolder.getContext().getString(getIdentifier(name, "string"));
    }

    public static int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getId(String name) {
        return getIdentifier(name, "id");
    }

    public static int getDrawableId(String name) {
        return getIdentifier(name, "drawable");
    }

    public static Drawable getDrawable(String name) {
        return ContextHolder.getContext().getResources().getDrawable(getDrawableId(name));
    }

    public static int getDimensionPixelSize(String name) {
        return ContextHolder.getContext().getResources().getDimensionPixelSize(getIdentifier(name, "dimen"));
    }
}
