/* Stand-in for the SDK's remote feedback service: a plain form page; each submission is kept on the
   device with its number. */
package com.ss.union.game.sdk.stub.devkit;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.union.game.sdk.core.LGSDKDevKit;

import lg.sdk.lib.core.common.base.util.ContextHolder;

public class FeedbackService {
    public static final FeedbackService INSTANCE = new FeedbackService();
    private static final int ERR_EMPTY = 1;

    /**
     * Leaving the form by the back key sends nothing.
     */
    public void openFeedback(final LGSDKDevKit.ResultCallback callback) {
        StubPage.show("用户反馈", "请描述你遇到的问题或建议", true, new StubPage.Listener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDone(String input) {
                if (input == null) {
                    return;
                }
                if (input.isEmpty()) {
                    callback.onResult(ERR_EMPTY, "反馈内容不能为空");
                    return;
                }
                SharedPreferences sp = ContextHolder.getContext().getSharedPreferences("lg_stub_feedback", Context.MODE_PRIVATE);
                int number = sp.getInt("count", 0) + 1;
                sp.edit().putInt("count", number).putString("feedback_" + number, input).apply();
                callback.onResult(0, "反馈提交成功，编号" + number);
            }
        });
    }
}
