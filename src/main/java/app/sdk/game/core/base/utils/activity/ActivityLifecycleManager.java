/*
 * Keeps a static list of live activities, ordered by last creation or resume. A Tracker that init
 * registers on the Application fills the list and relays each lifecycle event to the callbacks
 * added with registerCallback. The list is guarded by the class lock. The callback list is
 * copy-on-write, so a callback may unregister itself while Tracker loops over it. Nothing is
 * tracked before init has run.
 */
package app.sdk.game.core.base.utils.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 跟踪应用内存活的Activity，并把生命周期转给注册的回调
 */
public class ActivityLifecycleManager {
    /**
     * Newest at the end; moveToTop keeps each activity in it at most once.
     */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    private static final List<Application.ActivityLifecycleCallbacks> CALLBACKS = new CopyOnWriteArrayList<>();
    private static Application sApplication;

    /**
     * Starts tracking; a second call with the same application does nothing.
     */
    public static synchronized void init(Application application) {
        if (application == null || application == sApplication) {
            return;
        }
        sApplication = application;
        // Drops entries from an earlier application. An activity that already exists enters the
        // list only when it is next resumed.
        ACTIVITIES.clear();
        application.registerActivityLifecycleCallbacks(new Tracker());
    }

    /**
     * The most recently created or resumed activity that is not finishing, or null.
     */
    public static synchronized Activity getTopActivity() {
        // Scans from the newest entry down. Example: [A, B] with B finishing returns A; an empty
        // list returns null.
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity activity = ACTIVITIES.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public static void finishAll() {
        List<Activity> activities;
        synchronized (ActivityLifecycleManager.class) {
            // Finishes a copy taken under the lock, so removals made while activities are
            // destroyed can't alter the list being looped over.
            activities = new ArrayList<>(ACTIVITIES);
        }
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void registerCallback(Application.ActivityLifecycleCallbacks callback) {
        // Null and already registered callbacks are ignored.
        if (callback != null && !CALLBACKS.contains(callback)) {
            CALLBACKS.add(callback);
        }
    }

    public static void unregisterCallback(Application.ActivityLifecycleCallbacks callback) {
        CALLBACKS.remove(callback);
    }

    /**
     * Remove then append moves an already tracked activity to the end rather than adding it twice.
     * Example: [A, B] with A resumed becomes [B, A].
     */
    private static synchronized void moveToTop(Activity activity) {
        ACTIVITIES.remove(activity);
        ACTIVITIES.add(activity);
    }

    private static synchronized void remove(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    private static class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The list is updated before forwarding, so callbacks already find this activity at
            // the top of the list.
            moveToTop(activity);
            for (Application.ActivityLifecycleCallbacks callback : CALLBACKS) {
                callback.onActivityCreated(activity, savedInstanceState);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            for (Application.ActivityLifecycleCallbacks callback : CALLBACKS) {
                callback.onActivityStarted(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            moveToTop(activity);
            for (Application.ActivityLifecycleCallbacks callback : CALLBACKS) {
                callback.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            for (Application.ActivityLifecycleCallbacks callback : CALLBACKS) {
                callback.onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            for (Application.ActivityLifecycleCallbacks callback : CALLBACKS) {
                callback.onActivityStopped(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            for (Application.ActivityLifecycleCallbacks callback : CALLBACKS) {
                callback.onActivitySaveInstanceState(activity, outState);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removed first, so a callback handling the destroy can no longer get this activity
            // from getTopActivity.
            remove(activity);
            for (Application.ActivityLifecycleCallbacks callback : CALLBACKS) {
                callback.onActivityDestroyed(activity);
            }
        }
    }

    /**
     * Empty callbacks: override only what is needed.
     */
    public static class SimpleActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
