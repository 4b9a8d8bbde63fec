package com.cydebex.forum.mvp.model.entity;

/**
 * Adds three notice strings (describe, type and id) to whatever PersonData holds, through plain
 * getters and setters. It does no parsing or validation.
 */
public class FriendInfo extends PersonData{
    private String notice_describe;
    private String notice_type;
    private String notice_id;

    public String getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(String notice_type) {
        this.notice_type = notice_type;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getNotice_describe() {
        return notice_describe;
    }

    public void setNotice_describe(String notice_describe) {
        this.notice_describe = notice_describe;
    }
}
