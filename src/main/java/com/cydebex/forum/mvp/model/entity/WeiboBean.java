/*
 * Holds one content record and the data around it as plain mutable objects: a MainBean with the
 * item's own fields, plus separate lists of comment, praise and gift records. Each getter and
 * setter returns or stores the reference unchanged, so callers share the same lists and arrays
 * rather than copies. Most counts, flags and ids are Strings; the only ints are show_type and
 * is_user_first_info, which read 0 until set. The only logic is MainBean.getImageStringList, which
 * collects one URL per image, and CommentBean.getRealContent and getDetailRealContent, which build
 * a tagged line from a comment's names, ids and text.
 */
package com.cydebex.forum.mvp.model.entity;

import android.os.Build;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level record. It does no checking, so any field whose setter was never called stays null.
 * Callers that walk the comment, praise or gift lists must test for null before iterating.
 */
public class WeiboBean {
    private MainBean main;
    /**
     * Kept as a String rather than a boolean. Its accepted values are not checked here, so callers
     * compare the text themselves and must allow for null.
     */
    private String is_already_praise;
    private String is_already_gift_presented;
    private List<CommentBean> comment;
    private List<PraiseBean> praise;
    /**
     * Per-user gift summary records (GiftBean). These are distinct from gift_presented, whose
     * GiftPresented records also carry a gift id and name. The two lists are set independently and
     * are not kept in step.
     */
    private List<GiftBean> gift_presented_unique_user;
    private String content_relation_id;
    private String content_relation_info_source;
    /**
     * Filled only through setGift_presented. Nothing here derives it from
     * gift_presented_unique_user or checks it against that list.
     */
    private List<GiftPresented> gift_presented;



    /**
     * Returns the stored MainBean itself, so edits made through the returned object change this
     * record directly.
     */
    public MainBean getMain() {
        return main;
    }

    public void setMain(MainBean main) {
        this.main = main;
    }

    public String getIs_already_praise() {
        return is_already_praise;
    }

    public void setIs_already_praise(String is_already_praise) {
        this.is_already_praise = is_already_praise;
    }

    public String getIs_already_gift_presented() {
        return is_already_gift_presented;
    }

    public void setIs_already_gift_presented(String is_already_gift_presented) {
        this.is_already_gift_presented = is_already_gift_presented;
    }

    /**
     * The list itself is returned, not a copy. Adding or removing elements through it alters this
     * record, and so does any later change to a list passed to setComment.
     */
    public List<CommentBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    public List<PraiseBean> getPraise() {
        return praise;
    }

    public void setPraise(List<PraiseBean> praise) {
        this.praise = praise;
    }

    public List<GiftBean> getGift_presented_unique_user() {
        return gift_presented_unique_user;
    }

    public void setGift_presented_unique_user(List<GiftBean> gift_presented_unique_user) {
        this.gift_presented_unique_user = gift_presented_unique_user;
    }

    public String getContent_relation_id() {
        return content_relation_id;
    }

    public void setContent_relation_id(String content_relation_id) {
        this.content_relation_id = content_relation_id;
    }

    public String getContent_relation_info_source() {
        return content_relation_info_source;
    }

    public void setContent_relation_info_source(String content_relation_info_source) {
        this.content_relation_info_source = content_relation_info_source;
    }

    public List<GiftPresented> getGift_presented() {
        return gift_presented;
    }

    public void setGift_presented(List<GiftPresented> gift_presented) {
        this.gift_presented = gift_presented;
    }

