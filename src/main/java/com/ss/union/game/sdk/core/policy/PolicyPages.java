/*
 * Opens agreement pages by name, either inside an existing fragment's navigation or in a new
 * dialog of their own.
 */
package com.ss.union.game.sdk.core.policy;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;

/**
 * 协议页面：在当前对话框内打开，或单独打开一个对话框
 */
public class PolicyPages {
    /**
     * Each name is also the prefix of the page's title and content string resources.
     */
    public static final String USER_AGREEMENT = "lg_protocol_user_agreement";
    public static final String PRIVACY_POLICY = "lg_protocol_privacy_policy";
    public static final String IDENTIFY_PROTOCOL = "lg_protocol_identify";

    public static void showUserAgreement(BaseFragment from) {
        from.navigation(ProtocolFragment.newInstance(USER_AGREEMENT));
    }

    public static void showPrivacyPolicy(BaseFragment from) {
        from.navigation(ProtocolFragment.newInstance(PRIVACY_POLICY));
    }

    /**
     * The open methods need no fragment and build a fresh dialog on each call; the identify
     * protocol opens only this way.
     */
    public static void openUserAgreement() {
        new FragmentDialog(ProtocolFragment.newInstance(USER_AGREEMENT)).show();
    }

    public static void openPrivacyPolicy() {
        new FragmentDialog(ProtocolFragment.newInstance(PRIVACY_POLICY)).show();
    }

    public static void openIdentifyProtocol() {
        new FragmentDialog(ProtocolFragment.newInstance(IDENTIFY_PROTOCOL)).show();
    }
}
