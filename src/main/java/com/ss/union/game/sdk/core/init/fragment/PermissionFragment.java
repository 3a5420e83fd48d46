/*
 * Requests Android runtime permissions through PermissionMaster inside a dialog fragment and
 * reports which requested permissions end up granted or denied. The static startRequestPermission
 * sorts the targets into buckets and answers the callback at once when nothing needs asking.
 * Otherwise it shows this fragment with only the permissions to ask. The fragment starts the
 * system request shortly after it is shown, stores each request time in the lg_init_config store,
 * and rechecks the live state when the result arrives or the user returns from settings. Depending
 * on the skip flag it shows a deny or go-to-settings prompt, and on finish it recomputes both
 * lists, passes them to the callback and closes itself.
 */
package com.ss.union.game.sdk.core.init.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.permission.PermissionMaster;
import com.bytedance.sdk.permission.dynamic_permission.callback.DynamicPermissionCallback;
import com.bytedance.sdk.permission.dynamic_permission.entity.DynamicPermissionResult;
import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.common.util.MainThreadRunner;
import com.ss.union.game.sdk.common.util.ResourceUtils;
import com.ss.union.game.sdk.core.base.event.PageStater;
import com.ss.union.game.sdk.core.base.init.callback.LGRequestPermissionCallback;
import com.ss.union.game.sdk.core.log.SdkLogger;

import app.mvp.BasePresenter;
import app.sdk.game.core.base.utils.activity.ActivityLifecycleManager;
import lib.sdk.game.common.base.core.utils.SettingsUtils;
import lib.sdk.game.common.base.core.utils.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 动态权限申请
 */
public class PermissionFragment extends BaseFragment<LGRequestPermissionCallback, BasePresenter> {
    private static final String TAG = "PermissionRequest";
    /**
     * Request code for the settings screen opened from the permanent-denial prompt;
     * onActivityResult matches it to recheck the permissions on return.
     */
    public static final int REQUEST_CODE_SETTINGS = 10010;

    // 两天：不跳过时间间隔时，同一权限再次申请前需要间隔的时长
    public static final int SKIP_TIME_SPAN_MILLIS = 1000 * 60 * 60 * 24 * 2;
    /**
     * Bundle keys written by newInstance and read back in initArgument.
     */
    public static final String KEY_SKIP_TIME_SPACE = "key_skip_time_space";
    public static final String KEY_TARGET_PERMISSION = "key_target_permission";

    private TextView allowButton;
    private TextView denyButton;
    /**
     * Holds only the subset chosen for asking by startRequestPermission, not the caller's full
     * list; it stays null if the bundle lacked the array.
     */
    private String[] permissions;
    /**
     * When true, every denied permission can lead to the deny or settings prompt; when false, only
     * READ_PHONE_STATE can, and the other groups are just reported.
     */
    private boolean skipTimeSpace = false;
    /**
     * Last orientation applied in onConfigurationChanged; -1 matches no real orientation, so the
     * first change always resizes the content.
     */
    private int orientation = -1;

    /**
     * Set by finishRequest just before the callback fires and null until then.
     */
    private List<String> grantedPermissions;
    private List<String> deniedPermissions;

    private View contentView;
    private TextView titleView;
    private TextView warningView;

    @Override
    protected String getLayoutId() {
        return "lg_fragment_permission";
    }

    @Override
    protected boolean onBackPressed() {
        return true;
    }

    @Override
    protected boolean initArgument(Bundle bundle) {
        // Returns false only for a missing bundle; a bundle without the array still returns true
        // and leaves permissions null, which hasPermissions later treats as nothing to request.
        if (bundle != null) {
            skipTimeSpace = bundle.getBoolean(KEY_SKIP_TIME_SPACE, false);
            permissions = bundle.getStringArray(KEY_TARGET_PERMISSION);
            SdkLogger.log("PermissionFragment argument isSkipTime =" + skipTimeSpace);
            SdkLogger.log("PermissionFragment argument permissions =" + Arrays.toString(permissions));
            return true;
        }

        return false;
    }

