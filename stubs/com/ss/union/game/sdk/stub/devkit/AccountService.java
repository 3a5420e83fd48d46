/* Stand-in for the SDK's remote sign-in and real-name services: the account of this device (guest or
   signed in, bound or not, nickname, user id and token), its device-info switch and its real-name
   result, kept in SharedPreferences. An 18-digit ID number decides valid (check digit, birth date) and
   adult (18 or older). */
package com.ss.union.game.sdk.stub.devkit;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.ss.union.game.sdk.core.LGSDKDevKit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import lg.sdk.lib.core.common.base.util.ContextHolder;

public class AccountService {
    public static final AccountService INSTANCE = new AccountService();
    private static final int ERR_NOT_LOGIN = 1;
    private static final int ERR_NOT_GUEST = 2;
    private static final int ERR_NOT_BOUND = 3;
    private static final int ERR_DEVICE_INFO_CLOSED = 4;
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private static SharedPreferences sp() {
        return ContextHolder.getContext().getSharedPreferences("lg_stub_account", Context.MODE_PRIVATE);
    }

    public String getUserId() {
        return sp().getString("user_id", "");
    }

    public String getToken() {
        return sp().getString("token", "");
    }

    /**
     * Signs in the device's account; the first sign-in makes a guest account.
     */
    public void login(LGSDKDevKit.ResultCallback callback) {
        if (getUserId().isEmpty()) {
            signIn(true);
        }
        callback.onResult(0, "登录成功：" + describe());
    }

    /**
     * Signs out, then into another account, bound to a platform account.
     */
    public void switchAccount(LGSDKDevKit.ResultCallback callback) {
        signIn(false);
        callback.onResult(0, "切换账号成功：" + describe());
    }

    public void bindGuestAccount(LGSDKDevKit.ResultCallback callback) {
        if (loggedIn(callback)) {
            if (!isGuest()) {
                callback.onResult(ERR_NOT_GUEST, "当前账号不是游客账号");
                return;
            }
            sp().edit().putBoolean("guest", false).apply();
            callback.onResult(0, "游客账号绑定成功：" + describe());
        }
    }

    public void isVisitorLogin(LGSDKDevKit.ResultCallback callback) {
        callback.onResult(0, "游客登录：" + (!getUserId().isEmpty() && isGuest()));
    }

    public void getAccountInfo(LGSDKDevKit.ResultCallback callback) {
        if (loggedIn(callback)) {
            callback.onResult(0, "账号信息：" + describe());
        }
    }

    /**
     * Takes the platform binding off; the account stays on the device as a guest.
     */
    public void unbindAccount(LGSDKDevKit.ResultCallback callback) {
        if (loggedIn(callback)) {
            if (isGuest()) {
                callback.onResult(ERR_NOT_BOUND, "当前账号未绑定");
                return;
            }
            sp().edit().putBoolean("guest", true).apply();
            callback.onResult(0, "解绑成功：" + describe());
        }
    }

    public void closeAccount(LGSDKDevKit.ResultCallback callback) {
        if (loggedIn(callback)) {
            sp().edit().remove("user_id").remove("token").remove("nickname").remove("guest").apply();
            callback.onResult(0, "账号已注销");
        }
    }

    public void getDeviceInfo(LGSDKDevKit.ResultCallback callback) {
        if (sp().getBoolean("device_info_closed", false)) {
            callback.onResult(ERR_DEVICE_INFO_CLOSED, "设备信息已关闭");
            return;
        }
        callback.onResult(0, "设备信息：" + Build.MANUFACTURER + " " + Build.MODEL + "，Android " + Build.VERSION.RELEASE);
    }

    public void closeDeviceInfo(LGSDKDevKit.ResultCallback callback) {
        sp().edit().putBoolean("device_info_closed", true).apply();
        callback.onResult(0, "设备信息已关闭");
    }

    public void updateNickName(String nickName, LGSDKDevKit.ResultCallback callback) {
        if (loggedIn(callback)) {
            sp().edit().putString("nickname", nickName).apply();
            callback.onResult(0, "昵称修改成功：" + describe());
        }
    }

    /**
     * Checks the pair; a valid one is kept as the device's result.
     */
    public boolean verifyRealName(String name, String idNumber) {
        if (name.isEmpty() || !idNumber.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(idNumber.charAt(17))) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        Calendar adultDay = Calendar.getInstance();
        try {
            adultDay.setTime(format.parse(idNumber.substring(6, 14)));
        } catch (ParseException e) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        if (adultDay.after(now)) {
            return false;
        }
        adultDay.add(Calendar.YEAR, 18);
        sp().edit().putBoolean("real_name_verified", true).putBoolean("real_name_adult", !adultDay.after(now)).apply();
        return true;
    }

    public boolean isRealNameVerified() {
        return sp().getBoolean("real_name_verified", false);
    }

    public boolean isRealNameAdult() {
        return sp().getBoolean("real_name_adult", false);
    }

    /**
     * What the device keeps of the user, as the personal-info window lists it.
     */
    public String personalInfo() {
        return "用户ID：" + getUserId() + "\n昵称：" + sp().getString("nickname", "")
                + "\n实名认证：" + (isRealNameVerified() ? "已认证" : "未认证")
                + "\n设备信息：" + (sp().getBoolean("device_info_closed", false) ? "已关闭" : "已开启");
    }

    private boolean isGuest() {
        return sp().getBoolean("guest", true);
    }

    private boolean loggedIn(LGSDKDevKit.ResultCallback callback) {
        if (getUserId().isEmpty()) {
            callback.onResult(ERR_NOT_LOGIN, "未登录");
            return false;
        }
        return true;
    }

    private void signIn(boolean guest) {
        String userId = String.valueOf(100000000 + new Random().nextInt(900000000));
        sp().edit().putString("user_id", userId).putString("token", UUID.randomUUID().toString())
                .putString("nickname", (guest ? "游客" : "玩家") + userId.substring(5))
                .putBoolean("guest", guest).apply();
    }

    private String describe() {
        return "user_id=" + getUserId() + "，昵称=" + sp().getString("nickname", "") + "，" + (isGuest() ? "游客" : "已绑定");
    }
}
