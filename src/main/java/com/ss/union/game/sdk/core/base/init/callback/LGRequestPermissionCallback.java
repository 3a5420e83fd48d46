/*
 * Reports which requested runtime permissions were granted and which were denied.
 */
package com.ss.union.game.sdk.core.base.init.callback;

import java.util.List;

/**
 * 动态权限申请结果
 */
public interface LGRequestPermissionCallback {
    void onRequestPermissionResult(List<String> grantedPermissions, List<String> deniedPermissions);
}
