/*
 * Writes each behaviour check result to the warning log under one tag; nothing is stored.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.common;

import android.util.Log;

/**
 * Logs each behaviour check result of this process under "LGBehaviourCheck".
 */
public class BehaviourCheckCollector {
    private static final BehaviourCheckCollector INSTANCE = new BehaviourCheckCollector();

    public static BehaviourCheckCollector getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized on the single instance, so concurrent calls are logged one after another.
     */
    public synchronized void addResult(BehaviourCheckType type, BehaviourCheckResult result) {
        Log.w("LGBehaviourCheck", type + ": " + result);
    }
}
