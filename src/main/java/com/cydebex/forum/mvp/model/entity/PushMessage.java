/*
 * Holds one push payload as plain mutable state: a type string, a URL, four int counters, several
 * profile strings and a group of strings about the latest gift. Each private field has a matching
 * getter and setter that read or replace it directly, with no validation, conversion or copying,
 * so the object carries whatever was last assigned. Fields can be set in any order, and no method
 * ties one field to another.
 */
package com.cydebex.forum.mvp.model.entity;

/**
 * Default construction leaves the four int counters at 0 and every String field null, so code that
 * shows these values as text has to handle null.
 */
public class PushMessage {
    /**
     * push_type is kept as raw text; this class never compares it with any known value.
     */
    private String push_type;
    private String url;
    /**
     * The four counters below are ints, so an unset counter reads 0 and cannot be told apart from
     * a real zero.
     */
    private int attention_user_total_num;
    private int fan_user_total_num;
    private int friend_user_total_num;
    private int visit_user_total_num;
    private String user_name;
    private String user_head_portrait;
    private String gender;
    private String age;
    private String honor;
    /**
     * Unlike the four counters above, this count is a String, so arithmetic or comparison needs
     * parsing first and must cope with null or non-numeric text.
     */
    private String gift_receive_visit_site_total_num;
    private String member_group_icon_url;
    private String append_title_icon_url;
    /**
     * The four gift_latest_* fields are independent. Setting one does not clear or update the
     * others, so a partly filled gift section is possible.
     */
    private String gift_latest_user_name;
    private String gift_latest_user_head_portrait;
    private String gift_latest_money_descr;
    private String gift_latest_detail_descr;

    public String getPush_type() {
        return push_type;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAttention_user_total_num() {
        return attention_user_total_num;
    }

    /**
     * Accepts any int, including negatives; no bounds are checked here or on the other counter
     * setters.
     */
    public void setAttention_user_total_num(int attention_user_total_num) {
        this.attention_user_total_num = attention_user_total_num;
    }

    public int getFan_user_total_num() {
        return fan_user_total_num;
    }

    public void setFan_user_total_num(int fan_user_total_num) {
        this.fan_user_total_num = fan_user_total_num;
    }

    public int getFriend_user_total_num() {
        return friend_user_total_num;
    }

    public void setFriend_user_total_num(int friend_user_total_num) {
        this.friend_user_total_num = friend_user_total_num;
    }

    public int getVisit_user_total_num() {
        return visit_user_total_num;
    }

    public void setVisit_user_total_num(int visit_user_total_num) {
        this.visit_user_total_num = visit_user_total_num;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_head_portrait() {
        return user_head_portrait;
    }

    public void setUser_head_portrait(String user_head_portrait) {
        this.user_head_portrait = user_head_portrait;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHonor() {
        return honor;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public String getGift_receive_visit_site_total_num() {
        return gift_receive_visit_site_total_num;
    }

    /**
     * Takes a String to match the field, so a numeric count from an int source must be converted
     * before it is stored.
     */
    public void setGift_receive_visit_site_total_num(String gift_receive_visit_site_total_num) {
        this.gift_receive_visit_site_total_num = gift_receive_visit_site_total_num;
    }

    public String getMember_group_icon_url() {
        return member_group_icon_url;
    }

    public void setMember_group_icon_url(String member_group_icon_url) {
        this.member_group_icon_url = member_group_icon_url;
    }

    public String getAppend_title_icon_url() {
        return append_title_icon_url;
    }

    public void setAppend_title_icon_url(String append_title_icon_url) {
        this.append_title_icon_url = append_title_icon_url;
    }

    public String getGift_latest_user_name() {
        return gift_latest_user_name;
    }

    public void setGift_latest_user_name(String gift_latest_user_name) {
        this.gift_latest_user_name = gift_latest_user_name;
    }

    public String getGift_latest_user_head_portrait() {
        return gift_latest_user_head_portrait;
    }

    public void setGift_latest_user_head_portrait(String gift_latest_user_head_portrait) {
        this.gift_latest_user_head_portrait = gift_latest_user_head_portrait;
    }

    /**
     * Returns the description text exactly as stored, or null if it was never set.
     */
    public String getGift_latest_money_descr() {
        return gift_latest_money_descr;
    }

    public void setGift_latest_money_descr(String gift_latest_money_descr) {
        this.gift_latest_money_descr = gift_latest_money_descr;
    }

    public String getGift_latest_detail_descr() {
        return gift_latest_detail_descr;
    }

    public void setGift_latest_detail_descr(String gift_latest_detail_descr) {
        this.gift_latest_detail_descr = gift_latest_detail_descr;
    }
}
