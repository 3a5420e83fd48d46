/*
 * Implemented by callers; LGSDKCore passes it AppLog's AB config JSON.
 */
package com.ss.union.game.sdk.core.applog;

/**
 * AB实验配置到达
 */
public interface AppLogAbConfigGetListener {
    void onRemoteAbConfigGet(boolean remoteAbConfigHasChanged, String remoteAbConfig);
}
