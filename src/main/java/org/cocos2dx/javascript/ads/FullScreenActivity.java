/*
 * Demo screen that loads and shows a full-screen video ad through the mediation service. The
 * KEY_IS_EXPRESS intent extra picks express or standard mode. onCreate reads the extra, switches
 * the static code IDs and sets isExpressAd before super.onCreate builds the page, so the titles
 * and labels match the mode. Two load buttons request the horizontal or the vertical code ID, and
 * the show button plays the held ad. The shared state is isLoadingAd and fullScreenVideoAd: load
 * callbacks clear the flag and store the ad, and every show callback except onFullVideoAdShow
 * drops the ad, so the next show needs a fresh load.
 */
package org.cocos2dx.javascript.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;
import com.xiaoyeyang.android.ohayoo.R;

import org.cocos2dx.javascript.base.BaseAdActivity;
import org.cocos2dx.javascript.view.DemoTips;

public class FullScreenActivity extends BaseAdActivity {
  /**
   * These are static and not final. onCreate sets them to the express or the standard IDs on each
   * launch.
   */
  public static String SAMPLE_CODE_ID_HORIZONTAL = "945681356";
  public static String SAMPLE_CODE_ID_VERTICAL = "945681359";

  private static String TAG = "LG_Mediation_Ad";
  /**
   * Holds the last loaded ad. It is null before any load and after the ad is clicked, closed,
   * completed, skipped, errors or fails to show. onDestroy destroys it.
   */
  private LGMediationAdFullScreenVideoAd fullScreenVideoAd;
  /**
   * True from the moment a load request is sent until onError, onFullVideoAdLoad or
   * onFullVideoCached clears it. While it is set, both loadAd and showAd only show the loading
   * tip.
   */
  private boolean isLoadingAd;
  /**
   * Set from the intent extra in onCreate; chooses the button labels in initContent.
   */
  private boolean isExpressAd;

  /**
   * Static entry point. The boolean travels as the KEY_IS_EXPRESS extra, which onCreate and
   * getPageTitle read back with false as the default.
   */
  public static void go(Context context, boolean isExpressAd) {
    Intent intent = new Intent(context, FullScreenActivity.class);
    intent.putExtra(KEY_IS_EXPRESS, isExpressAd);
    context.startActivity(intent);
  }

