/*
 * Base fragment that tracks orientation changes and provides small layout and navigation helpers.
 * onActivityCreated records the current orientation. onConfigurationChanged compares each new
 * orientation with the stored one, and only on a real change calls onOrientationChanged and
 * updates mLayoutState. The size helpers convert dp values to pixels, and back and finishUI pop
 * the back stack or close the host activity.
 */
package org.cocos2dx.javascript.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import org.cocos2dx.javascript.utils.LGDemoUtils;

public class BaseFragment extends Fragment {

  public enum LayoutState {
    PORTRAIT, LANDSCAPE
  }

  protected LayoutState mLayoutState = LayoutState.PORTRAIT;

  /**
   * -100 matches no Configuration orientation constant, so a change that arrives before
   * onActivityCreated still counts as a change.
   */
  private int mOrientation = -100;

  protected boolean isPortrait() {
    return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
  }

  protected void adjustHeight(View view, int height) {
    // Reassigning the same params object through setLayoutParams makes the view re-layout with the
    // new size.
    view.getLayoutParams().height = LGDemoUtils.dp2px(Objects.requireNonNull(getContext()), height);
    view.setLayoutParams(view.getLayoutParams());
  }

  protected void adjustWidth(View view, int width) {
    view.getLayoutParams().width = LGDemoUtils.dp2px(Objects.requireNonNull(getContext()), width);
    view.setLayoutParams(view.getLayoutParams());
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // A repeated orientation is ignored, so the hook fires once per actual change.
    if (mOrientation == newConfig.orientation) {
      return;
    }
    mOrientation = newConfig.orientation;
    onOrientationChanged(mOrientation == Configuration.ORIENTATION_PORTRAIT);
    // mLayoutState is updated after the hook has run, so inside onOrientationChanged it still
    // holds the previous state.
    if (isPortrait()) {
      mLayoutState = LayoutState.PORTRAIT;
    } else {
      mLayoutState = LayoutState.LANDSCAPE;
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    mOrientation = getActivity().getResources().getConfiguration().orientation;
  }

  protected void onOrientationChanged(boolean isPortrait) {

  }

  protected void back() {
    // With an empty back stack, nothing happens.
    if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
      getActivity().getSupportFragmentManager().popBackStack();
    }
  }

  protected void finishUI() {
    Activity activity = getActivity();
    // Covers a detached fragment (null activity) and avoids calling finish twice.
    if (activity != null && !activity.isFinishing()) {
      activity.finish();
    }
  }
}
