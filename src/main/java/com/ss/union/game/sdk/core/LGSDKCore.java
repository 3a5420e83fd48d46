/*
 * Runs SDK start-up in order: record the application context, stop on a missing app id, wait for a
 * shown activity, show the privacy policy unless it was already agreed, request permissions, then
 * start AppLog and flag success. The static volatile flag lets a later init with the same
 * application report success at once. AB and OAID listeners are answered when AppLog starts or, if
 * it already has, when they register. A nested debug service shows the SDK version and plays a
 * generated tone.
 */
package com.ss.union.game.sdk.core;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.bytedance.applog.AppLog;
import com.ss.union.game.sdk.common.util.MainThreadRunner;
import com.ss.union.game.sdk.common.util.ResourceUtils;
import com.ss.union.game.sdk.common.util.ToastHelper;
import com.ss.union.game.sdk.core.applog.AppLogAbConfigGetListener;
import com.ss.union.game.sdk.core.applog.AppLogOaIdGetListener;
import com.ss.union.game.sdk.core.base.behaviourcheck.BehaviourCheckStarter;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.init.callback.LGRequestPermissionCallback;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.init.fragment.PermissionFragment;
import com.ss.union.game.sdk.core.init.fragment.PrivacyPolicyFragment;
import com.ss.union.game.sdk.core.log.SdkLogger;

import java.util.List;

import app.sdk.game.core.base.utils.activity.ActivityLifecycleManager;
import lg.sdk.lib.core.common.base.util.ContextHolder;
import lib.sdk.game.common.base.core.utils.SpUtils;

/**
 * SDK入口。init：配置 -> 首个Activity上的隐私协议（直到同意）-> 权限申请 -> AppLog设备信息回调
 */
public class LGSDKCore {
    public static final String SDK_VERSION = "1.0.0";
    public static final int CODE_CONFIG_ERROR = -101;
    /**
     * Requested together after the policy step; init goes on to success whether each permission is
     * granted or denied.
     */
    public static final String[] INIT_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Written only in the permission callback, after AppLog starts; volatile so that reads on any
     * thread see the write.
     */
    private static volatile boolean sInitSuccess;
    private static AppLogAbConfigGetListener sAbConfigListener;
    private static AppLogOaIdGetListener sOaIdListener;
    /**
     * Kept so that a repeated init can unregister a wait that is still pending instead of leaving
     * two.
     */
    private static Application.ActivityLifecycleCallbacks sWaitForActivity;
    private static final DebugService DEBUG_SERVICE = new DebugService();

    public static void init(Context context, final LGSdkInitCallback callback) {
        Context appContext = context.getApplicationContext();
        // Compared before ContextHolder.init overwrites it. A different application context clears
        // the flag, so the whole flow runs again.
        if (appContext != ContextHolder.getContext()) {
            // A new application is a new start.
            sInitSuccess = false;
        }
        ContextHolder.init(appContext);
        ActivityLifecycleManager.init((Application) appContext);
        // The same application already started: skip config, policy and permissions, and report
        // success with the current AppLog ids.
        if (sInitSuccess) {
            initSuccess(callback);
            return;
        }
        ConfigManager.load(appContext);
        // An empty app id fails at once with CODE_CONFIG_ERROR, and no activity wait starts.
        if (ConfigManager.AppConfig.appId().isEmpty()) {
            initFailed(callback, CODE_CONFIG_ERROR, "SDK config has no app_id");
            return;
        }
        whenActivityShown(new Runnable() {
            @Override
            public void run() {
                // A stored true skips the policy dialog; this class only reads that preference and
                // never writes it.
                if (SpUtils.getInstance("lg_init_config").getBoolean("key_is_agree_privacy_policy", false)) {
                    requestPermissions(callback);
                    return;
                }
                // Only agreement continues the flow; the callback here has no other branch.
                PrivacyPolicyFragment.showPrivacyPolicy(new PrivacyPolicyFragment.PrivacyPolicyCallback() {
                    @Override
                    public void onPolicyAgreed() {
                        requestPermissions(callback);
                    }
                });
            }
        });
    }

    public static boolean isInitSuccess() {
        return sInitSuccess;
    }

