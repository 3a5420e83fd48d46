/*
 * Dispatches locally delivered push messages and notification taps to the single registered
 * listener of each kind, and keeps a red badge switch and count in a private preferences file.
 * init must run first, as the listeners receive the stored application context, which is null
 * before it.
 */
package com.ss.union.game.sdk.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.NotificationManagerCompat;

import com.ss.union.game.sdk.push.callback.OnNotificationClickListener;
import com.ss.union.game.sdk.push.callback.OnPushMessageArriveListener;

/**
 * 推送服务：保存监听，消息送达与点击时通知它们；角标数保存在本机
 */
public class LGPushService {
    /**
     * Source code passed to every listener call, since all messages here are delivered locally.
     */
    public static final int FROM_LOCAL = 0;
    private Context context;
    private OnNotificationClickListener clickListener;
    private OnPushMessageArriveListener arriveListener;

    void init(Context context) {
        // Keeps the application context so a passed activity is not held.
        this.context = context.getApplicationContext();
    }

    public void setOnPushClickListener(OnNotificationClickListener listener) {
        // A new listener replaces the old one; null stops click reports.
        clickListener = listener;
    }

    public void setOnPushArriveListener(OnPushMessageArriveListener listener) {
        arriveListener = listener;
    }

    /**
     * A message reached the device: the arrive listener hears of it.
     */
    public void deliverMessage(String title, String text, String imgURL, String data, long msgID) {
        // With no listener set the message is dropped, not queued.
        if (arriveListener != null) {
            arriveListener.onPushArrive(context, FROM_LOCAL, title, text, imgURL, data, msgID);
        }
    }

    /**
     * The user tapped a message's notification: the click listener hears of it.
     */
    public void clickNotification(String title, String text, String imgURL, Uri uri, long msgID) {
        if (clickListener != null) {
            clickListener.onNotificationClick(context, FROM_LOCAL, title, text, imgURL, uri, msgID);
        }
    }

    /**
     * Opens the app's launcher activity, as a tap on a notification does.
     */
    public void startLaunchActivity(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // Needed because the given context may not be an activity, and starting one from
            // elsewhere requires a new task; an app with no launcher activity opens nothing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void enableRedBadgeWithDefaultStrategy(Context context, boolean enable) {
        badge(context).edit().putBoolean("enabled", enable).apply();
    }

    /**
     * Kept only while the badge is enabled.
     */
    public void setRedBadgeNumber(Context context, int number) {
        // The switch defaults to off, so numbers set before enabling are ignored; turning it off
        // later keeps the last stored number.
        if (badge(context).getBoolean("enabled", false)) {
            badge(context).edit().putInt("number", number).apply();
        }
    }

    public boolean notificationPermissionEnable(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    private static SharedPreferences badge(Context context) {
        return context.getSharedPreferences("lg_push_badge", Context.MODE_PRIVATE);
    }
}
