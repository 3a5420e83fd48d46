/*
 * Foldable group title with an icon resource id, a name, a divider flag and an ordered list of
 * function subtitles. It is assembled through the nested Builder, which sets package-private
 * fields directly.
 */
package org.cocos2dx.javascript.main.bean;

import java.util.ArrayList;
import java.util.List;

public class FunctionTitle {

    int iconResId;
    String name;
    public boolean showDivideLine = true;
    List<FunctionSubTitle> functionSubTitles = new ArrayList();

    /**
     * Titles start folded; FuncAdapter restores this flag by list position after a rebuild.
     */
    boolean isFolded = true;

    public List<FunctionSubTitle> getFunctionSubTitles() {
        return functionSubTitles;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }

    public boolean isFolded() {
        return isFolded;
    }

    public void setFolded(boolean folded) {
        isFolded = folded;
    }

    public static class Builder {

        /**
         * The Builder fills a single instance, and build returns that same object. Calling build
         * twice returns one title, and setters called after build still change it.
         */
        private FunctionTitle title = new FunctionTitle();

        public FunctionTitle build() {
            return title;
        }

        public Builder divideLine(boolean show) {
            title.showDivideLine = show;
            return this;
        }
        public Builder func(FunctionSubTitle bean) {
            // Subtitles are kept in the order func is called.
            title.functionSubTitles.add(bean);
            return this;
        }

        public Builder icon(int iconResId) {
            title.iconResId = iconResId;
            return this;
        }

        public Builder name(String name) {
            title.name = name;
            return this;
        }
    }
}
