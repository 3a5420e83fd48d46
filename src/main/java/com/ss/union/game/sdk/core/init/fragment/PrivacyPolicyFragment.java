/*
 * Shows a privacy policy consent dialog with tappable links to the user agreement and privacy
 * policy pages, and either records agreement or exits the app. Views and listeners are set up in
 * onActivityCreated once an activity exists. The first disagree only shows a warning toast; the
 * second logs an event and exits once the log call reports back, whether it succeeded or failed.
 * Agree closes the dialog, and onDestroy then saves the agreement flag and calls the callback.
 */
package com.ss.union.game.sdk.core.init.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.common.util.ResourceUtils;
import com.ss.union.game.sdk.common.util.SpanBuilder;
import com.ss.union.game.sdk.common.util.ToastHelper;
import com.ss.union.game.sdk.core.base.event.NoneDidUploadStrategy;
import com.ss.union.game.sdk.core.policy.PolicyPages;

import app.mvp.BasePresenter;
import app.sdk.game.core.base.utils.activity.ActivityLifecycleManager;
import lib.sdk.game.common.base.core.utils.SpUtils;

public class PrivacyPolicyFragment extends BaseFragment<PrivacyPolicyFragment.PrivacyPolicyCallback, BasePresenter> {
    public static final String TAG = "PrivacyPolicyFragment";
    private Activity activity;
    /**
     * Cleared by the first disagree, so the next disagree exits instead of warning.
     */
    private boolean showWarningFirst = true;
    /**
     * Set only by agree; onDestroy reads it, so a dialog closed any other way neither saves the
     * flag nor calls the callback.
     */
    private boolean agreed = false;
    private int orientation = -1;
    // 退出应用时是否先把任务移到后台，每次退出后恢复为 true
    public static boolean moveToBackOnExit = true;

    private View contentView;
    private View bodyView;
    private TextView descriptionView;
    private TextView headerView;
    private View disagreeButton;
    private View agreeButton;

