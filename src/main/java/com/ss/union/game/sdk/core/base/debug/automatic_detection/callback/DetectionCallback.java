package com.ss.union.game.sdk.core.base.debug.automatic_detection.callback;

/**
 * Answer of a detection request.
 */
public interface DetectionCallback<T> {
    void onSuccess(T result);

    /**
     * Gets a numeric error code and its message in place of a result.
     */
    void onFail(int errorCode, String message);
}
