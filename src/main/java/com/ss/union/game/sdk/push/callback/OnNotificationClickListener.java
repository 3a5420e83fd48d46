/*
 * Callback for a tapped push notification, receiving its source, title, text, image URL, target
 * Uri and message id.
 */
package com.ss.union.game.sdk.push.callback;

import android.content.Context;
import android.net.Uri;

/**
 * 用户点击了推送通知
 */
public interface OnNotificationClickListener {
    void onNotificationClick(Context context, int from, String title, String text, String imgURL, Uri uri, long msgID);
}
