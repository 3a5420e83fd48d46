/*
 * Loads the SDK's JSON config once and hands out its string values. A file named by the
 * lg.sdk.config system property wins over the bundled asset, and the first lookup loads the config
 * lazily through the held application context.
 */
package com.ss.union.game.sdk.core.base.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import lg.sdk.lib.core.common.base.util.ContextHolder;

/**
 * SDK配置：随应用发布的 assets/lg_sdk_config.json，System property "lg.sdk.config" 可指向另一个配置文件
 */
public class ConfigManager {
    public static final String CONFIG_ASSET = "lg_sdk_config.json";
    public static final String CONFIG_PROPERTY = "lg.sdk.config";
    /**
     * Null until a load has run. Each load then sets it, to an empty object when reading failed.
     */
    private static JSONObject sConfig;

    /**
     * Reads the config again; an unreadable file leaves an empty config, which has no app id.
     */
    public static synchronized void load(Context context) {
        String path = System.getProperty(CONFIG_PROPERTY);
        // An empty property counts as unset and falls back to the asset; a missing file, a null
        // context or bad JSON all land in the catch.
        try (InputStream in = path != null && !path.isEmpty() ? new FileInputStream(path)
                : context.getAssets().open(CONFIG_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            sConfig = new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            sConfig = new JSONObject();
        }
    }

    private static synchronized String get(String key) {
        // Without a context nothing is cached, so a later call retries; a failed load is not
        // retried here because it leaves an empty, non-null object.
        if (sConfig == null && ContextHolder.getContext() != null) {
            load(ContextHolder.getContext());
        }
        return sConfig == null ? "" : sConfig.optString(key, "");
    }

    public static class AppConfig {
        public static String appId() {
            return get("app_id");
        }

        public static String adAppId() {
            return get("ad_app_id");
        }

        public static String appLogSchema() {
            return get("app_log_schema");
        }

        public static String ageLimitTips() {
            return get("age_limit_tips");
        }

        public static String serverBaseUrl() {
            return get("server_base_url");
        }
    }
}
