/* Stand-in for the analytics SDK (com.bytedance.applog): device ids made once and kept on the device, AB values
   kept on the device (the default when none), events logged under the tag "AppLog" with their params and the
   common headers. */
package com.bytedance.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AppLog {
    public static final String TAG = "AppLog";
    private static final Map<String, Object> HEADERS = new LinkedHashMap<>();
    private static SharedPreferences sDevice;

    /**
     * Starts the analytics for this app id; the ids are read from the device, made on the first start.
     */
    public static synchronized void init(Context context, String appId) {
        sDevice = context.getApplicationContext().getSharedPreferences("applog_device", Context.MODE_PRIVATE);
        Random random = new Random();
        SharedPreferences.Editor editor = sDevice.edit();
        for (String key : new String[]{"device_id", "install_id"}) {
            if (!sDevice.contains(key)) {
                editor.putString(key, String.valueOf(1000000000000000L + (random.nextLong() & Long.MAX_VALUE) % 9000000000000000L));
            }
        }
        for (String key : new String[]{"ssid", "udid", "oaid"}) {
            if (!sDevice.contains(key)) {
                editor.putString(key, UUID.randomUUID().toString());
            }
        }
        editor.apply();
        HEADERS.put("app_id", appId);
        HEADERS.put("device_id", getDid());
    }

    public static String getDid() {
        return read("device_id");
    }

    public static String getIid() {
        return read("install_id");
    }

    public static String getSsid() {
        return read("ssid");
    }

    public static String getUdid() {
        return read("udid");
    }

    public static String getOaid() {
        return read("oaid");
    }

    private static synchronized String read(String key) {
        return sDevice == null ? "" : sDevice.getString(key, "");
    }

    /**
     * The AB values this device was given, "{}" when none.
     */
    public static synchronized String getAbConfigJson() {
        return sDevice == null ? "{}" : sDevice.getString("ab_config", "{}");
    }

    @SuppressWarnings("unchecked")
    public static <T> T getAbConfig(String key, T defaultValue) {
        try {
            Object value = new JSONObject(getAbConfigJson()).opt(key);
            return value == null ? defaultValue : (T) value;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static synchronized void setHeaderInfo(HashMap<String, Object> headers) {
        HEADERS.putAll(headers);
    }

    public static synchronized void removeHeaderInfo(String key) {
        HEADERS.remove(key);
    }

    public static synchronized void onEventV3(String event, JSONObject params) {
        Log.i(TAG, "event=" + event + " params=" + params + " headers=" + new JSONObject(HEADERS));
    }
}
