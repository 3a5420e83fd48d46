/*
 * Checks a sensitive word or phrase through the SDK's added service. Text typed into the input
 * arrives through onChange and is kept in currentSensitiveWords. A later verify click reads that
 * stored text, so the input must be delivered before the click for it to be checked.
 */
package org.cocos2dx.javascript.main.func.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.ss.union.game.sdk.core.LGSDKDevKit;

import org.cocos2dx.javascript.main.bean.FunctionSubTitle;
import org.cocos2dx.javascript.main.func.BaseFunctionClick;
import org.cocos2dx.javascript.main.func.IObserver;
import org.cocos2dx.javascript.view.DemoTips;

/**
 * 内容安全业务功能
 */
public class AppreciationImpl extends BaseFunctionClick implements IObserver {

    private Activity activity;

    /**
     * Last text reported for the sensitive-words input, or null until onChange delivers one.
     */
    private String currentSensitiveWords;

    public AppreciationImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected int getType() {
        return TYPE_APPRECIATION;
    }

    /**
     * 开始校验
     */
    private void startVerify() {
        // Null and empty text both stop here with a prompt, so the service is never called without
        // input.
        if (TextUtils.isEmpty(currentSensitiveWords)) {
            DemoTips.getInstance().show("请输入敏感词/语句");
            return;
        }
        //1校验通过，2校验不通过
        int verifyState = LGSDKDevKit.getAddedService().verifySensitiveWords(currentSensitiveWords);
        // Any state other than 1, 2 or -1, for example 0, keeps this default text.
        String result = "结果未知";
        if (verifyState == 1) {
            result = "校验通过";
        } else if (verifyState == 2) {
            result = "校验不通过";
        } else if (verifyState == -1) {
            result = "反黑词SDK未初始化";
        }
        DemoTips.getInstance().show(result);

    }

    @Override
    public void onChange(String content, int type) {
        switch (type) {
            case CODE_GP_INPUT_SENSITIVE_WORDS:
                currentSensitiveWords = content;
                break;
        }
    }

    @Override
    public void onClick(FunctionSubTitle bean) {
        switch (bean.getFuncCode()) {
            case CODE_GP_VERIFY_SENSITIVE_WORDS:
                startVerify();
                break;
        }
    }
}
