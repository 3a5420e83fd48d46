package com.ss.union.game.sdk.core.antiAddiction.bean;

/**
 * Why anti-addiction fired; autoPopup tells that the SDK shows its own notice.
 */
public class LGAntiAddictionGlobalResult {
    public final boolean autoPopup;
    /**
     * All three values are set once in the constructor and never change.
     */
    private final int errNo;
    private final String errMsg;

    public LGAntiAddictionGlobalResult(boolean autoPopup, int errNo, String errMsg) {
        this.autoPopup = autoPopup;
        this.errNo = errNo;
        this.errMsg = errMsg;
    }

    public int getErrNo() {
        return errNo;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
