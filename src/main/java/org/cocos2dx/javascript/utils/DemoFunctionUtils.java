package org.cocos2dx.javascript.utils;

import android.content.Context;

import com.xiaoyeyang.android.ohayoo.R;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.main.bean.FunctionBigTitle;
import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.bean.FunctionTitle;

public class DemoFunctionUtils {

    /**
     * Builds the flat list the adapter shows: "head" first and "foot" last as markers,
     * FunctionBigTitle for section headings and FunctionTitle for groups.
     */
    public static List<Object> build(Context context) {
        // Test-only entries appear only when debug is on and the locale is Chinese, matching when
        // the header's debug trigger is enabled.
        boolean isTest = LGDemoUtils.isDebug() && LGDemoUtils.isChinaLocal();
        List<Object> result = new ArrayList<>();
        result.add("head");

        result.add(new FunctionBigTitle(context.getString(R.string.demo_base_function)));
        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_login).name(context.getString(R.string.demo_login_function)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_login), 1001)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_switch_account), 1002)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_guest_account_binding), 1003)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_query_visitor_is_login), 1004)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_query_account_info), 1005)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_unbind_account), 1006)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_close_account), 1007)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_query_device_info), 1008)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_close_device_info), 1009)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_update_nick_name), 1010)).
                build());

        // 2001 is the amount field that TitleViewHolder shows as an edit box, listed before the
        // pay action that comes after it.
        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_pay).name(context.getString(R.string.demo_payment_function)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_pay_input_amount_tips), 2001)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_pay), 2002)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_query_if_pay_is_supported), 2003)).
                build());

        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_real_name).name(context.getString(R.string.demo_real_name_system)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_real_name_authentication), 3001)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_real_name_check_if_authentication), 3002)).
                build());

        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_ad).name(context.getString(R.string.demo_ad)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_fullscreen_ad), context.getString(R.string.demo_fullscreen_ad_en), 4001)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_reward_ad), context.getString(R.string.demo_reward_ad_en), 4002)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_express_fullscreen_ad), context.getString(R.string.demo_express_fullscreen_ad_en), 4003)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_express_reward_ad), context.getString(R.string.demo_express_reward_ad_en), 4004)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_splash_ad), context.getString(R.string.demo_splash_ad_en), 4005)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_banner_ad), context.getString(R.string.demo_banner_ad_en), 4006)).
                build());
        // divideLine(false) keeps this last group in its section from showing the header divider
        // when folded.
        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_h5_browser).name(context.getString(R.string.demo_appreciation)).
                divideLine(false).
                func(FunctionSubTitle.get(context.getString(R.string.demo_gp_sensitive_words_input), 5001)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_gp_sensitive_words_verify), 5002)).
                build());

        result.add(new FunctionBigTitle(context.getString(R.string.demo_operational_function)));

        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_feedback_system).name(context.getString(R.string.demo_feedback_system)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_user_feedback), 6001)).
                build());

        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_mail).name(context.getString(R.string.demo_mail_user_reach)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_mail_email_system), 7001)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_announcement_query), 7002)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_announcement_open), 7003)).
                build());
        // 8001 is shown as a text field, and 8002 comes after it.
        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_redemptioncode).name(context.getString(R.string.demo_redemption_code)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_redemption_code_input), 8001)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_redemption_code_consume), 8002)).
                build());
        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_personal_protection).name(context.getString(R.string.demo_personal_protection)).
                divideLine(false)
                .func(FunctionSubTitle.get(context.getString(R.string.demo_personal_protection_setting), 9001)).
                build());

        result.add(new FunctionBigTitle(context.getString(R.string.demo_other)));
        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_game_event_report).name(context.getString(R.string.demo_game_event_verification)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_game_custom_event_sending), 10001)).
                build());
        FunctionTitle.Builder settingBuilder = new FunctionTitle.Builder().icon(R.drawable.demo_ic_setting).name(context.getString(R.string.demo_settings)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_block_personalized_ads), 11001)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_unblock_personalized_ads), 11002));
        // 11003 and 11004 are added between 11002 and 11005, so the code order of the group stays
        // the same with or without test entries.
        if (isTest) {
            settingBuilder.func(FunctionSubTitle.get(context.getString(R.string.demo_trigger_crash), context.getString(R.string.demo_test_tips), 11003)).
                    func(FunctionSubTitle.get(context.getString(R.string.demo_show_sdk_version), context.getString(R.string.demo_test_tips), 11004));
        }
        settingBuilder.func(FunctionSubTitle.get(context.getString(R.string.demo_show_user_protocol), 11005)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_show_privacy_protocol), 11006)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_show_identify_protocol), 11007)).
                // 年龄限制提示
                func(FunctionSubTitle.get(context.getString(R.string.demo_show_age_limit_tips), 11008)).
                // 开发者手动初始化SDK
                func(FunctionSubTitle.get(context.getString(R.string.demo_sdk_init), 11009));
        // 11010 goes last so it does not shift the rows before it.
        if (isTest) {
            settingBuilder
                    //行为检测调试
                    .func(FunctionSubTitle.get(context.getString(R.string.demo_behaviour_check_debug), 11010));
        }
        result.add(settingBuilder.build());
        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_float_ball).divideLine(false)
                .name(context.getString(R.string.demo_float_ball)).func(FunctionSubTitle.get(context.getString(R.string.demo_show_float_ball), 12001)).
                        func(FunctionSubTitle.get(context.getString(R.string.demo_float_ball_enter_the_reward_ad_page), 12002)).
                        func(FunctionSubTitle.get(context.getString(R.string.demo_float_ball_exit_the_reward_ad_page), 12003)).
                        build());
        result.add("foot");
        return result;
    }

}
