/*
 * Bridges the SDK's full-screen video load events to the caller's listener. Load success, cache
 * completion and failure each become a task posted through MainThreadRunner. The loaded task and
 * the cached task each wrap the raw ad in their own GMFullScreenVideoAdAdapter, so the listener
 * receives two distinct wrapper objects for one ad.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.util.AdLogger;

import com.ss.union.game.sdk.common.util.MainThreadRunner;

class FullScreenVideoLoadCallback implements GMFullVideoAdLoadCallback {
    final LGMediationAdServiceImpl service;
    final LGMediationAdService.MediationFullScreenVideoAdListener listener;
    final GMFullVideoAd ad;

    FullScreenVideoLoadCallback(LGMediationAdServiceImpl service, LGMediationAdService.MediationFullScreenVideoAdListener listener, GMFullVideoAd ad) {
        this.service = service;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onFullVideoAdLoad() {
        AdLogger.log("loadFullScreenVideoAd() AdLoaded");
        // Posting defers the listener call, so onFullVideoAdLoad runs after this SDK callback
        // returns rather than inside it.
        MainThreadRunner.post(new FullScreenVideoLoadedTask(this));
    }

    @Override
    public void onFullVideoCached() {
        AdLogger.log("loadFullScreenVideoAd() Cached");
        MainThreadRunner.post(new FullScreenVideoCachedTask(this));
    }

    @Override
    public void onFullVideoLoadFail(AdError adError) {
        final int code = adError.code;
        // A null or empty SDK message becomes "", so onError never receives null from this path.
        final String message = TextUtils.isEmpty(adError.message) ? "" : adError.message;
        AdLogger.log("loadFullScreenVideoAd() fail " + adError.toString());
        MainThreadRunner.post(new FullScreenVideoErrorTask(this, code, message));
    }
}
