/*
 * Holds one detail record made of two nested parts, an ActivityBean and a SponsorBean, plus
 * ActivityListBean name/value pairs listed inside the ActivityBean. Every class here is a plain
 * mutable holder with a no-argument constructor and setters and no validation. Each field is null
 * until set, and getters hand back the stored reference.
 */
package com.cydebex.forum.mvp.model.entity;

import java.util.List;

public class ActivityDetailBean {
    /**
     * Null until setActivity is called; callers reading nested fields must check it first.
     */
    private ActivityBean activity;
    /**
     * Independent of activity; either part may be set without the other.
     */
    private SponsorBean sponsor;

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public SponsorBean getSponsor() {
        return sponsor;
    }

    public void setSponsor(SponsorBean sponsor) {
        this.sponsor = sponsor;
    }

    /**
     * All eleven fields are optional as far as this class goes: nothing checks that id or name is
     * present.
     */
    public static class ActivityBean {
        private String id;
        private String name;
        private String icon_url;
        /**
         * click_num and info_add_total_num are held as String; anything treating them as counts
         * has to parse them and cope with null or non-numeric text.
         */
        private String click_num;
        private String info_add_total_num;
        private String status_desc;
        private String content_url;
        /**
         * The three share_ fields are stored separately, so a share built from them may find some
         * set and others null.
         */
        private String share_title;
        private String share_url;
        private String share_image_url;
        /**
         * Ordered list of name/value pairs; it may be null or empty, and duplicates are kept since
         * nothing filters them.
         */
        private List<ActivityListBean> quanzi_main_list_sort_types;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getClick_num() {
            return click_num;
        }

        public void setClick_num(String click_num) {
            this.click_num = click_num;
        }

        public String getInfo_add_total_num() {
            return info_add_total_num;
        }

        public void setInfo_add_total_num(String info_add_total_num) {
            this.info_add_total_num = info_add_total_num;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public String getContent_url() {
            return content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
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

        /**
         * Returns the stored list itself, not a copy, so changing it changes this bean.
         */
        public List<ActivityListBean> getQuanzi_main_list_sort_types() {
            return quanzi_main_list_sort_types;
        }

        /**
         * Stores the caller's list by reference; a later change by the caller shows up here.
         */
        public void setQuanzi_main_list_sort_types(List<ActivityListBean> quanzi_main_list_sort_types) {
            this.quanzi_main_list_sort_types = quanzi_main_list_sort_types;
        }
    }

    /**
     * Sponsor fields are all Strings, including phone, so no format is enforced.
     */
    public static class SponsorBean {
        private String id;
        private String name;
        private String logo_url;
        private String address;
        private String phone;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * A bare name/value string pair with no equals defined, so two pairs with equal text still
     * compare as different objects.
     */
    public static class ActivityListBean {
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
