/*
 * Presents a demo page for loading and then showing a reward video ad through the mediation ad
 * service. A landscape load button and a portrait load button both send one request through
 * loadAd. A show button plays the ad held in rewardVideoAd. The isLoadingAd flag and the
 * rewardVideoAd field are shared by the buttons, the load listener and the play callbacks. Those
 * callbacks set rewardVideoAd back to null once playback ends, fails, is skipped or is rewarded,
 * which allows the next load. onCreate must choose the code ids before super.onCreate runs.
 */
package org.cocos2dx.javascript.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.xiaoyeyang.android.ohayoo.R;

import org.cocos2dx.javascript.base.BaseAdActivity;
import org.cocos2dx.javascript.view.DemoTips;

/**
 * 激励视频广告
 *
 */
public class RewardVideoActivity extends BaseAdActivity {
    private static String TAG = "LG_Mediation_Ad";

    /**
     * These ids are static; onCreate sets both to the express or the standard ids on each launch.
     */
    public static String SAMPLE_CODE_ID_HORIZONTAL = "948192501";
    public static String SAMPLE_CODE_ID_VERTICAL = "948192501";

    /**
     * Copied from the KEY_IS_EXPRESS extra in onCreate before super.onCreate; initContent reads it
     * to choose between the express and the standard button labels.
     */
    private boolean isExpressAd;
    /**
     * Holds the last ad delivered by the load listener; null before any load, after a play
     * callback clears it, and after onDestroy.
     */
    private LGMediationAdRewardVideoAd rewardVideoAd;
    /**
     * True from the moment a request is issued until onRewardVideoAdLoad, onRewardVideoCached or
     * onError runs; while true, both loadAd and showAd refuse with a tip.
     */
    private boolean isLoadingAd;

    @Override
    protected DemoPageTitle getPageTitle() {
        // Reads the extra directly instead of the field, so the title does not depend on when
        // onCreate has assigned isExpressAd.
        boolean isExpressAd = getIntent().getBooleanExtra(KEY_IS_EXPRESS, false);
        if (isExpressAd) {
            return new DemoPageTitle(R.string.demo_express_reward_ad, R.string.demo_express_reward_ad_en);
        } else {
            return new DemoPageTitle(R.string.demo_reward_ad, R.string.demo_reward_ad_en);
        }
    }

