/*
 * Delivers a successful banner load by wrapping the callback's ad and request DTO in a new
 * GMBannerAdAdapter for the listener.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class BannerLoadedTask implements Runnable {
    final BannerLoadCallback callback;

    BannerLoadedTask(BannerLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.onBannerAdLoad(new GMBannerAdAdapter(callback.ad,callback.dto));
    }
}
