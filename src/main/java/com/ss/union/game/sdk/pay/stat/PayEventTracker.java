/*
 * Provides static payment reporting helpers that hold no state. The map-based helpers send a
 * one-entry map through PageStater.onEvent under PAY_EVENT_NAME, or IAP_EVENT_NAME for created IAP
 * orders. The order, cashier, result and cancel helpers instead call PageStater.V1.onEvent with an
 * event name, a label and optional extra values.
 */
package com.ss.union.game.sdk.pay.stat;

import com.ss.union.game.sdk.core.base.event.PageStater;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付事件上报
 */
public class PayEventTracker {
    /**
     * Event names used only by the map-based helpers; the V1 helpers pass their own names.
     */
    private static final String PAY_EVENT_NAME = "ohayoo_sdk_pay"; // for statistic
    private static final String IAP_EVENT_NAME = "ohayoo_sdk_iap"; // for statistic

    public static void onGoCertifyShow() {
        // Each map helper builds a fresh one-entry map. The key groups the event (pay_show for
        // displays, pay_click for clicks, pay_request for payment requests), and the value names
        // it.
        Map<String, String> data = new HashMap<>();
        data.put("pay_show", "go_certify_show");
        PageStater.onEvent(PAY_EVENT_NAME, data);
    }

    // 实名认证出现
    public static void onRealnameCertifyShow() {
        Map<String, String> data = new HashMap<>();
        data.put("pay_show", "realname_certify_show");
        PageStater.onEvent(PAY_EVENT_NAME, data);
    }

    // 充值失败出现
    public static void onPayFailShow() {
        Map<String, String> data = new HashMap<>();
        data.put("pay_show", "pay_fail_show");
        PageStater.onEvent(PAY_EVENT_NAME, data);
    }

    public static void onCancelGoCertify() {
        Map<String, String> data = new HashMap<>();
        data.put("pay_click", "cancel_go_certify");
        PageStater.onEvent(PAY_EVENT_NAME, data);
    }

    public static void onClickGoCertify() {
        Map<String, String> data = new HashMap<>();
        data.put("pay_click", "click_go_certify");
        PageStater.onEvent(PAY_EVENT_NAME, data);
    }

    public static void onCertifyReturn() {
        Map<String, String> data = new HashMap<>();
        data.put("pay_click", "certify_return");
        PageStater.onEvent(PAY_EVENT_NAME, data);
    }

    /********  统计指标  start  ********/

    /**
     * SDK调用服务商创建订单
     */
    public static void onCreateOrderRequest() {
        PageStater.V1.onEvent("create_order", "call_server_create_order");
    }

    /**
     * 创建订单请求成功
     */
    public static void onCreateOrderSuccess() {
        PageStater.V1.onEvent("create_order_result", "client_create_order_result", "success");
    }

    /**
     * 创建订单请求失败
     *
     * @param errorCode 错误码
     */
    public static void onCreateOrderFail(int errorCode) {
        // Sends the same event and label as the failure detail variant, which appends a second
        // code after errorCode.
        PageStater.V1.onEvent("create_order_result", "client_create_order_result", "fail", errorCode);
    }


    /**
     * 创建订单请求失败
     *
     * @param errorCode 错误码
     */
    public static void onCreateOrderFailDetail(int errorCode, int code) {
        PageStater.V1.onEvent("create_order_result", "client_create_order_result", "fail", errorCode, code);
    }

    /**
     * 拉起收银台页面
     */
    public static void onCashierWindowShow() {
        PageStater.V1.onEvent("window_show", "cashier_desk_window");
    }

    /**
     * 拉起支付SDK
     *
     * @param payType 支付方式
     */
    public static void onPayRequest(String payType) {
        Map<String, String> data = new HashMap<>();
        data.put("pay_request", payType);
        PageStater.onEvent(PAY_EVENT_NAME, data);
    }


    /**
     * 支付结果回调
     *
     * @param result 成功或失败
     * @param code   支付平台的错误码
     */
    public static void onPayResult(String result, int code) {
        // result is the string the caller passes, such as "success" or "fail", and it is followed
        // by the numeric code.
        PageStater.V1.onEvent("pay_result", "client_pay_result", result, code);
    }

    /**
     * 用户点击取消支付
     */
    public static void onCancelPayClick() {
        PageStater.V1.onEvent("click_button", "click_cancel_pay");
    }

    public static void onCancelPayClickWithCode(String from, int code) {
        // Sends the same event as onCancelPayClick with an origin and code appended; from may be
        // null, as the 6001 cancel path passes it.
        PageStater.V1.onEvent("click_button", "click_cancel_pay", from, code);
    }

    /**
     * IAP创建订单，log
     *
     * @param orderNo 订单号
     */
    public static void onIapOrderCreated(String orderNo) {
        Map<String, String> data = new HashMap<>();
        // orderNo is stored as given, so a null order number becomes a null map value.
        data.put("created_sdkorderno", orderNo);
        PageStater.onEvent(IAP_EVENT_NAME, data);
    }
}
