/* Stand-in for the permission helper (com.bytedance.sdk.permission): one permission's result. */
package com.bytedance.sdk.permission.dynamic_permission.entity;

public class DynamicPermissionResult {
    private final boolean granted;
    private final boolean selectedNoPrompt;

    public DynamicPermissionResult(boolean granted, boolean selectedNoPrompt) {
        this.granted = granted;
        this.selectedNoPrompt = selectedNoPrompt;
    }

    public boolean isGranted() {
        return granted;
    }

    public boolean isSelectedNoPrompt() {
        return selectedNoPrompt;
    }
}
