/* Stand-in for the payment provider SDK (com.alipay.sdk): takes over only the provider's own H5 pay
 * URLs (http(s) on alipay.com) and, with no provider here to pay through, answers unpaid: "6001". */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.k.a_2;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * @return true when the URL is one of the provider's pay URLs; its result then reaches the
     * callback on a worker thread.
     */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, final H5PayCallback callback) {
        Uri uri = url == null ? null : Uri.parse(url);
        String host = uri == null ? null : uri.getHost();
        if (host == null || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))
                || !(host.equals("alipay.com") || host.endsWith(".alipay.com"))) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPayResult(new a_2("6001"));
                }
            }
        }).start();
        return true;
    }
}
