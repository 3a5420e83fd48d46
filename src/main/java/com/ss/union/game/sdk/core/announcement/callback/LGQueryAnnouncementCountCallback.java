/*
 * Receives the result of an announcement count query: a count model on success, or a code and
 * message on failure.
 */
package com.ss.union.game.sdk.core.announcement.callback;

import com.ss.union.game.sdk.core.announcement.model.LGAnnouncementCountModel;

public interface LGQueryAnnouncementCountCallback {
    void onSuccess(LGAnnouncementCountModel announcementCountModel);

    void onFail(int code, String message);
}
