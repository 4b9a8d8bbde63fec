package com.cydebex.forum.mvp.model.entity;

/**
 * 微博通知
 */

public class WeiboNoticeInfo {

    private String notice_type;
    private String from_user_id;
    private String from_user_name;
    private String from_user_stamp_icon_color;
    private String from_user_stamp_name;
    private String from_user_stamp_descr_url;
    private String from_user_member_group_descr_url;
    private String from_user_member_group_icon_color;
    private String from_user_member_group_name;
    private String from_user_gender;
    private String from_user_auto_name;
    private String from_user_age;

    private String from_user_head_portrait;
    private String main_id;
    private String insert_time;

    private String to_user_id;
    private String to_user_name;
    private String to_user_head_portrait;
    private String to_user_auto_name;

    private String main_image_url;
    private String content;

    public String getFrom_user_stamp_descr_url() {
        return from_user_stamp_descr_url;
    }

    public void setFrom_user_stamp_descr_url(String from_user_stamp_descr_url) {
        this.from_user_stamp_descr_url = from_user_stamp_descr_url;
    }

    public String getFrom_user_member_group_descr_url() {
        return from_user_member_group_descr_url;
    }

    public void setFrom_user_member_group_descr_url(String from_user_member_group_descr_url) {
        this.from_user_member_group_descr_url = from_user_member_group_descr_url;
    }

    public String getFrom_user_gender() {
        return from_user_gender;
    }

    public void setFrom_user_gender(String from_user_gender) {
        this.from_user_gender = from_user_gender;
    }

    public String getFrom_user_age() {
        return from_user_age;
    }

    public void setFrom_user_age(String from_user_age) {
        this.from_user_age = from_user_age;
    }

    public String getFrom_user_member_group_name() {
        return from_user_member_group_name;
    }

    public void setFrom_user_member_group_name(String from_user_member_group_name) {
        this.from_user_member_group_name = from_user_member_group_name;
    }

    public String getFrom_user_member_group_icon_color() {
        return from_user_member_group_icon_color;
    }

    public void setFrom_user_member_group_icon_color(String from_user_member_group_icon_color) {
        this.from_user_member_group_icon_color = from_user_member_group_icon_color;
    }

    public String getFrom_user_stamp_name() {
        return from_user_stamp_name;
    }

    public void setFrom_user_stamp_name(String from_user_stamp_name) {
        this.from_user_stamp_name = from_user_stamp_name;
    }

    public String getFrom_user_stamp_icon_color() {
        return from_user_stamp_icon_color;
    }

    public void setFrom_user_stamp_icon_color(String from_user_stamp_icon_color) {
        this.from_user_stamp_icon_color = from_user_stamp_icon_color;
    }

    public String getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(String notice_type) {
        this.notice_type = notice_type;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public String getFrom_user_name() {
        return from_user_name;
    }

    public void setFrom_user_name(String from_user_name) {
        this.from_user_name = from_user_name;
    }

    public String getFrom_user_head_portrait() {
        return from_user_head_portrait;
    }

    public void setFrom_user_head_portrait(String from_user_head_portrait) {
        this.from_user_head_portrait = from_user_head_portrait;
    }

    public String getMain_id() {
        return main_id;
    }

    public void setMain_id(String main_id) {
        this.main_id = main_id;
    }

    public String getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(String insert_time) {
        this.insert_time = insert_time;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public String getTo_user_head_portrait() {
        return to_user_head_portrait;
    }

    public void setTo_user_head_portrait(String to_user_head_portrait) {
        this.to_user_head_portrait = to_user_head_portrait;
    }

    public String getMain_image_url() {
        return main_image_url;
    }

    public void setMain_image_url(String main_image_url) {
        this.main_image_url = main_image_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTo_user_auto_name() {
        return to_user_auto_name;
    }

    public void setTo_user_auto_name(String to_user_auto_name) {
        this.to_user_auto_name = to_user_auto_name;
    }

    public String getFrom_user_auto_name() {
        return from_user_auto_name;
    }

    public void setFrom_user_auto_name(String from_user_auto_name) {
        this.from_user_auto_name = from_user_auto_name;
    }
}
