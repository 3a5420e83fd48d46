/*
 * Wraps a loaded mediation full-screen video ad behind the game's own interface.
 * setInteractionCallback only stores the callback. Each show call then binds a new listener that
 * captures the callback held at that moment, so a callback set after a show is not seen by that
 * show. Listener events are logged, posted to the main thread, and dropped with a log line when no
 * callback was set. Both show overloads hop to the main thread first, and the scene overload falls
 * back to the plain show when no scene is given. isReady and destroy pass straight through to the
 * wrapped ad.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTAdConstant;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.ss.union.game.sdk.ad.ad_mediation.util.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;

import com.ss.union.game.sdk.common.util.MainThreadRunner;

import java.util.HashMap;
import java.util.Map;

public class GMFullScreenVideoAdAdapter implements LGMediationAdFullScreenVideoAd {
    private GMFullVideoAd gmFullVideoAd;
    /**
     * Held until the next show, when bindAdListener captures it for that show's events.
     */
    private InteractionCallback interactionCallback;


    /**
     * Package-private, so instances are created from within this package.
     */
    GMFullScreenVideoAdAdapter(GMFullVideoAd gmFullVideoAd) {
        this.gmFullVideoAd = gmFullVideoAd;
    }

    @Override
    public void setInteractionCallback(final InteractionCallback interactionCallback) {
        // Only stores the callback. It takes effect at the next show call, not for an ad that is
        // already showing.
        this.interactionCallback = interactionCallback;
    }

    @Override
    public String getPreEcpm() {
        // An empty string stands in for the eCPM when no ad is held.
        if (gmFullVideoAd == null) {
            return "";
        }
        return gmFullVideoAd.getPreEcpm();
    }

    /**
     * Takes the ad and callback as parameters that shadow the fields. The listener therefore keeps
     * the values passed at bind time, even if the field changes later.
     */
    private void bindAdListener(GMFullVideoAd gmFullVideoAd,
                                final InteractionCallback interactionCallback) {
        gmFullVideoAd.setFullVideoAdListener(new GMFullVideoAdListener() {
            @Override
            public void onFullVideoAdShowFail(@NonNull final AdError error) {
                AdLogger.log("showFullScreenVideoAd() onFullVideoAdShowFail code = " + error.code + "--message = " + error.message);
                // Each event is handed to the main thread, so the game's callback never runs on
                // the ad's callback thread.
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is checked when the posted task runs. With no callback set,
                        // the event is only logged.
                        if (interactionCallback != null) {
                            interactionCallback.onFullVideoAdShowFail(error.code, error.message);
                        } else {
                            AdLogger.log("FullScreenVideoAd InteractionCallback is null");
                        }
                    }
                });
            }

            @Override
            public void onFullVideoAdShow() {
                AdLogger.log("showFullScreenVideoAd() show");
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onFullVideoAdShow();
                        } else {
                            AdLogger.log("FullScreenVideoAd InteractionCallback is null");
                        }


                    }
                });
            }

            @Override
            public void onFullVideoAdClick() {
                AdLogger.log("showFullScreenVideoAd() click");
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onFullVideoAdClick();

                        } else {
                            AdLogger.log("FullScreenVideoAd InteractionCallback is null");
                        }


                    }
                });
            }

            @Override
            public void onFullVideoAdClosed() {
                AdLogger.log("showFullScreenVideoAd() close");
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onFullVideoAdClosed();
                        } else {
                            AdLogger.log("FullScreenVideoAd InteractionCallback is null");
                        }


                    }
                });
            }

            @Override
            public void onVideoComplete() {
                AdLogger.log("showFullScreenVideoAd() complete");
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onVideoComplete();
                        } else {
                            AdLogger.log("FullScreenVideoAd InteractionCallback is null");
                        }


                    }
                });
            }

            @Override
            public void onSkippedVideo() {
                AdLogger.log("showFullScreenVideoAd() skip");
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onSkippedVideo();
                        } else {
                            AdLogger.log("FullScreenVideoAd InteractionCallback is null");
                        }


                    }
                });
            }

            @Override
            public void onVideoError() {
                AdLogger.log("showFullScreenVideoAd() error");
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        // A playback error is forwarded without a code or message, unlike a show
                        // failure.
                        if (interactionCallback != null) {
                            interactionCallback.onVideoError();
                        } else {
                            AdLogger.log("FullScreenVideoAd InteractionCallback is null");
                        }


                    }
                });
            }
        });
    }

    /**
     * Despite the annotation, the method still checks the looper and re-posts itself, so calling
     * it from any thread works.
     */
    @MainThread
    @Override
    public void showFullScreenVideoAd(final Activity activity) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    showFullScreenVideoAd(activity);
                }
            });
            return;
        }
        AdLogger.log("showFullScreenVideoAd() Start");
        // The listener is bound before showFullAd so the show's own events reach the callback.
        // Each show replaces the listener from the previous one.
        bindAdListener(gmFullVideoAd, interactionCallback);
        gmFullVideoAd.showFullAd(activity);
    }

    @Override
    public void showFullScreenVideoAd(
            final Activity activity,
            final TTAdConstant.GroMoreRitScenes ritType,
            final String rewardTag) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    showFullScreenVideoAd(activity, ritType, rewardTag);
                }
            });
            return;
        }
        // With no scene, rewardTag is ignored and the plain show is used.
        if (ritType == null) {
            showFullScreenVideoAd(activity);
            return;
        }
        // Scene and custom scene id travel to the ad as extra data keyed by the mediation SDK's
        // own enum.
        Map<TTAdConstant.GroMoreExtraKey, Object> extraData = new HashMap<>();
        extraData.put(TTAdConstant.GroMoreExtraKey.RIT_SCENES, ritType);//设置场景枚举
        extraData.put(TTAdConstant.GroMoreExtraKey.CUSTOMIZE_RIT_SCENES, rewardTag);//设置自定义场景id
        AdLogger.log("showFullScreenVideoAd() with scenes  Start");
        bindAdListener(gmFullVideoAd, interactionCallback);
        gmFullVideoAd.showFullAd(activity, extraData);
    }

    @Override
    public boolean isReady() {
        // No null guard here, unlike getPreEcpm.
        return gmFullVideoAd.isReady();
    }

    @Override
    public void destroy() {
        gmFullVideoAd.destroy();
    }
}
