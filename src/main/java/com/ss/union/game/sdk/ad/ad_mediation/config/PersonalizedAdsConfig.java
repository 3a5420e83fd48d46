/*
 * Keeps the switch in a volatile static, which currentConfig reads to build the privacy config for
 * the ad SDK.
 */
package com.ss.union.game.sdk.ad.ad_mediation.config;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

/**
 * 个性化广告开关："1" 开启（默认），"0" 关闭；改动后经 applyConfig 交给广告SDK
 */
public class PersonalizedAdsConfig {
    private static volatile String sPersonalizedStatus = "1";

    public static void setPersonalizedStatus(String status) {
        sPersonalizedStatus = status;
    }

    public static String getPersonalizedStatus() {
        return sPersonalizedStatus;
    }

    public static GMPrivacyConfig currentConfig() {
        // Only the exact string "0" limits ads; "1", null or any other value leaves them
        // unlimited. The value is captured now, so a later setPersonalizedStatus does not change a
        // config that is already built.
        final boolean limitPersonalAds = "0".equals(sPersonalizedStatus);
        return new GMPrivacyConfig() {
            @Override
            public boolean isLimitPersonalAds() {
                return limitPersonalAds;
            }
        };
    }

    public static void applyConfig(GMPrivacyConfig config) {
        GMMediationAdSdk.updatePrivacyConfig(config);
    }
}
