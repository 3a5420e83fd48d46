/*
 * Returned by loadSplashAd; SplashAdWrapper implements it and forwards five events to the
 * callback.
 */
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;

/**
 * 开屏广告：展示在 Activity 的内容区，关闭时回调 onAdDismiss
 */
public interface LGMediationAdSplashAd {

    void setInteractionCallback(InteractionCallback interactionCallback);

    void showAd(Activity activity);

    void destroy();

    interface InteractionCallback {
        void onAdClicked();

        void onAdShow();

        void onAdShowFail(int code, String message);

        void onAdSkip();

        void onAdDismiss();
    }
}
