/*
 * Builds a detection report from the last recorded SDK init result, which a static field shares
 * between the recorder and the report builder.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection;

import com.ss.union.game.sdk.core.base.debug.automatic_detection.callback.DetectionCallback;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.DetectionReport;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.SubDetection;

/**
 * Detection of the SDK's own state; the report holds an "init" entry once SDK init has run.
 */
public class LGDetectionManager {
    private static final LGDetectionManager INSTANCE = new LGDetectionManager();

    /**
     * Only the latest init is kept; each recordInit replaces it, and a null message is stored as
     * empty.
     */
    private static volatile SubDetection lastInit;

    public static LGDetectionManager getDetectionApi() {
        return INSTANCE;
    }

    /** Called after each SDK init with its result. */
    public static void recordInit(boolean success, String message) {
        lastInit = new SubDetection("init",
            success ? LGDetectionConstant.DetectionState.SUCCESS : LGDetectionConstant.DetectionState.FAIL,
            message == null ? "" : message);
    }

    public void generateDetectionReport(DetectionCallback<DetectionReport> callback) {
        DetectionReport report = new DetectionReport();
        // Read once into a local so the null check and the add see the same entry even if another
        // init records meanwhile.
        SubDetection init = lastInit;
        if (init != null) {
            report.subDetections.add(init);
        }
        // Called synchronously on the caller's thread; a report built before any init holds no
        // entries, and only onSuccess is used.
        callback.onSuccess(report);
    }
}
