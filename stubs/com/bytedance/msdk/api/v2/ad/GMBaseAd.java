/* Stand-in for the ad network SDK (com.bytedance.msdk): what its ads share. A load checks the slot and the
 * code id (digits only) and answers on the main thread. A shown ad is a plain placeholder (a solid shape
 * with a word and a skip/close control) that plays for a few seconds and reports what happens to it;
 * an ad shows once. */
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

public abstract class GMBaseAd {
    protected static final int SHOW = 0;
    protected static final int CLICK = 1;
    protected static final int COMPLETE = 2;
    protected static final int SKIP = 3;
    protected static final int CLOSE = 4;
    /** How long a placeholder plays before it completes. */
    public static final long PLAY_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    protected boolean loaded;
    protected boolean shown;
    protected boolean destroyed;
    private boolean played;
    private View view;
    private TextView control;

    protected GMBaseAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** One of SHOW, CLICK, COMPLETE, SKIP, CLOSE happened to the shown ad. */
    protected abstract void report(int event);

    protected abstract void reportShowFail(AdError error);

    protected interface LoadAnswer {
        /** error is null when the ad loaded. */
        void answer(AdError error);
    }

    protected void load(Object slot, final LoadAnswer answer) {
        final AdError error = slot == null ? new AdError(AdError.ERROR_CODE_REQUEST_INVALID, "ad slot is null")
                : adUnitId == null || !adUnitId.matches("\\d+")
                ? new AdError(AdError.ERROR_CODE_REQUEST_INVALID, "code id is not digits: " + adUnitId) : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = error == null;
                answer.answer(error);
            }
        });
    }

    public String getPreEcpm() {
        // A placeholder earns nothing.
        return "0";
    }

    public boolean isReady() {
        return loaded && !shown && !destroyed;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        removeView();
    }

    /** How a placeholder names the orientation its slot asked for: 2 is horizontal, 1 vertical. */
    protected static String orientationWord(int orientation) {
        return orientation == 2 ? "horizontal" : "vertical";
    }

    protected static ViewGroup contentOf(Activity activity) {
        return activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /** null when the ad may show now (it then counts as shown), else why it can't. */
    protected AdError markShown() {
        String reason = destroyed ? "ad is destroyed" : !loaded ? "ad is not loaded" : shown ? "ad was already shown" : null;
        if (reason != null) {
            return new AdError(AdError.ERROR_CODE_SHOW_FAIL, reason);
        }
        shown = true;
        return null;
    }

    /** Lays the placeholder over the parent and plays it; at the end it completes and, if asked, closes. */
    protected void showOver(ViewGroup parent, String word, final boolean closeWhenPlayed) {
        AdError error = parent == null ? new AdError(AdError.ERROR_CODE_SHOW_FAIL, "no view to show the ad in") : markShown();
        if (error != null) {
            reportShowFail(error);
            return;
        }
        parent.addView(placeholder(parent.getContext(), word, "Skip"),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        report(SHOW);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                played = true;
                report(COMPLETE);
                if (closeWhenPlayed) {
                    close();
                } else {
                    control.setText("Close");
                }
            }
        }, PLAY_MILLIS);
    }

    /** A solid block with the word in its middle; a tap on it is a click, the control skips or closes. */
    protected View placeholder(Context context, String word, String controlText) {
        FrameLayout box = new FrameLayout(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(0xFF2F6FDE);
        box.setBackground(shape);
        TextView label = new TextView(context);
        label.setText(GMMediationAdSdk.getPrivacyConfig().isLimitPersonalAds() ? word + " (not personalised)" : word);
        label.setTextColor(Color.WHITE);
        box.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(CLICK);
            }
        });
        if (controlText != null) {
            control = new TextView(context);
            control.setText(controlText);
            control.setTextColor(Color.WHITE);
            control.setPadding(24, 24, 24, 24);
            control.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!played) {
                        report(SKIP);
                    }
                    close();
                }
            });
            box.addView(control, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        view = box;
        return box;
    }

    private void close() {
        handler.removeCallbacksAndMessages(null);
        removeView();
        report(CLOSE);
    }

    private void removeView() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
