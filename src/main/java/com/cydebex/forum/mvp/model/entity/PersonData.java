/*
 * Holds a full user profile as one flat set of fields plus three lists and two nested entry types.
 * Almost every value is a String, including counts, flags, times, height and weight, so the
 * reading code decides how to parse or compare them; data_completion_percent is the outer class's
 * one int field and reads 0 when unset. promote_users holds AttentionUser entries and
 * newest_quanzi_main_infos holds ImgBean entries. Each getter returns its stored value directly
 * and each setter replaces it, with no checks or derived values anywhere in the class.
 */
package com.cydebex.forum.mvp.model.entity;

import java.util.List;

public class PersonData {
    private String id;
    /**
     * name, auto_name and remark_name are three separate text fields; no method here chooses
     * between them or falls back when one is null.
     */
    private String name;
    private String auto_name;
    private String remark_name;
    private String head_portrait;
    private String gender;
    private String age;
    private String honor;
    /**
     * cover_image_url and cover_video_icon_is_show are independent, and setting one leaves the
     * other as it was.
     */
    private String cover_image_url;
    private String cover_video_icon_is_show;
    /**
     * The member_group_ and stamp_ fields are stored apart, so a group or stamp name can be
     * present while its colour or URLs are null.
     */
    private String member_group_name;
    private String member_group_icon_color;
    private String member_group_icon_url;
    private String member_group_descr_url;
    private String stamp_name;
    private String stamp_icon_color;
    private String stamp_descr_url;
    /**
     * stamp_descr holds text while stamp_descr_url holds a link; either can be set without the
     * other.
     */
    private String stamp_descr;
    private String append_title_icon_url;
    /**
     * The is_ fields are String flags, not booleans, and this class defines no values for them;
     * calling equals on a constant rather than on the field avoids a NullPointerException when a
     * flag is unset.
     */
    private String is_already_attention;
    private String is_already_friend;
    private String is_already_quanzi_add_remind;
    private String is_black_all;
    private String is_quanzi_shield_user_1;
    /**
     * A type code held as text with no values defined in this class.
     */
    private String add_friend_verify_type;
    /**
     * The *_total_num counts are strings: Integer.parseInt("12") gives 12 but throws
     * NumberFormatException for null, empty or non-numeric text, and comparing the raw strings
     * puts "100" before "99".
     */
    private String gift_receive_all_site_total_num;
    private String gift_receive_visit_site_total_num;
    private String fan_user_total_num;
    private String friend_user_total_num;
    private String attention_user_total_num;
    private String quanzi_praise_visit_site_total_num;
    private String all_user_visit_total_num;
    private String today_user_visit_total_num;
    /**
     * The four share_ values are carried together but set separately; nothing here checks that
     * title, description, URL and image are all present.
     */
    private String share_title;
    private String share_desc;
    private String share_url;
    private String share_image_url;
    /**
     * register_time, last_access_app_time and birth_time are strings in whatever form the source
     * sends; no parsing or time zone handling happens here.
     */
    private String register_time;
    /**
     * Named differently from NearbyInfo's distance field though both are text, so code moving
     * values between the two classes must map the names by hand.
     */
    private String location_distance;
    private String last_access_app_time;
    private String birth_time;
    private String income;
    private String constellation;
    private String chinese_zodiac;
    private String area;
    private String hometown;
    private String emotion_status_txt;
    private String profession_txt;
    /**
     * height and weight are text, and no unit is stored with them.
     */
    private String height;
    private String weight;
    private String self_introduction;
    /**
     * Reads 0 when never set, which cannot be told apart from an explicit 0; the setter takes any
     * int, so nothing keeps it within 0 to 100.
     */
    private int data_completion_percent;
    private String promote_users_title;
    /**
     * All three lists are null until set, and an empty list is a separate state from null, so
     * loops over them need a null check.
     */
    private List<AttentionUser> promote_users;
    private List<ImgBean> newest_quanzi_main_infos;
    private List<String> labels;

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

    public String getAuto_name() {
        return auto_name;
    }

