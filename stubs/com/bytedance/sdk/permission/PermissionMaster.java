/* Stand-in for the permission helper (com.bytedance.sdk.permission): Android's runtime permissions, asked through
   the system prompt from a page-less fragment of the activity; each asked permission is remembered on the device
   so that "don't ask again" can be told apart from "never asked". */
package com.bytedance.sdk.permission;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.bytedance.sdk.permission.dynamic_permission.callback.DynamicPermissionCallback;
import com.bytedance.sdk.permission.dynamic_permission.entity.DynamicPermissionResult;

import java.util.LinkedHashMap;
import java.util.Map;

public class PermissionMaster {
    private static final String SP_NAME = "permission_master_asked";

    public static PermissionMaster createDynamicPermissionMaster() {
        return new PermissionMaster();
    }

    public boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the permission was asked, is still denied and the system will no longer prompt for it.
     */
    public boolean isSelectedNoPrompt(Activity activity, String permission) {
        return !isGranted(activity, permission) && asked(activity).getBoolean(permission, false)
                && !activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Asks the system for the permissions not yet granted; the callback gets each permission's result and whether
     * any of them is denied for good. The activity must be a FragmentActivity.
     */
    public void requestPermission(Activity activity, DynamicPermissionCallback callback, String... permissions) {
        SharedPreferences.Editor editor = asked(activity).edit();
        for (String permission : permissions) {
            editor.putBoolean(permission, true);
        }
        editor.apply();
        RequestFragment fragment = new RequestFragment();
        fragment.master = this;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "permission_master_request").commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions, 1);
    }

    private static SharedPreferences asked(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Receives the system prompt's answer, then leaves the activity.
     */
    public static class RequestFragment extends Fragment {
        PermissionMaster master;
        DynamicPermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Map<String, DynamicPermissionResult> results = new LinkedHashMap<>();
            boolean forbidden = false;
            for (String permission : permissions) {
                boolean noPrompt = master.isSelectedNoPrompt(getActivity(), permission);
                forbidden |= noPrompt;
                results.put(permission, new DynamicPermissionResult(
                        master.isGranted(getActivity(), permission), noPrompt));
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                callback.onResult(results, forbidden);
            }
        }
    }
}
