/*
 * Full-screen video request; AdSlotFactory copies videoPlayOrientation into the slot.
 */
package com.ss.union.game.sdk.ad.ad_mediation.dto;

public class LGMediationAdFullScreenVideoAdDTO extends LGMediationAdBaseConfigAdDTO {
    public String userID;
    /**
     * 视频播放方向：1 竖屏，2 横屏
     */
    public int videoPlayOrientation;
}
