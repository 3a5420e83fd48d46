/*
 * Receives the SDK init outcome: four device and install ids, or a failure code.
 */
package com.ss.union.game.sdk.core.init.callback;

/**
 * SDK初始化结果
 */
public interface LGSdkInitCallback {
    void onInitSuccess(String deviceID, String installID, String ssID, String uuID);

    void onInitFailed(int code, String message);
}
