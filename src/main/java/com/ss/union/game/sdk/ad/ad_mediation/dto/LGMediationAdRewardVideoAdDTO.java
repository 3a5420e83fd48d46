/*
 * Reward video request; AdSlotFactory copies rewardName, rewardAmount and videoPlayOrientation
 * into the slot.
 */
package com.ss.union.game.sdk.ad.ad_mediation.dto;

public class LGMediationAdRewardVideoAdDTO extends LGMediationAdBaseConfigAdDTO {
    public String userID;
    public String rewardName;
    public int rewardAmount;
    /**
     * 视频播放方向：1 竖屏，2 横屏
     */
    public int videoPlayOrientation;
    public String mediaExtraKey;
    public String mediaExtra;
}
