/*
 * Receives AppLog's OAID from LGSDKCore, either at start or on registration after start.
 */
package com.ss.union.game.sdk.core.applog;

/**
 * OAID监听：拿到OAID时回调
 */
public interface AppLogOaIdGetListener {
    void onOaIdGet(String oaid);
}
