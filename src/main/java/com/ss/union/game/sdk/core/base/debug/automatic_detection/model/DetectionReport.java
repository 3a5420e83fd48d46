/*
 * Holds the detected items in the order they were added.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.model;

import java.util.ArrayList;
import java.util.List;

public class DetectionReport {
    public final List<SubDetection> subDetections = new ArrayList<>();
}
