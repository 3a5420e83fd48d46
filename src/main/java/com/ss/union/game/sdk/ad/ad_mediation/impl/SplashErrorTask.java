/*
 * Holds a splash load failure's code and message, taken when the failure arrived, and passes them
 * to the listener's onError once run.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class SplashErrorTask implements Runnable {
    final SplashLoadCallback callback;
    final int code;
    final String message;

    SplashErrorTask(SplashLoadCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        callback.listener.onError(code, message);
    }
}
