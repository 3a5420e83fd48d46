/*
 * Sends a fixed demo batch of analytics through AppLog when the send code is clicked.
 * sendCustomEvent first sets the shared header fields and then reads an A/B config with a fallback
 * object. It then reports a run of predefined game events and finally sends one custom event with
 * a two-field parameter object. The header values are all set before any event in this call is
 * reported.
 */
package org.cocos2dx.javascript.main.func.impl;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.game.GameReportHelper;
import com.ss.union.game.sdk.core.applog.header.AppLogHeaderHelper;

import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.func.BaseFunctionClick;
import org.cocos2dx.javascript.view.DemoTips;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏数据上报业务功能
 */
public class GameReportImpl extends BaseFunctionClick {

    @Override
    public void onClick(FunctionSubTitle bean) {
        switch (bean.getFuncCode()) {
            case CODE_GAME_CUSTOM_EVENT_SEND:
                sendCustomEvent();
                break;
        }
    }

    @Override
    protected int getType() {
        return TYPE_GAME_REPORT;
    }

    private void sendCustomEvent() {
        //设置公共Header
        AppLogHeaderHelper.setCommonHeader("game_custom_header1", "value");
        AppLogHeaderHelper.setCommonHeader("game_custom_header2", "value");
        // Setting and then removing header2 leaves header1 as the only custom header added by this
        // method.
        AppLogHeaderHelper.removeCommonHeader("game_custom_header2");
        AppLogHeaderHelper.setChannel("packageChannelValue");
        AppLogHeaderHelper.setZoneID("zoneIDValue");
        AppLogHeaderHelper.setServerID("serverIDValue");
        AppLogHeaderHelper.setSdkOpenId("sdkOpenIDValue");
        AppLogHeaderHelper.setUserType("0");
        AppLogHeaderHelper.setRoleID("roleIDValue");
        AppLogHeaderHelper.setUserLevel("levelValue");

        // Fallback object with group set to default, handed to getAbConfig as the default for the
        // test_target key.
        JSONObject defaultValues = new JSONObject();
        // If the put fails, the fallback stays empty and the method carries on to the config read.
        try {
            defaultValues.put("group", "default");
        } catch (Throwable e) {
            ;
        }
        //获取AB测试配置
        JSONObject abConfig = AppLog.getAbConfig("test_target", defaultValues);
        String abTestResult = "AB Test result " + abConfig;

        GameReportHelper.onEventRegister("wechat", true);
        GameReportHelper.onEventLogin("wechat", true);
        // All event arguments are fixed literals, so every click reports the same values.
        GameReportHelper.onEventPurchase("type1", "name1", "id1", 2, "channel1", "renminbi", true, 100);
        GameReportHelper.onEventAccessAccount("wechat", true);
        GameReportHelper.onEventQuest("quest1", "quest_type_1", "quest_name_1", 3, true, "quest description 1");
        GameReportHelper.onEventUpdateLevel(3);
        GameReportHelper.onEventCreateGameRole("game role 1"); //创建游戏角色事件上报

        GameReportHelper.onEventCheckOut("content type 1", "content_name 1", "content id 1", 100, true, "gold", "renminbi", true, 10000);
        GameReportHelper.onEventAddToFavorite("content type 1", "content_name 1", "content id 1", 100, true);
        GameReportHelper.onEventAccessPaymentChannel("channel 11", true);
        GameReportHelper.onEventAddCart("content type 1", "content_name 1", "content id 1", 100, true);
        GameReportHelper.onEventViewContent("content type 1", "content_name 1", "content id 1");

        //自定义事件
        JSONObject params = new JSONObject();
        // A JSONException here is printed, and the event is still sent with whatever fields were
        // already put.
        try {
            params.put("param1", "light_game_sdk");
            params.put("param2", "sdk");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.onEventV3("custom_event3", params);

        // The tip is shown once the calls above have returned, not on any delivery result.
        DemoTips.getInstance().show("事件发送完成");
    }
}
