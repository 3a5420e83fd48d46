/*
 * Declares the view that receives a cashier order's queried status.
 */
package com.ss.union.game.sdk.pay;

public interface PayContract {

    interface PayView {
        void onQueryOrderResult(int payResult, String msg);
    }
}
