/*
 * Returned by loadBannerAd. The caller sets an InteractionCallback, shows the banner and calls
 * remove to take it away.
 */
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Banner广告：展示在 Activity 内容区的指定位置（px）或指定容器内
 */
public interface LGMediationAdBannerAd {

    String getPreEcpm();

    void setInteractionCallback(InteractionCallback interactionCallback);

    void show(Activity activity, int xInPx, int yInPx);

    void show(ViewGroup viewGroup);

    void remove();

    /**
     * Six events, from show and click through leaving the app to closing.
     */
    interface InteractionCallback {
        void onAdClicked();

        void onAdShow();

        void onAdShowFail(int code, String message);

        void onAdLeftApplication();

        void onAdOpened();

        void onAdClosed();
    }
}
