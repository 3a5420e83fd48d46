/*
 * Shows a blocking prompt before payment that asks an unverified user to complete real-name
 * verification. The dialog cannot be cancelled from outside, and back presses are consumed. The
 * close and cancel buttons both report onCancel and close it, each firing its own tracking event.
 * The go button navigates to the real-name fragment and forwards its outcome to the same callback.
 */
package com.ss.union.game.sdk.pay.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.core.realName.RealNameManager;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;
import com.ss.union.game.sdk.pay.callback.PayTipsForUnnamedCallback;
import com.ss.union.game.sdk.pay.stat.PayEventTracker;

import app.mvp.Presenter;

public class PayTipsForUnnamedFragment extends BaseFragment<PayTipsForUnnamedCallback, Presenter> {
    View closeView;
    View cancelView;
    View goView;

    protected void initData() {
    }

    /**
     * There are no arguments to read, so setup always proceeds.
     */
    protected boolean initArgument(Bundle bundle) {
        return true;
    }

    protected String getLayoutId() {
        return "lg_pay_tips_for_unnamed";
    }

    protected void initListener() {
        this.closeView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                PayTipsForUnnamedFragment.this.cancelAndClose();
                PayEventTracker.onCertifyReturn();
            }
        });
        this.cancelView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                PayTipsForUnnamedFragment.this.cancelAndClose();
                PayEventTracker.onCancelGoCertify();
            }
        });
        this.goView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                PayTipsForUnnamedFragment.this.openRealNameVerify();
            }
        });
    }

    protected void initView() {
        this.cancelView = findViewById("lg_pay_tips_for_unnamed_cancel");
        this.closeView = findViewById("lg_pay_tips_for_unnamed_close");
        this.goView = findViewById("lg_pay_tips_for_unnamed_go");
    }

    protected void loadData() {
    }

    /**
     * Returning true consumes the back key, so only the buttons can end this prompt.
     */
    public boolean onBackPressed() {
        return true;
    }

    /**
     * The callback is told before the dialog closes; the tracking event in each listener runs
     * after both.
     */
    private void cancelAndClose() {
        if (getCallback() != null) {
            getCallback().onCancel();
        }
        close();
    }

    /**
     * This prompt does not close itself here, so after navigation only the real-name callback
     * reports back.
     */
    private void openRealNameVerify() {
        PayEventTracker.onClickGoCertify();
        // The real-name screen is opened with the code 109 and true. On success the caller
        // receives the valid and adult flags. On failure the caller is told the action was
        // cancelled, and the reward info is not passed on.
        navigation(RealNameManager.createRealNameFragment(109, true, new LGRealNameCallback() {
            public void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo realNameRewardInfo) {
                if (getCallback() != null) {
                    getCallback().onSuccess(isRealNameValid, isAdult);
                }
            }

            public void onFail(int code, String msg) {
                if (getCallback() != null) {
                    getCallback().onCancel();
                }
            }
        }));
        PayEventTracker.onRealnameCertifyShow();
    }

    public static void show(PayTipsForUnnamedCallback callback) {
        new FragmentDialog(newInstance(callback)).setCancelable(false).show();
    }

    public static PayTipsForUnnamedFragment newInstance(PayTipsForUnnamedCallback callback) {
        PayTipsForUnnamedFragment callbackFragment = new PayTipsForUnnamedFragment();
        callbackFragment.setCallback(callback);
        return callbackFragment;
    }
}
