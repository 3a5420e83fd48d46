/*
 * Holds a full-screen video load failure's code and message, taken when the failure arrived, and
 * forwards them unchanged to the listener's onError when run.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class FullScreenVideoErrorTask implements Runnable {
    final FullScreenVideoLoadCallback callback;
    final int code;
    final String message;

    FullScreenVideoErrorTask(FullScreenVideoLoadCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        callback.listener.onError(code, message);
    }
}