    /**
     * Flat carrier for the item's own fields: author, texts, media, counters, permission flags and
     * share data. Most values are Strings even where they hold numbers. Callers must parse them
     * and handle null or non-numeric text.
     */
    public static class MainBean {
        private String id;
        private String stamp_descr_url;
        private String category_id;
        private String category_name;
        private String user_id;
        private String user_name;
        private String user_head_portrait;
        private String user_gender;
        private String user_age;
        private String member_group_name;
        private String member_group_descr_url;
        private String member_group_icon_color;
        private String stamp_name;
        private String stamp_icon_color;
        private String member_group_icon_url;
        private String content;
        private String location_coordinate;
        private String location_address;
        private String time;
        private String topic;
        /**
         * These permission flags, like the other is_allow_* fields, are stored as Strings with no
         * interpretation here. An unset flag reads null, not a false value.
         */
        private String is_allow_user_shielduser;
        private String is_allow_admin_shielduser;
        private String is_allow_admin_banpostuser;
        /**
         * A separate counter that is not derived from WeiboBean's comment list. It can differ from
         * that list's size, and a String value must be parsed before any arithmetic.
         */
        private String comment_total_num;
        /**
         * Holds ImageBean objects and is the only field getImageStringList reads. images below is
         * a separate list of plain Strings that is neither derived from this one nor kept in step
         * with it.
         */
        private List<ImageBean> image;
        private VideoBean video;
        private String info_type;
        private String title;
        private String url;
        private String click_num;
        /**
         * Independent of image: setting one leaves the other as it was.
         */
        private List<String> images;
        private List<ShieldReasons> shield_reasons;
        private String is_allow_report;
        private String is_allow_update;
        private String is_allow_delete;
        /**
         * Stored apart from gift_presented_total_num. Neither value is computed from the other or
         * from any gift list.
         */
        private String gift_presented_user_total_num;
        private String activity_id;
        private String activity_name;
        private String sub_name;
        private String icon_url;
        private String quanzi_main_total_num;
        private List<NewestAuthor> quanzi_main_newest_authors;
        private String name;
        private String is_allow_admin_top;
        private String is_top;
        private String append_title_icon_url;
        private String is_allow_admin_recommend;
        private String is_recommend;
        private String share_title;
        private String share_desc;
        private String share_image_url;
        private String share_url;
        private String is_allow_admin_show_type;
        /**
         * A primitive int, so when never set it reads as 0, unlike the String fields, which read
         * as null.
         */
        private int show_type;
        private String pay_type;
        /**
         * Held next to time as a second String. No conversion or ordering between the two happens
         * in this class.
         */
        private String insert_time;
        private String image_url;
        private String image_total_num;
        private String category_color;
        /**
         * Handed out and stored by reference in getItems and setItems, so changing an element of
         * the array changes this bean.
         */
        private String[] items;
        private DateUserBean user;
        private String theme_name;
        private String user_auto_name;
        private String is_adv;
        private String index_all_list_view_style;
        private List<ContentMatchKey> content_match_keywords;
        /**
         * Another stored counter; it is not derived from the praise list and may differ from its
         * size.
         */
        private String praise_total_num;
        private String is_already_attent;
        private String is_allow_admin_gcoin_number_edit;
        private String is_already_friend;
        private String is_allow_direct_chat;
        private String add_friend_verify_type;
        private String gift_presented_total_num;
        /**
         * A primitive int like show_type, defaulting to 0 when never set.
         */
        private int is_user_first_info;
        private String is_image_blur;

        public String getStamp_descr_url() {
            return stamp_descr_url;
        }

        public void setStamp_descr_url(String stamp_descr_url) {
            this.stamp_descr_url = stamp_descr_url;
        }

        public String getMember_group_descr_url() {
            return member_group_descr_url;
        }

        public void setMember_group_descr_url(String member_group_descr_url) {
            this.member_group_descr_url = member_group_descr_url;
        }

        public String getUser_age() {
            return user_age;
        }

