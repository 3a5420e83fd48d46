/* Stand-in for the ad network SDK (com.bytedance.msdk): a banner request's size (px) and close control. */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {
    private final int imageWidth;
    private final int imageHeight;
    private final boolean allowShowCloseBtn;

    private GMAdSlotBanner(Builder builder) {
        imageWidth = builder.imageWidth;
        imageHeight = builder.imageHeight;
        allowShowCloseBtn = builder.allowShowCloseBtn;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public boolean isAllowShowCloseBtn() {
        return allowShowCloseBtn;
    }

    public static class Builder {
        private int imageWidth;
        private int imageHeight;
        private boolean allowShowCloseBtn;

        public Builder setImageAdSize(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allowShowCloseBtn) {
            this.allowShowCloseBtn = allowShowCloseBtn;
            return this;
        }

        public GMAdSlotBanner build() {
            return new GMAdSlotBanner(this);
        }
    }
}
