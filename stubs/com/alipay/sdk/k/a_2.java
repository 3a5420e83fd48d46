/* Stand-in for the payment provider SDK (com.alipay.sdk): the result of an H5 payment. */
package com.alipay.sdk.k;

public class a_2 {
    private final String resultStatus;

    public a_2(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    /**
     * The provider's result status, e.g. "9000" paid, "6001" cancelled by the user.
     */
    public String a() {
        return resultStatus;
    }
}
