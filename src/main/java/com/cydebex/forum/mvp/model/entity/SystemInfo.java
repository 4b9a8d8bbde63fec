/*
 * Holds one notice entry as mutable fields: the notice type, content, time, a URL, several ids and
 * a group of from_user_* fields about the sender. Every field is read and written through a plain
 * getter and setter with no checks, conversion or copying. SystemNotice uses this class as the
 * element type of its list.
 */
package com.cydebex.forum.mvp.model.entity;

/**
 * Default construction leaves from_user_id at 0 and every String field null.
 */
public class SystemInfo {
    /**
     * notice_type is raw text. Nothing here checks it or ties it to which other fields are filled,
     * so any field may be null for a given notice.
     */
    private String notice_type;
    private String content;
    /**
     * insert_time is kept as an unparsed String; this class never parses or formats it.
     */
    private String insert_time;
    private String url;
    private String activity_id;
    private String category_id;
    private String topic_name;
    /**
     * user_id and main_id are Strings while from_user_id below is an int, so comparing user_id
     * with from_user_id needs a conversion first.
     */
    private String user_id;
    private String main_id;
    /**
     * As an int, an unset from_user_id reads 0 rather than null, so 0 cannot be told apart from a
     * missing sender id.
     */
    private int from_user_id;
    private String from_user_name;
    private String from_user_head_portrait;
    private String from_user_gender;
    private String from_user_age;
    /**
     * The stamp fields and the member-group fields each come as a name, an icon color and a
     * description URL. Each field is set on its own, so one part of a set can be present while the
     * others are null.
     */
    private String from_user_stamp_name;
    /**
     * Colors are stored as plain text, and no format check is made on them.
     */
    private String from_user_stamp_icon_color;
    private String from_user_stamp_descr_url;
    private String from_user_member_group_name;
    private String from_user_member_group_icon_color;
    private String from_user_member_group_descr_url;

    public String getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(String notice_type) {
        this.notice_type = notice_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(String insert_time) {
        this.insert_time = insert_time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMain_id() {
        return main_id;
    }

    public void setMain_id(String main_id) {
        this.main_id = main_id;
    }

    public int getFrom_user_id() {
        return from_user_id;
    }

    /**
     * Any int is accepted, including 0 and negatives.
     */
    public void setFrom_user_id(int from_user_id) {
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

    public String getFrom_user_stamp_descr_url() {
        return from_user_stamp_descr_url;
    }

    public void setFrom_user_stamp_descr_url(String from_user_stamp_descr_url) {
        this.from_user_stamp_descr_url = from_user_stamp_descr_url;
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

    public String getFrom_user_member_group_descr_url() {
        return from_user_member_group_descr_url;
    }

    public void setFrom_user_member_group_descr_url(String from_user_member_group_descr_url) {
        this.from_user_member_group_descr_url = from_user_member_group_descr_url;
    }
}
