/*
 * A static shortcut to the account service singleton's user id and token, read again on each call.
 */
package com.ss.union.game.sdk.core.base.account;

import com.ss.union.game.sdk.stub.devkit.AccountService;

/**
 * The signed-in account; "" when none.
 */
public class AccountManager {

    public static String getUserId() {
        return AccountService.INSTANCE.getUserId();
    }

    public static String getToken() {
        return AccountService.INSTANCE.getToken();
    }
}
