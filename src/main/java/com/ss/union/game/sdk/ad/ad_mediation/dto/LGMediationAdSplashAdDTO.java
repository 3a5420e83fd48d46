/*
 * Splash request that adds a preload flag, a button type and a second code id to the base fields.
 */
package com.ss.union.game.sdk.ad.ad_mediation.dto;

public class LGMediationAdSplashAdDTO extends LGMediationAdBaseConfigAdDTO {
    public boolean preLoad;
    public int splashButtonType;
    /**
     * 兜底代码位ID
     */
    public String defaultAdRitId;
}
