/* Stand-in for the payment provider SDK (com.alipay.sdk): callback of an intercepted H5 payment. */
package com.alipay.sdk.app;

import com.alipay.sdk.k.a_2;

public interface H5PayCallback {
    void onPayResult(a_2 result);
}
