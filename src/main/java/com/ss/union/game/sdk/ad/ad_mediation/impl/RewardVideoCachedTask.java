/*
 * Tells the listener the reward video is cached, passing the same adapter object that was built
 * before the load began.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class RewardVideoCachedTask implements Runnable {
    final RewardVideoLoadCallback callback;

    RewardVideoCachedTask(RewardVideoLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.onRewardVideoCached(callback.ad);
    }
}
