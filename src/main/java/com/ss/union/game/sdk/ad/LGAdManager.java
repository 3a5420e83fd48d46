/*
 * Builds the ad service lazily. The shared implementation instance is passed through
 * AdHook.hookService, and the returned object is cached for all later calls.
 */
package com.ss.union.game.sdk.ad;

import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.impl.LGMediationAdServiceImpl;
import com.ss.union.game.sdk.core.base.adhook.AdHook;

/**
 * 广告入口：聚合广告服务，经行为检测的钩子包装一次后复用
 */
public class LGAdManager {
    private static LGMediationAdService sMediationAdService;

    public static synchronized LGMediationAdService getMediationAdService() {
        // Synchronized, so concurrent first calls still wrap only once.
        if (sMediationAdService == null) {
            sMediationAdService = AdHook.hookService(LGMediationAdServiceImpl.getInstance());
        }
        return sMediationAdService;
    }
}
