/*
 * An immutable pair of announcement counts, unread and total, set once in the constructor.
 */
package com.ss.union.game.sdk.core.announcement.model;

public class LGAnnouncementCountModel {
    public final int unread_count;
    public final int total;

    public LGAnnouncementCountModel(int unread_count, int total) {
        this.unread_count = unread_count;
        this.total = total;
    }
}
