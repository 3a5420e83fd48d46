/*
 * Ends the game through one static call that delegates to ActivityLifecycleManager.finishAll.
 */
package f.e.a.a.a.a.e;

import app.sdk.game.core.base.utils.activity.ActivityLifecycleManager;

/**
 * 结束游戏：关闭应用的每个Activity
 */
public class GameExitUtils {
    public static void exitGame() {
        ActivityLifecycleManager.finishAll();
    }
}
