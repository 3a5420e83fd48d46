package com.ss.union.game.sdk.core;

import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.policy.PolicyPages;
import com.ss.union.game.sdk.core.realName.RealNameManager;
import com.ss.union.game.sdk.stub.devkit.AccountService;
import com.ss.union.game.sdk.stub.devkit.ContentCheckService;
import com.ss.union.game.sdk.stub.devkit.CrashReporter;
import com.ss.union.game.sdk.stub.devkit.FeedbackService;
import com.ss.union.game.sdk.stub.devkit.MessageBoxService;
import com.ss.union.game.sdk.stub.devkit.PersonalInfoService;
import com.ss.union.game.sdk.stub.devkit.RedeemService;

/**
 * The SDK's services beyond init: account, real name, content check, user reach, redeem codes,
 * protocol pages and crash reporting.
 */
public class LGSDKDevKit {

    /**
     * Result of a service call: code 0 on success; the message tells the outcome.
     */
    public interface ResultCallback {
        void onResult(int code, String message);
    }

    public static AccountService getLoginService() {
        return AccountService.INSTANCE;
    }

    public static RealNameManager getRealNameManager() {
        return RealNameManager.getInstance();
    }

    public static ContentCheckService getAddedService() {
        return ContentCheckService.INSTANCE;
    }

    public static FeedbackService getFeedbackService() {
        return FeedbackService.INSTANCE;
    }

    /**
     * Mail and announcements share one service type and are told apart only by instance.
     */
    public static MessageBoxService getMailService() {
        return MessageBoxService.MAIL;
    }

    public static MessageBoxService getAnnouncementService() {
        return MessageBoxService.ANNOUNCEMENTS;
    }

    public static RedeemService getRedeemService() {
        return RedeemService.INSTANCE;
    }

    public static PersonalInfoService getPersonalProtectionService() {
        return PersonalInfoService.INSTANCE;
    }

    public static void openUserProtocol() {
        PolicyPages.openUserAgreement();
    }

    public static void openPrivacyProtocol() {
        PolicyPages.openPrivacyPolicy();
    }

    public static void openIdentifyProtocol() {
        PolicyPages.openIdentifyProtocol();
    }

    public static String fetchAgeLimitTips() {
        return ConfigManager.AppConfig.ageLimitTips();
    }

    /**
     * Custom tags that each crash report carries.
     */
    public static void addApmTags(String key, String value) {
        CrashReporter.addTag(key, value);
    }

    /**
     * Crashes the app on purpose, after reporting the crash with the tags.
     */
    public static void triggerCrash() {
        // The same exception object is reported and then thrown, so the report and the crash carry
        // the same stack trace.
        RuntimeException crash = new RuntimeException("LGSDKDevKit.triggerCrash");
        CrashReporter.report(crash);
        // Thrown on the caller's thread; uncaught on the main thread, this ends the process.
        throw crash;
    }
}
