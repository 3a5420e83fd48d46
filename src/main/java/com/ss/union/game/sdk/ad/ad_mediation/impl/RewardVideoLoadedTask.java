/*
 * Reports a finished reward video load, giving the listener the adapter the callback holds rather
 * than a new wrapper.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class RewardVideoLoadedTask implements Runnable {
    final RewardVideoLoadCallback callback;

    RewardVideoLoadedTask(RewardVideoLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.onRewardVideoAdLoad(callback.ad);
    }
}
