/*
 * Wraps the pay endpoints as static methods, each of which builds one NetClient request, enqueues
 * it and turns the JSON reply into calls on the caller's callback. Most of them read the app id,
 * user id, token or device id from global managers at call time, while createOrder takes these
 * values as arguments. Errors from the network layer reach the callback with the response's own
 * code and message. Parse failures and unpaid or unusable results get local codes: 102, 104, 106
 * or -1. The galaxy payment path also shows a custom toast through showGalaxyToast.
 */
package com.ss.union.game.sdk.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.union.game.sdk.common.util.PackageUtils;
import com.ss.union.game.sdk.common.util.ResourceUtils;
import com.ss.union.game.sdk.common.util.ToastHelper;
import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.account.AccountManager;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.pay.callback.CreateOrderCallback;
import com.ss.union.game.sdk.pay.callback.LGPayCallback;
import com.ss.union.game.sdk.pay.callback.LGPayGalaxySupportCallback;
import com.ss.union.game.sdk.pay.callback.LGPaySupportCallback;
import com.ss.union.game.sdk.pay.log.PayLogger;
import com.ss.union.game.sdk.pay.order.OrderInfo;
import com.ss.union.game.sdk.pay.stat.PayEventTracker;

import lg.sdk.lib.core.common.base.net.NetClient;
import lg.sdk.lib.core.common.base.net.http.client.request.JsonRequest;
import lg.sdk.lib.core.common.base.net.http.client.request.RequestCallback;
import lg.sdk.lib.core.common.base.net.http.client.response.ApiResponse;
import lg.sdk.lib.core.common.base.util.ContextHolder;

import org.json.JSONObject;

/**
 * 支付相关API
 */
public class PayApi {

