/* Stand-in for the permission helper (com.bytedance.sdk.permission): the answer to a permission request. */
package com.bytedance.sdk.permission.dynamic_permission.callback;

import com.bytedance.sdk.permission.dynamic_permission.entity.DynamicPermissionResult;

import java.util.Map;

public interface DynamicPermissionCallback {
    /**
     * @param isForbidden true when at least one permission is denied and will not be prompted again
     */
    void onResult(Map<String, DynamicPermissionResult> resultMap, boolean isForbidden);
}
