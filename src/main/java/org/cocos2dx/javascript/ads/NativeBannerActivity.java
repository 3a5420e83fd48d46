/*
 * Demo screen for a native banner ad. One button loads it, and two others show it: either placed
 * by the SDK over the activity at the screen bottom, or inside the ad_custom_container layout.
 * onCreate sizes the banner from the real screen width, and that size feeds both the load request
 * and the on-screen position. The load and show paths share mBannerAd, isLoadingAd and
 * isShowingAd. Loading fills mBannerAd, showing sets isShowingAd, and close or show failure clears
 * both so a new load is allowed. onDestroy removes any banner still held.
 */
package org.cocos2dx.javascript.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdBaseConfigAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;
import com.xiaoyeyang.android.ohayoo.R;

import org.cocos2dx.javascript.base.BaseAdActivity;
import org.cocos2dx.javascript.view.DemoTips;

public class NativeBannerActivity extends BaseAdActivity {
  /**
   * Layout found in initContent and made visible there; it is the target of the container show
   * path.
   */
  private FrameLayout mAdContainer;
  private Button mCreativeButton;
  private View mViewLoad, mViewShowByActivity, mViewShowByContainer;
  /**
   * Loaded banner. While it is non-null the load button refuses; while it is null both show
   * buttons ask for a load first.
   */
  private LGMediationAdBannerAd mBannerAd;
  public static final String SAMPLE_CODE_ID = "945898482"; //代码位ID
  /**
   * Filled in onCreate: width is the real display width in pixels, and height keeps a 320:50 ratio
   * to it.
   */
  int mBannerWidth, mBannerHeight;
  /**
   * True from show until onAdClosed or onAdShowFail; keeps the same banner from being shown twice.
   */
  private boolean isShowingAd;
  /**
   * True while a load request is outstanding; either onBannerAdLoad or onError clears it.
   */
  private boolean isLoadingAd;
  public static final String TAG = "LG_Mediation_Ad_BANNER";

  public static void go(Context context) {
    Intent intent = new Intent(context, NativeBannerActivity.class);
    context.startActivity(intent);
  }

  /**
   * Sends a request with the current mBannerWidth by mBannerHeight as the expected image size. The
   * loading flag is set after loadBannerAd returns; a call made while it is set only shows the
   * loading tip.
   */
  private void loadBannerAd(String codeId) {
    if (isLoadingAd) {
      DemoTips.getInstance().show("广告正在加载中...");
    } else {
      LGMediationAdNativeBannerAdDTO bannerAdDTO = new LGMediationAdNativeBannerAdDTO();
      bannerAdDTO.context = this;
      //广告ID
      bannerAdDTO.codeID = codeId;
      //是否需要弹窗提示下载
      bannerAdDTO.isPopDownLoadWindow = true;
      //是否显示关闭按钮
      bannerAdDTO.allowShowCloseBtn = true;
      bannerAdDTO.expectedImageSize = new LGMediationAdBaseConfigAdDTO.ExpectedImageSize(mBannerWidth, mBannerHeight);
      LGAdManager.getMediationAdService().loadBannerAd(this, bannerAdDTO, new
          LGMediationAdService.MediationBannerAdListener() {
            @Override
            public void onBannerAdLoad(LGMediationAdBannerAd mediatedBannerAd) {
              mBannerAd = mediatedBannerAd;
              DemoTips.getInstance().show("Banner 广告加载成功");
              isLoadingAd = false;
            }

            @Override
            public void onError(int code, String message) {
              String log = "load banner error code: " + code + " message: " + message;
              DemoTips.getInstance().show(concat(code, message));
              isLoadingAd = false;
            }
          });
      isLoadingAd = true;
    }
  }

  /**
   * Resets both pieces of show state so the load button works again; the banner object is not
   * removed here.
   */
  private void releaseBanner() {
    mBannerAd = null;
    isShowingAd = false;
  }

  /**
   * Checks run in order: loading, then nothing loaded, then already showing. Only when all three
   * pass is a callback attached and the banner shown.
   */
  private void showBannerActivity() {
    if (isLoadingAd) {
      DemoTips.getInstance().show("广告正在加载中...");
    } else if (mBannerAd == null) {
      DemoTips.getInstance().show("请先加载广告");
    } else if (isShowingAd) {
      DemoTips.getInstance().show("广告已经展示");
    } else {
      mBannerAd.setInteractionCallback(new LGMediationAdBannerAd.InteractionCallback() {
        @Override
        public void onAdClicked() {
          DemoTips.getInstance().show("BannerAd  click");
        }

        @Override
        public void onAdShow() {
          DemoTips.getInstance().show("BannerAd show");
        }

        @Override
        public void onAdShowFail(int code, String message) {
          // Clears the two fields inline instead of through releaseBanner, with the same effect.
          mBannerAd = null;
          isShowingAd = false;
          String log = "BannerAd onAdShowFail code = " + code + "---message = " + message;
          DemoTips.getInstance().show(log);
        }

        @Override
        public void onAdLeftApplication() {
          DemoTips.getInstance().show("BannerAd onAdLeftApplication");
        }

        @Override
        public void onAdOpened() {
          DemoTips.getInstance().show("BannerAd onAdOpened");
        }

        @Override
        public void onAdClosed() {
          DemoTips.getInstance().show("BannerAd close");
          mBannerAd = null;
          isShowingAd = false;
          //密切注意这里做了隐藏系统导航栏操作！！！！！
          hideNavigation();
        }
      });
      // Places the banner at x 0 and y equal to the real screen height minus the banner height,
      // flush with the bottom edge. On a 1080 by 2340 screen the height is 168, so y is 2340 - 168
      // = 2172.
      mBannerAd.show(this, 0, getScreenHeight() - mBannerHeight);
      isShowingAd = true;
    }
  }

