/* Stand-in for the ad network SDK (com.bytedance.msdk): a banner whose view is a placeholder of the slot's
 * size, with a close control when the slot allows one; it counts as shown once it is on a window. */
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd extends GMBaseAd {
    private final Activity activity;
    private GMAdSlotBanner slot;
    private GMBannerAdListener listener;
    private View bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(adUnitId);
        this.activity = activity;
    }

    public void loadAd(GMAdSlotBanner slot, final GMBannerAdLoadCallback callback) {
        this.slot = slot;
        load(slot, new LoadAnswer() {
            @Override
            public void answer(AdError error) {
                if (error != null) {
                    callback.onAdFailedToLoad(error);
                } else {
                    callback.onAdLoaded();
                }
            }
        });
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    /** null until loaded and after destroy. */
    public View getBannerView() {
        if (!loaded || destroyed) {
            return null;
        }
        if (bannerView == null) {
            bannerView = placeholder(activity, "Banner ad", slot.isAllowShowCloseBtn() ? "Close" : null);
            bannerView.setMinimumWidth(slot.getImageWidth());
            bannerView.setMinimumHeight(slot.getImageHeight());
            bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    AdError error = markShown();
                    if (error != null) {
                        reportShowFail(error);
                    } else {
                        report(SHOW);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return bannerView;
    }

    @Override
    public void destroy() {
        super.destroy();
        bannerView = null;
    }

    @Override
    protected void report(int event) {
        if (listener == null) {
            return;
        }
        switch (event) {
            case SHOW:
                listener.onAdShow();
                break;
            case CLICK:
                listener.onAdClicked();
                break;
            case CLOSE:
                listener.onAdClosed();
                break;
        }
    }

    @Override
    protected void reportShowFail(AdError error) {
        if (listener != null) {
            listener.onAdShowFail(error);
        }
    }
}
