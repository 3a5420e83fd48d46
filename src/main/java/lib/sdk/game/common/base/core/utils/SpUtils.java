/*
 * Thin wrapper over the app's private SharedPreferences file of one name, taking the Context from
 * ContextHolder; each getInstance call builds a new wrapper.
 */
package lib.sdk.game.common.base.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import lg.sdk.lib.core.common.base.util.ContextHolder;

/**
 * 按文件名取SharedPreferences
 */
public class SpUtils {
    private final SharedPreferences sp;

    private SpUtils(String name) {
        // Requires ContextHolder.init to have run; with a null held context this throws
        // NullPointerException.
        sp = ContextHolder.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The platform caches the preferences per name, so a fresh wrapper is cheap.
     */
    public static SpUtils getInstance(String name) {
        return new SpUtils(name);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk asynchronously, but getBoolean sees the new value at once.
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }
}
