/* Stand-in for the ad network SDK (com.bytedance.msdk): its version and the privacy config the ads follow. */
package com.bytedance.msdk.api.v2;

public class GMMediationAdSdk {
    private static volatile GMPrivacyConfig sPrivacyConfig = new GMPrivacyConfig();

    public static String getSdkVersion() {
        return "1.0.0";
    }

    public static void updatePrivacyConfig(GMPrivacyConfig config) {
        sPrivacyConfig = config;
    }

    public static GMPrivacyConfig getPrivacyConfig() {
        return sPrivacyConfig;
    }
}
