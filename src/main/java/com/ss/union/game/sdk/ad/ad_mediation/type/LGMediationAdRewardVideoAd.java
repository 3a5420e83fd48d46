/*
 * Returned by loadRewardVideoAd. It mirrors the full-screen video handle, and its callback also
 * receives onRewardVerify.
 */
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;

import com.bytedance.msdk.api.TTAdConstant;

/**
 * 激励视频广告：展示前设置回调，播放完成后回调奖励
 */
public interface LGMediationAdRewardVideoAd {

    void setInteractionCallback(InteractionCallback interactionCallback);

    String getPreEcpm();

    void showRewardVideoAd(Activity activity);

    void showRewardVideoAd(Activity activity, TTAdConstant.GroMoreRitScenes ritType, String rewardTag);

    boolean isReady();

    void destroy();

    interface InteractionCallback {
        void onRewardedAdShow();

        void onRewardedAdShowFail(int code, String message);

        void onRewardClick();

        void onRewardedAdClosed();

        void onVideoComplete();

        void onVideoError();

        /**
         * Reports whether the reward was verified, together with the reward's amount as a float
         * and its name.
         */
        void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
