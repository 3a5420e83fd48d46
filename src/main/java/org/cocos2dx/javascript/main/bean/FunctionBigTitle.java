/*
 * Data for a large header row, holding only its display name.
 */
package org.cocos2dx.javascript.main.bean;

public class FunctionBigTitle {
    public String name;

    public FunctionBigTitle(String name) {
        this.name = name;
    }
}
