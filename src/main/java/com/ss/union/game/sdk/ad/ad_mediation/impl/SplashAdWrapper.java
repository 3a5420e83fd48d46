/*
 * Wraps one GMSplashAd. showAd moves to the main thread if needed and installs a
 * GMSplashAdListener that logs each event and forwards it to the stored callback. It then shows
 * the ad in the activity's content view, and destroy releases the wrapped ad.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd;
import com.ss.union.game.sdk.ad.ad_mediation.util.AdLogger;
import com.ss.union.game.sdk.common.util.MainThreadRunner;

/**
 * Adapts a GMSplashAd to LGMediationAdSplashAd. The ad is shown into the activity's content, and
 * the callback set before the show receives the ad's events.
 */
public class SplashAdWrapper implements LGMediationAdSplashAd {
    /**
     * showAd and destroy both delegate to this ad.
     */
    private final GMSplashAd gmSplashAd;
    /**
     * May stay null; each listener method then only logs.
     */
    private InteractionCallback interactionCallback;

    /**
     * Package-private, so only code in this package creates wrappers.
     */
    SplashAdWrapper(GMSplashAd gmSplashAd) {
        this.gmSplashAd = gmSplashAd;
    }

    @Override
    public void setInteractionCallback(InteractionCallback interactionCallback) {
        this.interactionCallback = interactionCallback;
    }

    @Override
    public void showAd(final Activity activity) {
        // Off the main thread, the call is re-posted through MainThreadRunner and returns at once.
        // The posted run calls showAd again, which then passes this check and does the work.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    showAd(activity);
                }
            });
            return;
        }
        AdLogger.log("showSplashAd() start");
        // Read once into a final local, so the listener keeps the callback present at this moment
        // even if the field is changed or cleared afterwards.
        final InteractionCallback callback = interactionCallback;
        // Installed before gmSplashAd.showAd, so events from this show reach it.
        gmSplashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                AdLogger.log("showSplashAd() click");
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                AdLogger.log("showSplashAd() show");
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onAdShowFail(@NonNull AdError error) {
                // The AdError's code and message are logged, then forwarded as a plain int and
                // string.
                AdLogger.log("showSplashAd() onAdShowFail code = " + error.code + "--message = " + error.message);
                if (callback != null) {
                    callback.onAdShowFail(error.code, error.message);
                }
            }

            @Override
            public void onAdSkip() {
                AdLogger.log("showSplashAd() skip");
                if (callback != null) {
                    callback.onAdSkip();
                }
            }

            @Override
            public void onAdDismiss() {
                AdLogger.log("showSplashAd() dismiss");
                if (callback != null) {
                    callback.onAdDismiss();
                }
            }
        });
        // The ad goes into android.R.id.content, the view that holds the activity's own layout.
        gmSplashAd.showAd((ViewGroup) activity.findViewById(android.R.id.content));
    }

    @Override
    public void destroy() {
        gmSplashAd.destroy();
    }
}
