/*
 * Records a per-ad list of lifecycle steps for hooked reward video and splash ads and logs the
 * list on every step. It files a behaviour-check result on load errors, show failures and shows
 * made out of order. RewardVideo and Splash only bind a check type and a display name to shared
 * private helpers, so both ad kinds follow the same rules. Flags on the AdRecord carry state
 * between calls, and show reads all of them.
 */
package com.ss.union.game.sdk.core.base.adhook;

import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckCollector;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckResult;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckType;

import lib.sdk.common.core.base.util.log.printer.LogPrinter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the steps of each hooked ad and reports a failed load or show, and a show out of order
 * (before the load succeeded, after it failed, or after the ad closed).
 */
class AdBehaviourTracker {

    /**
     * Mutable state for one ad instance, keyed by its slot id; callers must pass the same record
     * to every event for the flags to line up.
     */
    static class AdRecord {
        final String codeId;
        final List<String> steps = new ArrayList<>();
        /**
         * The flags are set but never cleared, so a record that once failed or closed keeps
         * reporting on each later show.
         */
        boolean loaded;
        boolean loadFailed;
        boolean closed;

        private AdRecord(String codeId) {
            this.codeId = codeId;
        }

        static AdRecord from(String codeId) {
            return new AdRecord(codeId);
        }
    }

    static class RewardVideo {
        /**
         * The display name placed in every result filed for this ad kind.
         */
        private static final String NAME = "\u6fc0\u52b1\u89c6\u9891";

        static void onLoadRequested(AdRecord record) {
            step(BehaviourCheckType.REWARD_VIDEO, record, "load");
        }

        static void onLoaded(AdRecord record) {
            loaded(BehaviourCheckType.REWARD_VIDEO, record);
        }

        static void onLoadError(AdRecord record, int code, String message) {
            loadError(BehaviourCheckType.REWARD_VIDEO, NAME, record, code, message);
        }

        static void onShow(AdRecord record) {
            show(BehaviourCheckType.REWARD_VIDEO, NAME, record);
        }

        static void onShowFail(AdRecord record, int code, String message) {
            showFail(BehaviourCheckType.REWARD_VIDEO, NAME, record, code, message);
        }

        static void onClosed(AdRecord record) {
            closed(BehaviourCheckType.REWARD_VIDEO, record);
        }
    }

    static class Splash {
        private static final String NAME = "\u5f00\u5c4f\u5e7f\u544a";

        static void onLoadRequested(AdRecord record) {
            step(BehaviourCheckType.SPLASH, record, "load");
        }

        static void onLoaded(AdRecord record) {
            loaded(BehaviourCheckType.SPLASH, record);
        }

        static void onLoadError(AdRecord record, int code, String message) {
            loadError(BehaviourCheckType.SPLASH, NAME, record, code, message);
        }

        /**
         * Splash only: a timeout counts as a load failure for show checks but files no result of
         * its own.
         */
        static void onLoadTimeout(AdRecord record) {
            record.loadFailed = true;
            step(BehaviourCheckType.SPLASH, record, "load_timeout");
        }

        static void onShow(AdRecord record) {
            show(BehaviourCheckType.SPLASH, NAME, record);
        }

        static void onShowFail(AdRecord record, int code, String message) {
            showFail(BehaviourCheckType.SPLASH, NAME, record, code, message);
        }

        static void onDismissed(AdRecord record) {
            closed(BehaviourCheckType.SPLASH, record);
        }
    }

    private static void step(BehaviourCheckType type, AdRecord record, String step) {
        // The full history is logged each time, so the last log line shows the whole sequence,
        // e.g. [load, loaded, show, close].
        record.steps.add(step);
        LogPrinter.log("LGBehaviourCheck", type + " " + record.codeId + " steps: " + record.steps);
    }

    private static void loaded(BehaviourCheckType type, AdRecord record) {
        record.loaded = true;
        step(type, record, "loaded");
    }

    private static void loadError(BehaviourCheckType type, String name, AdRecord record, int code, String message) {
        record.loadFailed = true;
        step(type, record, "load_error");
        // Filed as a dynamic check, with the error code as text and the message after a fixed
        // prefix.
        BehaviourCheckCollector.getInstance().addResult(type, BehaviourCheckResult.create("dynamic", name,
            String.valueOf(code), "\u52a0\u8f7d\u5931\u8d25: " + message));
    }

    private static void show(BehaviourCheckType type, String name, AdRecord record) {
        // The show step is logged before the checks, so it appears even when a result is filed.
        step(type, record, "show");
        // Closed is checked first, so a show after close is filed as that case even if the load
        // had failed. Otherwise a failed load takes precedence over a missing one; e.g. loadFailed
        // true with loaded true still files the failed-load message.
        if (record.closed) {
            BehaviourCheckCollector.getInstance().addResult(type, BehaviourCheckResult.createWithSolution("dynamic",
                name, "", "\u5e7f\u544a\u5173\u95ed\u540e\u518d\u6b21\u5c55\u793a",
                "\u6bcf\u6b21\u5c55\u793a\u524d\u91cd\u65b0\u52a0\u8f7d\u5e7f\u544a"));
        } else if (record.loadFailed || !record.loaded) {
            String message = record.loadFailed ? "\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25\u540e\u5c55\u793a"
                : "\u5e7f\u544a\u672a\u52a0\u8f7d\u5b8c\u6210\u5c31\u5c55\u793a";
            BehaviourCheckCollector.getInstance().addResult(type, BehaviourCheckResult.createWithSolution("dynamic",
                name, "", message, "\u8bf7\u5148\u52a0\u8f7d\u5e7f\u544a\u5e76\u5728\u52a0\u8f7d\u6210\u529f\u540e\u5c55\u793a"));
        }
    }

    private static void showFail(BehaviourCheckType type, String name, AdRecord record, int code, String message) {
        step(type, record, "show_fail");
        // Every show failure is filed, whatever the earlier steps were.
        BehaviourCheckCollector.getInstance().addResult(type, BehaviourCheckResult.create("dynamic", name,
            String.valueOf(code), "\u5c55\u793a\u5931\u8d25: " + message));
    }

    private static void closed(BehaviourCheckType type, AdRecord record) {
        // Marks the record so that any later show on it is reported.
        record.closed = true;
        step(type, record, "close");
    }
}
