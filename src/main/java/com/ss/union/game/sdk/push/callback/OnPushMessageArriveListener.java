/*
 * Callback for an arrived push message, receiving its source, title, text, image URL, data string
 * and message id.
 */
package com.ss.union.game.sdk.push.callback;

import android.content.Context;

/**
 * 推送消息到达
 */
public interface OnPushMessageArriveListener {
    void onPushArrive(Context context, int from, String title, String text, String imgURL, String data, long msgID);
}
