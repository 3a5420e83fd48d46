package com.ss.union.game.sdk.core.realName.callback;

import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

/**
 * Result of a real-name check or of the real-name page.
 */
public interface LGRealNameCallback {
    /**
     * rewardInfo may be null; RealNameManager always passes null.
     */
    void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo rewardInfo);

    void onFail(int errorCode, String errorMsg);
}
