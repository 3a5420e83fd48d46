/*
 * Base for function handlers. It holds the activity between init and destroy and claims items
 * whose code falls in its type's block of 1000. Any handler also starts or stops debug background
 * music for the two music codes.
 */
package org.cocos2dx.javascript.main.func;

import android.app.Activity;

import com.ss.union.game.sdk.core.LGSDKCore;

import org.cocos2dx.javascript.main.bean.FunctionSubTitle;

public abstract class BaseFunctionClick implements IFunctionClick {

    protected Activity act;

    public void destroy() {
        act = null;
    }

    private int getFunctionType(FunctionSubTitle item) {
        int code = item.getFuncCode();
        // Integer division gives the type; for example, 4003 / 1000 = 4, the ad type.
        return code / CODE_INTERVAL;
    }

    public void init(Activity activity) {
        act = activity;
    }

    // 返回值指示是否是自己处理
    public boolean handleClick(FunctionSubTitle item) {
        if (item != null && getFunctionType(item) == getType()) {
            return true;
        }

        // The music codes 13001 and 13002 give type 13, a value none of the shown TYPE constants
        // uses. Checking them here plays or stops the music as a side effect and returns true, so
        // FunctionCall then also calls onClick on that handler.
        return isCommonFunction(item);
    }

    // 公共功能：调试音乐的播放与停止，任何Impl都可处理
    private boolean isCommonFunction(FunctionSubTitle item) {
        if (item != null) {
            if (CODE_TEST_MUSIC_PLAY == item.getFuncCode()) {
                LGSDKCore.getDebugService().playBackgroundMusic();
                return true;
            } else if (CODE_TEST_MUSIC_STOP == item.getFuncCode()) {
                LGSDKCore.getDebugService().stopBackgroundMusic();
                return true;
            }
        }
        return false;
    }

    protected String concat(int code, String msg) {
        // For example, concat(0, "ok") gives "code=0 || msg =ok".
        return "code=" + code + " || msg =" + msg;
    }

    protected abstract int getType();
}
