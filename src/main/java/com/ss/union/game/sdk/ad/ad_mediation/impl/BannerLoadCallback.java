/*
 * Receives the mediation SDK's banner load results and turns each one into a Runnable handed to
 * MainThreadRunner.post, so the caller's listener is not called inline from the SDK callback. It
 * keeps the listener, the ad and the request DTO. The posted tasks read these back through their
 * callback reference.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.util.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;

import com.ss.union.game.sdk.common.util.MainThreadRunner;

class BannerLoadCallback implements GMBannerAdLoadCallback {
    final LGMediationAdServiceImpl service;
    final LGMediationAdService.MediationBannerAdListener listener;
    final GMBannerAd ad;
    final LGMediationAdNativeBannerAdDTO dto;

    BannerLoadCallback(LGMediationAdServiceImpl service, LGMediationAdService.MediationBannerAdListener listener, GMBannerAd ad, LGMediationAdNativeBannerAdDTO dto) {
        this.service = service;
        this.listener = listener;
        this.ad = ad;
        this.dto = dto;
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdError adError) {
        final int code = adError.code;
        // TextUtils.isEmpty treats null and "" alike, so a null SDK message reaches the listener
        // as an empty string, never as null.
        final String message = TextUtils.isEmpty(adError.message) ? "" : adError.message;
        AdLogger.log("loadBannerAd() fail " + adError.toString());
        MainThreadRunner.post(new BannerErrorTask(this, code, message));
    }

    @Override
    public void onAdLoaded() {
        AdLogger.log("loadBannerAd() AdLoaded");
        MainThreadRunner.post(new BannerLoadedTask(this));
    }
}
