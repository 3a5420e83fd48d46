/*
 * Defines the ad loading API. Each load method takes the activity, a request DTO for its ad type
 * and a listener. Results come back through onError, with an int code and a message, or through a
 * load callback carrying the ad object. The caller then shows and destroys that object through its
 * type interface. The video listeners also have a separate cached callback, and the splash
 * listener has onTimeout. The privacy switches and the SDK version string sit on the same service.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdSplashAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd;

/**
 * 聚合广告服务：加载各类广告，结果在主线程回调；codeID缺失时回调 -203
 */
public interface LGMediationAdService {

    void blockPersonalizedAds(boolean block);

    void configPersonalAdsSwitchIsOn(boolean personalized);

    String getSDKVersion();

    void loadBannerAd(Activity activity, LGMediationAdNativeBannerAdDTO nativeBannerAdDTO, MediationBannerAdListener listener);

    void loadFullScreenVideoAd(Activity activity, LGMediationAdFullScreenVideoAdDTO fullScreenVideoAdDTO, MediationFullScreenVideoAdListener listener);

    void loadRewardVideoAd(Activity activity, LGMediationAdRewardVideoAdDTO rewardVideoAdDTO, MediationRewardVideoAdListener listener);

    void loadSplashAd(Activity activity, LGMediationAdSplashAdDTO splashAdDTO, MediationSplashAdListener listener);

    /**
     * "1": 个性化广告开启，"0": 关闭
     */
    String personalizedAdsStatus();

    /**
     * The banner arrives as an LGMediationAdBannerAd, which the caller shows and later removes.
     */
    interface MediationBannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(LGMediationAdBannerAd ad);
    }

    interface MediationFullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullVideoAdLoad(LGMediationAdFullScreenVideoAd ad);

        void onFullVideoCached(LGMediationAdFullScreenVideoAd ad);
    }

    interface MediationRewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad);

        void onRewardVideoCached(LGMediationAdRewardVideoAd ad);
    }

    interface MediationSplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(LGMediationAdSplashAd ad);

        void onTimeout();
    }
}
