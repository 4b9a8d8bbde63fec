/*
 * Holds one user entry with a distance value as thirteen text fields covering identity, avatar,
 * gender, age, honor, distance, and member-group and stamp details, each with a getter and setter.
 * It shares most field names with DateUserBean but has honor and distance where that class has
 * name, cover_video_icon_is_show and member_group_icon_url. The two classes have no common
 * supertype, so code moving data between them must copy fields one by one. Unset fields read as
 * null.
 */
package com.cydebex.forum.mvp.model.entity;

public class NearbyInfo {
    private String id;
    private String auto_name;
    private String head_portrait;
    private String gender;
    private String age;
    private String honor;
    /**
     * Distance is text, so sorting entries by it needs parsing first; in string order "10" comes
     * before "9".
     */
    private String distance;
    private String member_group_name;
    private String member_group_icon_color;
    /**
     * There is no member_group_icon_url field here, so of the group's visual details only the
     * colour and the description URL are held.
     */
    private String member_group_descr_url;
    private String stamp_name;
    private String stamp_icon_color;
    /**
     * Like the other fields, the stamp values are stored independently, so a stamp name can be
     * present while its colour or URL is null.
     */
    private String stamp_descr_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuto_name() {
        return auto_name;
    }

    public void setAuto_name(String auto_name) {
        this.auto_name = auto_name;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getMember_group_name() {
        return member_group_name;
    }

    public void setMember_group_name(String member_group_name) {
        this.member_group_name = member_group_name;
    }

    public String getMember_group_icon_color() {
        return member_group_icon_color;
    }

    public void setMember_group_icon_color(String member_group_icon_color) {
        this.member_group_icon_color = member_group_icon_color;
    }

    public String getMember_group_descr_url() {
        return member_group_descr_url;
    }

    public void setMember_group_descr_url(String member_group_descr_url) {
        this.member_group_descr_url = member_group_descr_url;
    }

    public String getStamp_name() {
        return stamp_name;
    }

    public void setStamp_name(String stamp_name) {
        this.stamp_name = stamp_name;
    }

    public String getStamp_icon_color() {
        return stamp_icon_color;
    }

    public void setStamp_icon_color(String stamp_icon_color) {
        this.stamp_icon_color = stamp_icon_color;
    }

    public String getStamp_descr_url() {
        return stamp_descr_url;
    }

    public void setStamp_descr_url(String stamp_descr_url) {
        this.stamp_descr_url = stamp_descr_url;
    }
}
