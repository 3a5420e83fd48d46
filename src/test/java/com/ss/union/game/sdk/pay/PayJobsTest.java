/*
 * Pay flows run against LGStubServer, which is started once per class. Each test builds a fresh
 * AppActivity and either taps list rows 2001-2003 as a user would, or calls PayApi, PayOrderApi
 * and LGPayManager directly. Server answers arrive on a worker thread, so results are gathered
 * into lists or toasts and polled with await, which idles the main looper between tries. Pay pages
 * sit as child fragments inside dialog fragments on the activity. page() finds them, and view()
 * resolves their views by resource name through ResourceUtils. The amount typed into row 2001 is
 * what rows 2002 and 2003 use.
 */
package com.ss.union.game.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ss.union.game.sdk.common.util.ResourceUtils;
import com.ss.union.game.sdk.pay.callback.CheckoutPayModeCallBack;
import com.ss.union.game.sdk.pay.callback.CreateOrderCallback;
import com.ss.union.game.sdk.pay.callback.LGPayGalaxySupportCallback;
import com.ss.union.game.sdk.pay.fragment.GalaxyPayFragment;
import com.ss.union.game.sdk.pay.fragment.NoAccountPayFragment;
import com.ss.union.game.sdk.pay.fragment.PayFragment;
import com.ss.union.game.sdk.pay.order.OrderInfo;
import com.ss.union.game.sdk.stub.server.LGStubServer;

