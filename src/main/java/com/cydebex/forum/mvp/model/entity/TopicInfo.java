/*
 * Holds a topic's name, its icon URL, two counts kept as Strings, a share title, a share URL, a
 * share image URL, and a list of name/value entries of the nested TopicListInfo type. Every member
 * is a plain getter or setter with no validation or copying. TopicList and TopicResponse both
 * carry TopicInfo instances.
 */
package com.cydebex.forum.mvp.model.entity;

import java.util.List;

public class TopicInfo {
    private String name;
    private String icon_url;
    /**
     * Both counts are Strings, so numeric use needs parsing and must handle null or non-numeric
     * text.
     */
    private String image_total_num;
    private String user_total_num;
    private String share_title;
    private String share_url;
    private String share_image_url;
    /**
     * The getter returns this same list and the setter stores the caller's reference, so edits to
     * the list are shared. The field is null until set, not an empty list.
     */
    private List<TopicListInfo> quanzi_main_list_sort_types;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getImage_total_num() {
        return image_total_num;
    }

    public void setImage_total_num(String image_total_num) {
        this.image_total_num = image_total_num;
    }

    public String getUser_total_num() {
        return user_total_num;
    }

    public void setUser_total_num(String user_total_num) {
        this.user_total_num = user_total_num;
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

    public List<TopicListInfo> getQuanzi_main_list_sort_types() {
        return quanzi_main_list_sort_types;
    }

    public void setQuanzi_main_list_sort_types(List<TopicListInfo> quanzi_main_list_sort_types) {
        this.quanzi_main_list_sort_types = quanzi_main_list_sort_types;
    }

    /**
     * Because this nested class is static, it can be created without a TopicInfo instance. Each
     * entry is a name and a value, both Strings, set independently of each other.
     */
    public static class TopicListInfo {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
