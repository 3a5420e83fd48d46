/* Stand-in for the ad network SDK (com.bytedance.msdk): a splash, shown as a placeholder filling the given
 * container; it dismisses itself after playing, or earlier through its skip control. */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends GMBaseAd {
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadAd(GMAdSlotSplash slot, GMNetworkRequestInfo networkRequestInfo, final GMSplashAdLoadCallback callback) {
        load(slot, new LoadAnswer() {
            @Override
            public void answer(AdError error) {
                if (error != null) {
                    callback.onSplashAdLoadFail(error);
                } else {
                    callback.onSplashAdLoadSuccess();
                }
            }
        });
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        showOver(container, "Splash ad", true);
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
            case SKIP:
                listener.onAdSkip();
                break;
            case CLOSE:
                listener.onAdDismiss();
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
