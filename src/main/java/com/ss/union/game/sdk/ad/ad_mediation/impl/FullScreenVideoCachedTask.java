/*
 * Reports that a full-screen video is cached, handing the listener a new
 * GMFullScreenVideoAdAdapter built around the callback's ad.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class FullScreenVideoCachedTask implements Runnable {
    final FullScreenVideoLoadCallback callback;

    FullScreenVideoCachedTask(FullScreenVideoLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.onFullVideoCached(new GMFullScreenVideoAdAdapter(callback.ad));
    }
}
