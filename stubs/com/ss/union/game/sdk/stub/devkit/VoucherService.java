/* Stand-in for the float ball's ad-free voucher service: each device holds a stock of three vouchers,
   kept on the device; each use takes one. */
package com.ss.union.game.sdk.stub.devkit;

import android.content.Context;
import android.content.SharedPreferences;

import lg.sdk.lib.core.common.base.util.ContextHolder;

public class VoucherService {
    private static final int STOCK = 3;

    public static boolean useVoucher() {
        SharedPreferences sp = ContextHolder.getContext().getSharedPreferences("lg_stub_voucher", Context.MODE_PRIVATE);
        int used = sp.getInt("used", 0);
        if (used >= STOCK) {
            return false;
        }
        sp.edit().putInt("used", used + 1).apply();
        return true;
    }
}
