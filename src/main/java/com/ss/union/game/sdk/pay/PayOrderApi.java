/*
 * Galaxy variants of order creation and status query, which call the galaxy trade endpoints rather
 * than the light_game ones. The query identifies the user only by the caller-supplied cp_user_id
 * plus the global app id. Order creation sends no user id or token at all. Result codes and
 * tracker categories follow PayApi: 0 paid, 104 other status, 102 parse error, and 106 for a
 * missing cashier URL, with tracker categories 0 to 3 for the different failure shapes.
 */
package com.ss.union.game.sdk.pay;

import android.text.TextUtils;

import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.pay.callback.CreateOrderCallback;
import com.ss.union.game.sdk.pay.callback.LGPayCallback;
import com.ss.union.game.sdk.pay.order.OrderInfo;
import com.ss.union.game.sdk.pay.stat.PayEventTracker;

import lg.sdk.lib.core.common.base.net.NetClient;
import lg.sdk.lib.core.common.base.net.http.client.request.JsonRequest;
import lg.sdk.lib.core.common.base.net.http.client.request.RequestCallback;
import lg.sdk.lib.core.common.base.net.http.client.response.ApiResponse;

import org.json.JSONObject;

/**
 * Both methods are static and stateless, so each call produces exactly one request and one
 * callback path.
 */
public class PayOrderApi {

    /**
     * 查询对应的那个订单
     *
     * @param orderNo  订单号
     * @param cpUserId cp用户id
     * @param callback 查询订单结果的回调
     */
    public static void queryOrderStatus(String orderNo, String cpUserId, final LGPayCallback callback) {
        // The status query sends the order number and cp_user_id with type CLIENT, but no account
        // token.
        NetClient.request(PayUris.GALAXY_ORDER_STATUS_PATH)
                .addParam("type", "CLIENT")
                .addParam("app_id", AppIdManager.lgAppID())
                .addParam("cp_user_id", cpUserId)
                .addParam("order_no", orderNo)
                .enqueue(new RequestCallback<JSONObject, JsonRequest>() {
                    @Override
                    public void onError(JsonRequest request, ApiResponse<JSONObject, JsonRequest> response) {
                        super.onError(request, response);
                        if (callback != null) {
                            // Network-layer errors pass through with the response's own code and
                            // message.
                            callback.onPayResult(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(JsonRequest request, ApiResponse<JSONObject, JsonRequest> response) {
                        super.onSuccess(request, response);
                        if (callback != null) {
                            try {
                                // A missing "data" object makes getJSONObject throw, which the
                                // catch turns into 102.
                                JSONObject jsonObj = response.json.getJSONObject("data");
                                String tradeStatus = jsonObj.optString("trade_status");
                                // Example: trade_status "PAID" gives (0, ...). Any other value,
                                // including "" when the key is absent, is returned as the message
                                // with code 104.
                                if ("PAID".equals(tradeStatus)) {
                                    callback.onPayResult(0, "支付成功");
                                } else {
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
     * lg服务端创建订单
     *
     * @param appId                游戏APPID
     * @param bdDid                设备did
     * @param externalOrderPayload 订单参数，原样传给服务端
     * @param callback             创建订单结果回调
     */
    public static void createGalaxyOrder(String appId, String bdDid, String externalOrderPayload, final CreateOrderCallback callback) {
        // Only app id, device id and the verbatim payload are sent. No user id or token is
        // attached.
        NetClient.request(PayUris.GALAXY_CREATE_ORDER_PATH)
                .addParam("app_id", appId)
                .addParam("bd_did", bdDid)
                .addParam("external_order_payload", externalOrderPayload)
                .enqueue(new RequestCallback<JSONObject, JsonRequest>() {

                    @Override
                    public void onError(JsonRequest request, ApiResponse<JSONObject, JsonRequest> response) {
                        super.onError(request, response);
                        if (callback != null) {
                            callback.onFailure(response.getCode(), response.getMessage());
                        }
                        // Tracker categories: 0 for an empty raw body, 1 for a body the response
                        // still reports as a success (with the server code), and 3 otherwise.
                        // Categories 0 and 3 use code 106.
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
                        // An order without a cashier H5 URL is treated as a failure with code 106.
                        OrderInfo orderInfo = OrderInfo.parse(response.json.optJSONObject("data"));
                        // The callback is null-checked in both branches, but tracker events fire
                        // either way, so tracking does not depend on whether a caller listens.
                        if (TextUtils.isEmpty(orderInfo.cashDeskH5Url)) {
                            if (callback != null) {
                                callback.onFailure(106, "创建订单接口请求失败,未获取到失败信息!");
                            }
                            PayEventTracker.onCreateOrderFailDetail(106, 2);
                        } else {
                            if (callback != null) {
                                callback.onSuccess(orderInfo);
                            }
                            PayEventTracker.onCreateOrderSuccess();
                        }
                    }
                });
    }
}
