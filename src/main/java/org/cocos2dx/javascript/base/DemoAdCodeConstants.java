/*
 * Ad slot code IDs used by the demo screens, one for each ad format and orientation. The loaders
 * pass them as codeID, and the splash default ID as defaultAdRitId. The express formats have IDs
 * separate from the standard ones.
 */
package org.cocos2dx.javascript.base;

public class DemoAdCodeConstants {
  public static final String SPLASH_CODE = "YOUR_SPLASH_CODE_ID";
  public static final String SPLASH_DEFAULT_CODE = "YOUR_SPLASH_DEFAULT_CODE_ID";
  public static final String REWARD_VIDEO_CODE_VERTICAL = "YOUR_REWARD_VIDEO_CODE_ID";
  /**
   * Reuses the vertical value, so both orientations of reward video request the same slot unless
   * this is given its own ID.
   */
  public static final String REWARD_VIDEO_CODE_HORIZONTAL = REWARD_VIDEO_CODE_VERTICAL;
  public static final String FULL_SCREEN_VIDEO_CODE_VERTICAL = "YOUR_FULL_SCREEN_VIDEO_VERTICAL_CODE_ID";
  public static final String FULL_SCREEN_VIDEO_CODE_HORIZONTAL = "YOUR_FULL_SCREEN_VIDEO_HORIZONTAL_CODE_ID";
  public static final String NATIVE_BANNER_CODE = "YOUR_NATIVE_BANNER_CODE_ID";
  public static final String NATIVE_EXPRESS_CODE = "YOUR_NATIVE_EXPRESS_CODE_ID";

  public static final String EXPRESS_REWARD_VIDEO_CODE_VERTICAL = "YOUR_EXPRESS_REWARD_VIDEO_VERTICAL_CODE_ID";
  public static final String EXPRESS_REWARD_VIDEO_CODE_HORIZONTAL = "YOUR_EXPRESS_REWARD_VIDEO_HORIZONTAL_CODE_ID";
  public static final String EXPRESS_FULL_SCREEN_VIDEO_CODE_VERTICAL = "YOUR_EXPRESS_FULL_SCREEN_VIDEO_VERTICAL_CODE_ID";
  public static final String EXPRESS_FULL_SCREEN_VIDEO_CODE_HORIZONTAL = "YOUR_EXPRESS_FULL_SCREEN_VIDEO_HORIZONTAL_CODE_ID";

}
