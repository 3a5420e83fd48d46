package com.ss.union.game.sdk.core.realName;

import android.app.Activity;

import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.common.util.ResourceUtils;
import com.ss.union.game.sdk.common.util.ToastHelper;
import com.ss.union.game.sdk.core.antiAddiction.bean.LGAntiAddictionGlobalResult;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.stub.devkit.AccountService;

/**
 * Real-name verification: the page, the device's result, and the global callbacks the game sets.
 * Each page result goes to the page's own callback and to the global one.
 */
public class RealNameManager {
    /**
     * Scene code of the page the game opens with realNameAuth.
     */
    private static final int FROM_GAME = 101;
    /**
     * Code passed to onFail when the user closes the page unverified.
     */
    public static final int CODE_CANCEL = -1;
    /**
     * Code in the anti-addiction result sent when a verified user is a minor.
     */
    public static final int ERR_NO_MINOR = 1;
    private static final RealNameManager INSTANCE = new RealNameManager();

    /**
     * Set by the game and kept until replaced; null means only the page's own callback hears
     * results.
     */
    private LGRealNameCallback globalRealNameAuthCallback;
    private LGAntiAddictionGlobalCallback antiAddictionGlobalCallback;

    public static RealNameManager getInstance() {
        return INSTANCE;
    }

    /**
     * The real-name page (name and ID number); from is the scene code for the page statistics,
     * closable lets the user leave it unverified.
     */
    public static RealNameFragment createRealNameFragment(int from, boolean closable, LGRealNameCallback callback) {
        return RealNameFragment.newInstance(from, closable, callback);
    }

    /**
     * Opens the page over the top activity; the game asked for it, so it closes only once verified.
     */
    public void realNameAuth(Activity activity) {
        // The page has no callback of its own, so the game hears only through the global real-name
        // callback. Neither the dialog nor the page can be dismissed.
        new FragmentDialog(createRealNameFragment(FROM_GAME, false, null)).setCancelable(false).show();
    }

    /**
     * The result kept for this device: not valid until a verification succeeded.
     */
    public void checkDeviceRealName(LGRealNameCallback callback) {
        // rewardInfo is always null here; both flags are read from the account as stored.
        callback.onSuccess(AccountService.INSTANCE.isRealNameVerified(), AccountService.INSTANCE.isRealNameAdult(), null);
    }

    public void setGlobalRealNameAuthCallback(LGRealNameCallback callback) {
        globalRealNameAuthCallback = callback;
    }

    public void setAntiAddictionGlobalCallback(LGAntiAddictionGlobalCallback callback) {
        antiAddictionGlobalCallback = callback;
    }

    /**
     * A verified minor then meets anti-addiction: the notice shows and the game is told.
     */
    void onVerified(LGRealNameCallback callback, boolean adult) {
        // The page's callback hears first, then the global one; either may be null. If both are
        // the same object, it hears twice.
        for (LGRealNameCallback c : new LGRealNameCallback[]{callback, globalRealNameAuthCallback}) {
            if (c != null) {
                c.onSuccess(true, adult, null);
            }
        }
        // For a minor, the toast and the anti-addiction callback follow the real-name callbacks.
        if (!adult) {
            String message = ResourceUtils.getString("lg_anti_addiction_minor");
            ToastHelper.getInstance().showText(message);
            if (antiAddictionGlobalCallback != null) {
                // The global anti-addiction callback gets ERR_NO_MINOR and the same text as the
                // toast.
                antiAddictionGlobalCallback.onTriggerAntiAddiction(new LGAntiAddictionGlobalResult(true, ERR_NO_MINOR, message));
            }
        }
    }

    void onCancel(LGRealNameCallback callback) {
        // Both callbacks get the same message, read from the resource lg_real_name_cancel.
        String message = ResourceUtils.getString("lg_real_name_cancel");
        for (LGRealNameCallback c : new LGRealNameCallback[]{callback, globalRealNameAuthCallback}) {
            if (c != null) {
                c.onFail(CODE_CANCEL, message);
            }
        }
    }
}