    @Override
    protected void initView() {
        contentView = findViewById("lg_request_permission_content");
        titleView = findViewById("lg_request_permission_title");
        warningView = findViewById("lg_request_permission_waring");
        allowButton = findViewById("lg_request_permission_allow");
        denyButton = findViewById("lg_request_permission_deny");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The request starts 100 ms after posting to the content view, once this fragment's view
        // exists; if the content view was not found, no request is started.
        if (contentView != null) {
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRequest();
                }
            }, 100);
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Hides the prompt before every system request, including retries from the deny prompt, so it
     * reappears only if checkPermissionResult picks a prompt; with no permissions it finishes at
     * once with two empty lists.
     */
    private void startRequest() {
        hideContent();
        if (hasPermissions()) {
            requestSystemPermissions(permissions);
        } else {
            finishRequest();
        }
    }

    /**
     * Sends one event per permission group with a status code: 1 when granted, 2 when denied but
     * the system may still ask, 3 when the user chose never to be asked. Storage is 1 only if read
     * and write are both granted, and 2 only if both may still be asked; e.g. read denied but
     * askable with write marked never-ask gives 3.
     */
    private void reportPermissionStatus() {
        if (getActivity() == null) {
            return;
        }
        if (PermissionMaster.createDynamicPermissionMaster().isGranted(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            SdkLogger.log("PermissionFragment permission result TimeLimit Location GET");
            PageStater.V1.onEvent("system_authority", "location_authorize", "1");
        } else {
            if (shouldShowRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                SdkLogger.log("PermissionFragment permission result TimeLimit Location DENY");
                PageStater.V1.onEvent("system_authority", "location_authorize", "2");
            } else {
                SdkLogger.log("PermissionFragment permission result TimeLimit Location FOREVER DENY");
                PageStater.V1.onEvent("system_authority", "location_authorize", "3");
            }
        }
        if (PermissionMaster.createDynamicPermissionMaster().
                isGranted(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                && PermissionMaster.createDynamicPermissionMaster().isGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            SdkLogger.log("PermissionFragment permission result TimeLimit SD GET");
            PageStater.V1.onEvent("system_authority", "file_authorize", "1");
        } else {
            if (shouldShowRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    && shouldShowRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                SdkLogger.log("PermissionFragment permission result TimeLimit SD DENY");
                PageStater.V1.onEvent("system_authority", "file_authorize", "2");
            } else {
                SdkLogger.log("PermissionFragment permission result TimeLimit SD FOREVER DENY");
                PageStater.V1.onEvent("system_authority", "file_authorize", "3");
            }
        }
        if (PermissionMaster.createDynamicPermissionMaster().isGranted(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
            SdkLogger.log("PermissionFragment permission result TimeLimit phone GET");
            PageStater.V1.onEvent("system_authority", "device_authorize", "1");
        } else {
            if (shouldShowRationale(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
                SdkLogger.log("PermissionFragment permission result TimeLimit phone DENY");
                PageStater.V1.onEvent("system_authority", "device_authorize", "2");
            } else {
                SdkLogger.log("PermissionFragment permission result TimeLimit phone FOREVER DENY");
                PageStater.V1.onEvent("system_authority", "device_authorize", "3");
            }
        }
    }

    /**
     * Runs after each system request and after each return from settings; with no permissions it
     * finishes straight away.
     */
    private void checkPermissionResult() {
        if (hasPermissions()) {
            if (skipTimeSpace) {
                boolean shouldShowDeny = false;
                boolean shouldShowForeverDeny = false;
                // The loop stops at the first never-ask permission, so the outcome depends on
                // order: [A denied, B never-ask] shows the deny prompt, while [B never-ask, A
                // denied] shows the settings prompt; a plain denial always wins over a never-ask
                // seen later.
                for (String permission : permissions) {
                    if (PermissionMaster.createDynamicPermissionMaster().isGranted(getActivity(), permission)) {
                        continue;
                    }
                    if (shouldShowRationale(getActivity(), permission)) {
                        shouldShowDeny = true;
                    } else {
                        shouldShowForeverDeny = true;
                        break;
                    }
                }

                if (shouldShowDeny) {
                    SdkLogger.log("PermissionFragment permission result show deny dialog");
                    showDenyDialog();
                } else if (shouldShowForeverDeny) {
                    SdkLogger.log("PermissionFragment permission result show forever deny dialog");
                    showForeverDenyDialog();
                } else {
                    SdkLogger.log("PermissionFragment permission result get permission");
                    finishRequest();
                }
            } else {
                // Reported on each pass through this branch, so every retry or return from
                // settings sends the group events again; denials other than phone state go
                // straight to finishRequest.
                reportPermissionStatus();
                // 只有读取手机状态权限未授予时才弹出提示
                if (!PermissionMaster.createDynamicPermissionMaster().isGranted(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
                    if (shouldShowRationale(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
                        SdkLogger.log("PermissionFragment permission result TimeLimit show deny dialog");
                        showDenyDialog();
                    } else {
                        SdkLogger.log("PermissionFragment permission result TimeLimit show forever deny dialog");
                        showForeverDenyDialog();
                    }
                } else {
                    finishRequest();
                }
            }
        } else {
            finishRequest();
        }
    }

    /**
     * Rebuilds both lists from the live permission state instead of the request result, so a
     * permission granted in settings counts as granted. The callback fires before back() closes
     * the dialog, and it fires again on every call of this method.
     */
    private void finishRequest() {
        SdkLogger.log("PermissionFragment permission end");
        List<String> granted = new ArrayList<>();
        List<String> deny = new ArrayList<>();

        if (hasPermissions()) {
            for (String permission : permissions) {
                if (PermissionMaster.createDynamicPermissionMaster().isGranted(getActivity(), permission)) {
                    granted.add(permission);
                } else {
                    deny.add(permission);
                }
            }
        }


        grantedPermissions = granted;
        deniedPermissions = deny;

        if (getCallback() != null) {
            getCallback().onRequestPermissionResult(grantedPermissions, deniedPermissions);
        }

        back();
    }

    /**
     * Writes under the permission name plus "_time" in the lg_init_config store, the key
     * getLastRequestTime reads; a storage failure is swallowed and leaves the older record, or
     * none, in place.
     */
    public void saveRequestTime(String permission, long requestTime) {
        try {
            SpUtils.getInstance("lg_init_config")
                    .putLong(permission + "_time", requestTime);
        } catch (Throwable e) {
        }
    }


    /**
     * Returns -1 both when no time was stored and when reading fails, and
     * classifyPermissionsWithTime treats -1 as never asked.
     */
    private static long getLastRequestTime(String permission) {
        long requestTime = -1;
        try {
            requestTime = SpUtils.getInstance("lg_init_config")
                    .getLong(permission + "_time", -1L);
        } catch (Throwable e) {
        }

        return requestTime;
    }

    /**
     * Used when the time gap is skipped: every permission that is not currently granted goes into
     * both the denied and the to-ask lists, even one the user marked never-ask.
     */
    private static PermissionBuckets classifyPermissions(Activity activity, String[] targetPermissions) {
        PermissionBuckets buckets = new PermissionBuckets();

        for (String permission : targetPermissions) {
            if (!PermissionMaster.createDynamicPermissionMaster().isGranted(activity, permission)) {
                buckets.deniedPermissions.add(permission);
                buckets.permissionsToRequest.add(permission);
                continue;
            }
            buckets.grantedPermissions.add(permission);
        }
        return buckets;
    }

    /**
     * A denied permission is asked again if it has no stored time, or if at least
     * SKIP_TIME_SPAN_MILLIS have passed and it is not marked never-ask; otherwise it is only
     * listed as denied. E.g. asked one day ago gives 86,400,000 < 172,800,000, so it is skipped;
     * asked three days ago and still askable, it is asked again.
     */
    private static PermissionBuckets classifyPermissionsWithTime(Activity activity, String[] targetPermissions) {
        PermissionBuckets buckets = new PermissionBuckets();
        for (String permission : targetPermissions) {
            if (PermissionMaster.createDynamicPermissionMaster().isGranted(activity, permission)) {
                buckets.grantedPermissions.add(permission);
                continue;
            }
            buckets.deniedPermissions.add(permission);

            long lastRequestTime = getLastRequestTime(permission);
            boolean hasRequestRecord = lastRequestTime != -1;
            boolean isMoreThanTimeSpace = System.currentTimeMillis() - lastRequestTime >= SKIP_TIME_SPAN_MILLIS;
            if (!hasRequestRecord) {
                buckets.permissionsToRequest.add(permission);
                continue;
            }
            if (isMoreThanTimeSpace && shouldShowRationale(activity, permission)) {
                buckets.permissionsToRequest.add(permission);
            }
        }
        return buckets;
    }

    /**
     * True unless the library reports that the user picked the no-prompt option.
     */
    private static boolean shouldShowRationale(Activity activity, String permission) {
        return !PermissionMaster.createDynamicPermissionMaster().isSelectedNoPrompt(activity, permission);
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return PermissionMaster.createDynamicPermissionMaster().isGranted(context, permission);
    }

    /**
     * Takes the current top activity. With no activity, or a null or empty target list, the
     * callback gets an empty granted list and every target as denied; e.g. no activity with
     * targets {A, B} gives granted [] and denied [A, B]. When nothing needs asking, the callback
     * gets the bucket lists and no dialog is created.
     */
    public static void startRequestPermission(boolean skipTimeSpace, String[] targetPermissions, LGRequestPermissionCallback callback) {
        Activity activity = ActivityLifecycleManager.getTopActivity();
        if (activity == null || targetPermissions == null || targetPermissions.length <= 0) {
            SdkLogger.log("startRequestPermission error IllegalArgumentException");
            if (callback != null) {
                callback.onRequestPermissionResult(new ArrayList<String>(),
                        targetPermissions == null ? new ArrayList<String>() : Arrays.asList(targetPermissions));
            }
            return;
        }

        PermissionBuckets buckets;
        if (skipTimeSpace) {
            buckets = classifyPermissions(activity, targetPermissions);
        } else {
            buckets = classifyPermissionsWithTime(activity, targetPermissions);
        }

        if (buckets.permissionsToRequest.size() > 0) {
            SdkLogger.log("startRequestPermission: " + buckets.permissionsToRequest);
            String[] requestArray = buckets.permissionsToRequest.toArray(new String[buckets.permissionsToRequest.size()]);
            // Only the to-ask subset reaches the fragment, so its final lists leave out targets
            // that were already granted or skipped.
            new FragmentDialog(newInstance(skipTimeSpace, requestArray, callback))
                    .setMode(FragmentDialog.Mode.NONE)
                    .show();
            return;
        }

        SdkLogger.log("startRequestPermission There is no permission to request");
        if (callback != null) {
            callback.onRequestPermissionResult(buckets.grantedPermissions, buckets.deniedPermissions);
        }
    }

    private static PermissionFragment newInstance(boolean skipTimeSpace, String[] targetPermissions, LGRequestPermissionCallback callback) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_SKIP_TIME_SPACE, skipTimeSpace);
        args.putStringArray(KEY_TARGET_PERMISSION, targetPermissions);
        PermissionFragment fragment = new PermissionFragment();
        fragment.setArguments(args);
        fragment.setCallback(callback);
        return fragment;

    }

    private boolean hasPermissions() {
        return permissions != null && permissions.length > 0;
    }

    /**
     * Request times are saved before the system dialog opens, so the two-day gap counts from this
     * attempt whatever the answer. The result map and forbidden flag are ignored: 100 ms later, on
     * the main thread, checkPermissionResult reads the state anew.
     */
    private void requestSystemPermissions(String[] permissions) {
        long requestTime = System.currentTimeMillis();
        for (String permission : permissions) {
            saveRequestTime(permission, requestTime);
        }
        PermissionMaster.createDynamicPermissionMaster()
                .requestPermission(this.getActivity(), new DynamicPermissionCallback() {
                    @Override
                    public void onResult(Map<String, DynamicPermissionResult> resultMap, boolean isForbidden) {
                        MainThreadRunner.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkPermissionResult();
                            }
                        }, 100L);
                    }
                }, permissions);
    }


    /**
     * Reuses the single prompt view and swaps its text and listeners. Allow runs startRequest
     * again, which hides the prompt and stamps fresh request times; deny ends with the current
     * lists.
     */
    private void showDenyDialog() {
        if (contentView != null) {
            PageStater.V1.onEvent("device_authority", "forbid_show");
            contentView.setVisibility(View.VISIBLE);
            warningView.setText(ResourceUtils.getString("lg_request_permission_waring1"));
            allowButton.setText(ResourceUtils.getString("lg_request_permission_allow"));
            allowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageStater.V1.onEvent("device_authority", "click_allow");
                    startRequest();
                }
            });
            denyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageStater.V1.onEvent("device_authority", "click_forbid_one");
                    finishRequest();
                }
            });
        }
    }

    /**
     * Allow opens the permission settings for a result, and onActivityResult reruns
     * checkPermissionResult, so this prompt can return if the permission is still denied; deny
     * ends with the current lists.
     */
    private void showForeverDenyDialog() {
        if (contentView != null) {
            PageStater.V1.onEvent("device_authority", "forbid_never_show");
            contentView.setVisibility(View.VISIBLE);
            warningView.setText(ResourceUtils.getString("lg_request_permission_waring2"));
            allowButton.setText(ResourceUtils.getString("lg_request_permission_go_setting"));
            allowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageStater.V1.onEvent("device_authority", "click_to_setup");
                    SettingsUtils.PermissionSetting.openForResult(PermissionFragment.this, REQUEST_CODE_SETTINGS);
                }
            });
            denyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageStater.V1.onEvent("device_authority", "click_forbid_two");
                    finishRequest();
                }
            });
        }
    }

    private void hideContent() {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SETTINGS) {
            checkPermissionResult();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int newOrientation = newConfig.orientation;
        if (orientation == newOrientation) {
            return;
        }
        orientation = newOrientation;
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = ResourceUtils.getDimensionPixelSize("lg_request_permission_container_width");
        contentView.setLayoutParams(params);
    }

    /**
     * Each target lands in exactly one of granted or denied, and the to-ask list is a subset of
     * denied.
     */
    private static class PermissionBuckets {
        List<String> permissionsToRequest = new ArrayList<>();
        List<String> grantedPermissions = new ArrayList<>();
        List<String> deniedPermissions = new ArrayList<>();
    }
}
