/*
 * Robolectric tests for shared SDK parts: page fragments hosted inside DialogFragments, the order
 * status query, and JsonRequest's error path. Main-looper work runs only when idle is called.
 * awaitResult waits for asynchronous answers by polling, mixing real sleeps for the worker thread
 * with looper idling. page finds a page fragment inside the dialogs shown over the activity. A
 * stub server is started once for the class before any test runs.
 */
package com.ss.union.game.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ss.union.game.sdk.common.util.ResourceUtils;
import com.ss.union.game.sdk.core.init.fragment.PrivacyPolicyFragment;
import com.ss.union.game.sdk.core.policy.ProtocolFragment;
import com.ss.union.game.sdk.pay.PayApi;
import com.ss.union.game.sdk.pay.callback.LGPayCallback;
import com.ss.union.game.sdk.pay.callback.PayTipsForYoungCallback;
import com.ss.union.game.sdk.pay.fragment.PayTipsForYoungFragment;
import com.ss.union.game.sdk.stub.server.LGStubServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import lg.sdk.lib.core.common.base.net.NetClient;
import lg.sdk.lib.core.common.base.net.http.client.request.JsonRequest;
import lg.sdk.lib.core.common.base.net.http.client.request.RequestCallback;
import lg.sdk.lib.core.common.base.net.http.client.response.ApiResponse;

@RunWith(RobolectricTestRunner.class)
public class CommonPartsTest {

    /**
     * Runs once before every test of the class, so the server is already up for each of them.
     */
    @BeforeClass
    public static void startServer() {
        LGStubServer.start();
    }

    /**
     * Shows PayTipsForYoungFragment and clicks its close button; checks that onClose ran and that
     * no such page is left in any dialog.
     */
    @Test
    public void payTipsClosedByItsButtonReportsAndLeavesNoDialog() {
        FragmentActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // A one-element array lets the anonymous callback record the close.
        final boolean[] closed = {false};
        PayTipsForYoungFragment.show(new PayTipsForYoungCallback() {
            @Override
            public void onClose() {
                closed[0] = true;
            }
        });
        // Runs pending main-looper work so the page is attached before page looks for it.
        idle();
        Fragment page = page(activity, PayTipsForYoungFragment.class);
        page.getView().findViewById(ResourceUtils.getId("lg_pay_failed_tips_for_young_close")).performClick();
        idle();
        assertTrue(closed[0]);
        // Null means the page is gone from every added dialog, not merely hidden.
        assertNull(page(activity, PayTipsForYoungFragment.class));
    }

    /**
     * The privacy page appears by itself after activity setup. Its first link opens
     * ProtocolFragment over it, and Back returns to the privacy page.
     */
    @Test
    public void pageNavigatedToAndBackedOutOfReturnsToTheFirst() {
        FragmentActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        Fragment privacy = page(activity, PrivacyPolicyFragment.class);
        TextView desc = privacy.getView().findViewById(ResourceUtils.getId("lg_privacy_policy_webView"));
        Spanned text = (Spanned) desc.getText();
        // Calling onClick on the first ClickableSpan of the description acts like tapping its
        // first link.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(desc);
        idle();
        assertNotNull(page(activity, ProtocolFragment.class));
        // While the protocol page shows, the privacy page stays added but is hidden.
        assertTrue(privacy.isHidden());

        // The key events go to the dialog of the DialogFragment that hosts the privacy page.
        pressBack((DialogFragment) privacy.getParentFragment());
        assertNull(page(activity, ProtocolFragment.class));
        assertFalse(privacy.isHidden());
        // The privacy page still being added shows that Back popped only the protocol page, not
        // the whole dialog.
        assertTrue(privacy.isAdded());
    }

    /**
     * Routes all HTTP through a local server that answers without "data", and expects the pay
     * callback to report 102.
     */
    @Test
    public void orderStatusWithABrokenAnswerGivesCode102() throws Exception {
        // A proxy between app and server answers code 0 without "data".
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same 200 reply.
        broken.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = "{\"code\":0,\"message\":\"success\"}".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        broken.start();
        // Port 0 above picks an ephemeral port, and getAddress reports the one actually bound, for
        // the proxy.
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, broken.getAddress());
        ProxySelector original = ProxySelector.getDefault();
        // As the default ProxySelector, it sends every URI to that server, whatever host the
        // request targets.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(proxy);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            assertEquals(102, queryOrderStatus("LG-common-1"));
        } finally {
            // Restoring the selector and stopping the server in finally keeps later tests off the
            // proxy even when the assertion fails.
            ProxySelector.setDefault(original);
            broken.stop(0);
        }
    }

    /**
     * With nothing listening on the port the connection fails, and JsonRequest reports this
     * through onError.
     */
    @Test
    public void requestToAClosedPortReachesOnErrorWithNoRawResponse() throws Exception {
        // Binding port 0 and then closing the socket gives a port number that nothing listens on.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        final Object[] result = new Object[1];
        NetClient.request("http://127.0.0.1:" + port + "/x").addParam("k", "v")
                .enqueue(new RequestCallback<JSONObject, JsonRequest>() {
                    @Override
                    public void onSuccess(JsonRequest request, ApiResponse<JSONObject, JsonRequest> response) {
                        // A String stored here would make the cast below throw, so an unexpected
                        // success also fails the test.
                        result[0] = "success";
                    }

                    @Override
                    public void onError(JsonRequest request, ApiResponse<JSONObject, JsonRequest> response) {
                        result[0] = response;
                    }
                });
        awaitResult(result);
        ApiResponse<?, ?> response = (ApiResponse<?, ?>) result[0];
        // A null rawResponse together with isSuccess false matches the IOException path of
        // JsonRequest.execute.
        assertNull(response.rawResponse);
        assertFalse(response.isSuccess());
    }

    /**
     * Waits until PayApi's callback delivers a code, then returns it.
     */
    private static int queryOrderStatus(String orderNo) throws InterruptedException {
        final Object[] result = new Object[1];
        PayApi.queryOrderStatus(orderNo, new LGPayCallback() {
            @Override
            public void onPayResult(int code, String msg) {
                result[0] = code;
            }
        });
        awaitResult(result);
        // awaitResult has already asserted that the value is not null, so the unboxing cannot meet
        // null.
        return (Integer) result[0];
    }

    /**
     * The answer comes from a worker thread through the main looper.
     */
    private static void awaitResult(Object[] result) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s: sleep gives the worker thread time to finish, and
        // idle runs whatever it posted to the main looper.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            idle();
        }
        // Fails with "no answer" when the callback did not run in that time.
        assertNotNull("no answer", result[0]);
    }

    /**
     * Sends a full Back press, down then up, to the host's dialog, then runs the main-looper work
     * that follows.
     */
    private static void pressBack(DialogFragment host) {
        host.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private static void idle() {
        // Runs every task currently queued on the main looper; under Robolectric those tasks
        // otherwise stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The page of this type in one of the dialogs over the activity, or null.
     */
    private static Fragment page(FragmentActivity activity, Class<?> type) {
        // Searches only added DialogFragments, and in each only its child fragments; the first
        // added match is returned.
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            if (host instanceof DialogFragment && host.isAdded()) {
                for (Fragment page : host.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page) && page.isAdded()) {
                        return page;
                    }
                }
            }
        }
        return null;
    }
}
