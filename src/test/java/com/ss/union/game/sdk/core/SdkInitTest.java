/*
 * Robolectric tests of SDK startup as driven by the demo AppActivity: the privacy dialog, the
 * permission prompt and its deny panel, a config error, and several items of the function list.
 * start builds a fresh activity and runs 300 ms of main-looper time. answer plays the system
 * permission prompt by feeding a result to the pending request. click and dialogView act on the
 * dialog found under FragmentDialog.TAG, and tap runs a list item by its code through
 * FunctionCall. The consent flag stored in lg_init_config decides whether a test begins at the
 * privacy dialog or at the permission step.
 */
package com.ss.union.game.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bytedance.applog.AppLog;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.common.util.ResourceUtils;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.xiaoyeyang.android.ohayoo.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.main.adapter.FuncAdapter;
import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.bean.FunctionTitle;
import org.cocos2dx.javascript.main.func.FunctionCall;
import org.cocos2dx.javascript.utils.LGDemoUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import lib.sdk.game.common.base.core.utils.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {
    /**
     * Extra keys of the permission request intent: the permission names it asks for and the grant
     * results returned for them.
     */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    /**
     * The Robolectric application, used to grant permissions and to rerun onCreate.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private AppActivity start() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        FunctionCall.getInstance(controller.get()).destroy(); // handlers of an earlier test's activity
        AppActivity activity = controller.setup().get();
        // Lets startup work queued or delayed by up to 300 ms run before the test inspects the
        // dialogs.
        idle(300);
        return activity;
    }

    private static void idle(long millis) {
        // idleFor advances the looper clock, so tasks delayed within that time also run; idle(0)
        // runs only the tasks that are due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A view of the dialog page on top, or null when no dialog shows. */
    private static View dialogView(AppActivity activity, String id) {
        Fragment host = activity.getSupportFragmentManager().findFragmentByTag(FragmentDialog.TAG);
        // Null when no dialog fragment is attached or it has no view yet; the id is resolved from
        // its resource name.
        return host == null || host.getView() == null ? null : host.getView().findViewById(ResourceUtils.getId(id));
    }

    private static void click(AppActivity activity, String id) {
        // A missing view throws NullPointerException here, which fails the calling test.
        dialogView(activity, id).performClick();
        idle(300);
    }

    /** The system prompt answers the open request: phone state as given, the rest granted. */
    private void answer(AppActivity activity, boolean phoneGranted, boolean canAskAgain) {
        // The permission prompt is the next activity started for result; taking it removes it from
        // the queue, so each call answers one prompt.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] permissions = request.getStringArrayExtra(PERMISSION_NAMES);
        int[] results = new int[permissions.length];
        for (int i = 0; i < results.length; i++) {
            // Example: with phoneGranted false and names [READ_PHONE_STATE, another permission],
            // the results are [DENIED, GRANTED].
            boolean granted = phoneGranted || !permissions[i].equals(Manifest.permission.READ_PHONE_STATE);
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (granted) {
                // Granting in the shadow app makes later permission checks agree with the results
                // returned.
                shadowOf(app).grantPermissions(permissions[i]);
            }
        }
        // canAskAgain becomes the rationale flag for phone state; false after a denial is the
        // platform's sign that the denial is permanent.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, canAskAgain);
        // Delivers the answer to the activity as the result of that request, under the extras the
        // platform uses.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PERMISSION_NAMES, permissions).putExtra(PERMISSION_RESULTS, results));
        idle(300);
    }

    /**
     * Walks the adapter rows, where only FunctionTitle rows hold items; every item with a matching
     * code is clicked, not only the first.
     */
    private static void tap(AppActivity activity, int code) {
        RecyclerView list = activity.findViewById(R.id.rv_function);
        for (Object row : ((FuncAdapter) list.getAdapter()).getData()) {
            if (row instanceof FunctionTitle) {
                for (FunctionSubTitle item : ((FunctionTitle) row).getFunctionSubTitles()) {
                    if (item.getFuncCode() == code) {
                        FunctionCall.getInstance(activity).handleClick(item);
                    }
                }
            }
        }
    }

    /**
     * Records what an init callback delivered: the device id on success, the code on failure.
     */
    private static class Result implements LGSdkInitCallback {
        String did;
        int failCode;

        @Override
        public void onInitSuccess(String deviceID, String installID, String ssID, String uuID) {
            did = deviceID;
        }

        @Override
        public void onInitFailed(int code, String message) {
            failCode = code;
        }
    }

    /**
     * From fresh state the privacy dialog comes first. Agreeing stores consent, granting every
     * permission completes init and closes the permission dialog, and a second init call then
     * reports the device id AppLog holds.
     */
    @Test
    public void firstStartShowsPrivacyThenPermissionsThenInitSuccess() {
        AppActivity activity = start();
        assertFalse(LGSDKCore.isInitSuccess());
        click(activity, "lg_privacy_policy_agree");
        // Consent is stored in the lg_init_config preferences under key_is_agree_privacy_policy,
        // the same entry the other tests preset.
        assertTrue(SpUtils.getInstance("lg_init_config").getBoolean("key_is_agree_privacy_policy", false));
        answer(activity, true, true);
        assertTrue(LGSDKCore.isInitSuccess());
        assertNull(dialogView(activity, "lg_request_permission_content"));

        Result again = new Result();
        // init called after success still calls back, and with the same device id as AppLog.
        LGSDKCore.init(activity, again);
        assertFalse(AppLog.getDid().isEmpty());
        assertEquals(AppLog.getDid(), again.did);
    }

    /**
     * Each link in the privacy text opens a protocol page with the matching title, and the back
     * button returns to the privacy text. Declining once shows a warning toast and keeps the
     * dialog.
     */
    @Test
    public void privacyLinksOpenTheirPagesAndFirstDeclineShowsWarningToast() {
        AppActivity activity = start();
        for (String page : new String[] {"user_agreement", "privacy_policy"}) {
            TextView description = (TextView) dialogView(activity, "lg_privacy_policy_webView");
            Spanned text = (Spanned) description.getText();
            // The span is found at the position where its link text starts, so each round taps its
            // own link; the first round looks for the text of
            // "lg_privacy_policy_desc_user_agreement".
            int at = text.toString().indexOf(ResourceUtils.getString("lg_privacy_policy_desc_" + page));
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(description);
            idle(300);
            assertEquals(ResourceUtils.getString("lg_protocol_" + page + "_title"),
                    ((TextView) dialogView(activity, "lg_protocol_title")).getText().toString());
            click(activity, "lg_protocol_back");
        }
        click(activity, "lg_privacy_policy_deny");
        assertEquals(ResourceUtils.getString("lg_privacy_policy_waring_toast"), ShadowToast.getTextOfLatestToast());
        // The agree button still being present shows that the first decline does not close the
        // privacy dialog.
        assertNotNull(dialogView(activity, "lg_privacy_policy_agree"));
    }

    /**
     * Preset consent skips the privacy dialog. A phone-state denial that can be asked again shows
     * the first warning; a second denial marked permanent switches to the second warning and a
     * go-to-settings button; declining there still finishes init.
     */
    @Test
    public void secondStartSkipsPrivacyAndDeniedPhoneShowsDenyThenSettingsPanel() {
        SpUtils.getInstance("lg_init_config").putBoolean("key_is_agree_privacy_policy", true);
        AppActivity activity = start();
        assertNull(dialogView(activity, "lg_privacy_policy_agree"));

        answer(activity, false, true);
        assertEquals(View.VISIBLE, dialogView(activity, "lg_request_permission_content").getVisibility());
        assertEquals(ResourceUtils.getString("lg_request_permission_waring1"),
                ((TextView) dialogView(activity, "lg_request_permission_waring")).getText().toString());

        // Allow sends a new permission request, which the next answer call consumes.
        click(activity, "lg_request_permission_allow");
        answer(activity, false, false);
        assertEquals(ResourceUtils.getString("lg_request_permission_waring2"),
                ((TextView) dialogView(activity, "lg_request_permission_waring")).getText().toString());
        assertEquals(ResourceUtils.getString("lg_request_permission_go_setting"),
                ((TextView) dialogView(activity, "lg_request_permission_allow")).getText().toString());

        click(activity, "lg_request_permission_deny");
        assertTrue(LGSDKCore.isInitSuccess());
    }

    /**
     * A config without an app id makes init fail with CODE_CONFIG_ERROR. The app's own startup
     * init then fails too, and AppActivity's network notice appears as a toast.
     */
    @Test
    public void configWithoutAppIdFailsInit() throws Exception {
        // The config file is found through the lg.sdk.config system property, which is cleared in
        // finally so later tests see the default config.
        File config = File.createTempFile("lg_sdk_config", ".json");
        try (FileWriter writer = new FileWriter(config)) {
            writer.write("{\"server_base_url\": \"http://localhost\"}");
        }
        System.setProperty("lg.sdk.config", config.getPath());
        try {
            Result result = new Result();
            LGSDKCore.init(app, result);
            assertEquals(LGSDKCore.CODE_CONFIG_ERROR, result.failCode);
            assertFalse(LGSDKCore.isInitSuccess());

            app.onCreate(); // MyApplication's own init: the failure reaches AppActivity's notice 2 s later
            // Up to 100 rounds of 50 ms of real time: the notice comes from another thread and is
            // posted to the main looper, and idle(0) runs it.
            for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(50);
                idle(0);
            }
            assertEquals("网络异常，SDK初始化失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("lg.sdk.config");
        }
    }

    /**
     * With consent and permissions preset, init succeeds at start. The item with code 10001 must
     * log a custom_event3 event whose params include header1 but not header2, then show a
     * completion toast.
     */
    @Test
    public void eventReportSendsHeaderOneWithoutHeaderTwo() {
        SpUtils.getInstance("lg_init_config").putBoolean("key_is_agree_privacy_policy", true);
        // Granting every init permission up front lets start reach init success without an answer
        // call.
        shadowOf(app).grantPermissions(LGSDKCore.INIT_PERMISSIONS);
        AppActivity activity = start();
        assertTrue(LGSDKCore.isInitSuccess());

        tap(activity, 10001);
        String customEvent = null;
        // Scans every log line under AppLog's tag and keeps the last custom_event3 line; the
        // trailing space keeps longer event names from matching.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AppLog.TAG)) {
            if (item.msg.startsWith("event=custom_event3 ")) {
                customEvent = item.msg;
            }
        }
        assertNotNull(customEvent);
        assertTrue(customEvent.contains("\"param1\":\"light_game_sdk\""));
        assertTrue(customEvent.contains("\"game_custom_header1\":\"value\""));
        assertFalse(customEvent.contains("game_custom_header2"));
        assertEquals("事件发送完成", ShadowToast.getTextOfLatestToast());
    }

    /**
     * In debug mode the item with code 11003 throws from tap itself, and the crash log must carry
     * the demo's custom tag.
     */
    @Test
    public void crashItemThrowsWithTheApmTag() {
        // Debug is reset in finally because LGDemoUtils keeps it in a static field for the whole
        // process.
        LGDemoUtils.setDebug(true);
        try {
            tap(start(), 11003);
            fail("11003 must crash");
        } catch (RuntimeException crash) {
            assertEquals("LGSDKDevKit.triggerCrash", crash.getMessage());
        } finally {
            LGDemoUtils.setDebug(false);
        }
        // Reads the first LGCrash entry, so the crash report must be the first thing logged under
        // that tag.
        String report = ShadowLog.getLogsForTag("LGCrash").get(0).msg;
        assertTrue(report.contains("demo_custom_tags=custom_android_value"));
    }

    /**
     * Runs the items with codes 11004 to 11009: a version toast, three protocol pages, age-limit
     * tips and a repeated init.
     */
    @Test
    public void settingsItemsShowVersionProtocolPagesAgeTipsAndInitAgain() {
        SpUtils.getInstance("lg_init_config").putBoolean("key_is_agree_privacy_policy", true);
        shadowOf(app).grantPermissions(LGSDKCore.INIT_PERMISSIONS);
        LGDemoUtils.setDebug(true);
        try {
            AppActivity activity = start();
            tap(activity, 11004);
            // The version toast must end with the SDK version reported by the debug service.
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith(LGSDKCore.getDebugService().getSdkVersion()));
            Set<String> titles = new HashSet<>();
            // Items 11005 to 11007 each open a protocol page, which the back button must close
            // before the next tap.
            for (int code = 11005; code <= 11007; code++) {
                tap(activity, code);
                idle(300);
                titles.add(((TextView) dialogView(activity, "lg_protocol_title")).getText().toString());
                click(activity, "lg_protocol_back");
                assertNull(dialogView(activity, "lg_protocol_title"));
            }
            // Three distinct titles show that each item opened a different page.
            assertEquals(3, titles.size());
            tap(activity, 11008);
            assertEquals("ageLimitTips = " + ConfigManager.AppConfig.ageLimitTips(), ShadowToast.getTextOfLatestToast());
            tap(activity, 11009);
            idle(300);
            // Running init again after success reports completion with this toast.
            assertEquals("sdk初始化完成", ShadowToast.getTextOfLatestToast());
        } finally {
            LGDemoUtils.setDebug(false);
        }
    }
}
