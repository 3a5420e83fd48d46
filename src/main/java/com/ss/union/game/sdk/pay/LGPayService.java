/*
 * Starts a payment by sending the order to the server, then opens the cashier page on success or
 * reports the failure to the game. The order payload, the app id, the user's id and token and the
 * device id travel together in one create-order request, and the result comes back through a
 * callback.
 */
package com.ss.union.game.sdk.pay;

import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.account.AccountManager;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.pay.callback.CreateOrderCallback;
import com.ss.union.game.sdk.pay.callback.LGPayCallback;
import com.ss.union.game.sdk.pay.callback.LGPaySupportCallback;
import com.ss.union.game.sdk.pay.fragment.PayFragment;
import com.ss.union.game.sdk.pay.log.PayLogger;
import com.ss.union.game.sdk.pay.order.OrderInfo;
import com.ss.union.game.sdk.pay.stat.PayEventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付服务
 */
public class LGPayService {

    /**
     * 在lg服务端创建订单，成功后拉起收银台；失败时回调错误码
     *
     * @param cpOrderNo   游戏订单号
     * @param subject     商品名称
     * @param totalAmount 支付金额
     * @param notifyUrl   支付结果通知地址
     * @param productId   商品id
     * @param extra       透传信息，可为空
     * @param timeExpire  订单过期时间，0 表示不限
     * @param productNum  商品数量
     * @param sign        订单签名，可为空
     * @param callback    支付结果回调
     */
    public void tryPay(String cpOrderNo, String subject, long totalAmount, String notifyUrl, String productId,
                       String extra, long timeExpire, int productNum, String sign, final LGPayCallback callback) {
        // Keys follow the server's names; a null extra or sign is dropped from the payload rather
        // than sent, since org.json put removes the key for a null value.
        JSONObject payload = new JSONObject();
        try {
            payload.put("out_trade_no", cpOrderNo);
            payload.put("subject", subject);
            payload.put("total_amount", totalAmount);
            payload.put("notify_url", notifyUrl);
            payload.put("product_id", productId);
            payload.put("extra", extra);
            payload.put("time_expire", timeExpire);
            payload.put("product_num", productNum);
            payload.put("sign", sign);
        } catch (JSONException ignored) {
            // put only throws for a null key
        }
        PayLogger.log("tryPay payload = " + payload);
        // The request event is recorded before the call, so it counts attempts whether or not the
        // order is created.
        PayEventTracker.onCreateOrderRequest();
        PayApi.createOrder(AppIdManager.lgAppID(), AccountManager.getUserId(), AccountManager.getToken(),
                AppLogManager.getInstance().getDid(), payload.toString(), new CreateOrderCallback() {
                    @Override
                    public void onSuccess(OrderInfo orderInfo) {
                        // The game's callback is handed to the cashier page with the order's URL
                        // and number; this method reports nothing itself on success.
                        PayFragment.show(orderInfo.cashDeskH5Url, orderInfo.orderNo, orderInfo.wxRefer, callback);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        PayLogger.log("createOrder fail code = " + code + " msg = " + msg);
                        // A null callback is allowed here, the failure then reaching only the log.
                        if (callback != null) {
                            callback.onPayResult(code, msg);
                        }
                    }
                });
    }

    /**
     * 查询当前状态可不可以支付
     */
    public void queryPaySupport(long totalAmount, LGPaySupportCallback callback) {
        PayApi.checkPaySupport(totalAmount, callback);
    }
}
