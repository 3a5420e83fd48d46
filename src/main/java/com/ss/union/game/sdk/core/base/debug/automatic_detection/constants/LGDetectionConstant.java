/*
 * Outcome values for a detected item: passed or failed.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.constants;

public class LGDetectionConstant {
    public enum DetectionState {
        SUCCESS, FAIL
    }
}
