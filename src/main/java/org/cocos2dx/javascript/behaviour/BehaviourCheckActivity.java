/*
 * Demo screen that loads and shows full-screen video, reward video and splash ads through
 * LGAdManager's mediation service. initContent adds a load and show button pair for each format.
 * Each load builds a DTO, requests the ad, and stores the returned ad object in a field when a
 * load or cache callback arrives. The matching show button reads that field. It refuses with a tip
 * when the field is null (or, for video ads, not ready); otherwise it attaches an interaction
 * callback and shows the ad. Each callback here only reports its event through DemoTips.
 */
package org.cocos2dx.javascript.behaviour;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdBaseConfigAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdSplashAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd;
import com.xiaoyeyang.android.ohayoo.R;

import org.cocos2dx.javascript.base.BaseAdActivity;
import org.cocos2dx.javascript.base.DemoAdCodeConstants;
import org.cocos2dx.javascript.view.DemoTips;

public class BehaviourCheckActivity extends BaseAdActivity {

  /**
   * Written only by the load callbacks and read by the show methods; each stays null until its
   * first successful callback, and a later load replaces it.
   */
  private LGMediationAdFullScreenVideoAd fullScreenVideoAd;
  private LGMediationAdRewardVideoAd rewardVideoAd;
  private LGMediationAdSplashAd mSplashAd;

  /**
   * Both buttons load the vertical IDs from DemoAdCodeConstants.
   */
  public static String SAMPLE_CODE_ID_FULL_SCREEN_VERTICAL = DemoAdCodeConstants.FULL_SCREEN_VIDEO_CODE_VERTICAL;
  public static String SAMPLE_CODE_ID_REWARD_VIDEO_VERTICAL = DemoAdCodeConstants.REWARD_VIDEO_CODE_VERTICAL;


