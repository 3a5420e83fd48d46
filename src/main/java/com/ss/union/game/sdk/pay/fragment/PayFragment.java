/*
 * Hosts a web cashier page in a WebView inside a dialog fragment and turns what the page does into
 * a single result code for an LGPayCallback. Creation goes through newInstance, which packs the
 * URL, order number, referer and title into arguments that initArgument reads back.
 * PayWebViewClient routes each navigation: weixin links open an external app, and other links pass
 * through the Alipay interceptor or get referer handling. Results come back by three routes:
 * Alipay H5 results through handleAlipayResult, an order query after onResume for the WeChat
 * route, or a user cancel. All three end in notifyResult, which prefixes the message with the
 * shared payType.
 */
package com.ss.union.game.sdk.pay.fragment;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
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
import com.ss.union.game.sdk.common.util.MainThreadRunner;
import com.ss.union.game.sdk.common.util.NotchUtils;
import com.ss.union.game.sdk.common.util.PackageUtils;
import com.ss.union.game.sdk.common.util.ScreenUtils;
import com.ss.union.game.sdk.common.util.ToastHelper;
import com.ss.union.game.sdk.common.web.WebViewConfigurator;
import com.ss.union.game.sdk.pay.PayContract;
import com.ss.union.game.sdk.pay.PayPresenter;
import com.ss.union.game.sdk.pay.callback.LGPayCallback;
import com.ss.union.game.sdk.pay.stat.PayEventTracker;

import app.mvp.Presenter;

import java.util.HashMap;
import java.util.Map;

public class PayFragment extends BaseFragment implements PayContract.PayView {
    protected boolean isShowStatusBar() {
        return true;
    }

    /**
     * Missing keys read as empty strings, not null, so the fields are safe to use later; only an
     * empty or missing cashier URL makes this return false.
     */
    protected boolean initArgument(Bundle bundle) {
        if (bundle != null) {
            mCashDeskH5Url = bundle.getString(KEY_CASH_DESK_URL, "");
            mPayTitle = bundle.getString(KEY_PAY_TITLE, "");
            mOrderNo = bundle.getString(KEY_ORDER_NO, "");
            mRefer = bundle.getString(KEY_REFER, "");
            return !TextUtils.isEmpty(mCashDeskH5Url);
        }
        return false;
    }

    protected String getLayoutId() {
        return "lg_fragment_pay";
    }

