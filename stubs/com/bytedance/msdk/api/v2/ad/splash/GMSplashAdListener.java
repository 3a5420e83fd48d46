/* Stand-in for the ad network SDK (com.bytedance.msdk): what happens to a shown splash. */
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdListener {
    void onAdShow();

    void onAdShowFail(AdError error);

    void onAdClicked();

    void onAdSkip();

    void onAdDismiss();
}
