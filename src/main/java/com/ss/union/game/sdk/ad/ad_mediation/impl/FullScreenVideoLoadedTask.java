/*
 * Reports a finished full-screen video load by calling onFullVideoAdLoad with a new
 * GMFullScreenVideoAdAdapter around the callback's ad.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class FullScreenVideoLoadedTask implements Runnable {
    final FullScreenVideoLoadCallback callback;

    FullScreenVideoLoadedTask(FullScreenVideoLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.onFullVideoAdLoad(new GMFullScreenVideoAdAdapter(callback.ad));
    }
}
