/*
 * Wraps a loaded mediation rewarded video ad behind the game's own interface, following the same
 * pattern as the full-screen adapter. The stored callback is captured by a listener that is bound
 * anew on each show call. Ad events, including reward verification, are logged and then posted to
 * the main thread for the game, or dropped with a log line when no callback is set. Both show
 * overloads run on the main thread, and the scene overload falls back to the plain show when no
 * scene is given. Readiness checks and destroy go straight to the wrapped ad.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTAdConstant;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.ss.union.game.sdk.ad.ad_mediation.util.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;

import com.ss.union.game.sdk.common.util.MainThreadRunner;

import java.util.HashMap;
import java.util.Map;

public class GMRewardVideoAdAdapter implements LGMediationAdRewardVideoAd {
    private GMRewardAd gmRewardAd;
    /**
     * Read only when a show binds the listener, so setting it later has no effect on an ad already
     * showing.
     */
    private InteractionCallback interactionCallback;


    /**
     * Package-private, so instances are created from within this package.
     */
    GMRewardVideoAdAdapter(GMRewardAd gmRewardAd) {
        this.gmRewardAd = gmRewardAd;
    }

    @Override
    public void setInteractionCallback(final InteractionCallback interactionCallback) {

        // Stores only. The value is picked up by bindAdListener at the next show.
        this.interactionCallback = interactionCallback;
    }

    @Override
    public String getPreEcpm() {
        // An empty string stands in for the eCPM when no ad is held.
        if (gmRewardAd == null) {
            return "";
        }

        return gmRewardAd.getPreEcpm();
    }

    /**
     * The parameters shadow the fields, so the listener captures the ad and callback as they were
     * at bind time.
     */
    private void bindAdListener(GMRewardAd gmRewardAd,
                                final InteractionCallback interactionCallback) {
        gmRewardAd.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShowFail(@NonNull final AdError error) {
                AdLogger.log("showRewardVideoAd() onRewardedAdShowFail code = " + error.code + "--message = " + error.message);
                // Posting moves the game's callback onto the main thread whatever thread the ad
                // reports from.
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the task runs. A null callback means the event is only
                        // logged.
                        if (interactionCallback != null) {
                            interactionCallback.onRewardedAdShowFail(error.code, error.message);
                        } else {
                            AdLogger.log("RewardVideoAd InteractionCallback is null");
                        }


                    }
                });
            }

            @Override
            public void onRewardClick() {
                AdLogger.log("showRewardVideoAd() click");
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onRewardClick();
                        } else {
                            AdLogger.log("RewardVideoAd InteractionCallback is null");
                        }


                    }
                });
            }

            @Override
            public void onRewardedAdShow() {
                AdLogger.log("showRewardVideoAd() show");
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onRewardedAdShow();
                        } else {
                            AdLogger.log("RewardVideoAd InteractionCallback is null");
                        }


                    }
                });
            }

            @Override
            public void onRewardedAdClosed() {
                AdLogger.log("showRewardVideoAd() close");
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onRewardedAdClosed();
                        } else {
                            AdLogger.log("RewardVideoAd InteractionCallback is null");
                        }


                    }
                });
            }

            @Override
            public void onVideoComplete() {
                AdLogger.log("showRewardVideoAd() complete");
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onVideoComplete();
                        } else {
                            AdLogger.log("RewardVideoAd InteractionCallback is null");
                        }


                    }
                });
            }

            @Override
            public void onSkippedVideo() {
                AdLogger.log("showRewardVideoAd() skip");
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onSkippedVideo();
                        } else {
                            AdLogger.log("RewardVideoAd InteractionCallback is null");
                        }


                    }
                });
            }

            @Override
            public void onVideoError() {
                AdLogger.log("showRewardVideoAd() error");
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onVideoError();
                        } else {
                            AdLogger.log("RewardVideoAd InteractionCallback is null");
                        }


                    }
                });
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
                // The reward values are read here on the ad's thread, so the posted task carries
                // plain values instead of the RewardItem.
                final boolean rewardVerify = rewardItem.rewardVerify();
                final float rewardAmount = rewardItem.getAmount();
                // A null or empty reward name is passed on as an empty string. For example, an
                // amount of 10 with no name reaches the game as onRewardVerify(verify, 10.0, "").
                String tempRewardName = "";
                if (!TextUtils.isEmpty(rewardItem.getRewardName())) {
                    tempRewardName = rewardItem.getRewardName();
                }
                AdLogger.log("showRewardVideoAd() reward verify rewardVerify= " + rewardVerify + " amount= " + rewardAmount + " rewardName= " + tempRewardName);
                // A final copy is needed so the anonymous Runnable can capture the name chosen
                // above.
                final String rewardName = tempRewardName;
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onRewardVerify(rewardVerify, rewardAmount, rewardName);
                        } else {
                            AdLogger.log("RewardVideoAd InteractionCallback is null");
                        }


                    }
                });
            }
        });
    }

    /**
     * Despite the annotation, the looper check below still re-posts calls from other threads.
     */
    @MainThread
    @Override
    public void showRewardVideoAd(final Activity activity) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    showRewardVideoAd(activity);
                }
            });
            return;
        }
        AdLogger.log("showRewardVideoAd() start");
        // Binding before showRewardAd makes sure the show's events, including reward verification,
        // reach the callback.
        bindAdListener(gmRewardAd, interactionCallback);
        gmRewardAd.showRewardAd(activity);
    }

    @Override
    public void showRewardVideoAd(
            final Activity activity, final
    TTAdConstant.GroMoreRitScenes ritType
            , final
    String rewardTag) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    showRewardVideoAd(activity, ritType, rewardTag);
                }
            });
            return;
        }
        // A missing scene means rewardTag is dropped and the plain show is used.
        if (ritType == null) {
            showRewardVideoAd(activity);
            return;
        }
        // The scene enum and the custom scene id go to the ad as extra data keyed by the mediation
        // SDK's enum.
        Map<TTAdConstant.GroMoreExtraKey, Object> extraData = new HashMap<>();
        extraData.put(TTAdConstant.GroMoreExtraKey.RIT_SCENES, ritType);//设置场景枚举
        extraData.put(TTAdConstant.GroMoreExtraKey.CUSTOMIZE_RIT_SCENES, rewardTag);//设置自定义场景id
        AdLogger.log("showRewardVideoAd() with scenes start");
        bindAdListener(gmRewardAd, interactionCallback);
        gmRewardAd.showRewardAd(activity, extraData);
    }

    @Override
    public boolean isReady() {
        // Delegates directly to the wrapped ad, with no null guard unlike getPreEcpm.
        return gmRewardAd.isReady();
    }

    @Override
    public void destroy() {
        gmRewardAd.destroy();
    }
}
