/*
 * Keeps one push service for the process and passes init through to it, which stores the
 * application context the listeners later receive.
 */
package com.ss.union.game.sdk.push;

import android.content.Context;

/**
 * 推送入口。本机没有推送通道：消息由 LGPushService.deliverMessage / clickNotification 在本地送达。
 */
public class LGPushManager {
    private static final LGPushService SERVICE = new LGPushService();

    public static void init(Context context) {
        SERVICE.init(context);
    }

    public static LGPushService getPushService() {
        return SERVICE;
    }
}
