package com.ss.union.game.sdk.core.base.debug.behaviour_check.common;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the behaviour check results of this process and logs each one under "LGBehaviourCheck".
 */
public class BehaviourCheckCollector {
    private static final BehaviourCheckCollector INSTANCE = new BehaviourCheckCollector();

    private final List<BehaviourCheckType> types = new ArrayList<>();
    private final List<BehaviourCheckResult> results = new ArrayList<>();

    public static BehaviourCheckCollector getInstance() {
        return INSTANCE;
    }

    public synchronized void addResult(BehaviourCheckType type, BehaviourCheckResult result) {
        types.add(type);
        results.add(result);
        Log.w("LGBehaviourCheck", type + ": " + result);
    }

    public synchronized List<BehaviourCheckResult> getResults(BehaviourCheckType type) {
        List<BehaviourCheckResult> list = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i) == type) {
                list.add(results.get(i));
            }
        }
        return list;
    }
}
