/*
 * Delivers a loaded splash ad to the listener, wrapped in a new SplashAdWrapper around the
 * callback's GMSplashAd.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class SplashLoadedTask implements Runnable {
    final SplashLoadCallback callback;

    SplashLoadedTask(SplashLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.onSplashAdLoad(new SplashAdWrapper(callback.ad));
    }
}
