package com.ss.union.game.sdk.core.vapp;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.union.game.sdk.common.ui.floatview.FloatBallView;
import com.ss.union.game.sdk.common.util.ScreenUtils;
import com.ss.union.game.sdk.core.vapp.callback.LGAdVolumeRewardCallBack;
import com.ss.union.game.sdk.stub.devkit.VoucherService;

/**
 * The float ball, and its ad-free vouchers in the reward video scene.
 */
public class LGFloatBallUtils {
    /**
     * Set while a reward video scene is open: one voucher at most serves a scene.
     */
    private static boolean inAdVolumeMode;

    /**
     * Puts a new ball at the right edge of the activity's content.
     */
    public static FloatBallView createBall(Activity activity) {
        FloatBallView ball = new FloatBallView(activity);
        // 48 dp square; at density 3 that is 144 px.
        int size = ScreenUtils.dp2px(48);
        // Each call adds one more ball to the content frame.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(ball, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
        return ball;
    }

    /**
     * Enters the reward video scene; a voucher held then stands in for the video: onReward.
     */
    public static void tryShowAdVolumeInRewardVideoScene(Activity activity, LGAdVolumeRewardCallBack callBack) {
        // A second call in one scene does nothing, not even a voucher check, until
        // exitAdVolumeMode.
        if (inAdVolumeMode) {
            return;
        }
        // Set before the voucher check, so a scene with no voucher still counts as entered.
        inAdVolumeMode = true;
        if (VoucherService.useVoucher()) {
            // Called synchronously on the caller's thread when a voucher was used; nothing is
            // called when none is held.
            callBack.onReward();
        }
    }

    /**
     * Has to run when the scene closes; until then, later scenes neither check nor use a voucher.
     */
    public static void exitAdVolumeMode() {
        inAdVolumeMode = false;
    }
}
