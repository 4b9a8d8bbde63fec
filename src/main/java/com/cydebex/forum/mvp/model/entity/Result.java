/*
 * Pairs two public String fields, action and value, which can be set directly or through the
 * two-argument constructor; the no-argument constructor leaves both null.
 */
package com.cydebex.forum.mvp.model.entity;

public class Result {
    public String action;
    public String value;

    public Result() {
    }

    public Result(String action, String value) {
        this.action = action;
        this.value = value;
    }
}
