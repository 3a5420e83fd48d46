/*
 * Maps the SDK's three splash load outcomes onto the caller's listener: timeout, failure and
 * success. Each outcome goes through its own task posted via MainThreadRunner. A timeout goes to
 * onTimeout, not onError, so a listener has to handle both to cover every unsuccessful load.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.util.AdLogger;

import com.ss.union.game.sdk.common.util.MainThreadRunner;

class SplashLoadCallback implements GMSplashAdLoadCallback {
    final LGMediationAdServiceImpl service;
    final LGMediationAdService.MediationSplashAdListener listener;
    final GMSplashAd ad;

    SplashLoadCallback(LGMediationAdServiceImpl service, LGMediationAdService.MediationSplashAdListener listener, GMSplashAd ad) {
        this.service = service;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onAdLoadTimeout() {
        AdLogger.log("loadSplashAd() timeout");
        MainThreadRunner.post(new SplashTimeoutTask(this));
    }

    @Override
    public void onSplashAdLoadFail(@NonNull AdError adError) {
        final int code = adError.code;
        // TextUtils.isEmpty covers null as well as empty, so the listener sees "" instead of a
        // null message.
        final String message = TextUtils.isEmpty(adError.message) ? "" : adError.message;
        AdLogger.log("loadSplashAd() fail " + adError.toString());
        MainThreadRunner.post(new SplashErrorTask(this, code, message));
    }

    @Override
    public void onSplashAdLoadSuccess() {
        AdLogger.log("loadSplashAd() load success");
        MainThreadRunner.post(new SplashLoadedTask(this));
    }
}
