package org.cocos2dx.javascript.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ss.union.game.sdk.ad.LGAdManager;
import com.xiaoyeyang.android.ohayoo.R;

import java.time.Duration;
import java.util.ArrayList;

import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.func.impl.SettingsImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The ad screens used through their buttons, against the ad network stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    @Test
    public void fullScreenShowBeforeLoadThenLoadShowAndSkipInEachOrientation() {
        Robolectric.buildActivity(FullScreenActivity.class, new Intent().putExtra("key_is_express", true)).setup();
        Activity screen = Robolectric.buildActivity(FullScreenActivity.class).setup().get();
        assertEquals("945681356", FullScreenActivity.SAMPLE_CODE_ID_HORIZONTAL);
        tap(screen, 2);
        assertTrue(ShadowToast.showedToast("请先加载广告"));
        tap(screen, 0);
        assertTrue(ShadowToast.showedToast("FullVideoAd network loaded"));
        assertTrue(ShadowToast.showedToast("FullVideoAd cache loaded"));
        tap(screen, 1);
        assertEquals("广告已经加载", ShadowToast.getTextOfLatestToast());
        tap(screen, 2);
        assertTrue(ShadowToast.showedToast("FullVideoAd show"));
        assertEquals(1, found(screen, "Full screen video ad, horizontal").size());
        control(screen, "Skip").performClick();
        idle();
        assertTrue(ShadowToast.showedToast("FullVideoAd skipped"));
        assertEquals("FullVideoAd close", ShadowToast.getTextOfLatestToast());
        assertTrue(found(screen, "Skip").isEmpty());

        tap(screen, 1);
        tap(screen, 2);
        assertEquals(1, found(screen, "Full screen video ad, vertical").size());
    }

    @Test
    public void rewardVideoPlayedToTheEndGrantsTheSlotsRewardInEachOrientation() {
        Robolectric.buildActivity(RewardVideoActivity.class, new Intent().putExtra("key_is_express", true)).setup();
        Activity screen = Robolectric.buildActivity(RewardVideoActivity.class).setup().get();
        assertEquals("948192501", RewardVideoActivity.SAMPLE_CODE_ID_HORIZONTAL);
        tap(screen, 0);
        tap(screen, 2);
        assertTrue(ShadowToast.showedToast("RewardVideoAd show"));
        assertEquals(1, found(screen, "Reward video ad, horizontal: 3 金币").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(ShadowToast.showedToast("RewardVideoAd complete"));
        assertTrue(ShadowToast.showedToast("RewardVideoAd verify:true amount:3.0 name:金币"));
        control(screen, "Close").performClick();
        idle();
        assertEquals("RewardVideoAd close", ShadowToast.getTextOfLatestToast());

        tap(screen, 1);
        tap(screen, 2);
        assertEquals(1, found(screen, "Reward video ad, vertical: 3 金币").size());
    }

    @Test
    public void splashOpensShowsAndClosesOnSkip() {
        Activity select = Robolectric.buildActivity(SplashSelectActivity.class).setup().get();
        tap(select, 0);
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("开屏广告展示", ShadowToast.getTextOfLatestToast());
        control(splash, "Skip").performClick();
        idle();
        assertTrue(ShadowToast.showedToast("开屏广告跳过"));
        assertEquals("开屏广关闭", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bannerShownAtTheBottomOfTheActivityThenClosed() {
        Activity screen = Robolectric.buildActivity(NativeBannerActivity.class).setup().get();
        assertEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        tap(screen, 0);
        assertEquals("Banner 广告加载成功", ShadowToast.getTextOfLatestToast());
        tap(screen, 1);
        assertEquals("BannerAd show", ShadowToast.getTextOfLatestToast());
        View close = control(screen, "Close");
        ViewGroup container = (ViewGroup) close.getParent().getParent();
        assertEquals(screen.findViewById(android.R.id.content), container.getParent());
        assertEquals(screen.getResources().getDisplayMetrics().heightPixels - container.getLayoutParams().height,
                ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).topMargin);
        close.performClick();
        idle();
        assertEquals("BannerAd close", ShadowToast.getTextOfLatestToast());
        assertEquals(null, container.getParent());
    }

    @Test
    public void personalisedAdsSwitchesMoveTheServiceStatus() {
        SettingsImpl settings = new SettingsImpl();
        settings.onClick(FunctionSubTitle.get("", 11001));
        assertEquals("0", LGAdManager.getMediationAdService().personalizedAdsStatus());
        settings.onClick(FunctionSubTitle.get("", 11002));
        assertEquals("1", LGAdManager.getMediationAdService().personalizedAdsStatus());
    }

    private static void tap(Activity screen, int button) {
        ((ViewGroup) screen.findViewById(R.id.ll_content)).getChildAt(button).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ArrayList<View> found(Activity screen, String text) {
        ArrayList<View> views = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    private static View control(Activity screen, String text) {
        ArrayList<View> views = found(screen, text);
        assertEquals(1, views.size());
        return views.get(0);
    }
}
