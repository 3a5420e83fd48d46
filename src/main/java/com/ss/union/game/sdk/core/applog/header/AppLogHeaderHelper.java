/*
 * Adds or removes named fields in AppLog's common header; the typed setters route fixed key names
 * through setCommonHeader.
 */
package com.ss.union.game.sdk.core.applog.header;

import com.bytedance.applog.AppLog;

import java.util.HashMap;

/**
 * AppLog公共Header：之后上报的每个事件都带上
 */
public class AppLogHeaderHelper {

    public static void setCommonHeader(String key, Object value) {
        // Each call sends a new one-entry map, so only this key is passed to AppLog; how it
        // combines with keys set earlier is decided inside AppLog.
        HashMap<String, Object> header = new HashMap<>();
        header.put(key, value);
        AppLog.setHeaderInfo(header);
    }

    public static void removeCommonHeader(String key) {
        AppLog.removeHeaderInfo(key);
    }

    /**
     * The named setters differ only in their key, and removeCommonHeader must be given that same
     * key, e.g. "role_id", to drop the field.
     */
    public static void setChannel(String channel) {
        setCommonHeader("channel", channel);
    }

    public static void setZoneID(String zoneId) {
        setCommonHeader("zone_id", zoneId);
    }

    public static void setServerID(String serverId) {
        setCommonHeader("server_id", serverId);
    }

    public static void setSdkOpenId(String sdkOpenId) {
        setCommonHeader("sdk_open_id", sdkOpenId);
    }

    public static void setUserType(String userType) {
        setCommonHeader("user_type", userType);
    }

    public static void setRoleID(String roleId) {
        setCommonHeader("role_id", roleId);
    }

    public static void setUserLevel(String userLevel) {
        setCommonHeader("user_level", userLevel);
    }
}
