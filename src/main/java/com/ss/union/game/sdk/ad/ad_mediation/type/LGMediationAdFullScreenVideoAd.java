/*
 * Returned by loadFullScreenVideoAd. The caller checks isReady, shows the ad with or without a
 * scene and tag, and calls destroy when done.
 */
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;

import com.bytedance.msdk.api.TTAdConstant;

/**
 * 全屏视频广告：展示前设置回调，展示在主线程进行
 */
public interface LGMediationAdFullScreenVideoAd {

    void setInteractionCallback(InteractionCallback interactionCallback);

    String getPreEcpm();

    void showFullScreenVideoAd(Activity activity);

    /**
     * Overload that also passes a scene constant from the ad SDK and a tag string.
     */
    void showFullScreenVideoAd(Activity activity, TTAdConstant.GroMoreRitScenes ritType, String rewardTag);

    boolean isReady();

    void destroy();

    interface InteractionCallback {
        void onFullVideoAdShow();

        void onFullVideoAdShowFail(int code, String message);

        void onFullVideoAdClick();

        void onFullVideoAdClosed();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();
    }
}
