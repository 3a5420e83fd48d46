/*
 * Runs an action with an Activity: the current top Activity from ActivityLifecycleManager if there
 * is one, otherwise the next Activity to be created.
 */
package org.cocos2dx.javascript.utils;

import android.app.Activity;
import android.os.Bundle;

import app.sdk.game.core.base.utils.activity.ActivityLifecycleManager;

public class DemoActivityUtils {

    public static void topActivity(final TopActivityAction action) {
        Activity topActivity = ActivityLifecycleManager.getTopActivity();
        if (topActivity != null) {
            // The return keeps the action from also being scheduled for a later Activity.
            action.onTopActivity(topActivity);
            return;
        }
        // 还没有可用的Activity时，等待下一个Activity创建后再回调
        ActivityLifecycleManager.registerCallback(new ActivityLifecycleManager.SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
                action.onTopActivity(activity);
                // Unregistering after the first call means the action runs once, for the first
                // Activity created after the request.
                ActivityLifecycleManager.unregisterCallback(this);
            }
        });
    }

    public interface TopActivityAction {
        void onTopActivity(Activity activity);
    }
}
