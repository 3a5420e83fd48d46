/*
 * Wraps a loaded mediation banner so the game can place it either in an activity's content area or
 * in a given ViewGroup, and take it down again. Events from the ad's listener are logged and
 * replayed on the main thread to the game's InteractionCallback, and a close event removes the
 * banner first. Both show overloads and remove re-post themselves to the main thread when called
 * from another thread. Both show overloads then go through addBannerView, which puts the ad's view
 * in a BannerContainerView sized from the DTO and offset by the given pixels. The parent and
 * container recorded by a show are what remove later detaches, so remove does nothing before a
 * successful show.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.ss.union.game.sdk.ad.ad_mediation.util.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;
import com.ss.union.game.sdk.ad.ad_mediation.views.BannerContainerView;

import com.ss.union.game.sdk.common.util.MainThreadRunner;

public class GMBannerAdAdapter implements LGMediationAdBannerAd {
    private GMBannerAd gmBannerAd;
    /**
     * Supplies the expected image width and height that addBannerView uses as the container's
     * size.
     */
    private LGMediationAdNativeBannerAdDTO nativeAdDto;
    /**
     * Container and parent are written only by a successful addBannerView and read by remove.
     */
    private BannerContainerView container;
    private ViewGroup parent;

    public GMBannerAdAdapter(GMBannerAd gmBannerAd, LGMediationAdNativeBannerAdDTO nativeAdDto) {
        this.gmBannerAd = gmBannerAd;
        this.nativeAdDto = nativeAdDto;
    }

    @Override
    public String getPreEcpm() {
        // Gives an empty string rather than null when no ad is held.
        if (gmBannerAd == null) {
            return "";
        }
        return gmBannerAd.getPreEcpm();
    }

    @Override
    public void setInteractionCallback(final InteractionCallback interactionCallback) {
        // Binds the listener at once and replaces any listener set earlier. Each event
        // dereferences interactionCallback inside a posted task, so a null callback fails on the
        // main thread, not here.
        gmBannerAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdShowFail(final AdError error) {
                AdLogger.log("show BannerAd onAdShowFail code = " + error.code + "---message = " + error.message);
                // Posting moves delivery to the main thread even when the ad reports the event
                // from another thread.
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        interactionCallback.onAdShowFail(error.code, error.message);
                    }
                });
            }

            @Override
            public void onAdShow() {
                AdLogger.log("show BannerAd onAdShow");
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        interactionCallback.onAdShow();
                    }
                });
            }

            @Override
            public void onAdClosed() {
                AdLogger.log("show BannerAd onAdClosed");
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        // Detaching and destroying comes before the callback, so by the time the
                        // game hears of the close, the banner is already gone from its parent.
                        remove();
                        interactionCallback.onAdClosed();
                    }
                });
            }

            @Override
            public void onAdLeftApplication() {
                AdLogger.log("show BannerAd onAdLeftApplication");
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        interactionCallback.onAdLeftApplication();
                    }
                });
            }

            @Override
            public void onAdOpened() {
                AdLogger.log("show BannerAd onAdOpened");
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        interactionCallback.onAdOpened();
                    }
                });
            }

            @Override
            public void onAdClicked() {
                AdLogger.log("show BannerAd onAdClicked");
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        interactionCallback.onAdClicked();
                    }
                });
            }
        });
    }

    @Override
    public void show(final Activity activity, final int xInPx, final int yInPx) {
        // View changes must happen on the UI thread. Off it, the same call is queued with the same
        // arguments, and this call returns without doing anything.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    show(activity,xInPx,yInPx);
                }
            });
            return;
        }
        AdLogger.log("show BannerAd activity" + xInPx + " " + yInPx);
        if (activity == null) {
            AdLogger.log("show BannerAd activity = null");
            return;
        }
        Window window = activity.getWindow();
        if (window == null || window.getDecorView() == null) {
            AdLogger.log("show BannerAd window = null");
            return;
        }

        View decorView = activity.getWindow().getDecorView();
        if (decorView == null) {
            AdLogger.log("show BannerAd decorView = null");
            return;
        }
        // Offsets count from the activity's content frame. For example, x 0 and y 200 put the
        // container's top-left corner 200 px below that frame's top.
        ViewGroup content = decorView.findViewById(android.R.id.content);
        addBannerView(content, xInPx, yInPx);
    }

    @Override
    public void show(final ViewGroup viewGroup) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    show(viewGroup);
                }
            });
            return;
        }
        AdLogger.log("show BannerAd parent");
        // Zero margins place the container at the parent's top-left, where the parent honours
        // margin layout parameters.
        addBannerView(viewGroup, 0, 0);
    }


    private void addBannerView(ViewGroup parent, int xInPx, int yInPx) {
        AdLogger.log("show BannerAd inner");
        if (parent == null) {
            AdLogger.log("show BannerAd parent = null");
            return;
        }
        Context context = parent.getContext();
        if (context == null) {
            AdLogger.log("show BannerAd parent.getContext() = null");
            return;
        }

        View view = gmBannerAd.getBannerView();
        if (view == null) {
            AdLogger.log("show BannerAd banner = null");
            return;
        }

        // A View can only have one parent, so a banner that is already attached, for example from
        // an earlier show, is left where it is, and remove() keeps that show's parent.
        if (view.getParent() != null) {
            AdLogger.log("show BannerAd had parent");
            return;
        }
        // Recorded only after every check passes, so a failed show leaves the parent from an
        // earlier show in place for remove.
        this.parent = parent;

        // The banner wraps its content and is centred inside the container, so a banner smaller
        // than the expected size sits in the middle of it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);

        // The container gets the same offsets that are also applied below as margins.
        container = new BannerContainerView(context).withOffset(xInPx, yInPx);
        // Size comes from the DTO, not from the banner. An expected size of 600 by 150 gives a 600
        // by 150 container with left margin xInPx and top margin yInPx.
        ViewGroup.MarginLayoutParams containerParams = new ViewGroup.MarginLayoutParams(
                nativeAdDto.expectedImageSize.width,
                nativeAdDto.expectedImageSize.height
        );
        containerParams.topMargin = yInPx;
        containerParams.leftMargin = xInPx;
        container.setLayoutParams(containerParams);
        container.addView(view);
        // The banner is put inside the container before the container is attached, so it appears
        // in one step.
        parent.addView(container);
        AdLogger.log("show BannerAd addView success");
    }

    @Override
    public void remove() {
        // Same main-thread hop as the show methods.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    remove();
                }
            });
            return;
        }
        AdLogger.log("remove BannerAd");
        // Nothing has been shown through this adapter yet, so there is nothing to detach.
        if (parent == null) {
            AdLogger.log("remove BannerAd mParent is null");
            return;
        }
        try {
            if (container != null) {
                // Emptying the container clears the banner view's parent before the ad is
                // destroyed.
                container.removeAllViews();
            }

            try {
                // A failure while destroying is swallowed so the container is still taken out of
                // the parent. Any other throwable is only logged by the outer catch.
                gmBannerAd.destroy();
            } catch (Throwable e) {

            }

            parent.removeView(container);
            AdLogger.log("remove BannerAd success");
        } catch (Throwable throwable) {
            AdLogger.log("remove BannerAd error " + throwable.getMessage());
        }
    }
}
