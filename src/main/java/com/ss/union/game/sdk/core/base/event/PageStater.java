/*
 * Sends page events to AppLog as v3 events, either from a map of named params or from positional
 * values.
 */
package com.ss.union.game.sdk.core.base.event;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * SDK页面统计，经AppLog上报
 */
public class PageStater {

    public static void onEvent(String event, Map<String, String> params) {
        AppLog.onEventV3(event, new JSONObject(params));
    }

    /**
     * Values are sent in order as param1, param2, ...
     */
    public static class V1 {
        public static void onEvent(String event, Object... values) {
            JSONObject params = new JSONObject();
            try {
                for (int i = 0; i < values.length; i++) {
                    // Values a, b give param1=a, param2=b; a null value leaves its key out, and a
                    // NaN or infinite number throws JSONException, rethrown unchecked.
                    params.put("param" + (i + 1), values[i]);
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            AppLog.onEventV3(event, params);
        }
    }
}
