package org.cocos2dx.javascript.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.common.ui.floatview.FloatBallView;
import com.ss.union.game.sdk.common.util.ResourceUtils;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.base.account.AccountManager;
import com.ss.union.game.sdk.core.realName.RealNameManager;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;
import com.ss.union.game.sdk.pay.callback.PayTipsForUnnamedCallback;
import com.ss.union.game.sdk.pay.fragment.PayTipsForUnnamedFragment;
import com.xiaoyeyang.android.ohayoo.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.main.adapter.FuncAdapter;
import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.bean.FunctionTitle;
import org.cocos2dx.javascript.main.func.FunctionCall;
import org.cocos2dx.javascript.main.func.ObserverProxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import lib.sdk.game.common.base.core.utils.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class DevKitJobsTest {
    private static final String ADULT_ID = "110101199003071233";
    private static final String MINOR_ID = "11010120150307123X";
    private AppActivity activity;

    /** The app as a user starts it; agreed privacy and granted permissions let SDK init succeed. */
    private void start(boolean initialised) {
        if (initialised) {
            SpUtils.getInstance("lg_init_config").putBoolean("key_is_agree_privacy_policy", true);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LGSDKCore.INIT_PERMISSIONS);
        }
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        FunctionCall.getInstance(controller.get()).destroy(); // handlers of an earlier test's activity
        activity = controller.setup().get();
        idle();
        assertEquals(initialised, LGSDKCore.isInitSuccess());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FunctionSubTitle item(int code) {
        RecyclerView list = activity.findViewById(R.id.rv_function);
        for (Object row : ((FuncAdapter) list.getAdapter()).getData()) {
            if (row instanceof FunctionTitle) {
                for (FunctionSubTitle item : ((FunctionTitle) row).getFunctionSubTitles()) {
                    if (item.getFuncCode() == code) {
                        return item;
                    }
                }
            }
        }
        throw new AssertionError("no item " + code);
    }

    private void tap(int code) {
        FunctionCall.getInstance(activity).handleClick(item(code));
        idle();
    }

    /** Text typed into an input row, as its watcher hands it on. */
    private static void type(int code, String text) {
        ObserverProxy.getInstance().dispatchResult(text, code);
    }

    /** A view of the dialog page on top; null once the dialog is gone. */
    private <T extends View> T view(String id) {
        Fragment host = activity.getSupportFragmentManager().findFragmentByTag(FragmentDialog.TAG);
        return host == null || host.getView() == null ? null : (T) host.getView().findViewById(ResourceUtils.getId(id));
    }

    private void click(String id) {
        view(id).performClick();
        idle();
    }

    private void submitRealName(String name, String idNumber) {
        this.<TextView>view("lg_real_name_name").setText(name);
        this.<TextView>view("lg_real_name_id_number").setText(idNumber);
        click("lg_real_name_submit");
    }

    private static void assertTip(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static class RealNameResult implements LGRealNameCallback {
        String result;

        @Override
        public void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo rewardInfo) {
            result = isRealNameValid + "," + isAdult;
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            result = "fail " + errorCode;
        }
    }

    @Test
    public void loginItemsShowEachAccountCall() {
        start(true);
        tap(1004);
        assertTip("code=0 || msg =游客登录：false");
        tap(1001);
        String userId = AccountManager.getUserId();
        assertTip("code=0 || msg =登录成功：user_id=" + userId + "，昵称=游客" + userId.substring(5) + "，游客");
        tap(1004);
        assertTip("code=0 || msg =游客登录：true");
        tap(1003);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("，已绑定"));
        tap(1003);
        assertTip("code=2 || msg =当前账号不是游客账号");
        tap(1006);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("，游客"));
        tap(1010);
        assertTip("code=0 || msg =昵称修改成功：user_id=" + userId + "，昵称=老哥，游客");
        tap(1005);
        assertTip("code=0 || msg =账号信息：user_id=" + userId + "，昵称=老哥，游客");
        tap(1002);
        assertNotEquals(userId, AccountManager.getUserId());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("code=0 || msg =切换账号成功"));
        tap(1008);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("code=0 || msg =设备信息："));
        tap(1009);
        tap(1008);
        assertTip("code=4 || msg =设备信息已关闭");
        tap(1007);
        assertTip("code=0 || msg =账号已注销");
        assertEquals("", AccountManager.getToken());
        tap(1005);
        assertTip("code=1 || msg =未登录");
    }

    @Test
    public void realNameFormReachesTheGlobalCallbackAndTheDeviceCheck() {
        start(true);
        RealNameResult global = new RealNameResult();
        RealNameManager.getInstance().setGlobalRealNameAuthCallback(global);
        tap(3002);
        assertTip("isRealNameValid onsuc:false.isAdult:false.rewardInfo:");
        tap(3001);
        submitRealName("张三", "110101199003071234");
        assertTip("姓名或身份证号无效，请重新输入");
        assertNull(global.result);
        submitRealName("张三", ADULT_ID);
        assertNull(view("lg_real_name_submit"));
        assertEquals("true,true", global.result);
        tap(3002);
        assertTip("isRealNameValid onsuc:true.isAdult:true.rewardInfo:");
    }

    @Test
    public void minorsIdReachesMyApplicationsAntiAddictionCallback() {
        start(true);
        tap(3001);
        submitRealName("李四", MINOR_ID);
        // MyApplication's callback ends the game: every activity finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unnamedPayTipsRealNamePageReportsSuccess() {
        start(true);
        final String[] result = new String[1];
        PayTipsForUnnamedFragment.show(new PayTipsForUnnamedCallback() {
            @Override
            public void onCancel() {
                result[0] = "cancel";
            }

            @Override
            public void onSuccess(boolean isRealNameValid, boolean isAdult) {
                result[0] = isRealNameValid + "," + isAdult;
            }
        });
        idle();
        click("lg_pay_tips_for_unnamed_go");
        submitRealName("张三", ADULT_ID);
        assertEquals("true,true", result[0]);
        assertNull(view("lg_pay_tips_for_unnamed_go"));
    }

    @Test
    public void contentCheckBeforeInitThenPassFailAndEmpty() {
        start(false);
        type(5001, "今天天气不错");
        tap(5002);
        assertTip("反黑词SDK未初始化");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LGSDKCore.INIT_PERMISSIONS);
        click("lg_privacy_policy_agree");
        assertTrue(LGSDKCore.isInitSuccess());
        tap(5002);
        assertTip("校验通过");
        type(5001, "来玩FUCK");
        tap(5002);
        assertTip("校验不通过");
        type(5001, "");
        tap(5002);
        assertTip("请输入敏感词/语句");
    }

    @Test
    public void feedbackFormRefusesEmptyAndTakesText() {
        start(true);
        tap(6001);
        click("lg_devkit_page_button");
        assertTip("code=1 || msg =反馈内容不能为空");
        tap(6001);
        this.<TextView>view("lg_devkit_page_input").setText("登录后闪退");
        click("lg_devkit_page_button");
        assertTip("code=0 || msg =反馈提交成功，编号1");
        assertNull(view("lg_devkit_page_button"));
    }

    @Test
    public void mailThenAnnouncementsCountedUnreadUntilOpened() {
        start(true);
        tap(7001);
        assertTip("code=0 || msg =邮箱已打开，共1条");
        click("lg_devkit_page_button");
        tap(7002);
        assertTip("查询成功：unRead = 2---totalCount = 2");
        assertTrue(item(7002).isShowRedDot());
        tap(7003);
        assertTip("code=0 || msg =公告已打开，共2条");
        click("lg_devkit_page_button");
        tap(7002);
        assertTip("查询成功：unRead = 0---totalCount = 2");
        assertFalse(item(7002).isShowRedDot());
    }

    @Test
    public void redeemCodeWorksOnceThenIsRefused() {
        start(true);
        type(8001, "GIFT2026");
        tap(8002);
        assertTrue(ShadowToast.showedToast("code=0 || msg =兑换码可用：金币 x100"));
        assertTip("code=0 || msg =兑换成功：金币 x100");
        tap(8002);
        assertTip("code=3 || msg =兑换码已使用");
        type(8001, "NOSUCHCODE");
        tap(8002);
        assertTip("code=2 || msg =兑换码不存在");
        type(8001, "");
        tap(8002);
        assertTip("code=1 || msg =请输入兑换码");
    }

    @Test
    public void personalWindowOpensAndCloses() {
        start(true);
        tap(9001);
        assertTip("个保法弹窗展示");
        assertTrue(this.<TextView>view("lg_devkit_page_body").getText().toString().contains("实名认证：未认证"));
        click("lg_devkit_page_button");
        assertTip("个保法弹窗关闭");
    }

    @Test
    public void floatBallShownOnceAndVoucherRewardsEachRewardScene() {
        start(true);
        tap(12001);
        tap(12001);
        ViewGroup content = activity.findViewById(android.R.id.content);
        int balls = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            balls += content.getChildAt(i) instanceof FloatBallView ? 1 : 0;
        }
        assertEquals(1, balls);
        String reward = "悬浮球激励视频免广告卷使用成功，通知cp发放奖励";
        tap(12002);
        assertTrue(ShadowToast.showedToast(reward));
        assertTip("进入激励视频页面");
        ShadowToast.reset();
        tap(12002);
        assertFalse(ShadowToast.showedToast(reward));
        tap(12003);
        tap(12002);
        assertTrue(ShadowToast.showedToast(reward));
    }
}
