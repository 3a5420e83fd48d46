/* Stand-in for the ad network SDK (com.bytedance.msdk): an error of a load or a show. */
package com.bytedance.msdk.api;

public class AdError {
    /** The request can't be served: no slot, or a code id that is not digits. */
    public static final int ERROR_CODE_REQUEST_INVALID = 40006;
    /** The ad can't be shown: not loaded, already shown, destroyed, or nowhere to show it. */
    public static final int ERROR_CODE_SHOW_FAIL = 40050;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message='" + message + "'}";
    }
}