    @Override
    protected String getLayoutId() {
        return "lg_fragment_privacy_policy";
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    protected boolean initArgument(Bundle bundle) {
        return true;
    }

    @Override
    protected void initView() {
        bodyView = findViewById("lg_privacy_policy_body");
        contentView = findViewById("lg_privacy_policy_content");
        descriptionView = findViewById("lg_privacy_policy_webView");
        agreeButton = findViewById("lg_privacy_policy_agree");
        disagreeButton = findViewById("lg_privacy_policy_deny");

        // Must run after the lookups above, because it fills the description view.
        setupPolicyText();

        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDisagreeClicked();
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoneDidUploadStrategy.getInstance().onEvent("privacy_show", "click_agree");
                onAgreeClicked();
            }
        });

    }

    private void setupPolicyText() {
        String desc = ResourceUtils.getString("lg_privacy_policy_desc");
        String userPolicy = ResourceUtils.getString("lg_privacy_policy_desc_user_agreement");
        String privacyPols = ResourceUtils.getString("lg_privacy_policy_desc_privacy_policy");

        // The labels must appear inside the description text; if one does not, indexOf returns -1
        // and the span range becomes invalid.
        int privacyStart = desc.indexOf(privacyPols);
        int privacyEnd = privacyStart + privacyPols.length();

        int serviceStart = desc.indexOf(userPolicy);
        int serviceEnd = serviceStart + userPolicy.length();

        int linkColor = Color.parseColor("#FF8A00");

        CharSequence policyText = SpanBuilder.from(desc)
                .setForegroundColor(linkColor, privacyStart, privacyEnd)
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        openPrivacyPolicy();
                    }

                    // Left empty so the span does not apply the default link colour and underline;
                    // the colour comes from the foreground span over the same range.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                    }
                }, privacyStart, privacyEnd)
                .setForegroundColor(linkColor, serviceStart, serviceEnd)
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        openUserAgreement();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                    }
                }, serviceStart, serviceEnd)
                .build();
        descriptionView.setText(policyText);

        // Removes the tap highlight that would otherwise be drawn over a pressed link.
        descriptionView.setHighlightColor(Color.TRANSPARENT);
        // Without a LinkMovementMethod on the view, taps never reach the ClickableSpan onClick
        // handlers.
        descriptionView.setMovementMethod(new LinkMovementMethod());
    }

    private void openUserAgreement() {
        PolicyPages.showUserAgreement(this);
    }

    private void openPrivacyPolicy() {
        PolicyPages.showPrivacyPolicy(this);
    }

    private void onDisagreeClicked() {
        // Only the first tap takes this branch; it logs the disagree and toast events and shows
        // the warning.
        if (showWarningFirst) {
            NoneDidUploadStrategy.getInstance().onEvent("privacy_show", "click_disagree");
            NoneDidUploadStrategy.getInstance().onEvent("confirm_show", "toast_show");
            showWarningFirst = false;

            ToastHelper.getInstance().showText(ResourceUtils.getString("lg_privacy_policy_waring_toast"));
        } else {
            // The exit waits for the log callback, so the event is sent before the process dies;
            // both outcomes exit.
            NoneDidUploadStrategy.getInstance().onEvent("privacy_show",
                    "click_disagree_second",
                    new NoneDidUploadStrategy.SendLogCallback() {
                        @Override
                        public void onSuccess() {
                            exitApp();
                        }

                        @Override
                        public void onFailure() {
                            exitApp();
                        }
                    });
        }
    }

    /**
     * Moves the task to the back when the flag allows, then resets the flag to true, finishes
     * every tracked activity and kills the process, with System.exit called after killProcess. Any
     * error is swallowed, leaving the app in whatever state it had reached.
     */
    private void exitApp() {
        try {
            if (moveToBackOnExit) {
                activity.moveTaskToBack(true);
            }
            moveToBackOnExit = true;
            ActivityLifecycleManager.finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Throwable e) {

        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The activity saved here is the one exitApp moves to the back. With no activity, neither
        // initView nor the show event runs.
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        if (activity == null) {
            return;
        }
        initView();
        NoneDidUploadStrategy.getInstance().onEvent("privacy_show", "privacy_window_show");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int newOrientation = newConfig.orientation;

        if (orientation == newOrientation) {
            return;
        }
        orientation = newOrientation;

        ViewGroup.MarginLayoutParams descLayoutParams = (ViewGroup.MarginLayoutParams)
                descriptionView.getLayoutParams();
        descLayoutParams.height = ResourceUtils.getDimensionPixelSize("lg_privacy_policy_web_height");
        descriptionView.setLayoutParams(descLayoutParams);

        LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        contentLayoutParams.height = ResourceUtils.getDimensionPixelSize("lg_privacy_policy_container_height");
        contentLayoutParams.width = ResourceUtils.getDimensionPixelSize("lg_privacy_policy_container_width");
        contentView.setLayoutParams(contentLayoutParams);
    }


    /**
     * Hides the body right away, then back() closes the dialog; the saved flag and the callback
     * wait for onDestroy.
     */
    private void onAgreeClicked() {
        agreed = true;
        bodyView.setVisibility(View.GONE);
        back();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (agreed) {
            try {
                SpUtils.getInstance("lg_init_config").putBoolean("key_is_agree_privacy_policy", true);
            } catch (Throwable e) {

            }
            if (getCallback() != null) {
                getCallback().onPolicyAgreed();
            }
        }
    }

    public interface PrivacyPolicyCallback {
        void onPolicyAgreed();
    }

    public static void showPrivacyPolicy(PrivacyPolicyCallback callback) {
        new FragmentDialog(newInstance(callback)).show();
    }

    /**
     * Sets no arguments; initArgument returns true even without a bundle.
     */
    public static PrivacyPolicyFragment newInstance(PrivacyPolicyCallback callback) {
        PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
        fragment.setCallback(callback);
        return fragment;
    }

}
