/*
 * Runs the real-name input page: it reads name and ID number, asks the account service to verify
 * them, and hands the result or a cancel to RealNameManager, which tells the page's callback and
 * the global one. The from code and closable flag are set once in newInstance and shape both the
 * statistics event and whether the user may leave.
 */
package com.ss.union.game.sdk.core.realName;

import android.view.View;
import android.widget.EditText;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.util.ResourceUtils;
import com.ss.union.game.sdk.common.util.ToastHelper;
import com.ss.union.game.sdk.core.base.event.PageStater;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.stub.devkit.AccountService;

import app.mvp.Presenter;

/**
 * The real-name page: name and ID number, submit. An invalid pair keeps the page open with a
 * toast; a verified one closes it.
 */
public class RealNameFragment extends BaseFragment<LGRealNameCallback, Presenter> {
    /**
     * Scene code sent as param1 of the page-show event.
     */
    private int from;
    /**
     * When false the close control is hidden and back presses do not cancel, so only a verified
     * submit leaves the page.
     */
    private boolean closable;
    private EditText nameView;
    private EditText idNumberView;
    private View submitView;
    private View closeView;

    static RealNameFragment newInstance(int from, boolean closable, LGRealNameCallback callback) {
        RealNameFragment fragment = new RealNameFragment();
        fragment.from = from;
        fragment.closable = closable;
        fragment.setCallback(callback);
        return fragment;
    }

    @Override
    protected String getLayoutId() {
        return "lg_real_name";
    }

    @Override
    protected void initView() {
        nameView = findViewById("lg_real_name_name");
        idNumberView = findViewById("lg_real_name_id_number");
        submitView = findViewById("lg_real_name_submit");
        closeView = findViewById("lg_real_name_close");
        closeView.setVisibility(closable ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    @Override
    protected void loadData() {
        PageStater.V1.onEvent("lg_real_name_show", from);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true either way, so back is consumed even when it cancels nothing.
        if (closable) {
            cancel();
        }
        return true;
    }

    private void submit() {
        AccountService account = AccountService.INSTANCE;
        // Both fields are trimmed first, so surrounding spaces never reach verification.
        if (!account.verifyRealName(nameView.getText().toString().trim(), idNumberView.getText().toString().trim())) {
            ToastHelper.getInstance().showText(ResourceUtils.getString("lg_real_name_invalid"));
            return;
        }
        // Closed first, then the callbacks are told; the adult flag is read from the account
        // service once verification succeeded.
        close();
        RealNameManager.getInstance().onVerified(getCallback(), account.isRealNameAdult());
    }

    /**
     * Cancel reaches the callbacks as RealNameManager.CODE_CANCEL with the cancel message.
     */
    private void cancel() {
        close();
        RealNameManager.getInstance().onCancel(getCallback());
    }
}
