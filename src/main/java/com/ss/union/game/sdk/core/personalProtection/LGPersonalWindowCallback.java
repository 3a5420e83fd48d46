/*
 * Lets a caller hear when the personal window shows and closes.
 */
package com.ss.union.game.sdk.core.personalProtection;

public interface LGPersonalWindowCallback {
    void onShow();

    void onClose();
}