    /**
     * 检查当前状态可不可以支付
     *
     * @param totalAmount 支付金额
     * @param callback    检查结果回调
     */
    public static void checkPaySupport(final long totalAmount, final LGPaySupportCallback callback) {
        // Sends the amount as a decimal string, for example 990 becomes "990". The callback only
        // ever gets 0 (payable) or -1 from a successful reply.
        NetClient.request(PayUris.CAN_BE_PAID_PATH)
                .addParam("app_id", AppIdManager.lgAppID())
                .addParam("package", PackageUtils.getPackageName())
                .addParam("user_id", AccountManager.getUserId())
                .addParam("bd_did", AppLogManager.getInstance().getDid())
                .addParam("token", AccountManager.getToken())
                .addParam("total_amount", String.valueOf(totalAmount))
                .enqueue(new RequestCallback<JSONObject, JsonRequest>() {
                    @Override
                    public void onError(JsonRequest request, ApiResponse<JSONObject, JsonRequest> response) {
                        super.onError(request, response);
                        if (callback != null) {
                            // On error the callback gets the response's code and message
                            // unchanged.
                            callback.onResponse(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(JsonRequest request, ApiResponse<JSONObject, JsonRequest> response) {
                        super.onSuccess(request, response);
                        if (callback != null) {
                            // Defaults to false, so three cases all end as -1: a missing "data"
                            // object (getJSONObject throws), a missing "can_be_paid" key, or any
                            // parse exception.
                            boolean canBePaidValue = false;
                            try {
                                JSONObject jsonObj = response.json.getJSONObject("data");
                                canBePaidValue = jsonObj.optBoolean("can_be_paid", false);
                            } catch (Throwable e) {
                                // 解析失败按不可支付处理
                            }
                            // Example: {"data":{"can_be_paid":true}} gives (0, ...).
                            // {"data":{"can_be_paid":false}} and {"data":{}} both give (-1, ...)
                            // with the same generic message.
                            if (canBePaidValue) {
                                callback.onResponse(0, "当前用户可支付");
                            } else {
                                callback.onResponse(-1, "服务端错误,请稍后重试");
                            }
                        }
                    }
                });
    }


    /**
     * 星钻支付
     *
     * @param payload  支付相关信息，原样传给服务端
     * @param callback 支付回调
     */
    public static void payWithGalaxy(String payload, final LGPayCallback callback) {
        // The payload is forwarded verbatim as external_order_payload, together with the current
        // user id and token.
        NetClient.request(PayUris.GALAXY_PAY_ORDER_PATH)
                .addParam("user_id", AccountManager.getUserId())
                .addParam("token", AccountManager.getToken())
                .addParam("external_order_payload", payload)
                .enqueue(new RequestCallback<JSONObject, JsonRequest>() {
                    @Override
                    public void onError(JsonRequest request, ApiResponse<JSONObject, JsonRequest> response) {
                        super.onError(request, response);
                        // The failure toast below is outside this null check, so it is shown even
                        // when no callback was given.
                        if (callback != null) {
                            callback.onPayResult(response.getCode(), response.getMessage());
                        }
                        // 星钻支付失败，弹出toast
                        showGalaxyToast(false);
                    }

                    @Override
                    public void onSuccess(JsonRequest request, ApiResponse<JSONObject, JsonRequest> response) {
                        super.onSuccess(request, response);
                        // In the success path the toast sits inside this null check, so it only
                        // appears when a callback was given.
                        if (callback != null) {
                            try {
                                // optJSONObject returns null when "data" is absent. The following
                                // optString then throws, and the catch reports 102 without showing
                                // a toast.
                                JSONObject jsonObj = response.json.optJSONObject("data");
                                String orderNo = jsonObj.optString("order_no");
                                // order_no is only written to the log. The callback receives just
                                // code 0 and a fixed message.
                                PayLogger.log("pay decreaseGalaxy success order_no =" + orderNo);
                                // The callback runs inside the try, so an exception it throws is
                                // caught here, the callback is invoked again with 102, and the
                                // toast is skipped.
                                callback.onPayResult(0, "支付成功");
                                // 星钻支付成功，弹出toast
                                showGalaxyToast(true);
                            } catch (Throwable e) {
                                callback.onPayResult(102, "订单查询结果解析出错: " + e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 查询星钻余额是否足够支付
     *
     * @param productId 商品id
     * @param subject   商品描述
     * @param amount    支付金额
     * @param callback  查询结果回调
     */
    public static void checkGalaxySupport(String productId, String subject, final long amount, final LGPayGalaxySupportCallback callback) {
        // Identifies the user as open_id, using the same user id that other requests send as
        // user_id. The amount goes through addLongParam rather than as a string.
        NetClient.request(PayUris.GALAXY_PAY_INFO_PATH)
                .addParam("open_id", AccountManager.getUserId())
                .addParam("token", AccountManager.getToken())
                .addParam("product_id", productId)
                .addParam("subject", subject)
                .addLongParam("total_amount", amount)
                .enqueue(new RequestCallback<JSONObject, JsonRequest>() {
                    @Override
                    public void onError(JsonRequest request, ApiResponse<JSONObject, JsonRequest> response) {
                        super.onError(request, response);
                        if (callback != null) {
                            callback.onResponse(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(JsonRequest request, ApiResponse<JSONObject, JsonRequest> response) {
                        super.onSuccess(request, response);
                        if (callback != null) {

                            // Defaults mean that a missing "data", missing fields or a parse error
                            // all leave enough false, so the reply is treated as insufficient
                            // balance.
                            boolean enough = false;
                            int money = 0;
                            int cost = 0;
                            try {
                                JSONObject jsonObj = response.json.optJSONObject("data");
                                enough = jsonObj.optBoolean("enough", false);
                                money = jsonObj.optInt("money", 0);
                                cost = jsonObj.optInt("cost", 0);
                            } catch (Throwable e) {
                            }
                            // Example: {"data":{"enough":true,"money":500,"cost":120}} calls
                            // onSupport(500, 120). With enough false or absent, onResponse gets
                            // the success response's own code and the fixed "余额不足" message, and
                            // money and cost are dropped.
                            if (enough) {
                                callback.onSupport(money, cost);
                            } else {
                                callback.onResponse(response.getCode(), "余额不足");
                            }
                        }
                    }
                });
    }

    /**
     * lg服务端创建订单
     *
     * @param appId                游戏APPID
     * @param userId               用户id
     * @param token                账号token
     * @param bdDid                设备did
     * @param externalOrderPayload 订单参数，原样传给服务端
     * @param callback             创建订单结果回调
     */
    public static void createOrder(String appId, String userId, String token, String bdDid, String externalOrderPayload, final CreateOrderCallback callback) {
        // Unlike the other methods here, the identifiers come from the caller rather than from the
        // global managers.
        NetClient.request(PayUris.CREATE_ORDER_PATH)
                .addParam("app_id", appId)
                .addParam("user_id", userId)
                .addParam("token", token)
                .addParam("bd_did", bdDid)
                .addParam("external_order_payload", externalOrderPayload)
                .enqueue(new RequestCallback<JSONObject, JsonRequest>() {

                    @Override
                    public void onError(JsonRequest request, ApiResponse<JSONObject, JsonRequest> response) {
                        super.onError(request, response);
                        if (callback != null) {
                            callback.onFailure(response.getCode(), response.getMessage());
                        }
                        // The tracker records code and category. Category 0 means an empty raw
                        // body, with code 106. Category 1 means a body that the response still
                        // reports as a success, with the server's code. Category 3 means any other
                        // error body, with code 106.
                        if (TextUtils.isEmpty(response.rawResponse)) {
                            PayEventTracker.onCreateOrderFailDetail(106, 0);
                        } else if (response.isSuccess()) {
                            PayEventTracker.onCreateOrderFailDetail(response.getCode(), 1);
                        } else {
                            PayEventTracker.onCreateOrderFailDetail(106, 3);
                        }
                    }

                    @Override
                    public void onSuccess(JsonRequest request, ApiResponse<JSONObject, JsonRequest> response) {
                        super.onSuccess(request, response);
                        // The order is parsed from the "data" object. optJSONObject yields null
                        // when that key is absent.
                        OrderInfo orderInfo = OrderInfo.parse(response.json.optJSONObject("data"));
                        // An order counts as created only if it has a non-empty cashier H5 URL.
                        // Otherwise the caller gets 106, and the tracker gets category 2, which is
                        // separate from the onError categories 0, 1 and 3.
                        if (TextUtils.isEmpty(orderInfo.cashDeskH5Url)) {
                            callback.onFailure(106, "创建订单接口请求失败,未获取到失败信息!");
                            PayEventTracker.onCreateOrderFailDetail(106, 2);
                        } else {
                            callback.onSuccess(orderInfo);
                            // The success event is recorded after the callback returns.
                            PayEventTracker.onCreateOrderSuccess();
                        }
                    }
                });
    }

    /**
     * 查询对应的哪个订单
     *
     * @param orderNo  订单号
     * @param callback 查询订单结果的回调
     */
    public static void queryOrderStatus(String orderNo, final LGPayCallback callback) {
        // Marks the query with type CLIENT and authenticates with the global app id, user id and
        // token.
        NetClient.request(PayUris.ORDER_STATUS_PATH)
                .addParam("type", "CLIENT")
                .addParam("app_id", AppIdManager.lgAppID())
                .addParam("user_id", AccountManager.getUserId())
                .addParam("token", AccountManager.getToken())
                .addParam("order_no", orderNo)
                .enqueue(new RequestCallback<JSONObject, JsonRequest>() {
                    @Override
                    public void onError(JsonRequest request, ApiResponse<JSONObject, JsonRequest> response) {
                        super.onError(request, response);
                        if (callback != null) {
                            callback.onPayResult(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(JsonRequest request, ApiResponse<JSONObject, JsonRequest> response) {
                        super.onSuccess(request, response);
                        if (callback != null) {
                            try {
                                // getJSONObject throws if "data" is missing. The catch then
                                // reports 102 with the exception message.
                                JSONObject jsonObj = response.json.getJSONObject("data");
                                String tradeStatus = jsonObj.optString("trade_status");
                                // Example: "PAID" gives (0, ...). "UNPAID" gives (104, "UNPAID").
                                // An absent trade_status makes optString return "", which gives
                                // (104, "").
                                if ("PAID".equals(tradeStatus)) {
                                    callback.onPayResult(0, "支付成功");
                                } else {
                                    // 未支付时把订单状态作为msg回调
                                    callback.onPayResult(104, tradeStatus);
                                }
                            } catch (Throwable e) {
                                callback.onPayResult(102, "订单查询结果解析出错: " + e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Inflates a custom toast layout that is looked up by resource name. The success layout gets
     * only its text set. The failure layout gets an icon and text, found through the feedback
     * toast's view ids. Any Throwable, such as a missing resource id or a null view, is swallowed,
     * so the toast can never change the payment result already delivered.
     */
    private static void showGalaxyToast(boolean isSuccess) {
        try {
            View view = null;
            if (isSuccess) {
                String toastText = ResourceUtils.getString("lg_pay_galaxy_toast_success");
                view = View.inflate(ContextHolder.getContext(), ResourceUtils.getLayoutId("lg_pay_galaxy_toast_pay_success"), null);
                TextView mTomastextView = view.findViewById(ResourceUtils.getId("lg_pag_galaxy_toast_textview"));
                mTomastextView.setText(toastText);
            } else {
                view = View.inflate(ContextHolder.getContext(), ResourceUtils.getLayoutId("lg_pay_galaxy_toast_fail"), null);
                ImageView imageView = view.findViewById(ResourceUtils.getId("lg_user_feedback_submit_result_toast_icon"));
                imageView.setImageResource(ResourceUtils.getDrawableId("lg_pay_galaxy_toast_fail_image"));
                TextView mTomastextView = view.findViewById(ResourceUtils.getId("lg_user_feedback_submit_result_toast_content"));
                mTomastextView.setText(ResourceUtils.getString("lg_pay_galaxy_toast_fail"));
            }
            // The visible text is already set on the inflated view. The Options text is a fixed
            // placeholder string.
            ToastHelper.getInstance().show(new ToastHelper.Options().setView(view).setText("placeHolder"));
        } catch (Throwable e) {

        }
    }
}
