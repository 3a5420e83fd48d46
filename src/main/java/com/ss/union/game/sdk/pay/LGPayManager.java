/*
 * Holds the one payment service that all callers share.
 */
package com.ss.union.game.sdk.pay;

/**
 * 支付入口
 */
public class LGPayManager {
    private static final LGPayService PAY_SERVICE = new LGPayService();

    public static LGPayService getPayService() {
        return PAY_SERVICE;
    }
}
