/*
 * Logs at info level under the given tag; a null message is logged as the text "null".
 */
package lib.sdk.common.core.base.util.log.printer;

import android.util.Log;

/**
 * 按tag打印日志
 */
public class LogPrinter {

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