  /**
   * The orientation value goes straight into videoPlayOrientation; the horizontal button passes 2
   * and the vertical button passes 1. The loading flag is raised after loadFullScreenVideoAd
   * returns.
   */
  private void loadAd(String codeId, int orientation) {
    if (isLoadingAd) {
      DemoTips.getInstance().show("广告正在加载中...");
    } else {
      LGMediationAdFullScreenVideoAdDTO fullScreenVideoAdDTO = new
          LGMediationAdFullScreenVideoAdDTO();
      fullScreenVideoAdDTO.context = this;
      fullScreenVideoAdDTO.codeID = codeId;
      //视频播放方向
      fullScreenVideoAdDTO.videoPlayOrientation = orientation;
      fullScreenVideoAdDTO.userID = "user123";
      //是否需要弹窗提示下载
      fullScreenVideoAdDTO.isPopDownLoadWindow = true;

      LGAdManager.getMediationAdService().loadFullScreenVideoAd(this,
          fullScreenVideoAdDTO, new LGMediationAdService.MediationFullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
              isLoadingAd = false;
              String log = "FullVideoAd onError: code:" + code + ",message:" + message;
              DemoTips.getInstance().show(concat(code, message));
            }

            @Override
            public void onFullVideoAdLoad(LGMediationAdFullScreenVideoAd lgFullScreenVideoAd) {
              isLoadingAd = false;
              DemoTips.getInstance().show("FullVideoAd network loaded");
              fullScreenVideoAd = lgFullScreenVideoAd;
            }

            // Both the network-load and the cache callbacks store the ad and clear the flag, so
            // whichever arrives later leaves its object in the field.
            @Override
            public void onFullVideoCached(LGMediationAdFullScreenVideoAd lgFullScreenVideoAd) {
              isLoadingAd = false;
              DemoTips.getInstance().show("FullVideoAd cache loaded");
              fullScreenVideoAd = lgFullScreenVideoAd;
            }
          });
      isLoadingAd = true;
    }
  }

  /**
   * Order of checks: loading first, then loaded and ready. An ad that is loaded but not ready
   * falls through to the "load first" prompt, and the load buttons then accept a new request.
   */
  private void showAd() {
    if (isLoadingAd) {
      DemoTips.getInstance().show("广告正在加载中...");
    } else if (fullScreenVideoAd != null && fullScreenVideoAd.isReady()) {
      // A new callback is attached on every show, just before showFullScreenVideoAd, so each play
      // reports through a fresh listener.
      fullScreenVideoAd.setInteractionCallback(new LGMediationAdFullScreenVideoAd.InteractionCallback() {
        @Override
        public void onFullVideoAdShow() {
          DemoTips.getInstance().show("FullVideoAd show");
        }

        @Override
        public void onFullVideoAdClick() {
          DemoTips.getInstance().show("onFullVideoAdClick");
          fullScreenVideoAd = null;
        }

        @Override
        public void onFullVideoAdClosed() {
          fullScreenVideoAd = null;
          DemoTips.getInstance().show("FullVideoAd close");
        }

        @Override
        public void onVideoComplete() {
          fullScreenVideoAd = null;
          DemoTips.getInstance().show("FullVideoAd complete");
        }

        @Override
        public void onVideoError() {
          fullScreenVideoAd = null;
          DemoTips.getInstance().show("FullVideoAd error");
        }

        @Override
        public void onSkippedVideo() {
          fullScreenVideoAd = null;
          DemoTips.getInstance().show("FullVideoAd skipped");
        }

        @Override
        public void onFullVideoAdShowFail(int code, String message) {
          fullScreenVideoAd = null;
          String log = "FullVideoAd onFullVideoAdShowFail code = " + code + "--message = " + message;
          DemoTips.getInstance().show(log);
        }
      });
      fullScreenVideoAd.showFullScreenVideoAd(this);
    } else {
      DemoTips.getInstance().show("请先加载广告");
    }
  }

  @Override
  protected DemoPageTitle getPageTitle() {
    // Reads the same extra as onCreate with default false, so a launch without the extra gets the
    // standard title.
    if (getIntent().getBooleanExtra(KEY_IS_EXPRESS, false)) {
      return new DemoPageTitle(R.string.demo_express_fullscreen_ad, R.string.demo_express_fullscreen_ad_en);
    } else {
      return new DemoPageTitle(R.string.demo_fullscreen_ad, R.string.demo_fullscreen_ad_en);
    }
  }

  @Override
  protected void initContent() {
    super.initContent();
    // The field was already set in onCreate before super.onCreate, which calls initContent, so
    // the labels match the mode.
    View loadAdButtonH = createButton(isExpressAd ? R.string.demo_load_express_fullscreen_ad_horizontal : R.string.demo_load_fullscreen_ad_horizontal);
    View loadAdButtonV = createButton(isExpressAd ? R.string.demo_load_express_fullscreen_ad_vertical : R.string.demo_load_fullscreen_ad_vertical);
    View showAdButton = createButton(isExpressAd ? R.string.demo_show_express_fullscreen_ad : R.string.demo_show_fullscreen_ad);
    // Hides the divider under the last button only.
    showAdButton.findViewById(R.id.divide_line).setVisibility(View.GONE);
    contentLayout.addView(loadAdButtonH);
    contentLayout.addView(loadAdButtonV);
    contentLayout.addView(showAdButton);

    loadAdButtonH.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Refuses to reload while a ready ad is held; one that is no longer ready can be replaced.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isReady()) {
          DemoTips.getInstance().show("广告已经加载");
          return;
        }
        loadAd(SAMPLE_CODE_ID_HORIZONTAL, 2);
      }
    });
    loadAdButtonV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (fullScreenVideoAd != null && fullScreenVideoAd.isReady()) {
          DemoTips.getInstance().show("广告已经加载");
          return;
        }
        loadAd(SAMPLE_CODE_ID_VERTICAL, 1);
      }
    });
    showAdButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showAd();
      }
    });
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Runs before super.onCreate, so the IDs and isExpressAd are in place when the base class
    // builds the buttons. Because the IDs are static, they hold the values of the most recently
    // created instance. For example, opening the express screen and then the standard one leaves
    // "945681356" and "945681359".
    isExpressAd = getIntent().getBooleanExtra(KEY_IS_EXPRESS, false);
    if (isExpressAd) {
      SAMPLE_CODE_ID_HORIZONTAL = "945195325";
      SAMPLE_CODE_ID_VERTICAL = "945681248";
    } else {
      SAMPLE_CODE_ID_HORIZONTAL = "945681356";
      SAMPLE_CODE_ID_VERTICAL = "945681359";
    }

    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // After the base teardown, destroys any ad still held; a null field means nothing was loaded
    // or it was already dropped.
    if (fullScreenVideoAd != null) {
      fullScreenVideoAd.destroy();
      fullScreenVideoAd = null;
    }
  }
}
