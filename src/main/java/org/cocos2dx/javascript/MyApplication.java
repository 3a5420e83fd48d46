/*
 * Sets up the game SDKs when the process starts, in onCreate of the multidex Application. It
 * installs global anti-addiction and real-name callbacks, initialises the push service, and
 * registers a listener for remote A/B config. In the main process only, it also registers an OAID
 * listener, and after all of these it calls LGSDKCore.init. Most callbacks only build a log
 * string. Two of them act: the anti-addiction hook exits the game, and the init-failure path calls
 * AppActivity after a two-second timer.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.net.Uri;
import android.support.multidex.MultiDexApplication;

import com.bytedance.applog.AppLog;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.antiAddiction.bean.LGAntiAddictionGlobalResult;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.applog.AppLogAbConfigGetListener;
import com.ss.union.game.sdk.core.applog.AppLogOaIdGetListener;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;
import com.ss.union.game.sdk.push.LGPushManager;
import com.ss.union.game.sdk.push.callback.OnNotificationClickListener;
import com.ss.union.game.sdk.push.callback.OnPushMessageArriveListener;

import f.e.a.a.a.a.e.GameExitUtils;
import f.e.a.a.a.a.e.ProcessUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class MyApplication extends MultiDexApplication {
    public static final String TAG = "SdkApplication";

    /**
     * Called from onCreate before LGSDKCore.init. LGPushManager.init runs first, and every later
     * step reaches the service through LGPushManager.getPushService(). The method then wires the
     * click and arrival listeners, turns on the badge with the default strategy, clears the badge
     * count and reads whether notifications are permitted.
     */
    private void initLGPushSDK() {
        LGPushManager.init(this);
        LGPushManager.getPushService().setOnPushClickListener(new OnNotificationClickListener() {
            @Override
            public void onNotificationClick(Context context, int from, String title, String text, String imgURL, Uri uri, long msgID) {
                String log = "onNotificationClick : from = " + from + "--title = " + title + "--text = " + text
                        + "--imgUrl = " + imgURL + "--uri = " + uri + " --msgId = " + msgID;
                // A tap on any notification reopens the app through the push service's launch
                // activity, whatever the message fields hold; the fields only feed the log string.
                LGPushManager.getPushService().startLaunchActivity(context);
            }
        });
        // Arriving messages only build a log string; the payload in data is not acted on.
        LGPushManager.getPushService().setOnPushArriveListener(new OnPushMessageArriveListener() {
            @Override
            public void onPushArrive(Context context, int from, String title, String text, String imgURL, String data, long msgID) {
                String log = "onPushArrive : from = " + from + "--title = " + title + "--text = " + text
                        + "--imgUrl = " + imgURL + "--openUrl = " + data + " --msgId = " + msgID;
            }
        });
        LGPushManager.getPushService().enableRedBadgeWithDefaultStrategy(this, true);
        // The badge count goes back to 0 on each application start, since onCreate runs once per
        // process.
        LGPushManager.getPushService().setRedBadgeNumber(this, 0);
        // The permission result is only written into a log string; push setup goes on whether or
        // not notifications are allowed.
        boolean enable = LGPushManager.getPushService().notificationPermissionEnable(this);
        String log = "notificationPermissionEnable = " + enable;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Global hook. When anti-addiction fires, GameExitUtils.exitGame() runs regardless of
        // autoPopup or the error number; the fields only feed the log string.
        LGSDKDevKit.getRealNameManager().setAntiAddictionGlobalCallback(new LGAntiAddictionGlobalCallback() {
            @Override
            public void onTriggerAntiAddiction(LGAntiAddictionGlobalResult lgAntiAddictionGlobalResult) {
                String log = "onTriggerAntiAddiction()：exit: " + lgAntiAddictionGlobalResult.autoPopup + " | errno : " + lgAntiAddictionGlobalResult.getErrNo() +
                        " | errorMsg: " + lgAntiAddictionGlobalResult.getErrMsg();
                GameExitUtils.exitGame();

            }
        });

        // Global real-name result hook. Both outcomes only build a log string, and a null reward
        // info becomes an empty string, so toString is never called on null.
        LGSDKDevKit.getRealNameManager().setGlobalRealNameAuthCallback(new LGRealNameCallback() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                String log = "onFail errorCode : " + errorCode + "--errorMsg = " + errorMsg;
            }

            @Override
            public void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo lgRealNameRewardInfo) {
                String log = "onSuccess isRealNameValid : " + isRealNameValid + "--isAdult = " + isAdult + ".rewardInfo:"
                        + (lgRealNameRewardInfo == null ? "" : lgRealNameRewardInfo.toString());
            }
        });
        //初始化lg push sdk推送
        initLGPushSDK();

        //ab实验
        LGSDKCore.registerAbConfigGetListener(new AppLogAbConfigGetListener() {
            @Override
            public void onRemoteAbConfigGet(boolean remoteAbConfigHasChanged, String remoteAbConfig) {
                String log = "ab config get. changed = " + remoteAbConfigHasChanged + " abConfig = " + remoteAbConfig;
                // Fallback object {"group":"default"}, handed to AppLog.getAbConfig together with
                // the "test_target" key. The catch keeps a put failure from escaping the listener;
                // the object is then passed without the key.
                JSONObject defaultExpVlues = new JSONObject();
                try {
                    defaultExpVlues.put("group", "default");
                } catch (Throwable e) {
                }
                JSONObject abResult = AppLog.getAbConfig("test_target", defaultExpVlues);
                // A null result from getAbConfig is logged as an empty string, not dereferenced.
                String resultLog = "abResult = " + (abResult == null ? "" : abResult.toString());
            }
        });

        //oaid
        if (ProcessUtils.isMainProcess(this)) {
            // The OAID listener is registered only in the main process; otherwise no OAID callback
            // is set.
            LGSDKCore.registerOaIdListener(new AppLogOaIdGetListener() {
                // Only builds a log string from the OAID.
                @Override
                public void onOaIdGet(String oaid) {
                    String log = "OaId = " + oaid;
                }
            });
        }
        //初始化SDK，失败时2秒后通知JS层
        LGSDKCore.init(getApplicationContext(), new LGSdkInitCallback() {
            @Override
            public void onInitFailed(int code, String message) {
                String log = "sdk init failed, code = " + code + " message = " + message;
                // A new Timer is created on each failure and cancelled when its task runs; run()
                // executes on that timer thread, not the UI thread.
                final Timer timer = new Timer();
                TimerTask task = new TimerTask(){
                    @Override
                    public void run(){
                        timer.cancel();
                        AppActivity.callJsFunctionNetWorkUI();
                    }
                };
                // 2000 ms delay before notifying the JS layer.
                timer.schedule(task,2000);
            }
            // On success the four IDs go only into a log string; nothing else reacts, and no timer
            // is started.
            @Override
            public void onInitSuccess(String deviceID, String installID, String ssID, String uuID) {
                String log = "sdk init success, deviceID = " + deviceID + " installID = " + installID + " ssID = " + ssID + " uuID = " + uuID;
            }
        });
    }
}
