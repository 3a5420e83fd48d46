/*
 * Lets the player settle an order either with the in-game 小鱼币 balance or with another payment
 * mode, and hands the choice to a CheckoutPayModeCallBack. newInstance packs the order sign,
 * balance and required amount into the arguments, and initArgument reads them back, rejecting an
 * empty order sign. initView binds the widgets, initData fills the texts and shows the 小鱼币 price
 * first, and initListener wires the buttons. Toggling the radio group switches the amount between
 * the 小鱼币 price and the cash price read from the order sign JSON, and closing or pressing back
 * reports code 104 to the LGPayCallback.
 */
package com.ss.union.game.sdk.pay.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import app.mvp.Presenter;
import app.sdk.game.core.base.utils.activity.ActivityLifecycleManager;
import com.ss.union.game.sdk.common.util.ResourceUtils;
import com.ss.union.game.sdk.common.util.SpanBuilder;
import com.ss.union.game.sdk.common.util.ToastHelper;
import com.ss.union.game.sdk.pay.callback.CheckoutPayModeCallBack;
import com.ss.union.game.sdk.pay.callback.LGPayCallback;
import com.ss.union.game.sdk.pay.stat.PayEventTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class GalaxyPayFragment extends BaseFragment<LGPayCallback, Presenter> {
    /**
     * Argument keys written by newInstance and read back by initArgument; both sides must use the
     * same key for a value to survive the round trip.
     */
    private static final String ORDER_SIGN_KEY = "orderSign";
    private static final String EXIST_GALAXY_KEY = "existGalaxy";
    private static final String NEED_MONEY_KEY = "needMoney";
    private static final int PAY_MODE_LIMIT = 3;

    /**
     * Copied from the arguments in initArgument, where the two ints default to 0 when absent;
     * orderSign is parsed as JSON only when the other payment mode is shown.
     */
    private String orderSign;
    private int needMoney;
    private int existGalaxy;

    private TextView choosePayModeText;
    private ImageView closeButton;
    private TextView galaxyAmountText;
    private RadioGroup payModeGroup;
    private RadioButton galaxyRadioButton;
    private RadioButton otherRadioButton;
    private TextView confirmButton;

    /**
     * Set through newInstance or setPayModeCallBack; it must be non-null before the confirm button
     * is clicked, because the click handler calls it without a check.
     */
    private CheckoutPayModeCallBack payModeCallBack;


    /**
     * Reports a result to the LGPayCallback given at creation and does nothing when none was set.
     */
    private void notifyPayResult(int result, String msg) {
        if (getCallback() != null) {
            getCallback().onPayResult(result, msg);
        }
    }

    /**
     * Static, so it needs no fragment state: it inflates the toast against the current top
     * activity and returns early when there is none. Any Throwable from inflating or showing is
     * swallowed, so the confirm flow still goes on.
     */
    private static void showExchangeToast() {
        try {
            if (ActivityLifecycleManager.getTopActivity() == null) {
                return;
            }
            View view = View.inflate(ActivityLifecycleManager.getTopActivity(), ResourceUtils.getLayoutId("lg_pay_galaxy_toast_onpay"), null);

            ImageView iconImg = view.findViewById(ResourceUtils.getId("lg_user_feedback_submit_result_toast_icon"));
            iconImg.setImageResource(ResourceUtils.getDrawableId("lg_pay_galaxy_toast_onpay_image"));

            /* 设置动画 */
            Animation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // Spins the icon about its own centre at a constant speed, one turn every 1200 ms, and
            // restarts without end.
            animation.setFillAfter(true);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(1200);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.RESTART);

            iconImg.setAnimation(animation);

            /* 设置文案 */
            TextView desc = view.findViewById(ResourceUtils.getId("lg_user_feedback_submit_result_toast_content"));
            desc.setText(ResourceUtils.getString("lg_pay_galaxy_toast_onpay"));

            ToastHelper.getInstance().show(new ToastHelper.Options().setView(view).setText("placeHolder"));

        } catch (Throwable ignored) {
        }
    }

    /**
     * Tracks the cancel click, closes the dialog and then reports code 104 to the caller.
     */
    private void onCancelClicked() {
        PayEventTracker.onCancelPayClick();
        back();
        notifyPayResult(104, "用户点击返回按钮取消支付");
    }


    /**
     * Builds the fragment through newInstance and shows it inside a FragmentDialog.
     */
    public static void show(String orderSign, int galaxy, int needMoney, LGPayCallback payCallback, CheckoutPayModeCallBack callBack) {
        new FragmentDialog(GalaxyPayFragment.newInstance(orderSign, galaxy, needMoney, payCallback, callBack)).show();
    }


    /**
     * Redraws the amount line and the confirm label for the selected mode: true shows the required
     * 小鱼币 with the digits highlighted, and false shows the order's cash total in bold.
     */
    private void updateAmountView(boolean isGalaxy) {
        if (isGalaxy) {
            galaxyAmountText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            String need = needMoney + "小鱼币";

            SpanBuilder spanBuilder = SpanBuilder.from(need);

            int length = spanBuilder.build().length();
            // The suffix 小鱼币 is three characters long. For needMoney 60 the text "60小鱼币" has
            // length 5, so highlight covers the digits 0..2 and the range 2..5 passed to
            // setRelativeSize is the suffix.
            int numberLength = length - 3;
            spanBuilder.setRelativeSize(0.42857142857142855f, numberLength, length);
            spanBuilder.highlight(0, numberLength);
            galaxyAmountText.setText(spanBuilder.build());
            confirmButton.setText(ResourceUtils.getString("lg_pay_galaxy_exchange_right_now"));
        } else {
            confirmButton.setText(ResourceUtils.getString("lg_pay_galaxy_confirm_payment"));

            try {
                JSONObject jsonObject = new JSONObject(orderSign);
                // total_amount is read in cents, and a missing key gives 0. For example, 1999
                // becomes 19.99 and shows as ￥19.99, while 600 shows as ￥6.0 because the float is
                // printed as is. An order sign that cannot be parsed leaves the previous amount
                // text in place.
                int totalAmount = jsonObject.optInt("total_amount");
                float money = (float) (totalAmount / 100.0);
                galaxyAmountText.setText("￥" + money);
                //字体加粗
                galaxyAmountText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the order values in the arguments bundle and attaches both callbacks directly to the
     * new instance.
     */
    public static GalaxyPayFragment newInstance(String orderSign, int galaxy, int needMoney, LGPayCallback payCallback, CheckoutPayModeCallBack callBack) {
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_SIGN_KEY, orderSign);
        bundle.putInt(EXIST_GALAXY_KEY, galaxy);
        bundle.putInt(NEED_MONEY_KEY, needMoney);
        GalaxyPayFragment fragment = new GalaxyPayFragment();
        fragment.setArguments(bundle);
        fragment.setCallback(payCallback);
        fragment.setPayModeCallBack(callBack);
        return fragment;
    }

    /**
     * setCompoundDrawables draws a drawable within its current bounds, so they are set to its
     * minimum size here; without bounds the indicator would have no size.
     */
    private Drawable getRadioDrawable() {
        Drawable drawable = ResourceUtils.getDrawable("lg_pay_galaxy_choose_radionbutton");
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    @Override
    protected boolean initArgument(Bundle bundle) {
        // Returns false when there is no bundle or the order sign is empty, which marks the
        // arguments as unusable.
        if (bundle != null) {
            orderSign = bundle.getString(ORDER_SIGN_KEY, "");
            needMoney = bundle.getInt(NEED_MONEY_KEY, 0);
            existGalaxy = bundle.getInt(EXIST_GALAXY_KEY, 0);
            return !TextUtils.isEmpty(orderSign);
        }
        return false;
    }

    @Override
    protected void initData() {
        choosePayModeText.setText(ResourceUtils.getString("lg_pay_galaxy_choose_pay_mode"));

        // The label embeds the balance; for example, existGalaxy 30 gives "小鱼币兑换（可用余额30)".
        galaxyRadioButton.setText("小鱼币兑换（可用余额" + existGalaxy + ")");

        galaxyRadioButton.setCompoundDrawables(null, null, getRadioDrawable(), null);

        otherRadioButton.setCompoundDrawables(null, null, getRadioDrawable(), null);

        // Always starts on the 小鱼币 amount and exchange label, before any radio change is seen.
        updateAmountView(true);

        otherRadioButton.setText(ResourceUtils.getString("lg_pay_galaxy_other_pay_mode"));
    }

    @Override
    protected void initListener() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClicked();
            }
        });


        payModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The two ids are checked separately, so a checkedId that matches neither button,
                // such as -1 when the group is cleared, changes nothing.
                if (galaxyRadioButton.getId() == checkedId) {
                    updateAmountView(true);
                }
                if (otherRadioButton.getId() == checkedId) {
                    updateAmountView(false);
                }
            }
        });


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an explicit choice of the other mode goes native. Any other state,
                // including no selection, shows the exchange toast and takes the 小鱼币 path. Both
                // branches notify the callback before closing the dialog.
                if (payModeGroup.getCheckedRadioButtonId() == otherRadioButton.getId()) {
                    payModeCallBack.onCheckoutNativePayMode();
                    back();
                } else {
                    showExchangeToast();
                    payModeCallBack.onCheckoutGalaxyPayMode();
                    back();
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        choosePayModeText = findViewById("lg_pay_galaxy_choose_pay_mode");
        closeButton = findViewById("lg_pay_galaxy_close");
        galaxyAmountText = findViewById("lg_pay_galaxy");

        payModeGroup = findViewById("lg_pay_galaxy_radiogroup");
        galaxyRadioButton = findViewById("lg_pay_galaxy_radiobutton");
        otherRadioButton = findViewById("lg_pay_other_radiobutton");

        confirmButton = findViewById("lg_pay_galaxy_exchange_or_pay_btn");
    }


    public CheckoutPayModeCallBack getPayModeCallBack() {
        return payModeCallBack;
    }

    public void setPayModeCallBack(CheckoutPayModeCallBack payModeCallBack) {
        this.payModeCallBack = payModeCallBack;
    }

    @Override
    protected String getLayoutId() {
        return "lg_fragment_galaxy_pay";
    }

    /**
     * Treats the system back key as a cancel and returns true, so the back press is consumed.
     */
    @Override
    protected boolean onBackPressed() {
        onCancelClicked();
        return true;
    }
}
