package com.ss.union.game.sdk.pay.fragment;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import app.mvp.Presenter;
import com.ss.union.game.sdk.common.util.MainThreadRunner;
import com.ss.union.game.sdk.common.util.NotchUtils;
import com.ss.union.game.sdk.common.util.PackageUtils;
import com.ss.union.game.sdk.common.util.ScreenUtils;
import com.ss.union.game.sdk.common.util.ToastHelper;
import com.ss.union.game.sdk.common.web.WebViewConfigurator;
import com.ss.union.game.sdk.pay.PayResultContract;
import com.ss.union.game.sdk.pay.PayResultPresenter;
import com.ss.union.game.sdk.pay.callback.LGPayCallback;
import com.ss.union.game.sdk.pay.stat.PayEventTracker;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class NoAccountPayFragment extends BaseFragment<LGPayCallback, Presenter>
        implements PayResultContract.ResultView {

    private static final String TAG = "LGPayFragment";
    private static final int STATE_H5_INTERCEPTED = 1;
    private static final int STATE_WECHAT = 2;
    /**
     * Argument keys shared by newInstance and initArgument.
     */
    private static final String CASH_DESK_URL_KEY = "cash_desk_h5_url";
    private static final String PAY_TITLE_KEY = "pay_title";
    private static final String ORDER_NO_KEY = "order_no";
    private static final String REFER_KEY = "refer";
    private static final String CP_USER_ID_KEY = "cp_user_id";
    /**
     * Stays -1 until a URL decision sets STATE_H5_INTERCEPTED or STATE_WECHAT. It decides whether
     * onResume and onQueryResult act, and it is prefixed to every reported message.
     */
    private int payState = -1;
    private View rootView;
    private View backButton;
    private TextView titleText;
    private WebView webView;

    private View loadFailContainer;
    private Button reloadButton;
    private ProgressBar progressBar;

    /**
     * Copied from the arguments; refer holds the full referer URL built in newInstance and is sent
     * with requests to the matched payment pages.
     */
    private String cashDeskUrl;
    private String payTitle;
    private String orderNo;
    private String refer;
    private String cpUserId;

    /**
     * Tracks the cancel click, closes the dialog and then reports code 104.
     */
    private void onCancelClicked() {
        PayEventTracker.onCancelPayClick();
        back();
        notifyPayResult(104, "用户点击返回按钮取消支付");
    }


    /**
     * Enables JavaScript through WebViewConfigurator, blocks mixed content on API 21 and later,
     * and installs both clients. It also limits the width to the shorter screen side, for example
     * 1080 on a 1080x2340 screen in either orientation.
     */
    private void setupWebView() {
        WebViewConfigurator.with(getActivity()).setJavaScriptEnabled(true).applyTo(webView);

        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebViewClient(new PayWebViewClient());
        webView.setWebChromeClient(new PayWebChromeClient());

        // 宽度取屏幕宽高中的较小值
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        params.width = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        webView.setLayoutParams(params);
    }

    /**
     * Changes only the left margin, and only when the back button's layout params are margin
     * params; otherwise the call has no effect.
     */
    private void setBackButtonMargin(int left) {
        ViewGroup.LayoutParams layoutParams = backButton.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.leftMargin = left;
            backButton.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Maps the status string from result.a(): "6001" reports 104, "9000" reports 0, and anything
     * else reports 102 with the raw status as the message. A non-numeric status skips only the
     * tracking call. A null result reports nothing and leaves the dialog open.
     */
    private void handleAlipayResult(com.alipay.sdk.k.a_2 result) {
        if (result != null) {
            String resultStatus = result.a();
            if ("6001".equals(resultStatus)) {
                PayEventTracker.onCancelPayClickWithCode(null, 6001);
                notifyPayResult(104, "6001:用户中途取消");
            } else if ("9000".equals(resultStatus)) {
                PayEventTracker.onPayResult("success", 9000);
                notifyPayResult(0, "9000:支付成功");
            } else {
                try {
                    PayEventTracker.onPayResult("fail", Integer.parseInt(resultStatus));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                notifyPayResult(102, "" + resultStatus);
            }
            back();
        }

    }

    public static void show(String cashDeskUrl, String orderNo, String originUrl, String cpUserId, LGPayCallback payCallback) {
        new FragmentDialog(NoAccountPayFragment.newInstance(cashDeskUrl, orderNo, originUrl, cpUserId, payCallback)).show();
    }

    public static NoAccountPayFragment newInstance(String cashDeskUrl, String orderNo, String originUrl, String cpUserId, LGPayCallback payCallback) {
        Bundle bundle = new Bundle();
        bundle.putString(CASH_DESK_URL_KEY, cashDeskUrl);
        bundle.putString(ORDER_NO_KEY, orderNo);
        bundle.putString(REFER_KEY, "http://www." + originUrl);
        bundle.putString(PAY_TITLE_KEY, "收银台");
        bundle.putString(CP_USER_ID_KEY, cpUserId);
        NoAccountPayFragment fragment = new NoAccountPayFragment();
        fragment.setArguments(bundle);
        fragment.setCallback(payCallback);
        return fragment;
    }

    /**
     * Prefixes the current payState to every message, so a cancel before any payment path reads
     * "-1---" followed by the cancel text.
     */
    private void notifyPayResult(int result, String msg) {
        if (getCallback() != null) {
            ((LGPayCallback) getCallback()).onPayResult(result, payState + "---" + msg);
        }
    }

    /**
     * Answers from the presenter count only while the weixin path is active; in any other state
     * they are dropped.
     */
    @Override
    public void onQueryResult(int requestCode, String msg) {
        if (STATE_WECHAT == payState) {
            handlePayResult(requestCode, msg);
        }
    }

    @Override
    protected boolean initArgument(Bundle bundle) {
        // Missing strings default to empty, and only the cash desk URL is required.
        if (bundle != null) {
            cashDeskUrl = bundle.getString(CASH_DESK_URL_KEY, "");
            payTitle = bundle.getString(PAY_TITLE_KEY, "");
            orderNo = bundle.getString(ORDER_NO_KEY, "");
            refer = bundle.getString(REFER_KEY, "");
            cpUserId = bundle.getString(CP_USER_ID_KEY, "");

            return !TextUtils.isEmpty(cashDeskUrl);
        }
        return false;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClicked();
            }
        });

        /*reload*/
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the cash desk URL; onPageStarted then hides the failure panel again.
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // Does nothing until initView has bound the WebView.
        if (webView != null) {
            webView.loadUrl(cashDeskUrl);
        }
    }

    @Override
    protected Presenter initPresenter() {
        // createPresenter is protected, so a subclass can supply its own PayResultPresenter.
        return createPresenter();
    }

    @Override
    protected void initView() {
        rootView = findViewById("id_lg_pay_root");
        backButton = findViewById("lg_pay_head_back");
        titleText = findViewById("lg_pay_head_title");
        webView = findViewById("lg_pay_web_view");

        loadFailContainer = findViewById("lg_pay_loading_fail_container");
        reloadButton = findViewById("lg_pay_loading_fail_reload");
        progressBar = findViewById("lg_pay_progress_bar");


        // The root is fitted for the visible status bar, then the WebView is configured, and the
        // back button margin is chosen from the current orientation.
        fitStatusBar(rootView);
        if (!TextUtils.isEmpty(payTitle)) {
            titleText.setText(payTitle);
        }
        setupWebView();
        PayEventTracker.onCashierWindowShow();
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenChange2Portrait();
        } else {
            screenChange2Landscape();
        }

    }


    protected PayResultPresenter createPresenter() {
        return new PayResultPresenter();
    }

    @Override
    protected String getLayoutId() {
        return "lg_fragment_pay";
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean onBackPressed() {
        onCancelClicked();
        return true;
    }

    @Override
    public void onDestroyView() {
        // Tears the WebView down after the base class: it stops loading, clears the view, drops
        // the children, destroys the WebView and detaches it from its parent. Any failure,
        // including a WebView that was never bound, is swallowed.
        super.onDestroyView();
        try {
            webView.stopLoading();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onResume() {
        // payState is not reset here, so each resume while it stays STATE_WECHAT sends another
        // query until a result closes the dialog.
        super.onResume();
        // 从微信支付返回时查询支付结果
        if (STATE_WECHAT == payState) {
            ((PayResultPresenter) mPresenter).queryPayResult(orderNo, cpUserId);
        }
    }

    @Override
    protected boolean isShowStatusBar() {
        return true;
    }

    @Override
    protected boolean isStatusBarDarkMode() {
        return true;
    }


    @Override
    protected void screenChange2Landscape() {
        super.screenChange2Landscape();
        // In landscape the back button clears the notch with 22 dp plus the notch height; portrait
        // uses a flat 12 dp.
        setBackButtonMargin(ScreenUtils.dp2px(22) + NotchUtils.getNotchHeight());
    }

    @Override
    protected void screenChange2Portrait() {
        super.screenChange2Portrait();
        setBackButtonMargin(ScreenUtils.dp2px(12));
    }

    /**
     * @param result    0表示成功
     * @param orderInfo 结果信息
     */
    public void handlePayResult(int result, String orderInfo) {
        // 0 reports success, 104 reports a cancel with the message tracked as its origin, and any
        // other code reports 102 as "code:message". For example, 3 with "timeout" reports 102 with
        // "3:timeout", which notifyPayResult then prefixes with the state. The dialog is closed in
        // every case.
        if (result == 0) {
            PayEventTracker.onPayResult("success", result);
            notifyPayResult(0, "PAID:支付成功");
        } else if (result == 104) {
            PayEventTracker.onCancelPayClickWithCode(orderInfo, result);
            notifyPayResult(104, result + ":" + orderInfo);
        } else {
            PayEventTracker.onPayResult("fail", result);
            notifyPayResult(102, result + ":" + orderInfo);
        }
        back();
    }


    /**
     * Holds per-client flags: hasLoadError for the current page, and needsReferer for whether the
     * one-time script redirect on Android 4.4.3 and 4.4.4 is still unused.
     */
    class PayWebViewClient extends WebViewClient {

        boolean hasLoadError = false;
        boolean needsReferer = true;

        private void showLoadFailure() {
            // Set first, so a following onPageFinished keeps the WebView hidden and the failure
            // panel shown.
            hasLoadError = true;
            if (webView != null) {
                webView.setVisibility(View.GONE);
            }
            if (loadFailContainer != null) {
                loadFailContainer.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Each new load clears the error flag and restores the progress bar and WebView, so a
         * reload after a failure starts from a clean view.
         */
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            hasLoadError = false;
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (loadFailContainer != null) {
                loadFailContainer.setVisibility(View.GONE);
            }
            if (NoAccountPayFragment.this.webView != null) {
                NoAccountPayFragment.this.webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // 加载成功之后才显示
            if (!hasLoadError) {
                loadFailContainer.setVisibility(View.GONE);
                NoAccountPayFragment.this.webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel();// 证书校验失败时取消加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            String loadUrl = "shouldOverrideUrlLoading: url --" + url;

            if (url.startsWith("weixin://")) {
                payState = STATE_WECHAT;

                if (PackageUtils.isAppInstalled("com.tencent.mm")) {
                    try {
                        NoAccountPayFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        ToastHelper.getInstance().showText("尚未安装微信,请使用其他方式支付");
                    } catch (Exception ignore) {
                    }
                } else {
                    ToastHelper.getInstance().showText("尚未安装微信,请使用其他方式支付");
                }
                return true;
            }

            // Every other URL is offered to PayTask's interceptor first; its result is posted to
            // the main thread so handleAlipayResult can update views and close the dialog.
            boolean intercepted = new PayTask(getActivity()).payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final com.alipay.sdk.k.a_2 result) {
                    MainThreadRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            handleAlipayResult(result);
                        }
                    });
                }
            });

            // 支付宝H5
            if (intercepted) {
                payState = STATE_H5_INTERCEPTED;
            }

            // http and https URLs are always consumed here. The matched payment host is loaded
            // with refer as the referer, and other pages are loaded directly unless the
            // interceptor took them. Any other scheme also returns true and so is not loaded.
            if (url.startsWith("http") || url.startsWith("https")) {
                if (url.contains("wx.tenpay.com")) {
                    String sysVersion = Build.VERSION.RELEASE;
                    // On these releases the referer is supplied by loading a script page with
                    // refer as its base URL, which redirects to the URL quoted by
                    // JSONObject.quote. The redirect reaches this method again, and because
                    // needsReferer is then false, the WebView loads it itself.
                    if ("4.4.3".equals(sysVersion) || "4.4.4".equals(sysVersion)) {
                        if (needsReferer) { // 只通过脚本跳转一次
                            view.loadDataWithBaseURL(refer, "<script>window.location.href=" + JSONObject.quote(url) + ";</script>", "text/html", "utf-8", null);
                            needsReferer = false;
                            return true;
                        }
                        return false;
                    } else {
                        // On other releases the Referer header is sent directly with the request.
                        Map<String, String> extraHeaders = new HashMap<>(1);
                        extraHeaders.put("Referer", refer);
                        view.loadUrl(url, extraHeaders);
                    }
                    return true;
                }
                if (!intercepted) {
                    view.loadUrl(url);
                }
                return true;
            }
            return true;
        }


        /**
         * Only main-frame failures show the failure panel; subresource errors are ignored. The
         * base implementation called first forwards main-frame errors to the legacy overload,
         * which returns early on M and later, so the panel is not triggered twice.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError webResourceError) {
            super.onReceivedError(webView, request, webResourceError);
            if (request.isForMainFrame()) {
                showLoadFailure();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // 注释实现,6.0 在onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            // 中实现
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            // Reached only before M, where this overload is the sole error callback.
            showLoadFailure();
        }
    }


    /**
     * Mirrors load progress in the progress bar and hides the bar once progress reaches 100;
     * onPageStarted shows it again for the next load.
     */
    class PayWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }
}