  public static void go(Context context) {
    Intent intent = new Intent(context, BehaviourCheckActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected DemoPageTitle getPageTitle() {
    // The same string is passed twice, so under the Chinese locale the description and the second
    // line show the same text.
    return new DemoPageTitle(R.string.demo_behaviour_check_debug, R.string.demo_behaviour_check_debug);
  }

  @Override
  protected void initContent() {
    super.initContent();

    //全屏视频 竖屏
    {
      // Rows are added in order: full-screen load, then show, then the reward pair, then the
      // splash pair.
      View loadFullScreenAd = createButton(R.string.demo_load_fullscreen_ad_vertical);
      View showFullScreenAd = createButton(R.string.demo_show_fullscreen_ad);
      contentLayout.addView(loadFullScreenAd);
      contentLayout.addView(showFullScreenAd);
      loadFullScreenAd.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Passes 1 as videoPlayOrientation together with the vertical code ID.
          loadFullScreenAd(SAMPLE_CODE_ID_FULL_SCREEN_VERTICAL, 1);
        }
      });
      showFullScreenAd.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          showFullScreenAd();
        }
      });
    }

    //激励视频 竖屏
    {
      View loadRewardAd = createButton(R.string.demo_load_reward_ad_vertical);
      View showRewardAd = createButton(R.string.demo_show_reward_ad);
      contentLayout.addView(loadRewardAd);
      contentLayout.addView(showRewardAd);
      loadRewardAd.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          loadRewardVideoAd(SAMPLE_CODE_ID_REWARD_VIDEO_VERTICAL, 1);
        }
      });
      showRewardAd.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          showRewardVideoAd();
        }
      });
    }

    {
      View loadSplashAd = createButton(R.string.demo_splash_load);
      View showSplashAd = createButton(R.string.demo_splash_show);
      contentLayout.addView(loadSplashAd);
      contentLayout.addView(showSplashAd);
      loadSplashAd.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          loadSplashAd();
        }
      });
      showSplashAd.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          showSplashAd();
        }
      });
    }
  }

  private void loadFullScreenAd(String codeId, int orientation) {
    LGMediationAdFullScreenVideoAdDTO adSlot = new LGMediationAdFullScreenVideoAdDTO();
    adSlot.context = this;
    adSlot.codeID = codeId;
    adSlot.videoPlayOrientation = orientation;

    // This activity is passed both here and as adSlot.context.
    LGAdManager.getMediationAdService().loadFullScreenVideoAd(this, adSlot, new LGMediationAdService.MediationFullScreenVideoAdListener() {
      @Override
      public void onError(int code, String message) {
        DemoTips.getInstance().show(concat(code, message));
      }

      // The network-load and cache callbacks both store the ad, so whichever arrives last leaves
      // its object in the field.
      @Override
      public void onFullVideoAdLoad(LGMediationAdFullScreenVideoAd ad) {
        DemoTips.getInstance().show("FullVideoAd network loaded");
        fullScreenVideoAd = ad;
      }

      @Override
      public void onFullVideoCached(LGMediationAdFullScreenVideoAd ad) {
        DemoTips.getInstance().show("FullVideoAd cache loaded");
        fullScreenVideoAd = ad;
      }
    });
  }

  private void showFullScreenAd() {
    // A stored ad is still rejected until isReady reports true.
    if (fullScreenVideoAd == null || !fullScreenVideoAd.isReady()) {
      DemoTips.getInstance().show("\u8bf7\u5148\u52a0\u8f7d\u5e7f\u544a");
      return;
    }
    // The callback is attached just before showing, so the events reported belong to this show
    // call.
    fullScreenVideoAd.setInteractionCallback(new LGMediationAdFullScreenVideoAd.InteractionCallback() {
      @Override
      public void onFullVideoAdShow() {
        DemoTips.getInstance().show("FullVideoAd show");
      }

      @Override
      public void onFullVideoAdShowFail(int code, String message) {
        String msg = "FullVideoAd show faile code = " + code + " msg = " + message;
        DemoTips.getInstance().show(msg);
      }

      @Override
      public void onFullVideoAdClosed() {
        DemoTips.getInstance().show("FullVideoAd close");
      }

      @Override
      public void onVideoComplete() {
        DemoTips.getInstance().show("FullVideoAd complete");
      }

      @Override
      public void onVideoError() {
        DemoTips.getInstance().show("FullVideoAd error");
      }

      @Override
      public void onSkippedVideo() {
        DemoTips.getInstance().show("FullVideoAd skipped");
      }

      @Override
      public void onFullVideoAdClick() {
        DemoTips.getInstance().show("onFullVideoAdClick");
      }
    });
    fullScreenVideoAd.showFullScreenVideoAd(this);
  }

  /**
   * Besides the code and orientation, the reward slot carries fixed values: a user ID, a reward
   * name, an amount of 3 and a media-extra string.
   */
  private void loadRewardVideoAd(String codeId, int orientation) {
    LGMediationAdRewardVideoAdDTO adSlot = new LGMediationAdRewardVideoAdDTO();
    adSlot.context = this;
    adSlot.codeID = codeId;
    adSlot.userID = "user123";
    adSlot.rewardName = "\u91d1\u5e01";
    adSlot.rewardAmount = 3;
    adSlot.videoPlayOrientation = orientation;
    adSlot.mediaExtra = "media_extra";
    LGAdManager.getMediationAdService().loadRewardVideoAd(this, adSlot, new LGMediationAdService.MediationRewardVideoAdListener() {
      @Override
      public void onError(int code, String message) {
        DemoTips.getInstance().show(concat(code, message));
        String msg = "RewardVideoAd code:" + code + ",message:" + message;
      }

      @Override
      public void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad) {
        DemoTips.getInstance().show("RewardVideoAd network loaded\uff01");
        rewardVideoAd = ad;
      }

      @Override
      public void onRewardVideoCached(LGMediationAdRewardVideoAd ad) {
        DemoTips.getInstance().show("RewardVideoAd cache loaded\uff01");
        rewardVideoAd = ad;
      }
    });
  }

  private void showRewardVideoAd() {
    if (rewardVideoAd == null || !rewardVideoAd.isReady()) {
      DemoTips.getInstance().show("\u8bf7\u5148\u52a0\u8f7d\u5e7f\u544a");
      return;
    }
    rewardVideoAd.setInteractionCallback(new LGMediationAdRewardVideoAd.InteractionCallback() {
      @Override
      public void onRewardedAdShow() {
        DemoTips.getInstance().show("RewardVideoAd show");
      }

      @Override
      public void onRewardedAdShowFail(int code, String message) {
        DemoTips.getInstance().show("RewardVideoAd show fail, code = " + code + " msg = " + message);
        String msg = "RewardVideoAd show fail, code = " + code + " msg = " + message;
      }

      @Override
      public void onRewardClick() {
        DemoTips.getInstance().show("RewardVideoAd bar click");
      }

      @Override
      public void onRewardedAdClosed() {
        DemoTips.getInstance().show("RewardVideoAd close");
      }

      @Override
      public void onVideoComplete() {
        DemoTips.getInstance().show("RewardVideoAd complete");
      }

      @Override
      public void onVideoError() {
        DemoTips.getInstance().show("RewardVideoAd error");
      }

      @Override
      public void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName) {
        DemoTips.getInstance().show("RewardVideoAd verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
        String msg = "RewardVideoAd verify:" + rewardVerify + " amount:" +
            rewardAmount +
            " name:" +
            rewardName;
      }

      @Override
      public void onSkippedVideo() {
        DemoTips.getInstance().show("onSkippedVideo");
      }
    });
    rewardVideoAd.showRewardVideoAd(this);
  }

  private void loadSplashAd() {
    LGMediationAdSplashAdDTO splashAd = new LGMediationAdSplashAdDTO();
    splashAd.context = this;
    splashAd.codeID = DemoAdCodeConstants.SPLASH_CODE;
    // Requests creatives sized for 1080 by 1920 pixels.
    splashAd.expectedImageSize = new LGMediationAdBaseConfigAdDTO.ExpectedImageSize(1080, 1920);
    // A second code ID is sent as defaultAdRitId alongside codeID.
    splashAd.defaultAdRitId = DemoAdCodeConstants.SPLASH_DEFAULT_CODE;

    LGAdManager.getMediationAdService().loadSplashAd(this, splashAd, new LGMediationAdService.MediationSplashAdListener() {
      @Override
      public void onError(int code, String message) {
        String msg = "\u5f00\u5c4f\u5e7f\u544a\u8bf7\u6c42\u5931\u8d25\uff0ccode: " + code + " message\uff1a" + message;
        DemoTips.getInstance().show(message);
      }

      @Override
      public void onTimeout() {
        // Timeout is reported apart from onError, and mSplashAd stays unchanged in both cases.
        DemoTips.getInstance().show("\u5f00\u5c4f\u5e7f\u544a\u52a0\u8f7d\u8d85\u65f6");
      }

      @Override
      public void onSplashAdLoad(LGMediationAdSplashAd ad) {
        DemoTips.getInstance().show("\u5f00\u5c4f\u5e7f\u544a\u8bf7\u6c42\u6210\u529f");
        mSplashAd = ad;
      }

    });
  }

  private void showSplashAd() {
    // Unlike the video ads, there is no isReady check; any stored splash ad is shown.
    if (mSplashAd == null) {
      DemoTips.getInstance().show("\u8bf7\u5148\u52a0\u8f7d\u5f00\u5c4f\u5e7f\u544a");
      return;
    }
    mSplashAd.showAd(this);
  }
}
