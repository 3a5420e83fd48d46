/*
 * Each create method first runs isMissing, then copies the DTO fields its slot builder takes and
 * builds the slot. Callers must handle a null result.
 */
package com.ss.union.game.sdk.ad.ad_mediation.util;

import android.text.TextUtils;

import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdBaseConfigAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdSplashAdDTO;

/**
 * 由请求参数构建广告SDK的广告位；参数或代码位ID缺失时返回 null
 */
public class AdSlotFactory {

    /**
     * TextUtils.isEmpty is true for both null and "", so a codeID of "" counts as missing, just
     * like a null DTO.
     */
    private static boolean isMissing(LGMediationAdBaseConfigAdDTO dto) {
        return dto == null || TextUtils.isEmpty(dto.codeID);
    }

    public static GMAdSlotBanner createBannerSlot(LGMediationAdNativeBannerAdDTO dto) {
        if (isMissing(dto)) {
            return null;
        }
        // The close button flag is always set. The image size is set only when the request gives
        // one; otherwise the builder's default stands. Example: ExpectedImageSize(640, 100) sets a
        // 640×100 px image size.
        GMAdSlotBanner.Builder builder = new GMAdSlotBanner.Builder().setAllowShowCloseBtn(dto.allowShowCloseBtn);
        if (dto.expectedImageSize != null) {
            builder.setImageAdSize(dto.expectedImageSize.width, dto.expectedImageSize.height);
        }
        return builder.build();
    }

    public static GMAdSlotFullVideo createFullVideoSlot(LGMediationAdFullScreenVideoAdDTO dto) {
        if (isMissing(dto)) {
            return null;
        }
        // The orientation is passed through as given.
        return new GMAdSlotFullVideo.Builder().setOrientation(dto.videoPlayOrientation).build();
    }

    public static GMAdSlotRewardVideo createRewardVideoSlot(LGMediationAdRewardVideoAdDTO dto) {
        if (isMissing(dto)) {
            return null;
        }
        // Name, amount and orientation are copied unchanged from the request.
        return new GMAdSlotRewardVideo.Builder()
                .setRewardName(dto.rewardName)
                .setRewardAmount(dto.rewardAmount)
                .setOrientation(dto.videoPlayOrientation)
                .build();
    }

    public static GMAdSlotSplash createSplashSlot(LGMediationAdSplashAdDTO dto) {
        if (isMissing(dto)) {
            return null;
        }
        return new GMAdSlotSplash.Builder().build();
    }
}
