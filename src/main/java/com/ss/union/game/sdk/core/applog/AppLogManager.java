package com.ss.union.game.sdk.core.applog;

import com.bytedance.applog.AppLog;

/**
 * AppLog的设备信息
 */
public class AppLogManager {
    private static final AppLogManager INSTANCE = new AppLogManager();

    public static AppLogManager getInstance() {
        return INSTANCE;
    }

    /**
     * The device id, "" until AppLog has started.
     */
    public String getDid() {
        // Read from AppLog on each call; nothing is cached here.
        return AppLog.getDid();
    }
}