        public void setUser_age(String user_age) {
            this.user_age = user_age;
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

        public int getIs_user_first_info() {
            return is_user_first_info;
        }

        public void setIs_user_first_info(int is_user_first_info) {
            this.is_user_first_info = is_user_first_info;
        }

        public String getPraise_total_num() {
            return praise_total_num;
        }

        public void setPraise_total_num(String praise_total_num) {
            this.praise_total_num = praise_total_num;
        }

        public String getIs_already_attent() {
            return is_already_attent;
        }

        public void setIs_already_attent(String is_already_attent) {
            this.is_already_attent = is_already_attent;
        }

        public String getIs_allow_admin_gcoin_number_edit() {
            return is_allow_admin_gcoin_number_edit;
        }

        public void setIs_allow_admin_gcoin_number_edit(String is_allow_admin_gcoin_number_edit) {
            this.is_allow_admin_gcoin_number_edit = is_allow_admin_gcoin_number_edit;
        }

        public String getIs_already_friend() {
            return is_already_friend;
        }

        public void setIs_already_friend(String is_already_friend) {
            this.is_already_friend = is_already_friend;
        }

        public String getIs_allow_direct_chat() {
            return is_allow_direct_chat;
        }

        public void setIs_allow_direct_chat(String is_allow_direct_chat) {
            this.is_allow_direct_chat = is_allow_direct_chat;
        }

        public String getAdd_friend_verify_type() {
            return add_friend_verify_type;
        }

        public void setAdd_friend_verify_type(String add_friend_verify_type) {
            this.add_friend_verify_type = add_friend_verify_type;
        }

        public String getGift_presented_total_num() {
            return gift_presented_total_num;
        }

        public void setGift_presented_total_num(String gift_presented_total_num) {
            this.gift_presented_total_num = gift_presented_total_num;
        }

        public String getIs_image_blur() {
            return is_image_blur;
        }

        public void setIs_image_blur(String is_image_blur) {
            this.is_image_blur = is_image_blur;
        }

        /**
         * Holds one video's URL and preview image data. The explicit null initializers match
         * Java's default, so an unset field reads null either way.
         */
        public static class VideoBean {
            private String video_url = null;
            private String preview_image_url = null;
            /**
             * Width and height are Strings. Any layout math must parse them and decide what to do
             * when they are null or not numeric.
             */
            private String preview_image_width = null;
            private String preview_image_height = null;

            public String getPreview_image_url() {
                return preview_image_url;
            }

            public void setPreview_image_url(String preview_image_url) {
                this.preview_image_url = preview_image_url;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getPreview_image_width() {
                return preview_image_width;
            }

            public void setPreview_image_width(String preview_image_width) {
                this.preview_image_width = preview_image_width;
            }

            public String getPreview_image_height() {
                return preview_image_height;
            }

            public void setPreview_image_height(String preview_image_height) {
                this.preview_image_height = preview_image_height;
            }
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLocation_coordinate() {
            return location_coordinate;
        }

        public void setLocation_coordinate(String location_coordinate) {
            this.location_coordinate = location_coordinate;
        }

        public String getLocation_address() {
            return location_address;
        }

        public void setLocation_address(String location_address) {
            this.location_address = location_address;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getIs_allow_report() {
            return is_allow_report;
        }

        public void setIs_allow_report(String is_allow_report) {
            this.is_allow_report = is_allow_report;
        }

        public String getIs_allow_update() {
            return is_allow_update;
        }

        public void setIs_allow_update(String is_allow_update) {
            this.is_allow_update = is_allow_update;
        }

        public String getIs_allow_delete() {
            return is_allow_delete;
        }

        public void setIs_allow_delete(String is_allow_delete) {
            this.is_allow_delete = is_allow_delete;
        }

        public String getIs_allow_user_shielduser() {
            return is_allow_user_shielduser;
        }

        public void setIs_allow_user_shielduser(String is_allow_user_shielduser) {
            this.is_allow_user_shielduser = is_allow_user_shielduser;
        }

        public String getIs_allow_admin_shielduser() {
            return is_allow_admin_shielduser;
        }

        public void setIs_allow_admin_shielduser(String is_allow_admin_shielduser) {
            this.is_allow_admin_shielduser = is_allow_admin_shielduser;
        }

        public String getIs_allow_admin_banpostuser() {
            return is_allow_admin_banpostuser;
        }

        public void setIs_allow_admin_banpostuser(String is_allow_admin_banpostuser) {
            this.is_allow_admin_banpostuser = is_allow_admin_banpostuser;
        }

        public String getComment_total_num() {
            return comment_total_num;
        }

        public void setComment_total_num(String comment_total_num) {
            this.comment_total_num = comment_total_num;
        }

        /**
         * Returns the live list that getImageStringList walks. Replacing it through setImage
         * changes what later calls of that method return.
         */
        public List<ImageBean> getImage() {
            return image;
        }

        public void setImage(List<ImageBean> image) {
            this.image = image;
        }

        public VideoBean getVideo() {
            return video;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }

        public String getMember_group_icon_url() {
            return member_group_icon_url;
        }

        public void setMember_group_icon_url(String member_group_icon_url) {
            this.member_group_icon_url = member_group_icon_url;
        }

        public String getInfo_type() {
            return info_type;
        }

        public void setInfo_type(String info_type) {
            this.info_type = info_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getClick_num() {
            return click_num;
        }

        public void setClick_num(String click_num) {
            this.click_num = click_num;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<ShieldReasons> getShield_reasons() {
            return shield_reasons;
        }

        public void setShield_reasons(List<ShieldReasons> shield_reasons) {
            this.shield_reasons = shield_reasons;
        }

        public String getGift_presented_user_total_num() {
            return gift_presented_user_total_num;
        }

        public void setGift_presented_user_total_num(String gift_presented_user_total_num) {
            this.gift_presented_user_total_num = gift_presented_user_total_num;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getSub_name() {
            return sub_name;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getQuanzi_main_total_num() {
            return quanzi_main_total_num;
        }

        public void setQuanzi_main_total_num(String quanzi_main_total_num) {
            this.quanzi_main_total_num = quanzi_main_total_num;
        }

        public List<NewestAuthor> getQuanzi_main_newest_authors() {
            return quanzi_main_newest_authors;
        }

        public void setQuanzi_main_newest_authors(List<NewestAuthor> quanzi_main_newest_authors) {
            this.quanzi_main_newest_authors = quanzi_main_newest_authors;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIs_allow_admin_top() {
            return is_allow_admin_top;
        }

        public void setIs_allow_admin_top(String is_allow_admin_top) {
            this.is_allow_admin_top = is_allow_admin_top;
        }

        public String getIs_top() {
            return is_top;
        }

        public void setIs_top(String is_top) {
            this.is_top = is_top;
        }

        public String getAppend_title_icon_url() {
            return append_title_icon_url;
        }

        public void setAppend_title_icon_url(String append_title_icon_url) {
            this.append_title_icon_url = append_title_icon_url;
        }

        public String getIs_allow_admin_recommend() {
            return is_allow_admin_recommend;
        }

        public void setIs_allow_admin_recommend(String is_allow_admin_recommend) {
            this.is_allow_admin_recommend = is_allow_admin_recommend;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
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

        public String getShare_image_url() {
            return share_image_url;
        }

        public void setShare_image_url(String share_image_url) {
            this.share_image_url = share_image_url;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getIs_allow_admin_show_type() {
            return is_allow_admin_show_type;
        }

        public void setIs_allow_admin_show_type(String is_allow_admin_show_type) {
            this.is_allow_admin_show_type = is_allow_admin_show_type;
        }

        /**
         * Returns the int field directly, so a bean whose setter was never called yields 0 rather
         * than a missing value.
         */
        public int getShow_type() {
            return show_type;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getImage_total_num() {
            return image_total_num;
        }

        public void setImage_total_num(String image_total_num) {
            this.image_total_num = image_total_num;
        }

        public String getCategory_color() {
            return category_color;
        }

        public void setCategory_color(String category_color) {
            this.category_color = category_color;
        }

        /**
         * Returns the array itself, so callers share it with this bean.
         */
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

        public String getTheme_name() {
            return theme_name;
        }

        public void setTheme_name(String theme_name) {
            this.theme_name = theme_name;
        }

        public String getUser_auto_name() {
            return user_auto_name;
        }

        public void setUser_auto_name(String user_auto_name) {
            this.user_auto_name = user_auto_name;
        }

        public String getIs_adv() {
            return is_adv;
        }

        public void setIs_adv(String is_adv) {
            this.is_adv = is_adv;
        }

        public String getIndex_all_list_view_style() {
            return index_all_list_view_style;
        }

        public void setIndex_all_list_view_style(String index_all_list_view_style) {
            this.index_all_list_view_style = index_all_list_view_style;
        }

        public List<ContentMatchKey> getContent_match_keywords() {
            return content_match_keywords;
        }

        public void setContent_match_keywords(List<ContentMatchKey> content_match_keywords) {
            this.content_match_keywords = content_match_keywords;
        }

        // 图片的高清地址列表
        public ArrayList<String> getImageStringList() {
            // A new list is built on every call, so changing the result leaves image untouched.
            // The result holds one entry per ImageBean in the same order, and is empty when image
            // is an empty list.
            ArrayList<String> imageStringList = new ArrayList<String>();
            // image must be non-null here, because the for-each loop dereferences it. A MainBean
            // whose image was never set throws NullPointerException, and so does a null element
            // when getHd_url is called on it.
            for (ImageBean imageBean : image) {
                // Whatever getHd_url returns is added as it is, null included, since ArrayList
                // accepts null. For example, three images yield a three-element list.
                imageStringList.add(imageBean.getHd_url());
            }
            return imageStringList;
        }

    }

    /**
     * One comment, with its author, an optional reply target in the to_user_* fields, its text and
     * a delete flag. The two derived methods read the *_auto_name fields, not user_name or
     * to_user_name. Those auto-name fields must be set for names to appear in the built strings.
     */
    public static class CommentBean {
        private String id;
        private String user_id;
        private String user_name;
        private String to_user_id;
        private String to_user_name;
        private String content;
        private String is_allow_delete;
        private String user_head_portrait;
        private String user_gender;
        private String time;
        private String user_auto_name;
        private String to_user_auto_name;
        /**
         * Stored and returned as it is. Neither getRealContent nor getDetailRealContent reads it.
         */
        private List<ContentMatchKey> content_match_keywords;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Held as a String for callers to read. It has no effect on the strings this class builds.
         */
        public String getIs_allow_delete() {
            return is_allow_delete;
        }

        public void setIs_allow_delete(String is_allow_delete) {
            this.is_allow_delete = is_allow_delete;
        }

        /**
         * Builds the list line for a comment. It writes the author name in a user tag and the
         * author id in a uid tag, optionally followed by the reply target in the same two tags.
         * Then come a full-width colon and the text. Example: auto name Ann, id 7, target auto
         * name Bo, target id 9, content hi gives Ann and 7 in their tags, then 回复 with spaces, Bo
         * and 9 in their tags, the colon, then hi.
         */
        public String getRealContent() {
            // Names come from the *_auto_name getters while ids come from the plain id fields.
            // Nothing cross-checks the two, so a mismatched pair is emitted unchanged.
            String toUserName = getTo_user_auto_name();
            String userName = getUser_auto_name();
            String userId = getUser_id();
            String toUserId = getTo_user_id();

            // android.text.BidiFormatter and TextDirectionHeuristics exist only from API 18, so
            // older devices skip this block and get the raw name. Only the author name is handled
            // here; toUserName is appended raw at every API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // API 18 起将用户名强制包裹为从左到右显示
                BidiFormatter bidiFormatter = BidiFormatter.getInstance();
                // unicodeWrap surrounds the name with Unicode directional formatting characters so
                // its direction does not spill into the text that follows it. The returned String
                // replaces userName for both branches below.
                userName = bidiFormatter.unicodeWrap(userName, TextDirectionHeuristics.LTR);
            }

            // One builder serves both branches. Each branch appends a prefix, and the content is
            // added once after the if.
            StringBuilder str = new StringBuilder();
            // A null or empty to_user_auto_name selects the plain form. Any other value, even
            // whitespace, selects the reply form, and to_user_id is then written even if it is
            // null.
            if (toUserName != null && !"".equals(toUserName)) {
                str.append("<user>");
                str.append(userName);
                str.append("</user>");
                str.append("<uid>");
                // StringBuilder.append of a null String writes the four characters null. A missing
                // user_id therefore shows up literally inside the uid tag.
                str.append(userId);
                str.append("</uid>");

                // The reply word has a space on each side, keeping it apart from the closing uid
                // tag before it and the next user tag after it.
                str.append(" 回复 ");

                str.append("<user>");
                str.append(toUserName);
                str.append("</user>");
                str.append("<uid>");
                str.append(toUserId);
                str.append("</uid>");

                // A full-width colon, not an ASCII one, ends the prefix in both branches.
                // Everything after it is the comment body.
                str.append("：");
            } else {
                // This author block is the same one the reply branch opens with, so both forms
                // begin identically. Only the reply word and the target's tags are missing here.
                str.append("<user>");
                str.append(userName);
                str.append("</user>");
                str.append("<uid>");
                str.append(userId);
                str.append("</uid>");

                // Same full-width colon as the reply branch, so a consumer can split both forms on
                // the same character.
                str.append("：");
            }

            // The content is appended unchanged, and a null content becomes the literal text null.
            str.append(getContent());
            return str.toString();
        }

        // 格式：回复 Username：content
        public String getDetailRealContent() {
            // Unlike getRealContent, this leaves out the author entirely and applies no direction
            // wrapping; it carries only the reply target. For target Bo, target id 9 and content
            // hi, it gives 回复, a space, Bo in a user tag, 9 in a uid tag, a full-width colon, then
            // hi.
            String toUserName = getTo_user_auto_name();
            String toUserId = getTo_user_id();

            StringBuilder str = new StringBuilder();
            // The null-or-empty test matches the one in getRealContent, so both methods agree on
            // whether a comment counts as a reply.
            if (toUserName != null && !"".equals(toUserName)) {

                // Here the reply word leads the string with a trailing space only, since no author
                // block comes before it.
                str.append("回复 ");

                str.append("<user>");
                str.append(toUserName);
                str.append("</user>");
                str.append("<uid>");
                str.append(toUserId);
                str.append("</uid>");

                // The same full-width colon as in getRealContent closes the reply prefix.
                str.append("：");
            }

            // With no reply target nothing comes before the content. The result then equals
            // getContent, or the text null when content is null.
            str.append(getContent());
            return str.toString();
        }

        public String getUser_head_portrait() {
            return user_head_portrait;
        }

        public void setUser_head_portrait(String user_head_portrait) {
            this.user_head_portrait = user_head_portrait;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Source of the author name in getRealContent; user_name is not used there.
         */
        public String getUser_auto_name() {
            return user_auto_name;
        }

        public void setUser_auto_name(String user_auto_name) {
            this.user_auto_name = user_auto_name;
        }

        /**
         * In both derived methods this decides whether the reply prefix is added: null or empty
         * means no prefix.
         */
        public String getTo_user_auto_name() {
            return to_user_auto_name;
        }

        public void setTo_user_auto_name(String to_user_auto_name) {
            this.to_user_auto_name = to_user_auto_name;
        }

        public List<ContentMatchKey> getContent_match_keywords() {
            return content_match_keywords;
        }

        public void setContent_match_keywords(List<ContentMatchKey> content_match_keywords) {
            this.content_match_keywords = content_match_keywords;
        }
    }

    /**
     * One praise entry: its id plus the user's id, name and head portrait. It holds no derived
     * values and is not checked against praise_total_num.
     */
    public static class PraiseBean {
        private String id;
        private String user_id;
        private String user_name;
        private String user_head_portrait;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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
    }

    /**
     * Per-user gift totals. Counts and money are Strings, so any sum or sort needs parsing and a
     * rule for null or non-numeric values.
     */
    public static class GiftBean {
        private String user_id;
        private String user_name;
        private String user_head_portrait;
        private String gift_total_num;
        private String gift_total_money;



        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        public String getGift_total_num() {
            return gift_total_num;
        }

        public void setGift_total_num(String gift_total_num) {
            this.gift_total_num = gift_total_num;
        }

        public String getGift_total_money() {
            return gift_total_money;
        }

        public void setGift_total_money(String gift_total_money) {
            this.gift_total_money = gift_total_money;
        }
    }

    /**
     * Pairs a content text with a submit_data String and does nothing more than hold them
     * together. MainBean keeps a list of these in shield_reasons.
     */
    public static class ShieldReasons {
        private String content;
        /**
         * Kept as an opaque String; this class neither builds nor parses it.
         */
        private String submit_data;

        public String getSubmit_data() {
            return submit_data;
        }

        public void setSubmit_data(String submit_data) {
            this.submit_data = submit_data;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * A minimal author entry with id, name and head_portrait, held in MainBean's
     * quanzi_main_newest_authors list.
     */
    public static class NewestAuthor {
        private String id;
        private String name;
        private String head_portrait;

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

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }
    }

    /**
     * Carries the same user and total fields as GiftBean plus gift_id and gift_name, so entries
     * can be told apart by gift as well as by user.
     */
    public static class GiftPresented {
        private String user_name;
        private String user_head_portrait;
        private String user_id;
        private String gift_id;
        private String gift_name;
        /**
         * Total count and money stay Strings here too. Callers must parse them before comparing or
         * adding.
         */
        private String gift_total_num;
        private String gift_total_money;

        public String getGift_total_money() {
            return gift_total_money;
        }

        public void setGift_total_money(String gift_total_money) {
            this.gift_total_money = gift_total_money;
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

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_total_num() {
            return gift_total_num;
        }

        public void setGift_total_num(String gift_total_num) {
            this.gift_total_num = gift_total_num;
        }
    }
}
