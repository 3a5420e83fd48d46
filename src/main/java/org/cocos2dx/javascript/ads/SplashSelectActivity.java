/*
 * Presents a single demo button that starts SplashActivity, where the splash ad is loaded and
 * shown.
 */
package org.cocos2dx.javascript.ads;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.xiaoyeyang.android.ohayoo.R;

import org.cocos2dx.javascript.base.BaseAdActivity;

/**
 * 开屏广告
 *
 */
public class SplashSelectActivity extends BaseAdActivity {
    private View mViewSplashStrategy;

    @Override
    protected DemoPageTitle getPageTitle() {
        return new DemoPageTitle(R.string.demo_splash_ad, R.string.demo_splash_ad_en);
    }

    @Override
    protected void initContent() {
        super.initContent();
        mViewSplashStrategy = createButton(R.string.demo_load_splash_ad_by_config);

        // The only button hides its divider line.
        View dividerLine = mViewSplashStrategy.findViewById(R.id.divide_line);
        dividerLine.setVisibility(View.GONE);

        contentLayout.addView(mViewSplashStrategy);

        mViewSplashStrategy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click starts a new SplashActivity on top of this page, which the user sees
                // again when that activity finishes.
                SplashActivity.launch(SplashSelectActivity.this);
            }
        });
    }

    public static void go(Context context) {
        Intent intent = new Intent(context, SplashSelectActivity.class);
        context.startActivity(intent);
    }
}
