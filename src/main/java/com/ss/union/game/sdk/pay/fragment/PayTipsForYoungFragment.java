/*
 * Shows a non-cancelable notice for a payment that failed for a young user. Both of its buttons
 * dismiss the notice and report onClose to the callback. Instances are created only through show,
 * because newInstance is private.
 */
package com.ss.union.game.sdk.pay.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.pay.callback.PayTipsForYoungCallback;

import app.mvp.Presenter;

public class PayTipsForYoungFragment extends BaseFragment<PayTipsForYoungCallback, Presenter> {
    private View goView;
    private View closeView;

    /**
     * The fragment is dismissed first and the callback runs afterwards; a missing callback just
     * means nothing is notified.
     */
    private void dismissAndNotifyClose() {
        back();
        if (getCallback() != null) {
            getCallback().onClose();
        }
    }

    public static void show(PayTipsForYoungCallback callback) {
        new FragmentDialog(newInstance(callback)).setCancelable(false).show();
    }

    private static PayTipsForYoungFragment newInstance(PayTipsForYoungCallback callback) {
        PayTipsForYoungFragment payTipsForYoungFragment = new PayTipsForYoungFragment();
        payTipsForYoungFragment.setCallback(callback);
        return payTipsForYoungFragment;
    }

    /**
     * There are no arguments, so setup always proceeds.
     */
    protected boolean initArgument(Bundle bundle) {
        return true;
    }

    protected String getLayoutId() {
        return "lg_pay_failed_tips_for_young";
    }

    protected void initListener() {
        this.closeView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                PayTipsForYoungFragment.this.dismissAndNotifyClose();
            }
        });
        // The go button does exactly what close does, so either one ends the notice the same way.
        this.goView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                PayTipsForYoungFragment.this.dismissAndNotifyClose();
            }
        });
    }

    protected void initView() {
        this.closeView = findViewById("lg_pay_failed_tips_for_young_close");
        this.goView = findViewById("lg_pay_failed_tips_for_young_go");
    }

    protected void initData() {
    }

    protected void loadData() {
    }
}
