package f.e.a.a.a.a.e;

import app.sdk.game.core.base.utils.activity.ActivityLifecycleManager;

/**
 * 结束游戏：f() 关闭应用的每个Activity
 */
public class b_2 {
    public static void f() {
        ActivityLifecycleManager.finishAll();
    }
}
