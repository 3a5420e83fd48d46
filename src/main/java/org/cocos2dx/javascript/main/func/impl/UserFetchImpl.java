/*
 * Handles the user-reach menu: opening the mailbox, opening announcements, and querying the
 * announcement count. The count query drives a red dot on the query item itself. After a
 * successful query, showRedDot looks up that item through FunctionCall by the menu title resource
 * and the query code, toggles its flag, and asks FunctionCall to redraw it.
 */
package org.cocos2dx.javascript.main.func.impl;

import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.announcement.callback.LGQueryAnnouncementCountCallback;
import com.ss.union.game.sdk.core.announcement.model.LGAnnouncementCountModel;
import com.xiaoyeyang.android.ohayoo.R;

import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.func.BaseFunctionClick;
import org.cocos2dx.javascript.main.func.FunctionCall;
import org.cocos2dx.javascript.view.DemoTips;

/**
 * 用户触达业务功能
 */
public class UserFetchImpl extends BaseFunctionClick {

    private static final String DEMO_ANNOUNCE_TAG = "Demo_AnnounceImpl";

    @Override
    protected int getType() {
        return TYPE_USER_FETCH;
    }

    /**
     * Opening the mailbox or the announcements shows the call's result.
     */
    private final LGSDKDevKit.ResultCallback showResult = new LGSDKDevKit.ResultCallback() {
        @Override
        public void onResult(int code, String message) {
            DemoTips.getInstance().show(concat(code, message));
        }
    };

    @Override
    public void onClick(final FunctionSubTitle bean) {
        switch (bean.getFuncCode()) {
            case CODE_EMAIL_SYSTEM:
                LGSDKDevKit.getMailService().open(showResult);
                break;
            case CODE_ANNOUNCE_QUERY:
                queryAnnouncementCount();
                break;
            case CODE_ANNOUNCE_OPEN:
                LGSDKDevKit.getAnnouncementService().open(showResult);
                break;
        }
    }

    /**
     * 查询公告数量
     */
    private void queryAnnouncementCount() {
        LGSDKDevKit.getAnnouncementService().queryCount(new LGQueryAnnouncementCountCallback() {
            @Override
            public void onSuccess(LGAnnouncementCountModel announcementCountModel) {
                // The counts come from the model's unread_count and total fields; for example, 2
                // unread of 5 turns the dot on and puts both numbers in the text.
                String result = "查询成功：unRead = " + announcementCountModel.unread_count + "---totalCount = " + announcementCountModel.total;
                // Any non-zero unread count turns the dot on and zero turns it off, so the dot
                // follows the latest successful query.
                showRedDot(announcementCountModel.unread_count != 0);
                DemoTips.getInstance().show(result);
            }

            @Override
            public void onFail(int code, String message) {
                // A failed query shows only the code and message and leaves the dot as it was.
                String result = "code = " + code + "---message = " + message;
                DemoTips.getInstance().show(result);
            }
        });
    }

    /**
     * 展示红点
     */
    public void showRedDot(boolean showRedDot) {
        FunctionSubTitle functionSubTitle = FunctionCall.getInstance(act).getFunctionSubTitle(act.getString(R.string.demo_mail_user_reach), CODE_ANNOUNCE_QUERY);
        // When the lookup returns null, the dot is left unchanged and nothing is redrawn.
        if (functionSubTitle != null) {
            functionSubTitle.setShowRedDot(showRedDot);
            FunctionCall.getInstance(act).refreshUI(functionSubTitle);
        }
    }

}
