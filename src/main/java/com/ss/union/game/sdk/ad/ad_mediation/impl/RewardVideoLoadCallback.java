/*
 * Relays the SDK's reward video load, cache and failure events to the caller's listener by posting
 * one task per event through MainThreadRunner. It holds an already wrapped
 * LGMediationAdRewardVideoAd rather than the raw SDK ad. Every posted task therefore passes on
 * that one wrapper, so the listener can keep or compare it across the loaded and cached events.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.util.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;

import com.ss.union.game.sdk.common.util.MainThreadRunner;

class RewardVideoLoadCallback implements GMRewardedAdLoadCallback {
    final LGMediationAdServiceImpl service;
    final LGMediationAdService.MediationRewardVideoAdListener listener;
    final LGMediationAdRewardVideoAd ad;

    RewardVideoLoadCallback(LGMediationAdServiceImpl service, LGMediationAdService.MediationRewardVideoAdListener listener, LGMediationAdRewardVideoAd ad) {
        this.service = service;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onRewardVideoAdLoad() {
        AdLogger.log("loadRewardVideoAd() AdLoaded");
        MainThreadRunner.post(new RewardVideoLoadedTask(this));
    }

    @Override
    public void onRewardVideoCached() {
        AdLogger.log("loadRewardVideoAd() Cached");
        MainThreadRunner.post(new RewardVideoCachedTask(this));
    }

    @Override
    public void onRewardVideoLoadFail(@NonNull AdError adError) {
        final int code = adError.code;
        // Null or empty SDK messages are normalized to "" before posting, so the error task never
        // carries null.
        final String message = TextUtils.isEmpty(adError.message) ? "" : adError.message;
        AdLogger.log("loadRewardVideoAd() fail " + adError.toString());
        MainThreadRunner.post(new RewardVideoErrorTask(this, code, message));
    }
}