import org.cocos2dx.javascript.main.func.FunctionCall;
import com.xiaoyeyang.android.ohayoo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.bean.FunctionTitle;
import org.cocos2dx.javascript.main.adapter.FuncAdapter;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** Pay: the list's 2001-2003 against the stand-in server, the pay APIs and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {
    /**
     * Handed straight to the web view client; once the release version is set to 4.4.4,
     * shouldOverrideUrlLoading returns true for it.
     */
    private static final String TENPAY = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1";
    private ActivityController<AppActivity> controller;
    private RecyclerView list;

    @BeforeClass
    public static void startServer() {
        // start() also returns the server's base address, and the tests call it again to build
        // expected URLs.
        LGStubServer.start();
    }

    @Before
    public void startApp() {
        controller = Robolectric.buildActivity(AppActivity.class);
        FunctionCall.getInstance(controller.get()).destroy(); // handlers of an earlier test's activity
        controller.setup();
        list = controller.get().findViewById(R.id.rv_function);
        // Idle first so the adapter is filled before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        // A very tall exact height lays out every adapter position, so
        // findViewHolderForAdapterPosition in row() has a holder for each group.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
    }

    @After
    public void closeApp() {
        // Ends the activity's lifecycle so the next test's new activity is the only live one.
        controller.pause().stop().destroy();
    }

    @Test
    public void payCreatesOrderOpensCashierAndBackCancelsWith104() throws Exception {
        ((EditText) row(2001).findViewById(R.id.et_function_detail)).setText("600");
        row(2002).performClick();
        // Waits until the cashier page exists with a view; the order number comes from the
        // fragment's arguments.
        PayFragment cashier = await(() -> page(PayFragment.class));
        String orderNo = cashier.getArguments().getString("order_no");
        // The order number is passed as the failure message so a mismatch shows the actual value;
        // server order numbers start with "LG".
        assertTrue(orderNo, orderNo.startsWith("LG"));
        // The cashier web view must load the server's /cashier page for exactly this order.
        assertEquals(LGStubServer.start() + "/cashier?order_no=" + orderNo,
                shadowOf((WebView) view(cashier, "lg_pay_web_view")).getLastLoadedUrl());

        // Back on the cashier cancels the payment, and the result is shown as a toast carrying
        // code 104.
        view(cashier, "lg_pay_head_back").performClick();
        assertEquals("code=104 || msg =-1---用户点击返回按钮取消支付", await(ShadowToast::getTextOfLatestToast));
        // Idle again so the dialog's dismissal finishes before checking that the page is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page(PayFragment.class));
    }

    @Test
    public void orderMarkedPaidGives0OnReturnFromWeChat() throws Exception {
        List<String> results = new ArrayList<>();
        // Direct call with amount 600; the callback stores "code msg" so await can poll for it.
        LGPayManager.getPayService().tryPay("cp_1", "item", 600, "https://tt.test", "product_01", null, 0L, 0, null,
                (code, msg) -> results.add(code + " " + msg));
        PayFragment cashier = await(() -> page(PayFragment.class));
        WebView web = view(cashier, "lg_pay_web_view");
        // The web view client takes over the app-scheme URL (returns true) instead of loading it
        // in the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?x=1"));
        ShadowBuild.setVersionRelease("4.4.4"); // the tenpay page is opened through a redirect page only
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, TENPAY));
        // The order is marked paid on the server before the app returns, so the status query that
        // follows finds it paid.
        LGStubServer.markOrderPaid(cashier.getArguments().getString("order_no"));

        // Pause then resume stands for coming back to the app; the resume leads to the result with
        // code 0.
        controller.pause().resume();
        assertEquals("0 2---PAID:支付成功", await(() -> results.isEmpty() ? null : results.get(0)));
    }

    @Test
    public void paySupportWithoutAmountGivesMinus1AndWithAmount0() throws Exception {
        // With row 2001 empty, the support check gets -1 from the server.
        row(2003).performClick();
        assertEquals("code=-1 || msg =服务端错误,请稍后重试", await(ShadowToast::getTextOfLatestToast));
        // After reset the latest toast text is null, so the next await waits for the new toast
        // instead of returning the old one.
        ShadowToast.reset();
        ((EditText) row(2001).findViewById(R.id.et_function_detail)).setText("600");
        row(2003).performClick();
        assertEquals("code=0 || msg =当前用户可支付", await(ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void createOrderWithoutCashierUrlGives106() throws Exception {
        List<Integer> codes = new ArrayList<>();
        // Empty ids and a total of 0 give an order with no cashier URL, which createOrder reports
        // as failure code 106.
        PayApi.createOrder("app", "", "", "", "{\"total_amount\":0}", new CreateOrderCallback() {
            @Override
            public void onSuccess(OrderInfo orderInfo) {
                codes.add(0);
            }

            @Override
            public void onFailure(int code, String msg) {
                codes.add(code);
            }
        });
        // The cast unboxes the Integer so that assertEquals compares int values.
        assertEquals(106, (int) await(() -> codes.isEmpty() ? null : codes.get(0)));
    }

    @Test
    public void galaxyConfirmPicksTheChosenMode() throws Exception {
        List<String> modes = new ArrayList<>();
        // The 600 amount is displayed as "￥6.0" below, that is, divided by 100.
        GalaxyPayFragment.show("{\"total_amount\":600}", 10, 600, null, new CheckoutPayModeCallBack() {
            @Override
            public void onCheckoutGalaxyPayMode() {
                modes.add("galaxy");
            }

            @Override
            public void onCheckoutNativePayMode() {
                modes.add("native");
            }
        });
        GalaxyPayFragment dialog = await(() -> page(GalaxyPayFragment.class));
        // Choosing the other radio button and confirming must call onCheckoutNativePayMode and
        // nothing else.
        view(dialog, "lg_pay_other_radiobutton").performClick();
        assertEquals("￥6.0", ((TextView) view(dialog, "lg_pay_galaxy")).getText().toString());
        view(dialog, "lg_pay_galaxy_exchange_or_pay_btn").performClick();
        // singletonList checks that exactly one callback fired.
        assertEquals(Collections.singletonList("native"), modes);
    }

    @Test
    public void galaxyOrderStaysUnpaidAndTheNoAccountCashierCancelsWith104() throws Exception {
        List<String> results = new ArrayList<>();
        // The server answers this check through onResponse with a balance message, not through
        // onSupport.
        PayApi.checkGalaxySupport("product_01", "coins", 600, new LGPayGalaxySupportCallback() {
            @Override
            public void onResponse(int code, String msg) {
                results.add("support " + msg);
            }

            @Override
            public void onSupport(int money, int cost) {
                results.add("support " + money + "/" + cost);
            }
        });
        // remove(0) consumes each entry, so every later await waits for a fresh result rather than
        // an old one.
        assertEquals("support 余额不足", await(() -> results.isEmpty() ? null : results.remove(0)));
        // Paying with galaxy on its own gives code 1.
        PayApi.payWithGalaxy("{\"total_amount\":600}", (code, msg) -> results.add("galaxy pay " + code));
        assertEquals("galaxy pay 1", await(() -> results.isEmpty() ? null : results.remove(0)));

        List<OrderInfo> orders = new ArrayList<>();
        // A galaxy order is created; its OrderInfo carries the orderNo and cashDeskH5Url used
        // below.
        PayOrderApi.createGalaxyOrder("app", "did", "{\"total_amount\":600}", new CreateOrderCallback() {
            @Override
            public void onSuccess(OrderInfo orderInfo) {
                orders.add(orderInfo);
            }

            @Override
            public void onFailure(int code, String msg) {
                results.add("create " + code);
            }
        });
        OrderInfo order = await(() -> orders.isEmpty() ? null : orders.get(0));
        // The order was never paid, so its status query returns 104.
        PayOrderApi.queryOrderStatus(order.orderNo, "cp_user", (code, msg) -> results.add("status " + code));
        assertEquals("status 104", await(() -> results.isEmpty() ? null : results.remove(0)));

        // The no-account cashier is opened on the order's own H5 URL.
        NoAccountPayFragment.show(order.cashDeskH5Url, order.orderNo, "https://tt.test", "cp_user",
                (code, msg) -> results.add("cashier " + code));
        NoAccountPayFragment noAccount = await(() -> page(NoAccountPayFragment.class));
        WebView web = view(noAccount, "lg_pay_web_view");
        // The cashier's web view must refuse mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        ShadowBuild.setVersionRelease("4.4.4");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, TENPAY));
        // Here cancelling with back reports 104 through the callback rather than a toast.
        view(noAccount, "lg_pay_head_back").performClick();
        assertEquals("cashier 104", await(() -> results.isEmpty() ? null : results.remove(0)));
        assertNull(page(NoAccountPayFragment.class));
    }

    /** Runs the main looper until the value is there (server answers come from a worker thread). */
    private static <T> T await(Callable<T> value) throws Exception {
        // At most 500 tries with a 10 ms sleep, about five seconds plus idle time, before failing.
        // Null means "not yet", so a value that is really null can never be awaited.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = value.call();
            if (t != null) {
                return t;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The page of this type in one of the dialogs over the activity. */
    private <T extends Fragment> T page(Class<T> type) {
        // Top-level fragments are the dialog hosts; only their child managers are searched, one
        // level deep.
        for (Fragment host : controller.get().getSupportFragmentManager().getFragments()) {
            for (Fragment page : host.getChildFragmentManager().getFragments()) {
                // Pages without a view, not yet created or already destroyed, are skipped, so a
                // dismissed page gives null.
                if (type.isInstance(page) && page.getView() != null) {
                    return type.cast(page);
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Fragment page, String name) {
        // The id is resolved by name through ResourceUtils. The unchecked cast fails with
        // ClassCastException at the caller if the view's type is wrong.
        return (T) page.getView().findViewById(ResourceUtils.getId(name));
    }

    /**
     * Finds the group holding this code in the adapter's data, then returns the j-th child of that
     * group's function_container. This relies on those children being in the same order as the
     * group's FunctionSubTitles.
     */
    private View row(int code) {
        List<Object> data = ((FuncAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof FunctionTitle) {
                List<FunctionSubTitle> subs = ((FunctionTitle) data.get(i)).getFunctionSubTitles();
                for (int j = 0; j < subs.size(); j++) {
                    if (subs.get(j).getFuncCode() == code) {
                        View group = list.findViewHolderForAdapterPosition(i).itemView;
                        return ((ViewGroup) group.findViewById(R.id.function_container)).getChildAt(j);
                    }
                }
            }
        }
        throw new AssertionError("no row " + code);
    }
}
