/*
 * Starts LGStubServer and prints its address, then runs the launcher activity that the package
 * manager's launch intent names. It prints every row of the first RecyclerView in the window, then
 * the text of any dialog still showing over it. Each adapter position is bound into a fresh view
 * holder rather than read from layout, so rows print even if they were never laid out. It asserts
 * nothing; it fails only if a step throws.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.union.game.sdk.stub.server.LGStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): runs the app under Robolectric, its host — MyApplication, then the
 * manifest's launcher activity, with the stand-in LG server up — and prints what the main screen
 * shows. Left out of `mvn test`; run it with `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("LG server stand-in: " + LGStubServer.start());
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest; asSubclass throws ClassCastException if its
        // class is not an Activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idle so that work posted during startup, such as a dialog, has run before anything is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + app.getClass().getSimpleName() + " / " + launcher.getSimpleName());
        // findList returns null when the window has no RecyclerView, and the next line then throws
        // NullPointerException.
        RecyclerView list = findList(activity.getWindow().getDecorView());
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every position gets its own new holder of the right view type, bound directly by the
            // adapter.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            StringBuilder row = new StringBuilder();
            texts(holder.itemView, row);
            System.out.println("row " + i + ":" + row);
        }
        // The latest dialog may already be dismissed, so only one that is still showing is
        // printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder text = new StringBuilder();
            texts(dialog.getWindow().getDecorView(), text);
            System.out.println("dialog over the list:" + text);
        }
    }

    /**
     * Depth-first and pre-order: the first RecyclerView met wins, and nested ones below it are not
     * searched.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is invisible or gone is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty texts are printed, each in brackets, for example " [登录]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
