/*
 * Holds the endpoint paths used by PayApi and PayOrderApi. Each path is passed through LGUris.path
 * once, when the class is initialized.
 */
package com.ss.union.game.sdk.pay;

import com.ss.union.game.sdk.core.base.constant.LGUris;

/**
 * Package-private, so only the pay classes in this package read these paths.
 */
class PayUris {

    public static final String CAN_BE_PAID_PATH = LGUris.path("/game_sdk/light_game/trade/can_be_paid"); // 用于检查当前状态可不可以支付

    public static final String GALAXY_PAY_INFO_PATH = LGUris.path("/game_sdk/light_game/galaxy/pay_info"); // 用于获取星钻支付的信息
    public static final String GALAXY_PAY_ORDER_PATH = LGUris.path("/game_sdk/light_game/galaxy/pay_order"); // 用于进行星钻支付

    public static final String CREATE_ORDER_PATH = LGUris.path("/game_sdk/light_game/trade/create_order"); // 用于在服务端创建订单
    public static final String ORDER_STATUS_PATH = LGUris.path("/game_sdk/light_game/trade/order_status"); // 用于查询服务端订单状态

    /**
     * These two paths use the galaxy/trade prefix and are used by PayOrderApi. The
     * light_game/trade paths above serve PayApi.
     */
    public static final String GALAXY_CREATE_ORDER_PATH = LGUris.path("/game_sdk/galaxy/trade/create_order"); // 用于在服务端创建订单
    public static final String GALAXY_ORDER_STATUS_PATH = LGUris.path("/game_sdk/galaxy/trade/order_status"); // 用于查询服务端订单状态
}
