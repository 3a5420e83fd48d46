/*
 * Keeps a reward video load failure's code and message and forwards them unchanged to the
 * listener's onError when the posted task runs.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class RewardVideoErrorTask implements Runnable {
    final RewardVideoLoadCallback callback;
    final int code;
    final String message;

    RewardVideoErrorTask(RewardVideoLoadCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        callback.listener.onError(code, message);
    }
}
