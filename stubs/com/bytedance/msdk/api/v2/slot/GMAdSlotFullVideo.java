/* Stand-in for the ad network SDK (com.bytedance.msdk): a full screen video request and the orientation it plays in. */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotFullVideo {
    private final int orientation;

    private GMAdSlotFullVideo(Builder builder) {
        orientation = builder.orientation;
    }

    /** 2 for horizontal, 1 for vertical. */
    public int getOrientation() {
        return orientation;
    }

    public static class Builder {
        private int orientation;

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public GMAdSlotFullVideo build() {
            return new GMAdSlotFullVideo(this);
        }
    }
}
