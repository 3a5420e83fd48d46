package com.ss.union.game.sdk.core.base.debug.behaviour_check.common;

import android.util.Log;

/**
 * Reports a hook that could not be set up; the call it was meant to watch goes on unwatched.
 */
public class BehaviourCheckReporter {
    /**
     * Logged as an error, with the exception's stack trace, under the collector's tag.
     */
    public static void handleReflectError(String message, Exception e) {
        Log.e("LGBehaviourCheck", "BehaviourCheck " + message, e);
    }
}
