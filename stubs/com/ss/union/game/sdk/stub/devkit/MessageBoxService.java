/* Stand-in for the SDK's remote mailbox and announcement board: the messages the server holds for the
   game, shown on a plain page; opening a box marks its messages read on this device. */
package com.ss.union.game.sdk.stub.devkit;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.announcement.callback.LGQueryAnnouncementCountCallback;
import com.ss.union.game.sdk.core.announcement.model.LGAnnouncementCountModel;

import lg.sdk.lib.core.common.base.util.ContextHolder;

/**
 * Two fixed instances each hold a key, a title and messages; queryCount reports messages.length
 * minus the count stored under the key as unread, and open stores messages.length once the page
 * shows, leaving none unread.
 */
public class MessageBoxService {
    public static final MessageBoxService MAIL = new MessageBoxService("mail", "邮箱",
            "欢迎来到游戏：新手礼包已发放到背包");
    public static final MessageBoxService ANNOUNCEMENTS = new MessageBoxService("announcement", "公告",
            "版本更新：新增悬浮球免广告券", "停服维护：每周二 02:00-04:00");

    private final String key;
    private final String title;
    private final String[] messages;

    private MessageBoxService(String key, String title, String... messages) {
        this.key = key;
        this.title = title;
        this.messages = messages;
    }

    private static SharedPreferences sp() {
        return ContextHolder.getContext().getSharedPreferences("lg_stub_message", Context.MODE_PRIVATE);
    }

    public void queryCount(LGQueryAnnouncementCountCallback callback) {
        callback.onSuccess(new LGAnnouncementCountModel(messages.length - sp().getInt(key, 0), messages.length));
    }

    public void open(final LGSDKDevKit.ResultCallback callback) {
        StubPage.show(title, TextUtils.join("\n\n", messages), false, new StubPage.Listener() {
            @Override
            public void onShow() {
                sp().edit().putInt(key, messages.length).apply();
                callback.onResult(0, title + "已打开，共" + messages.length + "条");
            }

            @Override
            public void onDone(String input) {
            }
        });
    }
}
