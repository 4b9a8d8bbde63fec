/*
 * Wraps a single String, main_id, which stays null until setMain_id assigns it.
 */
package com.cydebex.forum.mvp.model.entity;

public class ResponseWeiboPost {
    private String main_id;

    public String getMain_id() {
        return main_id;
    }

    public void setMain_id(String main_id) {
        this.main_id = main_id;
    }
}
