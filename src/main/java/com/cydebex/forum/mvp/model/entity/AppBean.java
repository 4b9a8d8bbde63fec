/*
 * Pair of an int icon and a name, set only in the constructor since there are no setters.
 */
package com.cydebex.forum.mvp.model.entity;

public class AppBean {
    private int icon;
    private String funcName;

    public AppBean(int icon, String funcName) {
        this.icon = icon;
        this.funcName = funcName;
    }

    public int getIcon() {
        return icon;
    }

    public String getFuncName() {
        return funcName;
    }
}
