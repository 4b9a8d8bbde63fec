/*
 * Holds one string, api_sign, with a plain getter and setter; the field is null until it is set.
 */
package com.cydebex.forum.mvp.model.entity;

public class QCloundBean {
    private String api_sign;

    public String getApi_sign() {
        return api_sign;
    }

    public void setApi_sign(String api_sign) {
        this.api_sign = api_sign;
    }
}
