/*
 * Signals a splash load timeout through the listener's onTimeout, which carries no code or
 * message.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class SplashTimeoutTask implements Runnable {
    final SplashLoadCallback callback;

    SplashTimeoutTask(SplashLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.onTimeout();
    }
}
