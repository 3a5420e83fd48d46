/* Stand-in for the crash-reporting (APM) service: keeps the custom tags and writes each crash report,
   with the tags, to the log under "LGCrash". */
package com.ss.union.game.sdk.stub.devkit;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class CrashReporter {
    private static final Map<String, String> TAGS = new LinkedHashMap<>();

    public static synchronized void addTag(String key, String value) {
        TAGS.put(key, value);
    }

    public static synchronized void report(Throwable crash) {
        Log.e("LGCrash", "crash report, tags " + TAGS, crash);
    }
}
