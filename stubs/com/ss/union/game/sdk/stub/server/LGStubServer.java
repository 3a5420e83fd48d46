/* Stand-in for the LG server: a small HTTP server on 127.0.0.1 for the pay paths (PayUris) and
 * the cashier page its orders point to. Answers {"code":0,"message":..,"data":{..}}; can_be_paid
 * and the galaxy pay_info are computed from the request, orders stay unpaid unless a test marks
 * them paid, galaxy payments are refused (the stand-in wallet holds no coins). */
package com.ss.union.game.sdk.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class LGStubServer {
    public static final String PROPERTY = "lg.server.url";
    private static final String PAID = "PAID";
    private static final String UNPAID = "UNPAID";

    private static final Map<String, String> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicLong ORDER_SEQ = new AtomicLong();
    private static HttpServer server;
    private static String baseUrl;

    /**
     * Starts the server once (free port) and points the SDK at it through {@value #PROPERTY}.
     */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("LG stub server: " + e.getMessage(), e);
            }
            server.createContext("/", new Handler());
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty(PROPERTY, baseUrl);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            if (baseUrl.equals(System.getProperty(PROPERTY))) {
                System.clearProperty(PROPERTY);
            }
        }
    }

    /**
     * The payment of this order went through (as the payment provider would tell the server).
     */
    public static void markOrderPaid(String orderNo) {
        ORDERS.put(orderNo, PAID);
    }

    private static JSONObject answer(String path, Map<String, String> p) throws Exception {
        switch (path) {
            case "/game_sdk/light_game/trade/can_be_paid":
                return ok(new JSONObject().put("can_be_paid", parseLong(p.get("total_amount")) > 0));
            case "/game_sdk/light_game/galaxy/pay_info": {
                long cost = parseLong(p.get("total_amount"));
                long money = 0;
                return ok(new JSONObject().put("enough", cost <= money).put("money", money).put("cost", cost));
            }
            case "/game_sdk/light_game/galaxy/pay_order":
                return fail(1, "galaxy balance too low, not paid");
            case "/game_sdk/light_game/trade/create_order":
            case "/game_sdk/galaxy/trade/create_order":
                return createOrder(p.get("external_order_payload"));
            case "/game_sdk/light_game/trade/order_status":
            case "/game_sdk/galaxy/trade/order_status": {
                String orderNo = p.get("order_no");
                String status = orderNo == null ? null : ORDERS.get(orderNo);
                if (status == null) {
                    return fail(2, "no such order: " + orderNo);
                }
                return ok(new JSONObject().put("order_no", orderNo).put("trade_status", status));
            }
            default:
                return null;
        }
    }

    /**
     * An order with nothing to collect (total_amount 0) is recorded without a cashier page.
     */
    private static JSONObject createOrder(String payload) throws Exception {
        JSONObject order;
        try {
            order = new JSONObject(payload);
        } catch (Exception e) {
            return fail(3, "external_order_payload is not an order");
        }
        long amount = order.optLong("total_amount", -1);
        if (amount < 0) {
            return fail(3, "external_order_payload has no total_amount");
        }
        String orderNo = "LG" + System.currentTimeMillis() + ORDER_SEQ.incrementAndGet();
        ORDERS.put(orderNo, UNPAID);
        JSONObject data = new JSONObject().put("order_no", orderNo).put("wx_refer", "lg.stub");
        if (amount > 0) {
            data.put("cash_desk_h5_url", baseUrl + "/cashier?order_no=" + URLEncoder.encode(orderNo, "UTF-8"));
        }
        return ok(data);
    }

    private static String cashierPage(String orderNo) throws Exception {
        String q = "order_no=" + URLEncoder.encode(orderNo, "UTF-8");
        return "<html><body><h3>LG cashier</h3><p>" + orderNo.replace("<", "&lt;") + "</p>"
                + "<p><a href=\"weixin://wap/pay?" + q + "\">WeChat</a></p>"
                + "<p><a href=\"https://mclient.alipay.com/h5pay?" + q + "\">Alipay</a></p></body></html>";
    }

    private static JSONObject ok(JSONObject data) throws Exception {
        return new JSONObject().put("code", 0).put("message", "success").put("data", data);
    }

    private static JSONObject fail(int code, String message) throws Exception {
        return new JSONObject().put("code", code).put("message", message);
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        parseForm(body.toString("UTF-8"), params);
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            int status = 200;
            String type = "application/json; charset=utf-8";
            String body;
            try {
                String path = exchange.getRequestURI().getPath();
                Map<String, String> p = params(exchange);
                if ("/cashier".equals(path) && ORDERS.containsKey(String.valueOf(p.get("order_no")))) {
                    type = "text/html; charset=utf-8";
                    body = cashierPage(p.get("order_no"));
                } else {
                    JSONObject json = answer(path, p);
                    if (json == null) {
                        status = 404;
                        json = fail(404, "no such path: " + path);
                    }
                    body = json.toString();
                }
            } catch (Exception e) {
                status = 500;
                body = "{\"code\":500,\"message\":\"" + e.getClass().getSimpleName() + "\"}";
            }
            byte[] bytes = body.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }
}
