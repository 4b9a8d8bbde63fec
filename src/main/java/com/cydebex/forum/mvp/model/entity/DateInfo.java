/*
 * Mutable holder for one record: fifteen String fields, a String array, a list of image Strings, a
 * nested DateUserBean and an AudioBean. Every field is null until its setter runs, nothing is
 * validated or converted, and getters return the stored objects themselves rather than copies.
 */
package com.cydebex.forum.mvp.model.entity;

import java.util.List;

public class DateInfo {
    private String id;
    private String category_name;
    /**
     * category_color is a String; any parsing into another form, and handling a malformed value,
     * is left to the caller.
     */
    private String category_color;
    private String theme_name;
    /**
     * insert_time and activity_time are kept as raw Strings, so any ordering or date arithmetic
     * needs parsing first; nothing here checks their format.
     */
    private String insert_time;
    private String activity_time;
    private String location_address;
    /**
     * The address text and the coordinate are stored independently; one may be set without the
     * other.
     */
    private String location_coordinate;
    private String content;
    /**
     * Kept as plain text; nothing here encodes or checks it.
     */
    private String user_sign_qrcode_content;
    /**
     * The three share_ fields are set one by one, so a share built from them can find any of them
     * null.
     */
    private String share_title;
    private String share_url;
    private String share_image_url;
    /**
     * is_presented_user and is_transport are Strings, not booleans, despite the is_ prefix, so any
     * yes/no test compares text and must handle null.
     */
    private String is_presented_user;
    private String is_transport;
    /**
     * Array returned by reference; writes through getItems change this bean.
     */
    private String[] items;
    /**
     * Null until setUser is called; readers must check it before use.
     */
    private DateUserBean user;
    private AudioBean audio;
    /**
     * May be null or empty; the list is stored and returned by reference.
     */
    private List<String> images;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_color() {
        return category_color;
    }

    public void setCategory_color(String category_color) {
        this.category_color = category_color;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public String getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(String insert_time) {
        this.insert_time = insert_time;
    }

    public String getActivity_time() {
        return activity_time;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public String getLocation_address() {
        return location_address;
    }

    public void setLocation_address(String location_address) {
        this.location_address = location_address;
    }

    public String getLocation_coordinate() {
        return location_coordinate;
    }

    public void setLocation_coordinate(String location_coordinate) {
        this.location_coordinate = location_coordinate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_sign_qrcode_content() {
        return user_sign_qrcode_content;
    }

    public void setUser_sign_qrcode_content(String user_sign_qrcode_content) {
        this.user_sign_qrcode_content = user_sign_qrcode_content;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_image_url() {
        return share_image_url;
    }

    public void setShare_image_url(String share_image_url) {
        this.share_image_url = share_image_url;
    }

    public String getIs_presented_user() {
        return is_presented_user;
    }

    public void setIs_presented_user(String is_presented_user) {
        this.is_presented_user = is_presented_user;
    }

    public String getIs_transport() {
        return is_transport;
    }

    public void setIs_transport(String is_transport) {
        this.is_transport = is_transport;
    }

    public String[] getItems() {
        return items;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public DateUserBean getUser() {
        return user;
    }

    public void setUser(DateUserBean user) {
        this.user = user;
    }

    public AudioBean getAudio() {
        return audio;
    }

    public void setAudio(AudioBean audio) {
        this.audio = audio;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Nested holder of a url and a play_time, both Strings; play_time needs parsing before it can
     * be used as a number.
     */
    public static class AudioBean {
        private String url;
        private String play_time;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPlay_time() {
            return play_time;
        }

        public void setPlay_time(String play_time) {
            this.play_time = play_time;
        }
    }
}
