/*
 * Collects WebView settings in a builder tied to an activity and writes them to a WebView in one
 * applyTo call.
 */
package com.ss.union.game.sdk.common.web;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView的通用设置
 */
public class WebViewConfigurator {
    private final Activity activity;
    /**
     * Stays false unless it is set, so JavaScript is off by default.
     */
    private boolean javaScriptEnabled;

    private WebViewConfigurator(Activity activity) {
        this.activity = activity;
    }

    public static WebViewConfigurator with(Activity activity) {
        return new WebViewConfigurator(activity);
    }

    public WebViewConfigurator setJavaScriptEnabled(boolean enabled) {
        this.javaScriptEnabled = enabled;
        return this;
    }

    /**
     * Nothing is applied once the activity is gone.
     */
    public void applyTo(WebView webView) {
        if (webView == null || activity == null || activity.isFinishing()) {
            return;
        }
        WebSettings settings = webView.getSettings();
        // DOM storage and the UTF-8 default encoding are set on every apply; only JavaScript can
        // be configured.
        settings.setJavaScriptEnabled(javaScriptEnabled);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
    }
}
