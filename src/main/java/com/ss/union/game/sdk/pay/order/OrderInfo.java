/*
 * Parses a create-order JSON response into the order number, referer and cash desk URL, using
 * empty strings for missing keys; a null object yields all-null fields.
 */
package com.ss.union.game.sdk.pay.order;

import org.json.JSONObject;

public class OrderInfo {
    public String orderNo;
    public String wxRefer;
    public String cashDeskH5Url;


    public static OrderInfo parse(JSONObject jsonObject) {
        OrderInfo orderInfo = new OrderInfo();
        try {
            orderInfo.orderNo = jsonObject.optString("order_no", "");
            orderInfo.wxRefer = jsonObject.optString("wx_refer", "");
            orderInfo.cashDeskH5Url = jsonObject.optString("cash_desk_h5_url", "");
        } catch (Throwable ignored) {
        }
        return orderInfo;
    }
}
