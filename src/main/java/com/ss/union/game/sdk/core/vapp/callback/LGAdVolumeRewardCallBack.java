package com.ss.union.game.sdk.core.vapp.callback;

/**
 * Called when an ad-free voucher stands in for the reward video: the game grants the reward.
 */
public interface LGAdVolumeRewardCallBack {
    /**
     * Called at most once per reward video scene, on the thread that entered it.
     */
    void onReward();
}