    /**
     * Runs the action on the main thread over the top activity; with none yet, once the first one resumes.
     */
    private static void whenActivityShown(final Runnable action) {
        // Drops a wait left by an earlier init so that only the latest action runs.
        if (sWaitForActivity != null) {
            ActivityLifecycleManager.unregisterCallback(sWaitForActivity);
            sWaitForActivity = null;
        }
        if (ActivityLifecycleManager.getTopActivity() != null) {
            // Posted even when already on the main thread, so the action runs after the current
            // call returns.
            MainThreadRunner.post(action);
            return;
        }
        sWaitForActivity = new ActivityLifecycleManager.SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Unregisters on the first resume so the action runs only once, then clears the
                // static reference.
                ActivityLifecycleManager.unregisterCallback(this);
                sWaitForActivity = null;
                MainThreadRunner.post(action);
            }
        };
        ActivityLifecycleManager.registerCallback(sWaitForActivity);
    }

    private static void requestPermissions(final LGSdkInitCallback callback) {
        PermissionFragment.startRequestPermission(false, INIT_PERMISSIONS, new LGRequestPermissionCallback() {
            @Override
            public void onRequestPermissionResult(List<String> grantedPermissions, List<String> deniedPermissions) {
                SdkLogger.log("init permissions granted " + grantedPermissions + " denied " + deniedPermissions);
                AppLog.init(ContextHolder.getContext(), ConfigManager.AppConfig.appId());
                // Set before the listeners and the callback run, so a listener registered from
                // here on is answered at once instead of waiting.
                sInitSuccess = true;
                if (sAbConfigListener != null) {
                    sAbConfigListener.onRemoteAbConfigGet(false, AppLog.getAbConfigJson());
                }
                if (sOaIdListener != null) {
                    sOaIdListener.onOaIdGet(AppLog.getOaid());
                }
                initSuccess(callback);
            }
        });
    }

    private static void initSuccess(LGSdkInitCallback callback) {
        // Shared by first and repeat success: four AppLog ids go to the callback, then the init is
        // recorded and the behaviour check runs.
        SdkLogger.log("init success, did = " + AppLog.getDid());
        if (callback != null) {
            callback.onInitSuccess(AppLog.getDid(), AppLog.getIid(), AppLog.getSsid(), AppLog.getUdid());
        }
        LGDetectionManager.recordInit(true, "");
        BehaviourCheckStarter.runBehaviourCheck();
    }

    private static void initFailed(LGSdkInitCallback callback, int code, String message) {
        SdkLogger.log("init failed, code = " + code + " message = " + message);
        if (callback != null) {
            callback.onInitFailed(code, message);
        }
        LGDetectionManager.recordInit(false, message);
        BehaviourCheckStarter.runBehaviourCheck();
    }

    public static DebugService getDebugService() {
        return DEBUG_SERVICE;
    }

    /**
     * Told of the AB values once AppLog has started (at once when it already has).
     */
    public static void registerAbConfigGetListener(AppLogAbConfigGetListener listener) {
        sAbConfigListener = listener;
        // Before start, the listener waits for requestPermissions to answer it; passing null
        // clears a previously registered listener.
        if (sInitSuccess && listener != null) {
            listener.onRemoteAbConfigGet(false, AppLog.getAbConfigJson());
        }
    }

    /**
     * Told of the OAID once AppLog has started (at once when it already has).
     */
    public static void registerOaIdListener(AppLogOaIdGetListener listener) {
        sOaIdListener = listener;
        if (sInitSuccess && listener != null) {
            listener.onOaIdGet(AppLog.getOaid());
        }
    }

    /**
     * 调试：SDK版本与一段循环播放的背景音
     */
    public static class DebugService {
        private static final int SAMPLE_RATE = 8000;
        /**
         * Non-null while a tone plays; both methods synchronize so that start and stop don't
         * interleave.
         */
        private AudioTrack music;

        public String getSdkVersion() {
            return SDK_VERSION;
        }

        public void showSdkVersion() {
            ToastHelper.getInstance().showText(ResourceUtils.getString("lg_debug_sdk_version") + SDK_VERSION);
        }

        /**
         * Loops a one-second tone of three notes until stopped.
         */
        public synchronized void playBackgroundMusic() {
            // A second call while the tone plays does nothing, so there is at most one track.
            if (music != null) {
                return;
            }
            // 16-bit little-endian samples, one second long.
            byte[] pcm = new byte[SAMPLE_RATE * 2];
            double[] notes = {523.25, 659.25, 783.99};
            for (int i = 0; i < SAMPLE_RATE; i++) {
                // Splits the second into equal thirds: i * 3 / 8000 gives index 0 up to sample
                // 2666, 1 from 2667 to 5333, and 2 from 5334; e.g. i = 4000 picks index 1.
                double frequency = notes[i * notes.length / SAMPLE_RATE];
                short sample = (short) (Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE) * 6000);
                // Stores the low byte first, as little-endian PCM needs; e.g. sample 300 (0x012C)
                // is stored as 0x2C then 0x01.
                pcm[2 * i] = (byte) sample;
                pcm[2 * i + 1] = (byte) (sample >> 8);
            }
            // MODE_STATIC plays from a buffer of pcm.length bytes, so write must come before play.
            music = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, pcm.length, AudioTrack.MODE_STATIC);
            music.write(pcm, 0, pcm.length);
            // Loop points count frames, and a mono 16-bit frame is 2 bytes, so 8000 frames span
            // the whole buffer; -1 loops without end.
            music.setLoopPoints(0, SAMPLE_RATE, -1);
            music.play();
        }

        public synchronized void stopBackgroundMusic() {
            if (music != null) {
                music.stop();
                // Release frees the track, and setting the field to null lets a later call build a
                // new one.
                music.release();
                music = null;
            }
        }
    }
}
