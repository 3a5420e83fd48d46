package com.ss.union.game.sdk.core.base.config;

/**
 * 应用的各个id，取自SDK配置
 */
public class AppIdManager {
    /**
     * The app id from the SDK config; an empty string when the config has none or cannot be read.
     */
    public static String lgAppID() {
        return ConfigManager.AppConfig.appId();
    }

    /**
     * The AppLog scheme the SDK registers for this app id; the config's schema has to match it.
     */
    public static String appLogScheme() {
        return "lgsdk" + lgAppID();
    }
}
