package com.ss.union.game.sdk.core.base.config;

/**
 * 应用的各个id，取自SDK配置
 */
public class AppIdManager {
    public static String lgAppID() {
        return ConfigManager.AppConfig.appId();
    }

    public static String appLogScheme() {
        return ConfigManager.AppConfig.appLogSchema();
    }
}