  /**
   * Same checks and callbacks as showBannerActivity, but the SDK draws the banner into the given
   * container, and close releases through releaseBanner without calling hideNavigation.
   */
  private void showBannerContainer(ViewGroup adContainer) {
    if (isLoadingAd) {
      DemoTips.getInstance().show("广告正在加载中...");
    } else if (mBannerAd == null) {
      DemoTips.getInstance().show("请先加载广告");
    } else if (isShowingAd) {
      DemoTips.getInstance().show("广告已经展示");
    } else {
      mBannerAd.setInteractionCallback(new LGMediationAdBannerAd.InteractionCallback() {
        @Override
        public void onAdClicked() {
          DemoTips.getInstance().show("BannerAd  click");
        }

        @Override
        public void onAdShow() {
          DemoTips.getInstance().show("BannerAd show");
        }

        @Override
        public void onAdShowFail(int code, String message) {
          releaseBanner();
          String log = "BannerAd onAdShowFail code = " + code + "---message = " + message;
          DemoTips.getInstance().show(log);
        }

        @Override
        public void onAdLeftApplication() {
          DemoTips.getInstance().show("BannerAd onAdLeftApplication");
        }

        @Override
        public void onAdOpened() {
          DemoTips.getInstance().show("BannerAd onAdOpened");
        }

        @Override
        public void onAdClosed() {
          DemoTips.getInstance().show("BannerAd close");
          releaseBanner();
        }
      });
      mBannerAd.show(adContainer);
      isShowingAd = true;
    }
  }

  @Override
  protected DemoPageTitle getPageTitle() {
    return new DemoPageTitle(R.string.demo_banner_ad, R.string.demo_banner_ad_en);
  }

  @Override
  protected void initContent() {
    super.initContent();
    //加载bannerContainer
    mAdContainer = findViewById(R.id.ad_custom_container);
    mAdContainer.setVisibility(View.VISIBLE);
    mViewLoad = createButton(R.string.demo_load_banner_ad);
    mViewShowByActivity =createButton(R.string.demo_show_banner_ad_activity);
    mViewShowByContainer = createButton(R.string.demo_show_banner_ad_container);
    mViewShowByContainer.findViewById(R.id.divide_line).setVisibility(View.GONE);
    contentLayout.addView(mViewLoad);
    contentLayout.addView(mViewShowByActivity);
    contentLayout.addView(mViewShowByContainer);

    mViewLoad.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Only the reference is checked. Any held banner, shown or not, blocks a new load until
        // close or show failure clears it.
        if (mBannerAd != null) {
          DemoTips.getInstance().show("广告已经加载");
          return;
        }
        //加载广告
        loadBannerAd(SAMPLE_CODE_ID);
      }
    });
    mViewShowByActivity.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showBannerActivity();
      }
    });
    mViewShowByContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showBannerContainer(mAdContainer);
      }
    });
  }

  private int getScreenWidth() {
    WindowManager wm = getWindowManager();
    DisplayMetrics dm = new DisplayMetrics();
    wm.getDefaultDisplay().getRealMetrics(dm);
    return dm.widthPixels;
  }

  /**
   * getRealMetrics reports the full display, including the system bar areas, so the bottom offset
   * in showBannerActivity is measured from the physical bottom edge.
   */
  private int getScreenHeight() {
    WindowManager wm = getWindowManager();
    DisplayMetrics dm = new DisplayMetrics();
    wm.getDefaultDisplay().getRealMetrics(dm);
    return dm.heightPixels;
  }

  @SuppressLint("SetTextI18n")
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate. The size is read only when a load or show button is clicked,
    // which comes after this point.
    int width = getScreenWidth();
    mBannerWidth = width;
    // Example: a width of 1080 gives 1080 * 50 / 320 = 168.75, which the cast truncates to 168.
    mBannerHeight = (int)((width * 50.0f) / 320);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mCreativeButton != null) {
      mCreativeButton = null;
    }
    //释放广告
    if (mBannerAd != null) {
      mBannerAd.remove();
    }
  }
}
