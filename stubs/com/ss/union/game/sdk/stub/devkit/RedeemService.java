/* Stand-in for the SDK's remote redeem-code service: a small set of codes and their rewards, each code
   redeemable once; redeemed codes are kept on the device. */
package com.ss.union.game.sdk.stub.devkit;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ss.union.game.sdk.core.LGSDKDevKit;

import java.util.HashMap;
import java.util.Map;

import lg.sdk.lib.core.common.base.util.ContextHolder;

/**
 * Both inquire and redeem run check first, which reports an empty code, one missing from REWARDS
 * or one already flagged in preferences and returns false; only redeem then flags the code.
 */
public class RedeemService {
    public static final RedeemService INSTANCE = new RedeemService();
    private static final int ERR_EMPTY = 1;
    private static final int ERR_UNKNOWN = 2;
    private static final int ERR_USED = 3;
    private static final Map<String, String> REWARDS = new HashMap<>();

    static {
        REWARDS.put("GIFT2026", "金币 x100");
        REWARDS.put("LGVIP888", "钻石 x10");
    }

    private static SharedPreferences sp() {
        return ContextHolder.getContext().getSharedPreferences("lg_stub_redeem", Context.MODE_PRIVATE);
    }

    /**
     * Tells whether the code can be redeemed, without using it.
     */
    public void inquire(String code, LGSDKDevKit.ResultCallback callback) {
        if (check(code, callback)) {
            callback.onResult(0, "兑换码可用：" + REWARDS.get(code));
        }
    }

    public void redeem(String code, LGSDKDevKit.ResultCallback callback) {
        if (check(code, callback)) {
            sp().edit().putBoolean(code, true).apply();
            callback.onResult(0, "兑换成功：" + REWARDS.get(code));
        }
    }

    private boolean check(String code, LGSDKDevKit.ResultCallback callback) {
        if (TextUtils.isEmpty(code)) {
            callback.onResult(ERR_EMPTY, "请输入兑换码");
        } else if (!REWARDS.containsKey(code)) {
            callback.onResult(ERR_UNKNOWN, "兑换码不存在");
        } else if (sp().getBoolean(code, false)) {
            callback.onResult(ERR_USED, "兑换码已使用");
        } else {
            return true;
        }
        return false;
    }
}
