/*
 * Shows short toasts from any thread: show calls showNow directly on the main thread, or posts it
 * there through MainThreadRunner. With no activity on top, showNow uses the application context
 * from ContextHolder; otherwise it hands the toast to DemoActivityUtils.topActivity.
 */
package org.cocos2dx.javascript.view;

import android.app.Activity;
import android.os.Looper;
import android.widget.Toast;

import com.ss.union.game.sdk.common.util.MainThreadRunner;

import app.sdk.game.core.base.utils.activity.ActivityLifecycleManager;
import lg.sdk.lib.core.common.base.util.ContextHolder;

import org.cocos2dx.javascript.utils.DemoActivityUtils;

/**
 * Short toast tips of the demo, shown on the main thread over the top activity, or with the app
 * context while no activity is up.
 */
public class DemoTips {
    private static final DemoTips INSTANCE = new DemoTips();

    public static DemoTips getInstance() {
        return INSTANCE;
    }

    public void show(final String text) {
        // On the main thread the toast is shown before show returns, with no post in between.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            });
        }
    }

    private void showNow(final String text) {
        // With no top activity and no held context either, control falls through to the
        // top-activity path.
        if (ActivityLifecycleManager.getTopActivity() == null && ContextHolder.getContext() != null) {
            Toast.makeText(ContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
            return;
        }
        // The toast then uses the activity passed to the callback.
        DemoActivityUtils.topActivity(new DemoActivityUtils.TopActivityAction() {
            @Override
            public void onTopActivity(Activity activity) {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
