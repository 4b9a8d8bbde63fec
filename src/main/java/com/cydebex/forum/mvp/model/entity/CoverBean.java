/*
 * Holds a single cover_status String, null until set; no values are checked.
 */
package com.cydebex.forum.mvp.model.entity;

public class CoverBean {
    private String cover_status;

    public String getCover_status() {
        return cover_status;
    }

    public void setCover_status(String cover_status) {
        this.cover_status = cover_status;
    }
}
