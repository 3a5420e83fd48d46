/* Stand-in for the permission helper (com.bytedance.sdk.permission): one permission's result. */
package com.bytedance.sdk.permission.dynamic_permission.entity;

public class DynamicPermissionResult {
    private final String permission;
    private final boolean granted;
    private final boolean selectedNoPrompt;

    public DynamicPermissionResult(String permission, boolean granted, boolean selectedNoPrompt) {
        this.permission = permission;
        this.granted = granted;
        this.selectedNoPrompt = selectedNoPrompt;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isGranted() {
        return granted;
    }

    public boolean isSelectedNoPrompt() {
        return selectedNoPrompt;
    }
}
