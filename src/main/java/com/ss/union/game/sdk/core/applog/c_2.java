package com.ss.union.game.sdk.core.applog;

/**
 * OAID监听：a(oaid) 在拿到OAID时回调
 */
public interface c_2 {
    void a(String oaid);
}
