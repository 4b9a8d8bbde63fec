/*
 * Holds one user's profile and settings as mutable fields: identity and login strings, personal
 * details, account-link and notification-preference statuses, social counters, member-group and
 * stamp display data, several int switches, two percent values and a list of labels. Every field
 * has a plain getter and setter that reads or replaces it with no validation, conversion or
 * copying, so the object reflects whatever was last assigned. Most status and count fields are
 * Strings while seven fields are ints, and the two kinds differ when unset: Strings and the list
 * read null, ints read 0. No method keeps any field consistent with another.
 */
package com.cydebex.forum.mvp.model.entity;

import java.util.List;

/**
 * Default construction leaves the 54 String fields and the labels list null and the 7 int fields
 * at 0.
 */
public class UserInfo {
    /**
     * id is a String, so comparing it with an int id such as SystemInfo's from_user_id needs one
     * side converted first.
     */
    private String id;
    /**
     * login_key is stored and returned exactly as given; nothing in this class derives or changes
     * it.
     */
    private String login_key;
    private String name;
    private String head_portrait;
    /**
     * gender and age are Strings, as in PushMessage and SystemInfo, so any numeric age check needs
     * parsing first.
     */
    private String gender;
    private String age;
    private String honor;
    private String real_name;
    /**
     * birth_time is kept as unparsed text. This class never converts it to a date and does not
     * keep it consistent with age.
     */
    private String birth_time;
    private String income;
    /**
     * emotion_status and emotion_status_txt are separate fields, and so are profession and
     * profession_txt. Setting one field of a pair does not update its partner, so callers must set
     * both to keep them in step.
     */
    private String emotion_status;
    private String emotion_status_txt;
    private String profession;
    private String profession_txt;
    /**
     * height and weight are Strings with no unit or range check.
     */
    private String height;
    private String weight;
    private String qq;
    private String area;
    private String hometown;
    private String self_introduction;
    private String alipay_cash_account;
    /**
     * The auth_* fields are independent Strings, and nothing here checks that a status matches any
     * other field.
     */
    private String auth_phone_num;
    private String auth_wechat_status;
    private String auth_qq_status;
    private String auth_weibo_status;
    /**
     * is_lack_required_data is a String, not a boolean. It is not derived from the profile fields
     * or from data_lack_percent, so it holds whatever was last set.
     */
    private String is_lack_required_data;
    private String im_jiguang_password;
    private String member_group_id;
    /**
     * The privacy and app_notice_receive_* settings below are Strings, while the notice_remind_*
     * and other switches further down are ints, so the two groups are read and compared
     * differently.
     */
    private String add_friend_verify_type;
    private String find_user_phone_status;
    private String find_user_map_coordinate_status;
    private String app_notice_receive_visitor_status;
    private String app_notice_receive_friend_status;
    private String app_notice_receive_attention_status;
    private String app_notice_receive_gift_presented_status;
    private String app_notice_receive_system_notice_status;
    private String app_notice_receive_quanzi_praise_insert_status;
    private String app_notice_receive_quanzi_atuser_insert_status;
    private String app_notice_receive_quanzi_comment_insert_status;
    private String app_notice_receive_invite_activity_friend_remind_status;
    /**
     * These counters are Strings here, whereas PushMessage holds the first four as ints. Copying
     * between the two classes needs parsing in one direction and String conversion in the other.
     */
    private String attention_user_total_num;
    private String fan_user_total_num;
    private String friend_user_total_num;
    private String visit_user_total_num;
    private String gift_receive_visit_site_total_num;
    private String quanzi_main_visit_site_total_num;
    /**
     * Member-group data comes as a name, an icon color, an icon URL and a description URL, and
     * stamp data as a name, an icon color and a description URL. Each field is set on its own, so
     * a partial set is possible.
     */
    private String member_group_name;
    private String member_group_icon_color;
    private String member_group_icon_url;
    private String member_group_descr_url;
    private String stamp_name;
    private String stamp_icon_color;
    private String stamp_descr_url;
    private String append_title_icon_url;
    /**
     * From here on the switches are ints that read 0 when unset, so an unset switch cannot be told
     * apart from one explicitly set to 0.
     */
    private int anonymity_read_status;
    private int notice_remind_sound_status;
    private int notice_remind_vibrate_status;
    private int private_chat_status;
    private int video_auto_play_status;
    /**
     * data_completion_percent and data_lack_percent are stored separately, and nothing here keeps
     * them summing to any total. For example, 80 and 30 can be held at the same time.
     */
    private int data_completion_percent;
    private int data_lack_percent;
    /**
     * labels is null until set, not an empty list. The getter returns the stored list and the
     * setter keeps the caller's reference, so edits made through either are shared.
     */
    private List<String> labels;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogin_key() {
        return login_key;
    }

