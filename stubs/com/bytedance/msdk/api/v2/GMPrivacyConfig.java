/* Stand-in for the ad network SDK (com.bytedance.msdk): the app's privacy choices; override to change them. */
package com.bytedance.msdk.api.v2;

public class GMPrivacyConfig {
    /** true: only ads that are not personalised. */
    public boolean isLimitPersonalAds() {
        return false;
    }
}
