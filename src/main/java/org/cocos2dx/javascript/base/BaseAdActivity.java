/*
 * Shared base for the ad demo screens. It supplies demo_activity_ad as the layout and fills the
 * header from getPageTitle. It offers createButton so subclasses can add rows to contentLayout in
 * initContent. initView picks the context used for string lookup: the activity itself when
 * LGDemoUtils.getLocale() is Locale.CHINA, otherwise a configuration context for that locale, so
 * titles and button labels follow the chosen locale. The other BaseActivity hooks are empty, so a
 * subclass usually overrides only getPageTitle and initContent.
 */
package org.cocos2dx.javascript.base;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaoyeyang.android.ohayoo.R;

import java.util.Locale;

import org.cocos2dx.javascript.utils.LGDemoUtils;

public abstract class BaseAdActivity extends BaseActivity {

  public static final String KEY_IS_EXPRESS = "key_is_express";

  public static final String TAG = "BaseAdActivity";


  protected LinearLayout contentLayout;
  /**
   * Set in initView before initContent runs; createButton reads it, so buttons must not be built
   * earlier.
   */
  protected Context mLocateContext;


  @Override
  protected int getLayoutId() {
    return R.layout.demo_activity_ad;
  }

  /**
   * Returns a context whose resources resolve strings for the given locale, using the activity's
   * configuration with its locale replaced.
   */
  private Context getLocateContext(Locale locale) {
    Configuration configuration = getResources().getConfiguration();
    configuration.setLocale(locale);
    return createConfigurationContext(configuration);
  }

  /**
   * For example, code 20001 with message "timeout" gives "code=20001 || msg =timeout".
   */
  protected String concat(int code, String message) {
    return "code=" + code + " || msg =" + message;
  }

  @Override
  protected void initView() {
    contentLayout = findViewById(R.id.ll_content);
    // Returning true consumes touches that land on the layout itself, outside its children, so
    // they are not passed on.
    contentLayout.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });
    if (LGDemoUtils.getLocale() == Locale.CHINA) {
      mLocateContext = this;
    } else {
      Locale locale = LGDemoUtils.getLocale();
      mLocateContext = getLocateContext(locale);
    }

    DemoPageTitle title = getPageTitle();
    TextView tvDesc = findViewById(R.id.tv_ad_desc);
    tvDesc.setText(mLocateContext.getString(title.descZhId));
    // Under the Chinese locale the second line shows descEnId. Otherwise that line is left unset,
    // and the description gets a 10dp top margin.
    if (LGDemoUtils.getLocale() == Locale.CHINA) {
      ((TextView) findViewById(R.id.tv_ad_desc_en)).setText(mLocateContext.getString(title.descEnId));
    } else {
      ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvDesc.getLayoutParams();
      lp.topMargin = LGDemoUtils.dp2px(this, 10.0F);
    }

    findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // Runs last, once contentLayout and mLocateContext are both set.
    initContent();
  }

  protected void initContent() {

  }

  /**
   * The default shows the splash-ad strings; subclasses override it for their own page.
   */
  protected DemoPageTitle getPageTitle() {
    return new DemoPageTitle(R.string.demo_splash_ad, R.string.demo_splash_ad_en);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListener() {

  }

  @Override
  protected void loadData() {

  }

  @Override
  protected void retryLoadData() {

  }


  /**
   * The row is inflated with contentLayout's layout params but not attached; the caller must
   * addView it.
   */
  protected View createButton(int titleRes) {
    View button = getLayoutInflater().inflate(R.layout.demo_ad_item_title, contentLayout, false);
    TextView textView = button.findViewById(R.id.tv_ad_load);
    textView.setText(mLocateContext.getString(titleRes));
    return button;
  }

  /**
   * A pair of string resource ids. descZhId always fills tv_ad_desc; descEnId is shown only under
   * the Chinese locale.
   */
  public static class DemoPageTitle {
    // 正文标题
    public int descZhId;
    public int descEnId;

    public DemoPageTitle(int descZhId, int descEnId) {
      this.descZhId = descZhId;
      this.descEnId = descEnId;
    }
  }

}
