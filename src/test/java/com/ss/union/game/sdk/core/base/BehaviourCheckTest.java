/*
 * Drives the behaviour-check hooks under Robolectric and judges them only by what they log under
 * the tag "LGBehaviourCheck". Each entry is matched either by a "TYPE: " prefix or as a whole
 * message. Ad tests reach the hooks through BehaviourCheckActivity's buttons, through the service
 * from LGAdManager, or through AdHook.hookService wrapped around a proxy service. They then idle
 * the main looper so queued callbacks run before the log is read. Init and applog tests first set
 * the state they need with LGDetectionManager.recordInit or ConfigManager.load, then call
 * BehaviourCheckStarter.runBehaviourCheck. The log keeps every earlier entry of a test, so counts
 * are taken just before a step and compared after it.
 */
package com.ss.union.game.sdk.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.TTAdConstant;
import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdSplashAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.core.base.adhook.AdHook;
import com.ss.union.game.sdk.core.base.behaviourcheck.BehaviourCheckStarter;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckType;
import com.xiaoyeyang.android.ohayoo.R;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.behaviour.BehaviourCheckActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Behaviour checks: the hooked ad service, the tracker's results and the init-time checks. */
@RunWith(RobolectricTestRunner.class)
public class BehaviourCheckTest {

