/*
 * Puts every screen into immersive full screen, then runs a fixed startup sequence. onCreate sets
 * the window flags and system UI visibility and inflates the layout from getLayoutId. It then asks
 * initExtraData whether to continue: if it returns true, initView, initData, initListener and
 * loadData run in that order; otherwise the activity finishes. onResume reapplies the hide flags
 * through hideNavigation, so the bars are hidden again whenever the activity returns to the
 * foreground.
 */
package org.cocos2dx.javascript.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 项目中所有activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity {

  /**
   * 启动Activity
   *
   * @param clazz Activity对象
   */
  protected final void go(Class<? extends Activity> clazz) {
    // Uses an explicit intent with no extras, so the target screen gets nothing beyond its class.
    startActivity(new Intent(this, clazz));
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Window window = getWindow();
    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // A translucent status bar must be cleared and bar-background drawing enabled, or
    // setStatusBarColor below has no visible effect.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    // setStatusBarColor exists only from API 21, so older devices skip the color.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      //设置状态栏颜色
      window.setStatusBarColor(Color.parseColor("#FF131415"));
    }
    // 隐藏状态栏和导航栏，沉浸式全屏
    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_FULLSCREEN
        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    );
    // The layout is inflated before initExtraData runs, so an override may already look up views.
    setContentView(getLayoutId());
    // When this returns false, none of the four init steps run and the activity closes at once.
    if (initExtraData()) {
      initView();
      initData();
      initListener();
      loadData();
    } else {
      finish();
    }
  }

  /**
   * The default lets startup continue; an override can return false to close the screen before any
   * view or data setup.
   */
  protected boolean initExtraData() {
    return true;
  }

  /**
   * Reapplies the same visibility flags as onCreate, plus FLAG_FULLSCREEN, on the current window.
   */
  protected void hideNavigation() {
    try {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      getWindow().getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_FULLSCREEN
              | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    } catch (Exception e) {
    }

  }

  @Override
  protected void onResume() {
    // Runs before super.onResume, so the flags are set before the activity is resumed.
    hideNavigation();
    super.onResume();
  }

  ///////////////////////////////////////////////////////////////////////////
  // 抽象函数
  ///////////////////////////////////////////////////////////////////////////

  protected abstract int getLayoutId();

  protected abstract void initView();

  protected abstract void initData();

  protected abstract void initListener();

  protected abstract void loadData();

  protected abstract void retryLoadData();
}
