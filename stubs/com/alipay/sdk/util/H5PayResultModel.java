/* Stand-in for the payment provider SDK (com.alipay.sdk): the result of an H5 payment. */
package com.alipay.sdk.util;

public class H5PayResultModel {
    private final String resultStatus;

    public H5PayResultModel(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    /**
     * The provider's result status, e.g. "9000" paid, "6001" cancelled by the user.
     */
    public String getResultCode() {
        return resultStatus;
    }
}