    protected void initListener() {
        mBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelByUser();
            }
        });
        mRetryBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    protected boolean isStatusBarDarkMode() {
        return true;
    }

    /**
     * The views must be found before initWebView and the margin helpers run, because both
     * dereference them. The cashier-shown event fires once per view creation.
     */
    protected void initView() {
        mMainView = findViewById("id_lg_pay_root");
        mBackView = findViewById("lg_pay_head_back");
        mTitle = (TextView) findViewById("lg_pay_head_title");
        mWebView = (WebView) findViewById("lg_pay_web_view");
        mFailedLl = findViewById("lg_pay_loading_fail_container");
        mRetryBtn = (Button) findViewById("lg_pay_loading_fail_reload");
        mProgressBar = (ProgressBar) findViewById("lg_pay_progress_bar");
        fitStatusBar(mMainView);
        if (!TextUtils.isEmpty(mPayTitle)) {
            mTitle.setText(mPayTitle);
        }
        initWebView();
        PayEventTracker.onCashierWindowShow();
        // Any orientation other than portrait is treated as landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenChange2Portrait();
        } else {
            screenChange2Landscape();
        }
    }

    /**
     * Used for the first load and again by the retry button, so a retry always restarts from the
     * cashier URL and not from the page that failed.
     */
    protected void loadData() {
        if (mWebView != null) {
            mWebView.loadUrl(mCashDeskH5Url);
        }
    }

    /**
     * Returning true consumes the back press, and it ends the flow as a user cancel with code 104.
     */
    protected boolean onBackPressed() {
        cancelByUser();
        return true;
    }

    protected void initData() {
    }

    protected Presenter initPresenter() {
        return createPresenter();
    }

    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    /**
     * Loading is stopped and the WebView destroyed before it is detached from its parent. Any
     * Throwable raised during this teardown is caught so that the rest of view destruction still
     * completes.
     */
    public void onDestroyView() {
        super.onDestroyView();
        try {
            mWebView.stopLoading();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * The fragment is dismissed first and the callback is told 104 afterwards, so the callback
     * runs with the dialog already gone.
     */
    private void cancelByUser() {
        PayEventTracker.onCancelPayClick();
        back();
        notifyResult(104, "用户点击返回按钮取消支付");
    }

    private void initWebView() {
        WebViewConfigurator.with(getActivity()).setJavaScriptEnabled(true).applyTo(this.mWebView);
        WebSettings webSettings = mWebView.getSettings();
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.setWebViewClient(new PayWebViewClient());
        mWebView.setWebChromeClient(new PayWebChromeClient());
        LayoutParams layoutParams = mWebView.getLayoutParams();
        // The width is the shorter screen side, so the page keeps a portrait width in both
        // orientations; on a 1920x1080 screen it is 1080 pixels wide.
        layoutParams.width = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        mWebView.setLayoutParams(layoutParams);
    }

    /**
     * Coming back from the external WeChat activity resumes the fragment, and for that route the
     * result is only learned by querying the order; the answer arrives in onQueryOrderResult.
     */
    public void onResume() {
        super.onResume();
        if (MODE_WECHAT == payType) {
            ((PayPresenter) mPresenter).queryOrder(mOrderNo);
        }
    }

    protected void screenChange2Landscape() {
        super.screenChange2Landscape();
        // In landscape the back button also moves right by the notch height, so it is not drawn
        // under a cutout.
        applyLeftMargin(ScreenUtils.dp2px(22) + NotchUtils.getNotchHeight());
    }

    protected void screenChange2Portrait() {
        super.screenChange2Portrait();
        applyLeftMargin(ScreenUtils.dp2px(12));
    }

    /**
     * The margin is applied only when the back view's params support margins; otherwise nothing
     * changes.
     */
    private void applyLeftMargin(int leftMargin) {
        LayoutParams params = mBackView.getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).leftMargin = leftMargin;
            mBackView.setLayoutParams(params);
        }
    }

    /**
     * The bar follows load progress and is hidden at 100; onPageStarted shows it again for the
     * next load.
     */
    class PayWebChromeClient extends WebChromeClient {
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mProgressBar != null) {
                mProgressBar.setProgress(newProgress);
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    class PayWebViewClient extends WebViewClient {
        /**
         * Set by showErrorPage and cleared at each page start, so onPageFinished does not undo an
         * error layout for the load that failed.
         */
        boolean hasError;
        /**
         * Starts true and is cleared after the first tenpay redirect on Android 4.4.3/4.4.4; it is
         * never set back, so later tenpay URLs on those versions load without the extra redirect.
         */
        boolean htmlRedirected;

        PayWebViewClient() {
            this.hasError = false;
            this.htmlRedirected = true;
        }

        @TargetApi(VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                showErrorPage();
            }
        }

        /**
         * The version check keeps this older overload from acting on M and later, where the
         * request-based overload handles errors, so one failure is not handled twice.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (VERSION.SDK_INT < VERSION_CODES.M) {
                showErrorPage();
            }
        }

        /**
         * Cancelling the handler aborts any load with a certificate error, and the page never
         * proceeds past it.
         */
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        /**
         * Each new load resets the error state and shows the WebView and progress bar again, which
         * is how a retry clears the error layout.
         */
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            this.hasError = false;
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            if (mFailedLl != null) {
                mFailedLl.setVisibility(View.GONE);
            }
            if (mWebView != null) {
                mWebView.setVisibility(View.VISIBLE);
            }
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!this.hasError) {
                mFailedLl.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }
        }

        private void showErrorPage() {
            this.hasError = true;
            if (mWebView != null) {
                mWebView.setVisibility(View.GONE);
            }
            if (mFailedLl != null) {
                mFailedLl.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Returning true means this method handled the URL itself, whether it loaded it, handed it
         * off or dropped it. Returning false lets the WebView load the URL normally, which happens
         * only for the second pass of the 4.4.3/4.4.4 redirect.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String message = "shouldOverrideUrlLoading: url --" + url;
            if (url.startsWith("weixin://")) {
                // payType is set before the install check, so onResume will still query the order
                // even when WeChat is missing.
                payType = MODE_WECHAT;
                boolean hasInstallWeChat = PackageUtils.isAppInstalled("com.tencent.mm");
                if (!hasInstallWeChat) {
                    ToastHelper.getInstance().showText("尚未安装微信,请使用其他方式支付");
                    return true;
                }
                try {
                    PayFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } catch (ActivityNotFoundException e) {
                    ToastHelper.getInstance().showText("尚未安装微信,请使用其他方式支付");
                    return true;
                } catch (Exception e) {
                }
                return true;
            } else {
                // Every URL that is not a weixin link goes through the Alipay interceptor first.
                // When it returns true, the fragment records H5 mode and later declines to load
                // the URL itself. Its result is handed to MainThreadRunner before
                // handleAlipayResult runs.
                boolean payByH5 = new PayTask(PayFragment.this.getActivity()).payInterceptorWithUrl(url, true, new H5PayCallback() {
                    public void onPayResult(com.alipay.sdk.k.a_2 result) {
                        MainThreadRunner.post(new Runnable() {
                            public void run() {
                                PayFragment.this.handleAlipayResult(result);
                            }
                        });
                    }
                });
                if (payByH5) {
                    payType = MODE_H5;
                }
                // URLs with other schemes are consumed and never loaded, apart from what the
                // Alipay interceptor may have done with them.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    return true;
                }
                if (url.contains("wx.tenpay.com")) {
                    String sdkVersion = VERSION.RELEASE;
                    // On 4.4.3 / 4.4.4 the Referer is supplied through the base URL of a redirect page instead of a header
                    if ("4.4.3".equals(sdkVersion) || "4.4.4".equals(sdkVersion)) {
                        // This is the second pass, where the script's own navigation reaches here,
                        // so returning false lets the WebView load it directly.
                        if (!this.htmlRedirected) {
                            return false;
                        }
                        this.htmlRedirected = false;
                        String escapedUrl = url.replace("\\", "\\\\").replace("\"", "\\\"").replace("<", "\\u003c");
                        view.loadDataWithBaseURL(mRefer, "<script>window.location.href=\"" + escapedUrl + "\";</script>", "text/html", "utf-8", null);
                        return true;
                    }
                    // On other versions the referer is sent as an explicit header on the tenpay
                    // request.
                    Map<String, String> extraHeader = new HashMap<>(1);
                    extraHeader.put("Referer", mRefer);
                    view.loadUrl(url, extraHeader);
                    return true;
                } else if (payByH5) {
                    return true;
                } else {
                    // Ordinary http(s) pages are loaded in the same WebView.
                    view.loadUrl(url);
                    return true;
                }
            }
        }
    }

    private static final String KEY_CASH_DESK_URL = "cash_desk_h5_url";
    private static final String KEY_ORDER_NO = "order_no";
    private static final String KEY_PAY_TITLE = "pay_title";
    private static final String KEY_REFER = "refer";
    private static final int MODE_H5 = 1;
    private static final int MODE_WECHAT = 2;
    private static final String TAG = "LGPayFragment";
    private String mCashDeskH5Url;
    private View mBackView;
    private View mFailedLl;
    private View mMainView;
    private String mOrderNo;
    private ProgressBar mProgressBar;
    private String mRefer;
    private Button mRetryBtn;
    private TextView mTitle;
    private String mPayTitle;
    private WebView mWebView;
    /**
     * Stays -1 until a weixin link or an Alipay interception sets it, and -1 is what notifyResult
     * then prefixes.
     */
    private int payType = -1;

    /**
     * A null result changes nothing and leaves the dialog open. 6001 is reported as cancel 104,
     * 9000 as success 0, and any other status as failure 102 with the raw status as the message;
     * the dialog is then dismissed.
     */
    private void handleAlipayResult(com.alipay.sdk.k.a_2 result) {
        if (result != null) {
            String resultStatus = result.a();
            if ("6001".equals(resultStatus)) {
                PayEventTracker.onCancelPayClickWithCode(null, 6001);
                notifyResult(104, "6001:用户中途取消");
            } else if ("9000".equals(resultStatus)) {
                PayEventTracker.onPayResult("success", 9000);
                notifyResult(0, "9000:支付成功");
            } else {
                try {
                    // A non-numeric status makes parseInt throw, which skips only the tracking
                    // event, and the callback is still told 102.
                    PayEventTracker.onPayResult("fail", Integer.parseInt(resultStatus));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                notifyResult(102, "" + resultStatus);
            }
            back();
        }
    }

    public static void show(String cashDeskH5Url, String orderNo, String refer, LGPayCallback callback) {
        new FragmentDialog(newInstance(cashDeskH5Url, orderNo, refer, callback)).show();
    }

    public static PayFragment newInstance(String cashDeskH5Url, String orderNo, String refer, LGPayCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CASH_DESK_URL, cashDeskH5Url);
        bundle.putString(KEY_ORDER_NO, orderNo);
        bundle.putString(KEY_REFER, "http://www." + refer);
        bundle.putString(KEY_PAY_TITLE, "收银台");
        PayFragment payFragment = new PayFragment();
        payFragment.setArguments(bundle);
        payFragment.setCallback(callback);
        return payFragment;
    }

    /**
     * The message carries the pay mode, for example payType 1 with "9000:支付成功" gives
     * "1---9000:支付成功". Without a callback the result is dropped.
     */
    private void notifyResult(int result, String msg) {
        if (getCallback() != null) {
            ((LGPayCallback) getCallback()).onPayResult(result, payType + "---" + msg);
        }
    }

    @Override
    public void onQueryOrderResult(int payResult, String msg) {
        // Query answers are ignored unless the WeChat route was taken, since only that route
        // starts a query.
        if (MODE_WECHAT == payType) {
            handlePayResult(payResult, msg);
        }
    }

    /**
     * 0 and 104 pass through as they are, and every other code becomes 102 with the original in
     * the message; for example, 5 with "x" gives 102 and "5:x". The dialog is always dismissed
     * afterwards.
     */
    public void handlePayResult(int payResult, String msg) {
        if (payResult == 0) {
            PayEventTracker.onPayResult("success", 0);
            notifyResult(0, "PAID:支付成功");
        } else if (payResult == 104) {
            PayEventTracker.onCancelPayClickWithCode(msg, payResult);
            notifyResult(payResult, payResult + ":" + msg);
        } else {
            PayEventTracker.onPayResult("fail", payResult);
            notifyResult(102, payResult + ":" + msg);
        }
        back();
    }
}
