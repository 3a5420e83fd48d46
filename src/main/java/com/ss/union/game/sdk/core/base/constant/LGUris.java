/*
 * Prefixes request paths with the server base.
 */
package com.ss.union.game.sdk.core.base.constant;

import com.ss.union.game.sdk.core.base.config.ConfigManager;

/**
 * 服务端地址：System property "lg.server.url" 优先，否则取SDK配置中的地址
 */
public class LGUris {
    public static final String SERVER_URL_PROPERTY = "lg.server.url";

    public static String path(String path) {
        String base = System.getProperty(SERVER_URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            base = ConfigManager.AppConfig.serverBaseUrl();
        }
        // Joined as-is with no separator: base "B" and path "/x" give "B/x"; with no base
        // configured anywhere the path comes back alone.
        return base + path;
    }
}
