/*
 * Loads banner, full-screen video, reward video and splash ads through the mediation SDK, and sets
 * the personalized-ads status. Each load method builds a slot from the caller's DTO with
 * AdSlotFactory. If no slot comes back, it reports an error to the listener at once. Otherwise it
 * creates the SDK ad object for the DTO's codeID and starts the load with a callback object that
 * keeps the listener and the ad. Load results later arrive through tasks that those callbacks
 * post. The early slot failure arrives synchronously on the calling thread.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.ss.union.game.sdk.ad.ad_mediation.AdSdkConfig;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.config.PersonalizedAdsConfig;
import com.ss.union.game.sdk.ad.ad_mediation.util.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.util.AdSlotFactory;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdSplashAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;

public class LGMediationAdServiceImpl implements LGMediationAdService {

    private static final String TAG = "LGUnifyAdManagerImpl";

    /**
     * volatile makes a fully constructed instance visible to every thread in the double-checked
     * locking below. Without it, another thread could see a non-null reference before construction
     * finishes.
     */
    private static volatile LGMediationAdServiceImpl instance;

    static final String AD_TYPE_REWARD = "union_reward";
    static final String AD_TYPE_FULL = "union_full";

    /**
     * The unsynchronized check skips locking once the instance exists. The second check inside the
     * lock stops two racing threads from each creating one.
     */
    public static LGMediationAdServiceImpl getInstance() {
        if (instance == null) {
            synchronized (LGMediationAdServiceImpl.class) {
                if (instance == null) {
                    instance = new LGMediationAdServiceImpl();
                }
            }
        }
        return instance;
    }

    private LGMediationAdServiceImpl() {
    }

    @Override
    public void blockPersonalizedAds(boolean block) {
        // block=true stores "0" and block=false stores "1", the inverse of
        // configPersonalAdsSwitchIsOn. For example, blockPersonalizedAds(true) and
        // configPersonalAdsSwitchIsOn(false) both store "0".
        String blockStatus = block ? "0" : "1";
        PersonalizedAdsConfig.setPersonalizedStatus(blockStatus);
        PersonalizedAdsConfig.applyConfig(PersonalizedAdsConfig.currentConfig());
    }

    @Override
    public void configPersonalAdsSwitchIsOn(boolean personalized) {
        String personalizedAdsCfg = personalized ? "1" : "0";
        PersonalizedAdsConfig.setPersonalizedStatus(personalizedAdsCfg);
        PersonalizedAdsConfig.applyConfig(PersonalizedAdsConfig.currentConfig());
    }

    @Override
    public String getSDKVersion() {
        return GMMediationAdSdk.getSdkVersion();
    }

    @Override
    public void loadBannerAd(Activity activity, final LGMediationAdNativeBannerAdDTO nativeBannerAdDTO, final MediationBannerAdListener listener) {
        AdLogger.log("loadBannerAd() Start");
        GMAdSlotBanner adSlotBanner = AdSlotFactory.createBannerSlot(nativeBannerAdDTO);
        // When AdSlotFactory returns null, the listener gets -203 with a fixed message
        // immediately, on the caller's thread. No GMBannerAd is created or loaded in that case.
        if (adSlotBanner == null) {
            AdLogger.log("adSlot is null...");
            listener.onError(-203, "\u53c2\u6570\u9519\u8bef");
            return;
        }
        final GMBannerAd bannerAd = new GMBannerAd(activity, nativeBannerAdDTO.codeID);
        // The callback keeps the ad and the DTO so that the loaded task can wrap them together for
        // the listener later.
        bannerAd.loadAd(adSlotBanner, new BannerLoadCallback(this, listener, bannerAd, nativeBannerAdDTO));
    }

    @Override
    public void loadFullScreenVideoAd(Activity activity, LGMediationAdFullScreenVideoAdDTO fullScreenVideoAdDTO, MediationFullScreenVideoAdListener listener) {
        AdLogger.log("loadFullScreenVideoAd() Start");
        GMAdSlotFullVideo adSlotFull = AdSlotFactory.createFullVideoSlot(fullScreenVideoAdDTO);
        // Same early failure as the banner path: -203 is reported synchronously and no load
        // starts.
        if (adSlotFull == null) {
            AdLogger.log("adSlot is null...");
            listener.onError(-203, "\u53c2\u6570\u9519\u8bef");
            return;
        }
        GMFullVideoAd gmFullVideoAd = new GMFullVideoAd(activity, fullScreenVideoAdDTO.codeID);
        // Unlike the banner path, only the raw ad goes to the callback, and wrapping happens
        // separately in each posted task.
        FullScreenVideoLoadCallback callback = new FullScreenVideoLoadCallback(this,listener,gmFullVideoAd);
        //加载广告
        gmFullVideoAd.loadAd(adSlotFull, callback);
    }

    @Override
    public void loadRewardVideoAd(Activity activity, LGMediationAdRewardVideoAdDTO rewardVideoAdDTO, @NonNull MediationRewardVideoAdListener listener) {
        AdLogger.log("loadRewardVideoAd() Start");
        GMAdSlotRewardVideo adSlotReward = AdSlotFactory.createRewardVideoSlot(rewardVideoAdDTO);
        // Same synchronous -203 report as the other load methods when no slot is built.
        if (adSlotReward == null) {
            AdLogger.log("adSlot is null...");
            listener.onError(-203, "\u53c2\u6570\u9519\u8bef");
            return;
        }
        GMRewardAd gmRewardAd = new GMRewardAd(activity, rewardVideoAdDTO.codeID);
        // The reward ad is wrapped once, before loading, so the loaded and cached events hand the
        // listener the same adapter object.
        LGMediationAdRewardVideoAd rewardVideo = new GMRewardVideoAdAdapter(gmRewardAd);
        RewardVideoLoadCallback callback = new RewardVideoLoadCallback(this,listener,rewardVideo);
        //加载广告
        gmRewardAd.loadAd(adSlotReward, callback);
    }

    @Override
    public void loadSplashAd(Activity activity, final LGMediationAdSplashAdDTO splashAdDTO, MediationSplashAdListener listener) {
        AdLogger.log("loadSplashAd() Start");
        GMAdSlotSplash gmAdSlotSplash = AdSlotFactory.createSplashSlot(splashAdDTO);
        // A null splash slot ends the request with the same synchronous -203 error.
        if (gmAdSlotSplash == null) {
            AdLogger.log("adSlot is null...");
            listener.onError(-203, "\u53c2\u6570\u9519\u8bef");
            return;
        }
        final GMSplashAd splashAd = new GMSplashAd(activity, splashAdDTO.codeID);
        SplashLoadCallback callback = new SplashLoadCallback(this,listener,splashAd);
        // These getters read the DTO's defaultAdRitId and AdSdkConfig.appId each time the SDK
        // calls them, not when loadAd is invoked.
        splashAd.loadAd(gmAdSlotSplash, new GMNetworkRequestInfo() {
            @Override
            public String getAdNetworkSlotId() {
                return splashAdDTO.defaultAdRitId;
            }

            @Override
            public String getAppId() {
                return AdSdkConfig.appId;
            }
        }, callback);
    }

    @Override
    public String personalizedAdsStatus() {
        return PersonalizedAdsConfig.getPersonalizedStatus();
    }
}
