/* Stand-in for the ad network SDK (com.bytedance.msdk): a reward video, shown as a placeholder over the
 * activity; played to the end it grants the slot's reward, skipped it grants none. */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTAdConstant;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.Map;

public class GMRewardAd extends GMBaseAd {
    private GMAdSlotRewardVideo slot;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo slot, final GMRewardedAdLoadCallback callback) {
        this.slot = slot;
        load(slot, new LoadAnswer() {
            @Override
            public void answer(AdError error) {
                if (error != null) {
                    callback.onRewardVideoLoadFail(error);
                    return;
                }
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            }
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        showOver(contentOf(activity), word(), false);
    }

    public void showRewardAd(Activity activity, Map<TTAdConstant.GroMoreExtraKey, Object> extraData) {
        showOver(contentOf(activity), word() + " (" + extraData.get(TTAdConstant.GroMoreExtraKey.RIT_SCENES) + ")", false);
    }

    private String word() {
        return slot == null ? "Reward video ad" : "Reward video ad, " + orientationWord(slot.getOrientation())
                + ": " + slot.getRewardAmount() + " " + slot.getRewardName();
    }

    @Override
    protected void report(int event) {
        if (listener == null) {
            return;
        }
        switch (event) {
            case SHOW:
                listener.onRewardedAdShow();
                break;
            case CLICK:
                listener.onRewardClick();
                break;
            case COMPLETE:
                listener.onVideoComplete();
                listener.onRewardVerify(new RewardItem(true, slot.getRewardAmount(), slot.getRewardName()));
                break;
            case SKIP:
                listener.onSkippedVideo();
                break;
            case CLOSE:
                listener.onRewardedAdClosed();
                break;
        }
    }

    @Override
    protected void reportShowFail(AdError error) {
        if (listener != null) {
            listener.onRewardedAdShowFail(error);
        }
    }
}
