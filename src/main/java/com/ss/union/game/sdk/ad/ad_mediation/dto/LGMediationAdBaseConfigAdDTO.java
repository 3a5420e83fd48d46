/*
 * The fields are public and set directly by the caller; AdSlotFactory rejects a request whose
 * codeID is null or empty.
 */
package com.ss.union.game.sdk.ad.ad_mediation.dto;

import android.content.Context;

/**
 * 广告请求的公共参数
 */
public class LGMediationAdBaseConfigAdDTO {
    public Context context;
    /**
     * 代码位ID，缺失时请求回调 -203
     */
    public String codeID;
    /**
     * 下载类广告是否弹窗提示
     */
    public boolean isPopDownLoadWindow;
    /**
     * 期望的广告尺寸（px）
     */
    public ExpectedImageSize expectedImageSize;

    /**
     * AdSlotFactory copies width and height into the banner slot's image size.
     */
    public static class ExpectedImageSize {
        public int width;
        public int height;

        public ExpectedImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
