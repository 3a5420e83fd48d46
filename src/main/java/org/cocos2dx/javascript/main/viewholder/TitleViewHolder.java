/*
 * Renders one foldable function group: a title, an icon, and a container that is refilled on every
 * bind with one inflated row per FunctionSubTitle. Rows for the three input codes show an
 * EditText. Each edit is written back into the FunctionSubTitle and passed to ObserverProxy with
 * the row's code. A click on any row hands its FunctionSubTitle to FunctionCall. The fold state is
 * kept in the FunctionTitle, so a recycled holder shows it again on rebind, and SpacerSpan draws
 * the blank gap between a name and its English tip.
 */
package org.cocos2dx.javascript.main.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaoyeyang.android.ohayoo.R;

import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.bean.FunctionTitle;
import org.cocos2dx.javascript.main.func.FunctionCall;
import org.cocos2dx.javascript.main.func.IFunctionClick;
import org.cocos2dx.javascript.main.func.ObserverProxy;
import org.cocos2dx.javascript.utils.LGDemoUtils;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout ll_func_container;
    private ImageView mIvLogo;
    private ImageView mIvFold;
    private TextView mTitle;
    private View mDivideLine;
    private View mFoldView;

    public TitleViewHolder(@NonNull View itemView) {
        super(itemView);
        this.mFoldView = itemView.findViewById(R.id.rl_function_show_more);
        this.ll_func_container = itemView.findViewById(R.id.function_container);
        this.mDivideLine = itemView.findViewById(R.id.divide_line_header);
        this.mTitle = itemView.findViewById(R.id.tv_function_title);
        this.mIvLogo = itemView.findViewById(R.id.iv_function_logo);
        this.mIvFold = itemView.findViewById(R.id.iv_fold);
    }

    /**
     * Acts only when there is a tip and the locale is Chinese; otherwise the plain name set by
     * bind stays. For name "AB" and tip "x" the text is "AB x": white over 0–2, SpacerSpan over
     * the space at 2–3, grey from 2 to the end.
     */
    private void bindEntips(TextView tv, final FunctionSubTitle functionSubTitle) {
        String name = functionSubTitle.getName();
        String enTips = functionSubTitle.getEnTips();
        if (TextUtils.isEmpty(enTips)) {
            return;
        }
        if (!LGDemoUtils.isChinaLocal()) {
            return;
        }
        SpannableString spannableString = new SpannableString(name + " " + enTips);
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
                name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SpacerSpan(tv.getContext()), name.length(), name.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8f8f93")), name.length(),
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    public void bind(final FunctionTitle functionTitle) {
        // The holder is recycled across groups, so rows from the previous bind must be cleared
        // first or they would stack up.
        ll_func_container.removeAllViews();

        for (FunctionSubTitle subTitle : functionTitle.getFunctionSubTitles()) {
            final View itemView = LayoutInflater.from(ll_func_container.getContext()).inflate(R.layout.demo_main_item_sub_title, null);
            TextView subTv = itemView.findViewById(R.id.tv_function_detail);
            subTv.setText(subTitle.getName());
            ImageView imgRedDotView = itemView.findViewById(R.id.iv_function_red_dot);
            imgRedDotView.setVisibility(subTitle.isShowRedDot() ? View.VISIBLE : View.GONE);
            bindEntips(subTv, subTitle);
            // These three codes replace the label with an EditText that uses the name as its hint
            // and shows earlier input kept in the bean, so typed text survives a rebind.
            if (subTitle.getFuncCode() == IFunctionClick.CODE_INPUT_PAY_AMOUNT ||
                    subTitle.getFuncCode() == IFunctionClick.CODE_REDEEM_CODE_INPUT ||
                    subTitle.getFuncCode() == IFunctionClick.CODE_GP_INPUT_SENSITIVE_WORDS) {
                itemView.findViewById(R.id.tv_function_detail).setVisibility(View.GONE);
                EditText editText = itemView.findViewById(R.id.et_function_detail);
                editText.setVisibility(View.VISIBLE);
                editText.setHint(subTitle.getName());
                if (!TextUtils.isEmpty(subTitle.getInput())) {
                    editText.setText(subTitle.getInput());
                }
                // Redeem codes and sensitive words get plain text input; the pay-amount field
                // keeps whatever input type the layout gives it.
                if (subTitle.getFuncCode() == IFunctionClick.CODE_REDEEM_CODE_INPUT) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (subTitle.getFuncCode() == IFunctionClick.CODE_GP_INPUT_SENSITIVE_WORDS) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                // The watcher is attached after the setText above, so restoring saved input does
                // not dispatch it again. Each row is newly inflated, so watchers never pile up on
                // one EditText.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        subTitle.setInput(s.toString());
                        ObserverProxy.getInstance().dispatchResult(s.toString(), subTitle.getFuncCode());
                    }
                });
            }
            ll_func_container.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast needs the row's context to be an Activity, which it is when
                    // ll_func_container was inflated from one.
                    FunctionCall.getInstance((Activity) v.getContext()).handleClick(subTitle);
                }
            });
        }
        // Hides the separator under the last row; this call needs the group to have at least one
        // sub-function, since getChildAt(-1) returns null.
        ll_func_container.getChildAt(ll_func_container.getChildCount() - 1).findViewById(R.id.divide_line).setVisibility(View.GONE);

        // A rotation of 0 marks a folded group and 180 an expanded one; the header divider shows
        // only while the group is folded.
        if (functionTitle.isFolded()) {
            ll_func_container.setVisibility(View.GONE);
            mIvFold.setRotation(0.0f);
            mDivideLine.setVisibility(View.VISIBLE);
        } else {
            ll_func_container.setVisibility(View.VISIBLE);
            mIvFold.setRotation(180.0f);
            mDivideLine.setVisibility(View.GONE);
        }
        mTitle.setText(functionTitle.getName());
        mIvLogo.setImageResource(functionTitle.getIconResId());

        mFoldView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decides from the container's current visibility rather than the stored flag,
                // then writes the flag so a later bind draws the same state.
                if (ll_func_container.getVisibility() == View.VISIBLE) {
                    ll_func_container.setVisibility(View.GONE);
                    if (functionTitle.showDivideLine) {
                        mDivideLine.setVisibility(View.VISIBLE);
                    }
                    functionTitle.setFolded(true);
                    mIvFold.setRotation(0.0f);
                } else {
                    ll_func_container.setVisibility(View.VISIBLE);
                    mDivideLine.setVisibility(View.GONE);
                    functionTitle.setFolded(false);
                    mIvFold.setRotation(180.0f);
                }
            }
        });

        // Runs last so a group built with divideLine(false) never shows the header divider,
        // overriding the VISIBLE set in the folded branch above.
        if(!functionTitle.showDivideLine) {
            mDivideLine.setVisibility(View.GONE);
        }
    }

    /**
     * 两种字体之间距离控制
     */
    static class SpacerSpan extends ReplacementSpan {

        //间隔大小，单位dp
        private final static int SPACER_SIZE = 8;
        /**
         * Kept only to turn the dp size into pixels for the current display.
         */
        private Context context;

        SpacerSpan(Context context) {
            this.context = context;
        }

        /**
         * The width is always dp2px of 8, whatever the text or paint; fm is left as it is, so line
         * height comes from the surrounding text.
         */
        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            return LGDemoUtils.dp2px(context, SPACER_SIZE);
        }

        /**
         * Draws nothing, so the replaced space shows only as an empty gap of getSize's width.
         */
        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        }
    }
}
