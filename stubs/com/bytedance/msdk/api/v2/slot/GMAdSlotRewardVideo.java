/* Stand-in for the ad network SDK (com.bytedance.msdk): a reward video request, the orientation it plays in and the reward it grants. */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo {
    private final String rewardName;
    private final int rewardAmount;
    private final int orientation;

    private GMAdSlotRewardVideo(Builder builder) {
        rewardName = builder.rewardName;
        rewardAmount = builder.rewardAmount;
        orientation = builder.orientation;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    /** 2 for horizontal, 1 for vertical. */
    public int getOrientation() {
        return orientation;
    }

    public static class Builder {
        private String rewardName;
        private int rewardAmount;
        private int orientation;

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo(this);
        }
    }
}