    public void setAuto_name(String auto_name) {
        this.auto_name = auto_name;
    }

    /**
     * Returns null when no remark was set, so display code needs its own fallback to another name
     * field.
     */
    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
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

    public String getCover_image_url() {
        return cover_image_url;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    public String getCover_video_icon_is_show() {
        return cover_video_icon_is_show;
    }

    public void setCover_video_icon_is_show(String cover_video_icon_is_show) {
        this.cover_video_icon_is_show = cover_video_icon_is_show;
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

    public String getMember_group_icon_url() {
        return member_group_icon_url;
    }

    public void setMember_group_icon_url(String member_group_icon_url) {
        this.member_group_icon_url = member_group_icon_url;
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

    public String getStamp_descr() {
        return stamp_descr;
    }

    public void setStamp_descr(String stamp_descr) {
        this.stamp_descr = stamp_descr;
    }

    public String getAppend_title_icon_url() {
        return append_title_icon_url;
    }

    public void setAppend_title_icon_url(String append_title_icon_url) {
        this.append_title_icon_url = append_title_icon_url;
    }

    /**
     * Returns the flag text as stored; null means it was never set, which this class does not map
     * to either yes or no.
     */
    public String getIs_already_attention() {
        return is_already_attention;
    }

    public void setIs_already_attention(String is_already_attention) {
        this.is_already_attention = is_already_attention;
    }

    public String getIs_already_friend() {
        return is_already_friend;
    }

    public void setIs_already_friend(String is_already_friend) {
        this.is_already_friend = is_already_friend;
    }

    public String getIs_already_quanzi_add_remind() {
        return is_already_quanzi_add_remind;
    }

    public void setIs_already_quanzi_add_remind(String is_already_quanzi_add_remind) {
        this.is_already_quanzi_add_remind = is_already_quanzi_add_remind;
    }

    public String getIs_black_all() {
        return is_black_all;
    }

    public void setIs_black_all(String is_black_all) {
        this.is_black_all = is_black_all;
    }

    public String getIs_quanzi_shield_user_1() {
        return is_quanzi_shield_user_1;
    }

    public void setIs_quanzi_shield_user_1(String is_quanzi_shield_user_1) {
        this.is_quanzi_shield_user_1 = is_quanzi_shield_user_1;
    }

    public String getAdd_friend_verify_type() {
        return add_friend_verify_type;
    }

    public void setAdd_friend_verify_type(String add_friend_verify_type) {
        this.add_friend_verify_type = add_friend_verify_type;
    }

    public String getGift_receive_all_site_total_num() {
        return gift_receive_all_site_total_num;
    }

    public void setGift_receive_all_site_total_num(String gift_receive_all_site_total_num) {
        this.gift_receive_all_site_total_num = gift_receive_all_site_total_num;
    }

    public String getGift_receive_visit_site_total_num() {
        return gift_receive_visit_site_total_num;
    }

    public void setGift_receive_visit_site_total_num(String gift_receive_visit_site_total_num) {
        this.gift_receive_visit_site_total_num = gift_receive_visit_site_total_num;
    }

    /**
     * Returns the count as text; see the parsing rules on the counter fields before doing
     * arithmetic with it.
     */
    public String getFan_user_total_num() {
        return fan_user_total_num;
    }

    public void setFan_user_total_num(String fan_user_total_num) {
        this.fan_user_total_num = fan_user_total_num;
    }

    public String getFriend_user_total_num() {
        return friend_user_total_num;
    }

    public void setFriend_user_total_num(String friend_user_total_num) {
        this.friend_user_total_num = friend_user_total_num;
    }

    public String getAttention_user_total_num() {
        return attention_user_total_num;
    }

    public void setAttention_user_total_num(String attention_user_total_num) {
        this.attention_user_total_num = attention_user_total_num;
    }

    public String getQuanzi_praise_visit_site_total_num() {
        return quanzi_praise_visit_site_total_num;
    }

    public void setQuanzi_praise_visit_site_total_num(String quanzi_praise_visit_site_total_num) {
        this.quanzi_praise_visit_site_total_num = quanzi_praise_visit_site_total_num;
    }

    public String getAll_user_visit_total_num() {
        return all_user_visit_total_num;
    }

    public void setAll_user_visit_total_num(String all_user_visit_total_num) {
        this.all_user_visit_total_num = all_user_visit_total_num;
    }

    public String getToday_user_visit_total_num() {
        return today_user_visit_total_num;
    }

    public void setToday_user_visit_total_num(String today_user_visit_total_num) {
        this.today_user_visit_total_num = today_user_visit_total_num;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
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

    public String getRegister_time() {
        return register_time;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public String getLocation_distance() {
        return location_distance;
    }

    public void setLocation_distance(String location_distance) {
        this.location_distance = location_distance;
    }

    public String getLast_access_app_time() {
        return last_access_app_time;
    }

    public void setLast_access_app_time(String last_access_app_time) {
        this.last_access_app_time = last_access_app_time;
    }

    /**
     * Returns the raw string; any age or date math on it needs parsing by the caller, and age is
     * kept in its own field with no link to this one.
     */
    public String getBirth_time() {
        return birth_time;
    }

    public void setBirth_time(String birth_time) {
        this.birth_time = birth_time;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getChinese_zodiac() {
        return chinese_zodiac;
    }

    public void setChinese_zodiac(String chinese_zodiac) {
        this.chinese_zodiac = chinese_zodiac;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getEmotion_status_txt() {
        return emotion_status_txt;
    }

    public void setEmotion_status_txt(String emotion_status_txt) {
        this.emotion_status_txt = emotion_status_txt;
    }

    public String getProfession_txt() {
        return profession_txt;
    }

    public void setProfession_txt(String profession_txt) {
        this.profession_txt = profession_txt;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSelf_introduction() {
        return self_introduction;
    }

    public void setSelf_introduction(String self_introduction) {
        this.self_introduction = self_introduction;
    }

    public int getData_completion_percent() {
        return data_completion_percent;
    }

    /**
     * Stores the value as passed: setData_completion_percent(150) keeps 150, and a later getter
     * call returns 150.
     */
    public void setData_completion_percent(int data_completion_percent) {
        this.data_completion_percent = data_completion_percent;
    }

    public String getPromote_users_title() {
        return promote_users_title;
    }

    public void setPromote_users_title(String promote_users_title) {
        this.promote_users_title = promote_users_title;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this profile.
     */
    public List<AttentionUser> getPromote_users() {
        return promote_users;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here as well.
     */
    public void setPromote_users(List<AttentionUser> promote_users) {
        this.promote_users = promote_users;
    }

    public List<ImgBean> getNewest_quanzi_main_infos() {
        return newest_quanzi_main_infos;
    }

    public void setNewest_quanzi_main_infos(List<ImgBean> newest_quanzi_main_infos) {
        this.newest_quanzi_main_infos = newest_quanzi_main_infos;
    }

    /**
     * Same reference behaviour as the other list getters; no order or uniqueness is enforced, so
     * duplicate labels are kept as given.
     */
    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    /**
     * A reduced user entry for promote_users holding only id, head portrait and gender; it has
     * none of the profile, group or stamp fields.
     */
    public static class AttentionUser {
        private String id;
        private String head_portrait;
        private String gender;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
    }

    /**
     * One entry of newest_quanzi_main_infos: an id, one image_url, a content_type string and an
     * int image count.
     */
    public static class ImgBean {
        private String id;
        private String image_url;
        private String content_type;
        /**
         * This count is stored separately and is not derived from image_url, so it can exceed 1
         * while the entry holds a single URL; it reads 0 when unset.
         */
        private int image_total_num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getContent_type() {
            return content_type;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public int getImage_total_num() {
            return image_total_num;
        }

        /**
         * Takes any int, so negative values are stored as given.
         */
        public void setImage_total_num(int image_total_num) {
            this.image_total_num = image_total_num;
        }
    }
}
