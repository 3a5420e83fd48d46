/*
 * Builds the flat item list for the demo's main screen, in display order. The list starts with the
 * marker string "head" and ends with "foot". Between them are FunctionBigTitle section headers and
 * FunctionTitle groups. Each group is made by FunctionTitle.Builder from an icon, a localized name
 * and FunctionSubTitle rows, and each row ties a label, and sometimes an English tip, to an
 * IFunctionClick code. Some test rows are added to the settings group only when debug mode is on
 * in the Chinese locale.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;

import com.xiaoyeyang.android.ohayoo.R;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.main.bean.FunctionBigTitle;
import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.bean.FunctionTitle;
import org.cocos2dx.javascript.main.func.IFunctionClick;

public class DemoFunctionUtils {

    public static List<Object> build(Context context) {
        // Test rows need both flags, matching HeadViewHolder, which only lets debug be switched on
        // while the locale is Chinese.
        boolean isTest = LGDemoUtils.isDebug() && LGDemoUtils.isChinaLocal();
        List<Object> result = new ArrayList<>();
        // The "head" marker comes first so the header row is at position 0.
        result.add("head");

        // First section; every FunctionTitle added until the next FunctionBigTitle is shown under
        // it.
        result.add(new FunctionBigTitle(context.getString(R.string.demo_base_function)));
        // The login group's rows appear in the order their func calls are chained.
        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_login).name(context.getString(R.string.demo_login_function)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_login), IFunctionClick.CODE_LOGIN)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_switch_account), IFunctionClick.CODE_SWITCH_ACCOUNT)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_guest_account_binding), IFunctionClick.CODE_BIND_ACCOUNT)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_query_visitor_is_login), IFunctionClick.CODE_QUERY_IF_VISITOR_LOGIN)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_query_account_info), IFunctionClick.CODE_QUERY_ACCOUNT_INFO)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_unbind_account), IFunctionClick.CODE_UNBIND_DOUYIN_ACCOUNT)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_close_account), IFunctionClick.CODE_CLOSE_ACCOUNT)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_query_device_info), IFunctionClick.CODE_QUERY_DEVICE_INFO)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_close_device_info), IFunctionClick.CODE_CLOSE_DEVICE_INFO)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_update_nick_name), IFunctionClick.CODE_UPDATE_NICK_NAME)).
                build());

        // The pay-amount input row comes before the pay row; TitleViewHolder shows
        // CODE_INPUT_PAY_AMOUNT as an EditText rather than a plain label.
        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_pay).name(context.getString(R.string.demo_payment_function)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_pay_input_amount_tips), IFunctionClick.CODE_INPUT_PAY_AMOUNT)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_pay), IFunctionClick.CODE_PAY)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_query_if_pay_is_supported), IFunctionClick.CODE_QUERY_SUPPORT_PAY)).
                build());

        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_real_name).name(context.getString(R.string.demo_real_name_system)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_real_name_authentication), IFunctionClick.CODE_REAL_NAME_CERTIFICATION)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_real_name_check_if_authentication), IFunctionClick.CODE_QUERY_IF_REAL_NAME_CERTIFICATION)).
                build());

        // Ad rows use the three-argument get, adding an English tip that TitleViewHolder shows
        // next to the name only in the Chinese locale.
        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_ad).name(context.getString(R.string.demo_ad)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_fullscreen_ad), context.getString(R.string.demo_fullscreen_ad_en), IFunctionClick.CODE_AD_FULLSCREEN)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_reward_ad), context.getString(R.string.demo_reward_ad_en), IFunctionClick.CODE_AD_REWARD)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_express_fullscreen_ad), context.getString(R.string.demo_express_fullscreen_ad_en), IFunctionClick.CODE_AD_EXPRESS_FULLSCREEN)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_express_reward_ad), context.getString(R.string.demo_express_reward_ad_en), IFunctionClick.CODE_AD_EXPRESS_REWARD)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_splash_ad), context.getString(R.string.demo_splash_ad_en), IFunctionClick.CODE_AD_SPLASH)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_banner_ad), context.getString(R.string.demo_banner_ad_en), IFunctionClick.CODE_AD_BANNER)).
                build());
        // divideLine(false) on the last group before a section header makes TitleViewHolder hide
        // its header divider; the same applies to the personal-protection and float-ball groups.
        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_h5_browser).name(context.getString(R.string.demo_appreciation)).
                divideLine(false).
                func(FunctionSubTitle.get(context.getString(R.string.demo_gp_sensitive_words_input), IFunctionClick.CODE_GP_INPUT_SENSITIVE_WORDS)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_gp_sensitive_words_verify), IFunctionClick.CODE_GP_VERIFY_SENSITIVE_WORDS)).
                build());

        // Second section header, which starts the operational functions.
        result.add(new FunctionBigTitle(context.getString(R.string.demo_operational_function)));

        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_feedback_system).name(context.getString(R.string.demo_feedback_system)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_user_feedback), IFunctionClick.CODE_USER_FEEDBACK)).
                build());

        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_mail).name(context.getString(R.string.demo_mail_user_reach)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_mail_email_system), IFunctionClick.CODE_EMAIL_SYSTEM)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_announcement_query), IFunctionClick.CODE_ANNOUNCE_QUERY)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_announcement_open), IFunctionClick.CODE_ANNOUNCE_OPEN)).
                build());
        // The code input row is placed before the consume row and is shown as a plain-text
        // EditText.
        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_redemptioncode).name(context.getString(R.string.demo_redemption_code)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_redemption_code_input), IFunctionClick.CODE_REDEEM_CODE_INPUT)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_redemption_code_consume), IFunctionClick.CODE_REDEEM_CODE_CONSUME)).
                build());
        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_personal_protection).name(context.getString(R.string.demo_personal_protection)).
                divideLine(false)
                .func(FunctionSubTitle.get(context.getString(R.string.demo_personal_protection_setting), IFunctionClick.CODE_PERSONAL_PROTECTION)).
                build());

        // Third section header, covering event reporting, settings and the float ball.
        result.add(new FunctionBigTitle(context.getString(R.string.demo_other)));
        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_game_event_report).name(context.getString(R.string.demo_game_event_verification)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_game_custom_event_sending), IFunctionClick.CODE_GAME_CUSTOM_EVENT_SEND)).
                build());
        // The builder is kept in a variable so test rows can be inserted in the middle of the
        // group and at its end.
        FunctionTitle.Builder settingBuilder = new FunctionTitle.Builder().icon(R.drawable.demo_ic_setting).name(context.getString(R.string.demo_settings)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_block_personalized_ads), IFunctionClick.CODE_BLOCK_PERSONALIZED_ADS)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_unblock_personalized_ads), IFunctionClick.CODE_UNBLOCK_PERSONALIZED_ADS));
        if (isTest) {
            // Test rows carry demo_test_tips as their tip, and since isTest needs the Chinese
            // locale, that tip is always displayed for them.
            settingBuilder.func(FunctionSubTitle.get(context.getString(R.string.demo_trigger_crash), context.getString(R.string.demo_test_tips), IFunctionClick.CODE_TRIGGER_CRASH)).
                    func(FunctionSubTitle.get(context.getString(R.string.demo_show_sdk_version), context.getString(R.string.demo_test_tips), IFunctionClick.CODE_SHOW_SDK_VERSION));
        }
        settingBuilder.func(FunctionSubTitle.get(context.getString(R.string.demo_show_user_protocol), IFunctionClick.CODE_SHOW_USER_PROTOCOL)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_show_privacy_protocol), IFunctionClick.CODE_SHOW_PRIVACY_PROTOCOL)).
                func(FunctionSubTitle.get(context.getString(R.string.demo_show_identify_protocol), IFunctionClick.CODE_SHOW_IDENTIFY_PROTOCOL)).
                // 年龄限制提示
                func(FunctionSubTitle.get(context.getString(R.string.demo_show_age_limit_tips), IFunctionClick.CODE_SHOW_AGE_LIMIT_TIPS)).
                // 开发者手动初始化SDK
                func(FunctionSubTitle.get(context.getString(R.string.demo_sdk_init), IFunctionClick.CODE_SDK_INIT));
        if (isTest) {
            // The behaviour-check debug row is appended after the SDK init row, so it is last in
            // settings.
            settingBuilder
                    //行为检测调试
                    .func(FunctionSubTitle.get(context.getString(R.string.demo_behaviour_check_debug), IFunctionClick.CODE_BEHAVIOUR_CHECK_DEBUG));
        }
        result.add(settingBuilder.build());
        result.add(new FunctionTitle.Builder().icon(R.drawable.demo_ic_float_ball).divideLine(false)
                .name(context.getString(R.string.demo_float_ball)).func(FunctionSubTitle.get(context.getString(R.string.demo_show_float_ball), IFunctionClick.CODE_FLOAT_BALL_SHOW)).
                        func(FunctionSubTitle.get(context.getString(R.string.demo_float_ball_enter_the_reward_ad_page), IFunctionClick.CODE_FLOAT_BALL_ENTER_REWARD_AD_PAGE)).
                        func(FunctionSubTitle.get(context.getString(R.string.demo_float_ball_exit_the_reward_ad_page), IFunctionClick.CODE_FLOAT_BALL_EXIT_REWARD_AD_PAGE)).
                        build());
        // The "foot" marker closes the list, after the last group.
        result.add("foot");
        return result;
    }

}
