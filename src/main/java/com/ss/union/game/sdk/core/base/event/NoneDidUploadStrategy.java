/*
 * Records events that carry no device id by writing them to the SDK log, then optionally confirms
 * on the main thread.
 */
package com.ss.union.game.sdk.core.base.event;

import com.ss.union.game.sdk.common.util.MainThreadRunner;
import com.ss.union.game.sdk.core.log.SdkLogger;

/**
 * 隐私协议同意前的统计：不带设备id，只记入SDK日志
 */
public class NoneDidUploadStrategy {
    private static final NoneDidUploadStrategy INSTANCE = new NoneDidUploadStrategy();

    public static NoneDidUploadStrategy getInstance() {
        return INSTANCE;
    }

    public void onEvent(String key, String value) {
        onEvent(key, value, null);
    }

    /**
     * The callback hears on the main thread once the event is written.
     */
    public void onEvent(String key, String value, final SendLogCallback callback) {
        SdkLogger.log("none-did event " + key + " = " + value);
        // A null callback skips the post; only onSuccess is posted, and this class calls onFailure
        // nowhere.
        if (callback != null) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    public interface SendLogCallback {
        void onSuccess();

        void onFailure();
    }
}
