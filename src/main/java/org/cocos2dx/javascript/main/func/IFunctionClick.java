/*
 * Contract for function handlers, plus the code table they route by. Most codes are type * 1000 +
 * index, so code / 1000 recovers the type that BaseFunctionClick compares with getType. Each
 * handler first reports through handleClick whether it claims an item, and onClick is then called
 * only on the handler that claimed it.
 */
package org.cocos2dx.javascript.main.func;

import org.cocos2dx.javascript.main.bean.FunctionSubTitle;

public interface IFunctionClick {
    String TAG = "IFunctionClick";

    /**
     * Block size per type. Indexes 1 to 999 stay inside a type's block; 1000 would spill into the
     * next type.
     */
    int CODE_INTERVAL = 1000;

    // 登录模块
    int TYPE_LOGIN = 1;
    /**
     * 1 * 1000 + 1 = 1001, and each following login code adds 1, ending at 1010 for
     * CODE_UPDATE_NICK_NAME.
     */
    int CODE_LOGIN = TYPE_LOGIN * CODE_INTERVAL + 1;
    int CODE_SWITCH_ACCOUNT = CODE_LOGIN + 1;
    int CODE_BIND_ACCOUNT = CODE_SWITCH_ACCOUNT + 1;
    int CODE_QUERY_IF_VISITOR_LOGIN = CODE_BIND_ACCOUNT + 1;
    int CODE_QUERY_ACCOUNT_INFO = CODE_QUERY_IF_VISITOR_LOGIN + 1;
    int CODE_UNBIND_DOUYIN_ACCOUNT = CODE_QUERY_ACCOUNT_INFO + 1;
    int CODE_CLOSE_ACCOUNT = CODE_UNBIND_DOUYIN_ACCOUNT + 1;
    int CODE_QUERY_DEVICE_INFO = CODE_CLOSE_ACCOUNT + 1;
    int CODE_CLOSE_DEVICE_INFO = CODE_QUERY_DEVICE_INFO + 1;
    int CODE_UPDATE_NICK_NAME = CODE_CLOSE_DEVICE_INFO + 1;


    // 支付模块
    int TYPE_PAY = 2;
    /**
     * Pay codes are declared out of numeric order: input amount is 2001, pay 2002 and support
     * query 2003.
     */
    int CODE_PAY = TYPE_PAY * CODE_INTERVAL + 2;
    int CODE_INPUT_PAY_AMOUNT = TYPE_PAY * CODE_INTERVAL + 1;
    int CODE_QUERY_SUPPORT_PAY = TYPE_PAY * CODE_INTERVAL + 3;

    // 实名模块
    int TYPE_REAL_NAME = 3;
    int CODE_REAL_NAME_CERTIFICATION = TYPE_REAL_NAME * CODE_INTERVAL + 1;
    int CODE_QUERY_IF_REAL_NAME_CERTIFICATION = TYPE_REAL_NAME * CODE_INTERVAL + 2;


    // 广告模块
    int TYPE_AD = 4;
    /**
     * Written as literals, but they sit in the 4000 block, so dividing by 1000 gives TYPE_AD.
     */
    int CODE_AD_FULLSCREEN = 4001;
    int CODE_AD_REWARD = 4002;
    int CODE_AD_EXPRESS_FULLSCREEN = 4003;
    int CODE_AD_EXPRESS_REWARD = 4004;
    int CODE_AD_SPLASH = 4005;
    int CODE_AD_BANNER = 4006;

    // 欣赏模块
    int TYPE_APPRECIATION = 5;
    int CODE_GP_INPUT_SENSITIVE_WORDS = TYPE_APPRECIATION * CODE_INTERVAL + 1;
    int CODE_GP_VERIFY_SENSITIVE_WORDS = CODE_GP_INPUT_SENSITIVE_WORDS + 1;

    // 用户反馈系统模块
    int TYPE_FEEDBACK_SYSTEM = 6;
    int CODE_USER_FEEDBACK = TYPE_FEEDBACK_SYSTEM * CODE_INTERVAL + 1;

    // 邮箱系统(domain查询/公告)
    int TYPE_USER_FETCH = 7;
    int CODE_EMAIL_SYSTEM = TYPE_USER_FETCH * CODE_INTERVAL + 1;
     int CODE_ANNOUNCE_QUERY = TYPE_USER_FETCH * CODE_INTERVAL + 2;
     int CODE_ANNOUNCE_OPEN = TYPE_USER_FETCH * CODE_INTERVAL + 3;

    // 兑换码
    int TYPE_REDEEM = 8;
    int CODE_REDEEM_CODE_INPUT = TYPE_REDEEM * CODE_INTERVAL + 1;
    int CODE_REDEEM_CODE_CONSUME = TYPE_REDEEM * CODE_INTERVAL + 2;

    // 个人防沉迷
    int TYPE_PERSONAL_PROTECTION = 9;
    int CODE_PERSONAL_PROTECTION = TYPE_PERSONAL_PROTECTION * CODE_INTERVAL + 1;

    // 游戏上报
    int TYPE_GAME_REPORT = 10;
     int CODE_GAME_CUSTOM_EVENT_SEND = TYPE_GAME_REPORT * CODE_INTERVAL + 1;

    //设置相关
    int TYPE_SETTINGS = 11;
     int CODE_BLOCK_PERSONALIZED_ADS = TYPE_SETTINGS * CODE_INTERVAL + 1;
     int CODE_UNBLOCK_PERSONALIZED_ADS = TYPE_SETTINGS * CODE_INTERVAL + 2;
     int CODE_TRIGGER_CRASH = TYPE_SETTINGS * CODE_INTERVAL + 3;
     int CODE_SHOW_SDK_VERSION = TYPE_SETTINGS * CODE_INTERVAL + 4;
     int CODE_SHOW_USER_PROTOCOL = TYPE_SETTINGS * CODE_INTERVAL + 5;
     int CODE_SHOW_PRIVACY_PROTOCOL = TYPE_SETTINGS * CODE_INTERVAL + 6;
     int CODE_SHOW_IDENTIFY_PROTOCOL = TYPE_SETTINGS * CODE_INTERVAL + 7;
     int CODE_SHOW_AGE_LIMIT_TIPS = TYPE_SETTINGS * CODE_INTERVAL + 8;
     int CODE_SDK_INIT = TYPE_SETTINGS * CODE_INTERVAL + 9;
     int CODE_BEHAVIOUR_CHECK_DEBUG = TYPE_SETTINGS * CODE_INTERVAL + 10;

    // 开发者调试工具功能 内部调试音乐
    int CODE_TEST_MUSIC_PLAY = 13001;
    int CODE_TEST_MUSIC_STOP = 13002;

    // 悬浮球
    int TYPE_FLOAT_BALL = 12;
     /**
      * Float ball codes run 12001 to 12003.
      */
     int CODE_FLOAT_BALL_SHOW = TYPE_FLOAT_BALL * CODE_INTERVAL + 1;
     int CODE_FLOAT_BALL_ENTER_REWARD_AD_PAGE = TYPE_FLOAT_BALL * CODE_INTERVAL + 2;
    int CODE_FLOAT_BALL_EXIT_REWARD_AD_PAGE = TYPE_FLOAT_BALL * CODE_INTERVAL + 3;

    /**
     * 根据实现类处理点击事件
     *
     * @param item 数据标识
     */
    void onClick(FunctionSubTitle item);

    /**
     * 监测是否要处理点击事件
     *
     * @param item 数据标识
     *
     * @return 返回值指示是否是自己处理
     */
    boolean handleClick(FunctionSubTitle item);
}
