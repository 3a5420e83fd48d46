/*
 * Shows a splash ad in its own activity and closes the activity when the ad ends, fails or takes
 * too long. onCreate starts a 3000 ms timer message before it sends the load request. Each load
 * callback sets mHasLoaded, and the timer handler closes the activity only while that flag is
 * still false. A successful load cancels the timer and shows the ad; an ad show failure or a
 * dismissal then closes the activity. Once the activity has been stopped, coming back to it closes
 * it.
 */
package org.cocos2dx.javascript.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdBaseConfigAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdSplashAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd;
import com.xiaoyeyang.android.ohayoo.R;

import org.cocos2dx.javascript.view.DemoTips;

public class SplashActivity extends Activity {

    private static final int MSG_GO_MAIN = 1;
    /**
     * Delay in milliseconds before MSG_GO_MAIN reaches the timeout handler.
     */
    private static final int AD_TIME_OUT = 3000;
    private static final int STRATEGY_AD_TIME_OUT = 5000;
    /**
     * Set by onError, onSplashAdLoad and onTimeout so that a late timer message does nothing.
     */
    private boolean mHasLoaded;
    /**
     * Set in onStop; onResume checks it to close a splash the user has left and returned to.
     */
    private boolean mForceGoMain;
    private final AdTimeoutHandler mHandler = new AdTimeoutHandler();
    private LGMediationAdSplashAd mSplashAd;

    private static final String TAG = "LG_Mediation_Ad_SPLASH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity_splash);
        // 开屏广告加载超时，跳转到主页面
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
        loadSplashAd();
    }

    private void loadSplashAd() {
        LGMediationAdSplashAdDTO adDTO = new LGMediationAdSplashAdDTO();
        adDTO.context = this;
        adDTO.codeID = "887413458";
        // Requests creatives sized 1080 by 1920 pixels.
        adDTO.expectedImageSize = new LGMediationAdBaseConfigAdDTO.ExpectedImageSize(1080, 1920);
        adDTO.isPopDownLoadWindow = true;
        adDTO.preLoad = true;
        adDTO.splashButtonType = 1;
        adDTO.defaultAdRitId = "887448241";
        LGMediationAdService mediationAdService = LGAdManager.getMediationAdService();
        mediationAdService.loadSplashAd(this, adDTO, new LGMediationAdService.MediationSplashAdListener() {
            @Override
            public void onError(int code, String message) {
                String tips = "开屏广告请求失败，code: " + code + " message：" + message;
                mHasLoaded = true;
                showToast(message);
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(final LGMediationAdSplashAd ad) {
                mHasLoaded = true;
                mSplashAd = ad;
                // Cancels the pending timeout so the handler cannot close the activity while the
                // ad is on screen.
                mHandler.removeCallbacksAndMessages(null);
                if (ad == null) {
                    return;
                }
                // The callback is attached before showAd so that dismissal and failure events
                // reach goToMainActivity.
                setAdInteractionListener(ad);
                ad.showAd(SplashActivity.this);
            }

            @Override
            public void onTimeout() {
                mHasLoaded = true;
                showToast("开屏广告加载超时");
                goToMainActivity();
            }
        });
    }

    private void setAdInteractionListener(LGMediationAdSplashAd ad) {
        ad.setInteractionCallback(new LGMediationAdSplashAd.InteractionCallback() {
            @Override
            public void onAdClicked() {
                showToast("开屏广告点击");
            }

            @Override
            public void onAdShow() {
                showToast("开屏广告展示");
            }

            @Override
            public void onAdShowFail(int code, String msg) {
                String errorMsg = "onAdShowFail code = " + code + "---message = " + msg;
                showToast(errorMsg);
                goToMainActivity();
            }

            @Override
            public void onAdSkip() {
                showToast("开屏广告跳过");
            }

            @Override
            public void onAdDismiss() {
                showToast("开屏广关闭");
                goToMainActivity();
            }
        });
    }


    private void showToast(final String message) {
        // Hops to the UI thread, so it can be called from any ad callback whatever thread that
        // callback uses.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DemoTips.getInstance().show(message);
            }
        });
    }

    private void goToMainActivity() {
        // Just finishes this activity, which returns to whatever screen launched it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
    }

    @Override
    protected void onResume() {
        // Example: the ad opens another screen, onStop sets the flag, and on return the pending
        // timer is dropped and the splash closes.
        if (mForceGoMain) {
            mHandler.removeCallbacksAndMessages(null);
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    private class AdTimeoutHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The message is ignored once any load callback has run.
            if (msg.what == MSG_GO_MAIN) {
                if (!mHasLoaded) {
                    showToast("广告已超时，跳到主页面");
                    goToMainActivity();
                }
            }
        }
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        activity.startActivity(intent);
    }

}
