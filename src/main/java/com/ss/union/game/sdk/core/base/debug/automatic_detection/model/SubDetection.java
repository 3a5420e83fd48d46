/*
 * An immutable detected item: a key such as init, its state and its message.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.model;

import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;

/**
 * One detected item, e.g. "init": its state and message.
 */
public class SubDetection {
    /**
     * Public and final, unlike state and message, which are read through getters.
     */
    public final String key;
    private final LGDetectionConstant.DetectionState state;
    private final String message;

    public SubDetection(String key, LGDetectionConstant.DetectionState state, String message) {
        this.key = key;
        this.state = state;
        this.message = message;
    }

    public LGDetectionConstant.DetectionState getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
