/*
 * One clickable function entry. It holds a display name, tip text, a function code that selects
 * its handler, user-typed input and a red-dot flag. Instances are built through the static get
 * factories.
 */
package org.cocos2dx.javascript.main.bean;

public class FunctionSubTitle {
    private String name;
    private String enTips;;
    /**
     * The thousands part of the code names the handler type; for example, 2001 / 1000 = 2, the pay
     * type.
     */
    private int funcCode;
    /**
     * FuncAdapter carries this text across language rebuilds when it is non-empty.
     */
    private String input;
    private boolean showRedDot;

    public static FunctionSubTitle get(String name, int funcCode) {
        // Tip text defaults to the empty string.
        return get(name, "", funcCode);
    }

    public static FunctionSubTitle get(String name, String enTips, int funcCode) {
        FunctionSubTitle subTitle = new FunctionSubTitle();
        subTitle.name = name;
        subTitle.enTips = enTips;
        subTitle.funcCode = funcCode;
        return subTitle;
    }

    public String getEnTips() {
        return enTips;
    }

    public int getFuncCode() {
        return funcCode;
    }

    public String getInput() {
        return input;
    }

    public String getName() {
        return name;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public void setEnTips(String enTips) {
        this.enTips = enTips;
    }

    public void setFuncCode(int funcCode) {
        this.funcCode = funcCode;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }
}