    @Test
    public void checkScreenButtonsGoThroughTheHooks() {
        // setup() takes the activity through create, start and resume, so its buttons exist before
        // they are tapped.
        Activity screen = Robolectric.buildActivity(BehaviourCheckActivity.class).setup().get();
        // Buttons are picked by child position in R.id.ll_content. The asserts below tie child 2
        // to a REWARD_VIDEO result and child 4 to a SPLASH result.
        tap(screen, 2);
        tap(screen, 4);
        // The screen's code ids start with "YOUR_", and the hook reports any code id that is not
        // all digits.
        assertTrue(last(BehaviourCheckType.REWARD_VIDEO).contains("code id is not digits: YOUR_"));
        assertTrue(last(BehaviourCheckType.SPLASH).contains("code id is not digits: YOUR_"));
        // Child 3 ends in a toast rather than a logged result, and the toast's exact text is
        // compared.
        tap(screen, 3);
        assertEquals("\u8bf7\u5148\u52a0\u8f7d\u5e7f\u544a", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardThroughTheProxyKeepsItsStepsAndFlagsASecondShow() {
        // A plain Activity is enough to host both the load and the show.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LGMediationAdRewardVideoAdDTO dto = new LGMediationAdRewardVideoAdDTO();
        // This id is all digits, unlike the screen's ids, so it appears unchanged in the steps
        // line checked below.
        dto.codeID = "945195327";
        // One-slot array lets the listener proxy pass the loaded ad out of its lambda; noOp writes
        // slot 0 when onRewardVideoAdLoad is called.
        final LGMediationAdRewardVideoAd[] loaded = new LGMediationAdRewardVideoAd[1];
        LGAdManager.getMediationAdService().loadRewardVideoAd(activity, dto,
                (LGMediationAdService.MediationRewardVideoAdListener) noOp(
                        LGMediationAdService.MediationRewardVideoAdListener.class, loaded));
        // The load callback runs on the main looper, so without this idle loaded[0] would still be
        // null.
        idle();
        LGMediationAdRewardVideoAd ad = loaded[0];
        // The ad handed back to the caller is a dynamic proxy, which is how the hook sees later
        // calls such as show.
        assertTrue(Proxy.isProxyClass(ad.getClass()));
        // The null array is only touched if a method named onRewardVideoAdLoad is called on this
        // callback.
        ad.setInteractionCallback((LGMediationAdRewardVideoAd.InteractionCallback) noOp(
                LGMediationAdRewardVideoAd.InteractionCallback.class, null));
        // The shown ad's view carries the scene name in brackets, and exactly one such view is
        // expected below.
        ad.showRewardVideoAd(activity, TTAdConstant.GroMoreRitScenes.GAME_FINISH_REWARDS, "level_end");
        idle();
        assertEquals(1, found(activity, "(GAME_FINISH_REWARDS)").size());
        // Clicking the "Skip" view closes the ad, which adds the close step; the steps line is
        // logged only after it.
        found(activity, "Skip").get(0).performClick();
        idle();
        assertTrue(logged("REWARD_VIDEO 945195327 steps: [load, loaded, show, close]"));

        // Count taken now, because the log still holds the results from the first show.
        int before = results(BehaviourCheckType.REWARD_VIDEO).size();
        // Showing the same ad again after close must add exactly two REWARD_VIDEO results: one
        // with a message= and solution= entry, then one saying the ad was already shown.
        ad.showRewardVideoAd(activity);
        idle();
        List<String> results = results(BehaviourCheckType.REWARD_VIDEO);
        assertEquals(before + 2, results.size());
        assertTrue(results.get(before).contains(" message=\u5e7f\u544a\u5173\u95ed\u540e\u518d\u6b21\u5c55\u793a solution="));
        assertTrue(results.get(before + 1).contains("ad was already shown"));
    }

    @Test
    public void splashLoadTimeoutIsRecordedAsTheLoadsOutcome() {
        // Stub service: every call immediately invokes onTimeout on args[2], which is the listener
        // slot of loadSplashAd. That happens synchronously, so no looper idle is needed before the
        // log check.
        LGMediationAdService timingOut = (LGMediationAdService) Proxy.newProxyInstance(
                LGMediationAdService.class.getClassLoader(), new Class[] {LGMediationAdService.class},
                (proxy, method, args) -> {
                    ((LGMediationAdService.MediationSplashAdListener) args[2]).onTimeout();
                    return null;
                });
        LGMediationAdSplashAdDTO dto = new LGMediationAdSplashAdDTO();
        dto.codeID = "887413458";
        // hookService puts the recorder between this call and the proxy; the null activity is
        // passed through and the proxy ignores it.
        AdHook.hookService(timingOut).loadSplashAd(null, dto, (LGMediationAdService.MediationSplashAdListener)
                noOp(LGMediationAdService.MediationSplashAdListener.class, null));
        assertTrue(logged("SPLASH 887413458 steps: [load, load_timeout]"));
    }

    @Test
    public void failedInitBecomesAnInitResultWithItsMessage() {
        // recordInit stores the failure and its text. runBehaviourCheck then logs an INIT result
        // whose message= is that same text.
        LGDetectionManager.recordInit(false, "config can't serve");
        BehaviourCheckStarter.runBehaviourCheck();
        assertTrue(last(BehaviourCheckType.INIT).contains(" message=config can't serve solution="));
    }

    @Test
    public void mismatchedAppLogSchemeAddsAnApplogResult() throws Exception {
        // A temporary JSON config with its own app_log_schema, picked up by load through the
        // ConfigManager.CONFIG_PROPERTY system property.
        File config = File.createTempFile("lg_sdk_config", ".json");
        Files.write(config.toPath(), "{\"app_id\":\"301266\",\"app_log_schema\":\"lgsdk1\"}".getBytes("UTF-8"));
        System.setProperty(ConfigManager.CONFIG_PROPERTY, config.getPath());
        try {
            // The config must be loaded before runBehaviourCheck so that the check sees this file.
            ConfigManager.load(RuntimeEnvironment.getApplication());
            int before = results(BehaviourCheckType.APPLOG).size();
            BehaviourCheckStarter.runBehaviourCheck();
            // Exactly one new APPLOG result is expected from this one run.
            assertEquals(before + 1, results(BehaviourCheckType.APPLOG).size());
        } finally {
            // Clearing the property and loading again puts the default config back, so later tests
            // do not read this temporary file.
            System.clearProperty(ConfigManager.CONFIG_PROPERTY);
            ConfigManager.load(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * Proxy listener whose methods all do nothing and return null. It suits only interfaces whose
     * methods return void or objects, because a null returned for a primitive return type throws.
     * On onRewardVideoAdLoad it stores the first argument in loaded[0].
     */
    private static Object noOp(Class<?> type, final Object[] loaded) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("onRewardVideoAdLoad")) {
                loaded[0] = args[0];
            }
            return null;
        });
    }

    /** The results logged under "LGBehaviourCheck" for this type, oldest first. */
    private static List<String> results(BehaviourCheckType type) {
        List<String> results = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LGBehaviourCheck")) {
            // The prefix is the enum name followed by ": ", for example "SPLASH: ...", so other
            // types' entries do not match.
            if (item.msg.startsWith(type + ": ")) {
                results.add(item.msg);
            }
        }
        return results;
    }

    private static String last(BehaviourCheckType type) {
        List<String> results = results(type);
        // Throws IndexOutOfBoundsException, and so fails the test, when nothing of this type was
        // logged.
        return results.get(results.size() - 1);
    }

    /**
     * Matches a whole message exactly, for the "steps" lines that carry no type prefix.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LGBehaviourCheck")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The button is found by its position among ll_content's children, not by id; idle then runs
     * the work its click posted.
     */
    private static void tap(Activity screen, int button) {
        ((ViewGroup) screen.findViewById(R.id.ll_content)).getChildAt(button).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches views whose text contains the given string, ignoring case,
     * anywhere in the window.
     */
    private static ArrayList<View> found(Activity screen, String text) {
        ArrayList<View> views = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }
}
