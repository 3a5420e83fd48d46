/*
 * withOffset must be called before the view is attached, since the offset is read only in
 * onAttachedToWindow.
 */
package com.ss.union.game.sdk.ad.ad_mediation.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Banner的容器：位置由外边距给出；父布局不保留外边距时按偏移量平移自身
 */
public class BannerContainerView extends FrameLayout {
    private int offsetX;
    private int offsetY;

    public BannerContainerView(Context context) {
        super(context);
    }

    public BannerContainerView withOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Example: withOffset(40, 120) under plain ViewGroup.LayoutParams shifts the view 40 px
        // right and 120 px down.
        if (!(getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            setTranslationX(offsetX);
            setTranslationY(offsetY);
        }
    }
}
