/*
 * Process-wide holder of one Context. init must run before SpUtils is used, because SpUtils
 * dereferences the held context, and the application context is preferred when there is one.
 */
package lg.sdk.lib.core.common.base.util;

import android.content.Context;

/**
 * 持有应用的Context，SDK初始化时设置
 */
public class ContextHolder {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
