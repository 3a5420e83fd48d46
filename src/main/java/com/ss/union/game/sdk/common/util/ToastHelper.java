/*
 * Shows short toasts from any thread by re-posting calls made off the main thread onto the main
 * looper. The shared singleton carries no state between calls.
 */
package com.ss.union.game.sdk.common.util;

import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import lg.sdk.lib.core.common.base.util.ContextHolder;

/**
 * 在主线程弹出Toast，文字或自定义View
 */
public class ToastHelper {
    private static final ToastHelper INSTANCE = new ToastHelper();

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    public void showText(String text) {
        show(new Options().setText(text));
    }

    public void show(final Options options) {
        // A Toast has to be created on a looper thread, so other threads pass the same options to
        // the main thread and return at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    show(options);
                }
            });
            return;
        }
        Toast toast = Toast.makeText(ContextHolder.getContext(), options.text, Toast.LENGTH_SHORT);
        // When a custom view is set, it replaces the default text layout that makeText built.
        if (options.view != null) {
            toast.setView(options.view);
        }
        toast.show();
    }

    public static class Options {
        private View view;
        private String text;

        public Options setView(View view) {
            this.view = view;
            return this;
        }

        public Options setText(String text) {
            this.text = text;
            return this;
        }
    }
}
