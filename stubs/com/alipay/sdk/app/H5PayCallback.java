/* Stand-in for the payment provider SDK (com.alipay.sdk): callback of an intercepted H5 payment. */
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