    /**
     * Replaces the stored key outright, with no check for null or empty text.
     */
    public void setLogin_key(String login_key) {
        this.login_key = login_key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getBirth_time() {
        return birth_time;
    }

    /**
     * Stores the given text without parsing it, so a malformed date is not rejected here.
     */
    public void setBirth_time(String birth_time) {
        this.birth_time = birth_time;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getEmotion_status() {
        return emotion_status;
    }

    /**
     * Updates only emotion_status; emotion_status_txt keeps its old value until
     * setEmotion_status_txt is called.
     */
    public void setEmotion_status(String emotion_status) {
        this.emotion_status = emotion_status;
    }

    public String getEmotion_status_txt() {
        return emotion_status_txt;
    }

    public void setEmotion_status_txt(String emotion_status_txt) {
        this.emotion_status_txt = emotion_status_txt;
    }

    public String getProfession() {
        return profession;
    }

    /**
     * Updates only profession; profession_txt is left unchanged.
     */
    public void setProfession(String profession) {
        this.profession = profession;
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

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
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

    public String getSelf_introduction() {
        return self_introduction;
    }

    public void setSelf_introduction(String self_introduction) {
        this.self_introduction = self_introduction;
    }

    public String getAlipay_cash_account() {
        return alipay_cash_account;
    }

    public void setAlipay_cash_account(String alipay_cash_account) {
        this.alipay_cash_account = alipay_cash_account;
    }

    public String getAuth_phone_num() {
        return auth_phone_num;
    }

    public void setAuth_phone_num(String auth_phone_num) {
        this.auth_phone_num = auth_phone_num;
    }

    public String getAuth_wechat_status() {
        return auth_wechat_status;
    }

    public void setAuth_wechat_status(String auth_wechat_status) {
        this.auth_wechat_status = auth_wechat_status;
    }

    public String getAuth_qq_status() {
        return auth_qq_status;
    }

    public void setAuth_qq_status(String auth_qq_status) {
        this.auth_qq_status = auth_qq_status;
    }

    public String getAuth_weibo_status() {
        return auth_weibo_status;
    }

    public void setAuth_weibo_status(String auth_weibo_status) {
        this.auth_weibo_status = auth_weibo_status;
    }

    public String getIs_lack_required_data() {
        return is_lack_required_data;
    }

    /**
     * Accepts any String, and the value is not checked against the profile fields.
     */
    public void setIs_lack_required_data(String is_lack_required_data) {
        this.is_lack_required_data = is_lack_required_data;
    }

    public String getIm_jiguang_password() {
        return im_jiguang_password;
    }

    public void setIm_jiguang_password(String im_jiguang_password) {
        this.im_jiguang_password = im_jiguang_password;
    }

    public String getMember_group_id() {
        return member_group_id;
    }

    public void setMember_group_id(String member_group_id) {
        this.member_group_id = member_group_id;
    }

    /**
     * Returns the verify type as raw text; this class defines no allowed values for it.
     */
    public String getAdd_friend_verify_type() {
        return add_friend_verify_type;
    }

    public void setAdd_friend_verify_type(String add_friend_verify_type) {
        this.add_friend_verify_type = add_friend_verify_type;
    }

    public String getFind_user_phone_status() {
        return find_user_phone_status;
    }

    public void setFind_user_phone_status(String find_user_phone_status) {
        this.find_user_phone_status = find_user_phone_status;
    }

    public String getFind_user_map_coordinate_status() {
        return find_user_map_coordinate_status;
    }

    public void setFind_user_map_coordinate_status(String find_user_map_coordinate_status) {
        this.find_user_map_coordinate_status = find_user_map_coordinate_status;
    }

    /**
     * Returns the stored status text; like the other app_notice_receive_* getters, it does no
     * conversion.
     */
    public String getApp_notice_receive_visitor_status() {
        return app_notice_receive_visitor_status;
    }

    public void setApp_notice_receive_visitor_status(String app_notice_receive_visitor_status) {
        this.app_notice_receive_visitor_status = app_notice_receive_visitor_status;
    }

    public String getApp_notice_receive_friend_status() {
        return app_notice_receive_friend_status;
    }

    public void setApp_notice_receive_friend_status(String app_notice_receive_friend_status) {
        this.app_notice_receive_friend_status = app_notice_receive_friend_status;
    }

    public String getApp_notice_receive_attention_status() {
        return app_notice_receive_attention_status;
    }

    public void setApp_notice_receive_attention_status(String app_notice_receive_attention_status) {
        this.app_notice_receive_attention_status = app_notice_receive_attention_status;
    }

    public String getApp_notice_receive_gift_presented_status() {
        return app_notice_receive_gift_presented_status;
    }

    public void setApp_notice_receive_gift_presented_status(String app_notice_receive_gift_presented_status) {
        this.app_notice_receive_gift_presented_status = app_notice_receive_gift_presented_status;
    }

    public String getApp_notice_receive_system_notice_status() {
        return app_notice_receive_system_notice_status;
    }

    public void setApp_notice_receive_system_notice_status(String app_notice_receive_system_notice_status) {
        this.app_notice_receive_system_notice_status = app_notice_receive_system_notice_status;
    }

    public String getApp_notice_receive_quanzi_praise_insert_status() {
        return app_notice_receive_quanzi_praise_insert_status;
    }

    public void setApp_notice_receive_quanzi_praise_insert_status(String app_notice_receive_quanzi_praise_insert_status) {
        this.app_notice_receive_quanzi_praise_insert_status = app_notice_receive_quanzi_praise_insert_status;
    }

    public String getApp_notice_receive_quanzi_atuser_insert_status() {
        return app_notice_receive_quanzi_atuser_insert_status;
    }

    public void setApp_notice_receive_quanzi_atuser_insert_status(String app_notice_receive_quanzi_atuser_insert_status) {
        this.app_notice_receive_quanzi_atuser_insert_status = app_notice_receive_quanzi_atuser_insert_status;
    }

    public String getApp_notice_receive_quanzi_comment_insert_status() {
        return app_notice_receive_quanzi_comment_insert_status;
    }

    public void setApp_notice_receive_quanzi_comment_insert_status(String app_notice_receive_quanzi_comment_insert_status) {
        this.app_notice_receive_quanzi_comment_insert_status = app_notice_receive_quanzi_comment_insert_status;
    }

    public String getApp_notice_receive_invite_activity_friend_remind_status() {
        return app_notice_receive_invite_activity_friend_remind_status;
    }

    public void setApp_notice_receive_invite_activity_friend_remind_status(String app_notice_receive_invite_activity_friend_remind_status) {
        this.app_notice_receive_invite_activity_friend_remind_status = app_notice_receive_invite_activity_friend_remind_status;
    }

    public String getAttention_user_total_num() {
        return attention_user_total_num;
    }

    /**
     * Takes a String, so a count from an int source, such as PushMessage's int counter, must be
     * converted before it is stored.
     */
    public void setAttention_user_total_num(String attention_user_total_num) {
        this.attention_user_total_num = attention_user_total_num;
    }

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

    public String getVisit_user_total_num() {
        return visit_user_total_num;
    }

    public void setVisit_user_total_num(String visit_user_total_num) {
        this.visit_user_total_num = visit_user_total_num;
    }

    public String getGift_receive_visit_site_total_num() {
        return gift_receive_visit_site_total_num;
    }

    public void setGift_receive_visit_site_total_num(String gift_receive_visit_site_total_num) {
        this.gift_receive_visit_site_total_num = gift_receive_visit_site_total_num;
    }

    public String getQuanzi_main_visit_site_total_num() {
        return quanzi_main_visit_site_total_num;
    }

    public void setQuanzi_main_visit_site_total_num(String quanzi_main_visit_site_total_num) {
        this.quanzi_main_visit_site_total_num = quanzi_main_visit_site_total_num;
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

    /**
     * Returns the icon URL as stored; no URL format check is made anywhere in this class.
     */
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

    public String getAppend_title_icon_url() {
        return append_title_icon_url;
    }

    public void setAppend_title_icon_url(String append_title_icon_url) {
        this.append_title_icon_url = append_title_icon_url;
    }

    /**
     * Returns 0 when the value was never set, as do all the int getters below.
     */
    public int getAnonymity_read_status() {
        return anonymity_read_status;
    }

    /**
     * Accepts any int; no method here limits these switches to particular values.
     */
    public void setAnonymity_read_status(int anonymity_read_status) {
        this.anonymity_read_status = anonymity_read_status;
    }

    public int getNotice_remind_sound_status() {
        return notice_remind_sound_status;
    }

    public void setNotice_remind_sound_status(int notice_remind_sound_status) {
        this.notice_remind_sound_status = notice_remind_sound_status;
    }

    public int getNotice_remind_vibrate_status() {
        return notice_remind_vibrate_status;
    }

    public void setNotice_remind_vibrate_status(int notice_remind_vibrate_status) {
        this.notice_remind_vibrate_status = notice_remind_vibrate_status;
    }

    public int getPrivate_chat_status() {
        return private_chat_status;
    }

    public void setPrivate_chat_status(int private_chat_status) {
        this.private_chat_status = private_chat_status;
    }

    public int getVideo_auto_play_status() {
        return video_auto_play_status;
    }

    public void setVideo_auto_play_status(int video_auto_play_status) {
        this.video_auto_play_status = video_auto_play_status;
    }

    public int getData_completion_percent() {
        return data_completion_percent;
    }

    /**
     * Does not adjust data_lack_percent, so the two percent fields must be set separately.
     */
    public void setData_completion_percent(int data_completion_percent) {
        this.data_completion_percent = data_completion_percent;
    }

    public int getData_lack_percent() {
        return data_lack_percent;
    }

    /**
     * Does not adjust data_completion_percent, so setting 30 here leaves the completion value as
     * it was.
     */
    public void setData_lack_percent(int data_lack_percent) {
        this.data_lack_percent = data_lack_percent;
    }

    /**
     * Returns the stored list reference itself, or null if none was set, so callers must check for
     * null before iterating.
     */
    public List<String> getLabels() {
        return labels;
    }

    /**
     * Keeps the caller's list without copying, so later changes to that list show up here; passing
     * null clears the labels.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
    }
}