    @Override
    protected void initContent() {
        super.initContent();

        View btLoadHorizontalAd = createButton(isExpressAd ? R.string.demo_load_express_reward_ad_horizontal :
                R.string.demo_load_reward_ad_horizontal);

        View btLoadVerticalAd = createButton(isExpressAd ? R.string.demo_load_express_reward_ad_vertical :
                R.string.demo_load_reward_ad_vertical);

        View btShowAd = createButton(isExpressAd ? R.string.demo_show_express_reward_ad :
                R.string.demo_show_reward_ad);

        // Hides the divider on the last of the three buttons only.
        View dividerLine = btShowAd.findViewById(R.id.divide_line);
        dividerLine.setVisibility(View.GONE);

        contentLayout.addView(btLoadHorizontalAd);
        contentLayout.addView(btLoadVerticalAd);
        contentLayout.addView(btShowAd);

        btLoadHorizontalAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ready ad blocks a new load; an ad that is no longer ready lets the request go
                // ahead and replace it.
                if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                    DemoTips.getInstance().show("广告已经加载");
                    return;
                }
                // 2: 横屏播放
                loadAd(SAMPLE_CODE_ID_HORIZONTAL, 2);
            }
        });

        btLoadVerticalAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                    DemoTips.getInstance().show("广告已经加载");
                    return;
                }
                // 1: 竖屏播放
                loadAd(SAMPLE_CODE_ID_VERTICAL, 1);
            }
        });

        btShowAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAd();
            }
        });
    }

    /**
     * Loads one reward video with the given orientation, 1 for portrait or 2 for landscape. A
     * second load is refused while one is in flight, and the buttons refuse it while a ready ad
     * is held.
     */
    private void loadAd(String codeId, int orientation) {
        // Prevents overlapping requests, which would race to overwrite rewardVideoAd.
        if (isLoadingAd) {
            DemoTips.getInstance().show("广告正在加载中...");
            return;
        }


        // Builds the request: the code id and orientation come from the caller, and the remaining
        // reward and media fields are fixed demo values.
        LGMediationAdRewardVideoAdDTO rewardVideoAdDTO = new LGMediationAdRewardVideoAdDTO();
        rewardVideoAdDTO.context = this;
        rewardVideoAdDTO.codeID = codeId;
        rewardVideoAdDTO.userID = "user123";// 用户id
        rewardVideoAdDTO.rewardName = "金币";// 奖励的名称
        rewardVideoAdDTO.rewardAmount = 3;  // 奖励的数量
        rewardVideoAdDTO.videoPlayOrientation = orientation; // 视频播放的方向
        rewardVideoAdDTO.mediaExtraKey = "media_key";
        rewardVideoAdDTO.mediaExtra = "media_extra";

        rewardVideoAdDTO.isPopDownLoadWindow = true; // 下载时弹窗提示

        LGMediationAdService mediationAdService = LGAdManager.getMediationAdService();
        mediationAdService.loadRewardVideoAd(this, rewardVideoAdDTO,
                new LGMediationAdService.MediationRewardVideoAdListener() {
                    @Override
                    public void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad) {
                        // The network-loaded and the cached callbacks both store the ad and clear
                        // the flag, so showAd works after whichever of them arrives.
                        isLoadingAd = false;
                        DemoTips.getInstance().show("RewardVideoAd network loaded！");
                        rewardVideoAd = ad;
                    }

                    @Override
                    public void onRewardVideoCached(LGMediationAdRewardVideoAd ad) {
                        isLoadingAd = false;
                        DemoTips.getInstance().show("RewardVideoAd cache loaded！");
                        rewardVideoAd = ad;
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On error rewardVideoAd keeps its old value, which is null or an ad that is
                        // no longer ready, because the load buttons bail out when a ready ad is held.
                        isLoadingAd = false;
                        DemoTips.getInstance().show(concat(code, message));
                    }
                });
        // The flag is raised after the request is handed to the service; each of the three
        // listener callbacks lowers it again.
        isLoadingAd = true;
    }

    private void showAd() {
        // Showing is refused mid-load, even if an older ready ad is still held.
        if (isLoadingAd) {
            DemoTips.getInstance().show("广告正在加载中...");
            return;
        }
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            // The callback is attached before showRewardVideoAd so that no playback event is
            // missed.
            rewardVideoAd.setInteractionCallback(new LGMediationAdRewardVideoAd.InteractionCallback() {
                @Override
                public void onRewardClick() {
                    DemoTips.getInstance().show("RewardVideoAd bar click");
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName) {
                    DemoTips.getInstance().show("RewardVideoAd verify:" + rewardVerify + " amount:" + rewardAmount +
                            " name:" + rewardName);
                    // Clearing the ad after the reward is verified lets the load buttons request a
                    // new ad; the other end-of-play callbacks below do the same, while click and
                    // show leave it set.
                    rewardVideoAd = null;
                }

                @Override
                public void onRewardedAdShow() {
                    DemoTips.getInstance().show("RewardVideoAd show");
                }

                @Override
                public void onRewardedAdShowFail(int code, String message) {
                    String tips = "RewardVideoAd onRewardedAdShowFail code = " + code + "---message = " + message;
                    DemoTips.getInstance().show(tips);
                    rewardVideoAd = null;
                }

                @Override
                public void onVideoError() {
                    DemoTips.getInstance().show("RewardVideoAd error");
                    rewardVideoAd = null;
                }

                @Override
                public void onVideoComplete() {
                    DemoTips.getInstance().show("RewardVideoAd complete");
                    rewardVideoAd = null;
                }

                @Override
                public void onRewardedAdClosed() {
                    DemoTips.getInstance().show("RewardVideoAd close");
                    rewardVideoAd = null;
                }

                @Override
                public void onSkippedVideo() {
                    DemoTips.getInstance().show("onSkippedVideo");
                    rewardVideoAd = null;
                }
            });
            rewardVideoAd.showRewardVideoAd(this);
        } else {
            // Reached when nothing is loaded or the held ad is no longer ready.
            DemoTips.getInstance().show("请先加载广告");
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Example: with the extra set to true, landscape uses 945195327 and portrait uses
        // 945681276; otherwise both use 948192501. The static fields are overwritten on every
        // launch.
        isExpressAd = getIntent().getBooleanExtra(KEY_IS_EXPRESS, false);
        if (isExpressAd) {
            SAMPLE_CODE_ID_HORIZONTAL = "945195327";
            SAMPLE_CODE_ID_VERTICAL = "945681276";
        } else {
            SAMPLE_CODE_ID_HORIZONTAL = "948192501";
            SAMPLE_CODE_ID_VERTICAL = "948192501";
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases an ad that was loaded but never cleared by a play callback.
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }

    /**
     * The boolean travels as the KEY_IS_EXPRESS extra that getPageTitle and onCreate read.
     */
    public static void go(Context context, boolean isExpressAd) {
        Intent intent = new Intent(context, RewardVideoActivity.class);
        intent.putExtra(KEY_IS_EXPRESS, isExpressAd);
        context.startActivity(intent);
    }
}
