/*
 * AdSlotFactory passes allowShowCloseBtn to the banner slot builder.
 */
package com.ss.union.game.sdk.ad.ad_mediation.dto;

public class LGMediationAdNativeBannerAdDTO extends LGMediationAdBaseConfigAdDTO {
    /**
     * 是否显示关闭按钮
     */
    public boolean allowShowCloseBtn;
}
