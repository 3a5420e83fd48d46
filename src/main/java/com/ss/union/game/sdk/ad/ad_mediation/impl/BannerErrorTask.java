/*
 * Carries a banner load failure's code and message, fixed when the task is built, and passes them
 * to the request listener's onError when the posted task runs.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class BannerErrorTask implements Runnable {
    final BannerLoadCallback callback;
    final int code;
    final String message;

    BannerErrorTask(BannerLoadCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        callback.listener.onError(code, message);
    }
}
