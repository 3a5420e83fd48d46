/*
 * Declares the view that receives a queried payment result.
 */
package com.ss.union.game.sdk.pay;

public interface PayResultContract {

    interface ResultView {
        void onQueryResult(int requestCode, String msg);
    }
}
