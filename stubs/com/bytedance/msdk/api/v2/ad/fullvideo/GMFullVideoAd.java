/* Stand-in for the ad network SDK (com.bytedance.msdk): a full screen video, shown as a placeholder over
 * the activity (named with the orientation its slot asked for) that plays, then waits for its close control. */
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTAdConstant;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import java.util.Map;

public class GMFullVideoAd extends GMBaseAd {
    private GMAdSlotFullVideo slot;
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadAd(GMAdSlotFullVideo slot, final GMFullVideoAdLoadCallback callback) {
        this.slot = slot;
        load(slot, new LoadAnswer() {
            @Override
            public void answer(AdError error) {
                if (error != null) {
                    callback.onFullVideoLoadFail(error);
                    return;
                }
                callback.onFullVideoAdLoad();
                callback.onFullVideoCached();
            }
        });
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity activity) {
        showOver(contentOf(activity), word(), false);
    }

    public void showFullAd(Activity activity, Map<TTAdConstant.GroMoreExtraKey, Object> extraData) {
        showOver(contentOf(activity), word() + " (" + extraData.get(TTAdConstant.GroMoreExtraKey.RIT_SCENES) + ")", false);
    }

    private String word() {
        return slot == null ? "Full screen video ad" : "Full screen video ad, " + orientationWord(slot.getOrientation());
    }

    @Override
    protected void report(int event) {
        if (listener == null) {
            return;
        }
        switch (event) {
            case SHOW:
                listener.onFullVideoAdShow();
                break;
            case CLICK:
                listener.onFullVideoAdClick();
                break;
            case COMPLETE:
                listener.onVideoComplete();
                break;
            case SKIP:
                listener.onSkippedVideo();
                break;
            case CLOSE:
                listener.onFullVideoAdClosed();
                break;
        }
    }

    @Override
    protected void reportShowFail(AdError error) {
        if (listener != null) {
            listener.onFullVideoAdShowFail(error);
        }
    }
}
