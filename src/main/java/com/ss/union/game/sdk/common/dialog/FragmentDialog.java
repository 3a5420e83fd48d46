/*
 * show hands the page to a new Host dialog fragment added to the top FragmentActivity. Host shows
 * a translucent dialog whose content is a single FrameLayout, and the first page goes into it as a
 * child fragment. Each BaseFragment.navigation pushes a page that hides the one below it on the
 * child back stack. The back key goes to the visible top page first, then to back, which pops one
 * entry or dismisses the dialog from the first page.
 */
package com.ss.union.game.sdk.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ss.union.game.sdk.common.util.MainThreadRunner;

import java.util.List;

import app.sdk.game.core.base.utils.activity.ActivityLifecycleManager;

/**
 * 把一个BaseFragment作为对话框显示在栈顶Activity上；页面内可再导航到下一页。
 */
public class FragmentDialog {
    public static final String TAG = "LGFragmentDialog";

    /**
     * The window animation; the page's layout draws its own backdrop.
     */
    public enum Mode {
        /** 对话框的淡入淡出 */
        FADE,
        /** 无动画，直接出现与消失 */
        NONE
    }

    private final BaseFragment fragment;
    private boolean cancelable = true;
    private Mode mode = Mode.FADE;

    public FragmentDialog(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * false: the back key closes nothing unless the page handles it.
     */
    public FragmentDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public FragmentDialog setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Shows over the top activity; with none yet, over the next one that resumes.
     */
    public void show() {
        // Off the main thread, show re-posts itself and returns; the posted run repeats the call
        // on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
            return;
        }
        Activity top = ActivityLifecycleManager.getTopActivity();
        // A top activity that is not a FragmentActivity can't hold the Host, so it is treated like
        // no activity and the dialog waits.
        if (top instanceof FragmentActivity) {
            showOn((FragmentActivity) top);
            return;
        }
        // The callback removes itself before showing, so the dialog appears once, on the first
        // FragmentActivity that resumes. Resumes of other activities leave the callback
        // registered.
        ActivityLifecycleManager.registerCallback(new ActivityLifecycleManager.SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (activity instanceof FragmentActivity) {
                    ActivityLifecycleManager.unregisterCallback(this);
                    showOn((FragmentActivity) activity);
                }
            }
        });
    }

    private void showOn(FragmentActivity activity) {
        // Page, cancel flag and mode travel in plain fields rather than arguments, so a Host
        // recreated by the system has none of them.
        Host host = new Host();
        host.page = fragment;
        host.pageCancelable = cancelable;
        host.mode = mode;
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, where commit would throw.
        activity.getSupportFragmentManager().beginTransaction().add(host, TAG).commitAllowingStateLoss();
    }

    /**
     * The dialog window; its pages are child fragments, the first one at the bottom of the stack.
     */
    public static class Host extends DialogFragment {
        /**
         * Generated once and shared by every Host; each Host's child fragments resolve it only
         * inside that Host's own view.
         */
        private static final int CONTAINER_ID = View.generateViewId();
        BaseFragment page;
        boolean pageCancelable = true;
        Mode mode = Mode.FADE;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Recreated by the system without its page: nothing to show.
            super.onCreate(page == null ? null : savedInstanceState);
            if (page == null) {
                dismissAllowingStateLoss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                    // Returning true for both key-down and key-up of BACK keeps the dialog's own
                    // cancel handling out. Acting only on ACTION_UP runs onBackKey once per press.
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        return false;
                    }
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        onBackKey();
                    }
                    return true;
                }
            });
            return dialog;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setId(CONTAINER_ID);
            return layout;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Adds the first page only when the view is created without saved state, so a restored
            // child isn't added a second time.
            if (page != null && savedInstanceState == null) {
                getChildFragmentManager().beginTransaction().add(CONTAINER_ID, page).commitAllowingStateLoss();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            Window window = getDialog() == null ? null : getDialog().getWindow();
            if (window == null || page == null) {
                return;
            }
            window.setWindowAnimations(mode == Mode.NONE ? 0 : android.R.style.Animation_Dialog);
            if (page.isShowStatusBar()) {
                // The page draws under a transparent status bar; fitStatusBar pads its content.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content extend under the status
                // bar.
                int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                // LIGHT_STATUS_BAR, which darkens the status bar icons, exists only from API 23,
                // so older devices keep the default icons.
                if (page.isStatusBarDarkMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                window.getDecorView().setSystemUiVisibility(flags);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        void back(BaseFragment from) {
            // Called from the first page, or with no back-stack entries left, the whole dialog
            // closes. Otherwise the newest entry is popped, which removes the last pushed page and
            // shows the one it hid.
            if (from == page || getChildFragmentManager().getBackStackEntryCount() == 0) {
                dismissAllowingStateLoss();
            } else {
                getChildFragmentManager().popBackStack();
            }
        }

        void push(BaseFragment current, BaseFragment next) {
            // Hide and add share one back-stack entry, so popping it removes next and shows
            // current again.
            getChildFragmentManager().beginTransaction()
                    .hide(current)
                    .add(CONTAINER_ID, next)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }

        private void onBackKey() {
            BaseFragment top = topPage();
            // With no visible page left, the dialog just dismisses.
            if (top == null) {
                dismissAllowingStateLoss();
            } else if (!top.onBackPressed() && pageCancelable) {
                top.back();
            }
        }

        private BaseFragment topPage() {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            // Searches from the last child down for an added, visible BaseFragment, skipping pages
            // hidden by push. Example: after one push the list holds [first (hidden), second], so
            // second is returned.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof BaseFragment && fragment.isAdded() && !fragment.isHidden()) {
                    return (BaseFragment) fragment;
                }
            }
            return null;
        }
    }
}
