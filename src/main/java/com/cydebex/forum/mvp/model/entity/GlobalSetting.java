/*
 * Holds the app-wide settings as a tree of plain beans. Each root field points to one nested
 * static class that groups related values, and several of those classes hold further nested beans,
 * lists or arrays. Setters store values as given and getters hand back the same references, with
 * no validation, copying or merging at any level. Until a setter runs, object fields are null and
 * int fields are 0, so readers must null-check every step of a path such as
 * getUser().getName_format().getMax_length(). None of the classes overrides equals, hashCode or
 * toString, so two beans with identical contents still compare unequal with equals.
 */
package com.cydebex.forum.mvp.model.entity;

import java.util.List;

/**
 * @describe: [应用全局配置实体]
 */
public class GlobalSetting {


    /**
     * Every root section starts out null and stays null until its setter runs. No empty default
     * bean is substituted, so a chained read like getSite().getId() throws NullPointerException
     * when the section was never set.
     */
    private SiteBean site;          // 参数为 类! <当前站点>
    private NewestAppVersionBean newest_app_version;          // 参数为 类! <最新APP版本>
    private ImageUploadBean image_upload;          // 参数为 类! <图片上传>
    private UserBean user;          // 参数为 类! <用户>
    private SmsyzmBean smsyzm;          // 参数为 类! <短信验证码>
    /**
     * Typed only as Object, so the getter returns whatever was stored, with no structure. Callers
     * must test the runtime type before casting, and a wrong guess fails with ClassCastException.
     * It is unrelated to DateCategory.theme, which is a DateTheme array.
     */
    private Object theme;
    private AdvBean adv;          // 参数为 类! <广告>
    private WebviewBean webview;          // 参数为 类! <WebView>
    private FindBean find;          // 参数为 类! <发现>
    private QuanziBean quanzi;          // 参数为 类! <圈子>
    private OtherBean other;          // 参数为 类! <其它>
    private GiftBean gift;          // 参数为 类! <礼物>
    private LocationBean location;          // 参数为 类! <位置>
    /**
     * The field is named invite_activity but holds a DateBean, and its accessors follow the field
     * name. When tracing usages of DateBean settings, search for getInvite_activity as well as the
     * type name.
     */
    private DateBean invite_activity;          // 参数为 类! <约会>
    /**
     * The field is named gcoin_edit_number but holds a GcoinBean, so the accessors are
     * getGcoin_edit_number and setGcoin_edit_number, not names derived from the type.
     */
    private GcoinBean gcoin_edit_number;          // 参数为 类! <G币>
    private ViewLayoutBean view_layout;          // 参数为 类! <视图或布局>
    /**
     * Holds a LoginUser, which carries only an id and a name as strings. A fresh instance has both
     * null.
     */
    private LoginUser login_user;

    /**
     * Returns the stored SiteBean itself. A caller that changes fields on the result changes this
     * GlobalSetting too, because there is no defensive copy anywhere in the class.
     */
    public SiteBean getSite() {
        return site;
    }

    /**
     * Assigns without checks. Passing null clears the section, and a second call replaces the
     * previous bean outright rather than merging its fields.
     */
    public void setSite(SiteBean site) {
        this.site = site;
    }

    public NewestAppVersionBean getNewest_app_version() {
        return newest_app_version;
    }

    public void setNewest_app_version(NewestAppVersionBean newest_app_version) {
        this.newest_app_version = newest_app_version;
    }

    public ImageUploadBean getImage_upload() {
        return image_upload;
    }

    public void setImage_upload(ImageUploadBean image_upload) {
        this.image_upload = image_upload;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public SmsyzmBean getSmsyzm() {
        return smsyzm;
    }

    public void setSmsyzm(SmsyzmBean smsyzm) {
        this.smsyzm = smsyzm;
    }

    /**
     * A null result can mean the value was never set or was set to null, and the two cases cannot
     * be told apart here.
     */
    public Object getTheme() {
        return theme;
    }

    /**
     * Accepts any object at all, such as a String, a Map or a List, because the parameter is
     * Object. Nothing in this class interprets the value afterwards.
     */
    public void setTheme(Object theme) {
        this.theme = theme;
    }

    public AdvBean getAdv() {
        return adv;
    }

    public void setAdv(AdvBean adv) {
        this.adv = adv;
    }

    public WebviewBean getWebview() {
        return webview;
    }

    public void setWebview(WebviewBean webview) {
        this.webview = webview;
    }

    public FindBean getFind() {
        return find;
    }

    public void setFind(FindBean find) {
        this.find = find;
    }

    public QuanziBean getQuanzi() {
        return quanzi;
    }

    public void setQuanzi(QuanziBean quanzi) {
        this.quanzi = quanzi;
    }

    public OtherBean getOther() {
        return other;
    }

    public void setOther(OtherBean other) {
        this.other = other;
    }

    public GiftBean getGift() {
        return gift;
    }

    public void setGift(GiftBean gift) {
        this.gift = gift;
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public DateBean getInvite_activity() {
        return invite_activity;
    }

    public void setInvite_activity(DateBean invite_activity) {
        this.invite_activity = invite_activity;
    }

    public GcoinBean getGcoin_edit_number() {
        return gcoin_edit_number;
    }

    public void setGcoin_edit_number(GcoinBean gcoin_edit_number) {
        this.gcoin_edit_number = gcoin_edit_number;
    }

    public ViewLayoutBean getView_layout() {
        return view_layout;
    }

    public void setView_layout(ViewLayoutBean view_layout) {
        this.view_layout = view_layout;
    }

    public LoginUser getLogin_user() {
        return login_user;
    }

    public void setLogin_user(LoginUser login_user) {
        this.login_user = login_user;
    }

    /**
     * Static nested, like every bean here, so it can be built as new GlobalSetting.LoginUser()
     * without an outer instance. Because equals is not overridden, two LoginUser objects with the
     * same id are still unequal.
     */
    public static class LoginUser {
        private String id;
        private String name;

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
    }

    /**
     * Declared at the GlobalSetting level, but among the shown types only UserBean.label_format
     * refers to it. max_num is an int, so an unset value reads as 0, the same as an explicit zero.
     */
    public static class LabelFormat {
        private int max_num;

        public int getMax_num() {
            return max_num;
        }

        public void setMax_num(int max_num) {
            this.max_num = max_num;
        }
    }

    /**
     * One configurable entry: an icon URL with int width and height, a jump_url, a name and a
     * status. status is a String, so any check on it is a string comparison made by the caller.
     * Both ViewLayoutBean slots use this one type.
     */
    public static class LayoutBean {
        private int icon_height;
        private String icon_url;
        private int icon_width;
        private String jump_url;
        private String name;
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * An unset icon_width or icon_height reads as 0. In this class a 0 is indistinguishable
         * from a configured zero size.
         */
        public int getIcon_width() {
            return icon_width;
        }

        public void setIcon_width(int icon_width) {
            this.icon_width = icon_width;
        }

        public int getIcon_height() {
            return icon_height;
        }

        public void setIcon_height(int icon_height) {
            this.icon_height = icon_height;
        }
    }

    /**
     * Two named slots, each holding a LayoutBean. Either slot may be null on its own, and both may
     * refer to the same instance, since setters store references as given.
     */
    public static class ViewLayoutBean {
        private LayoutBean index_navigation_bar_left_button;
        private LayoutBean my_gcoin_index_menu;

        public LayoutBean getIndex_navigation_bar_left_button() {
            return index_navigation_bar_left_button;
        }

        public void setIndex_navigation_bar_left_button(LayoutBean index_navigation_bar_left_button) {
            this.index_navigation_bar_left_button = index_navigation_bar_left_button;
        }

        public LayoutBean getMy_gcoin_index_menu() {
            return my_gcoin_index_menu;
        }

        public void setMy_gcoin_index_menu(LayoutBean my_gcoin_index_menu) {
            this.my_gcoin_index_menu = my_gcoin_index_menu;
        }
    }

    /**
     * The id and name are both plain strings. The id is never parsed, so comparing ids as numbers
     * is left to the caller.
     */
    public static class SiteBean {

        private String id;
        private String name;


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
    }

    /**
     * Only Android fields are present. android_internal_num is an int and compares directly, so 12
     * < 13 means an older build. android_public_num is a String, and String.compareTo orders "10"
     * before "9", so a lexical comparison of the public values can give the opposite answer.
     */
    public static class NewestAppVersionBean {

        private String android_download_url;
        private int android_internal_num;
        /**
         * Kept as text, so any check against it is a string equality. A null value means it was
         * never set.
         */
        private String android_must_upgrade_status;
        private String android_public_num;
        private String android_upgrade_instruction;
        private String android_upgrade_title;

        public String getAndroid_public_num() {
            return android_public_num;
        }

        public void setAndroid_public_num(String android_public_num) {
            this.android_public_num = android_public_num;
        }

        public String getAndroid_upgrade_instruction() {
            return android_upgrade_instruction;
        }

        public void setAndroid_upgrade_instruction(String android_upgrade_instruction) {
            this.android_upgrade_instruction = android_upgrade_instruction;
        }

        public String getAndroid_download_url() {
            return android_download_url;
        }

        public void setAndroid_download_url(String android_download_url) {
            this.android_download_url = android_download_url;
        }

        /**
         * Returns 0 when never set, and 0 is below any positive build number.
         */
        public int getAndroid_internal_num() {
            return android_internal_num;
        }

        public void setAndroid_internal_num(int android_internal_num) {
            this.android_internal_num = android_internal_num;
        }

        public String getAndroid_upgrade_title() {
            return android_upgrade_title;
        }

        public void setAndroid_upgrade_title(String android_upgrade_title) {
            this.android_upgrade_title = android_upgrade_title;
        }

        public String getAndroid_must_upgrade_status() {
            return android_must_upgrade_status;
        }

        public void setAndroid_must_upgrade_status(String android_must_upgrade_status) {
            this.android_must_upgrade_status = android_must_upgrade_status;
        }
    }

    /**
     * Three int limits, each defaulting to 0. No range is enforced on compression_quality, and
     * nothing here relates max_width to max_height. Any resizing is worked out elsewhere: an
     * aspect-preserving fit of 4000x3000 inside 1000x1000 takes the factor min(1000/4000,
     * 1000/3000) = 0.25 and gives 1000x750.
     */
    public static class ImageUploadBean {

        private int compression_quality;
        private int max_height;
        private int max_width;

        public int getMax_width() {
            return max_width;
        }

        public void setMax_width(int max_width) {
            this.max_width = max_width;
        }

        public int getCompression_quality() {
            return compression_quality;
        }

        public void setCompression_quality(int compression_quality) {
            this.compression_quality = compression_quality;
        }

        public int getMax_height() {
            return max_height;
        }

        public void setMax_height(int max_height) {
            this.max_height = max_height;
        }
    }

    /**
     * The largest section, holding strings, ints, format beans and option lists. NameFormatBean
     * backs both name_format and real_name_format, so editing that class changes both rules at
     * once.
     */
    public static class UserBean {

        /**
         * Stored as a String. Anything needing a year as a number must parse it and handle a null
         * or non-numeric value itself.
         */
        private String birth_time_select_init_year;
        /**
         * A String here, whereas QuanziBean.video_record_time is an int, so moving a value between
         * the two needs a conversion.
         */
        private String cover_video_record_time;
        /**
         * A plain int with no range check. Values below 0 or above 100 are stored unchanged, and 0
         * is what an unset field reads as.
         */
        private int other_home_important_read_min_data_completion_percent;
        private NameFormatBean real_name_format;
        /**
         * register_protocol_title and registr_protocol_page_url are separate fields with
         * differently spelled prefixes. Each must be read through its exact accessor name.
         */
        private String register_protocol_title;
        private String registr_protocol_page_url;
        private NameFormatBean name_format;                             // 用户昵称格式
        private PasswordFormatBean password_format;                     // 用户密码格式
        private HonorFormatBean honor_format;                           // 用户荣誉格式
        private SelfIntroduce self_introduction_format;                 // 自我介绍格式
        /**
         * Each LabelBean pairs one category with a list of label strings. The outer list and each
         * inner labels list may be null or empty independently.
         */
        private List<LabelBean> label_option;                           // 标签和兴趣
        /**
         * Works alongside label_option: LabelFormat carries a single max_num int. No code in this
         * class counts chosen labels against it.
         */
        private LabelFormat label_format;                               // 标签和兴趣的格式
        /**
         * An int defaulting to 0. The code assigns it no unit.
         */
        private int attent_notice_remind_interval_time;                 // 未读关注提醒的间隔时间

        /**
         * ranking_list holds id/name pairs, while ranking_list_menu below holds name/api_url
         * pairs. The two lists are independent, and nothing here links an entry in one to an entry
         * in the other.
         */
        private List<RankingListBean> ranking_list;
        /**
         * emotion_status and income are flat lists of num/text options. profession, on the next
         * line, is two-level: each entry names a parent group and holds its own sub-options.
         */
        private List<EmotionStatusBean> emotion_status;
        private List<ProfessionBean> profession;
        private List<IncomeBean> income;

        private List<RankingListMenu> ranking_list_menu;

        /**
         * Returns the live list, so adding to or removing from it changes this UserBean's state
         * directly.
         */
        public List<RankingListMenu> getRanking_list_menu() {
            return ranking_list_menu;
        }

        public void setRanking_list_menu(List<RankingListMenu> ranking_list_menu) {
            this.ranking_list_menu = ranking_list_menu;
        }

        public NameFormatBean getName_format() {
            return name_format;
        }

        public void setName_format(NameFormatBean name_format) {
            this.name_format = name_format;
        }

        public PasswordFormatBean getPassword_format() {
            return password_format;
        }

        public void setPassword_format(PasswordFormatBean password_format) {
            this.password_format = password_format;
        }

        public HonorFormatBean getHonor_format() {
            return honor_format;
        }

        public void setHonor_format(HonorFormatBean honor_format) {
            this.honor_format = honor_format;
        }

        public String getRegistr_protocol_page_url() {
            return registr_protocol_page_url;
        }

        public void setRegistr_protocol_page_url(String registr_protocol_page_url) {
            this.registr_protocol_page_url = registr_protocol_page_url;
        }

        public String getRegister_protocol_title() {
            return register_protocol_title;
        }

        public void setRegister_protocol_title(String register_protocol_title) {
            this.register_protocol_title = register_protocol_title;
        }

        public List<RankingListBean> getRanking_list() {
            return ranking_list;
        }

        public void setRanking_list(List<RankingListBean> ranking_list) {
            this.ranking_list = ranking_list;
        }

        public List<EmotionStatusBean> getEmotion_status() {
            return emotion_status;
        }

        public void setEmotion_status(List<EmotionStatusBean> emotion_status) {
            this.emotion_status = emotion_status;
        }

        public List<ProfessionBean> getProfession() {
            return profession;
        }

        public void setProfession(List<ProfessionBean> profession) {
            this.profession = profession;
        }

        public NameFormatBean getReal_name_format() {
            return real_name_format;
        }

        public void setReal_name_format(NameFormatBean real_name_format) {
            this.real_name_format = real_name_format;
        }

        public String getCover_video_record_time() {
            return cover_video_record_time;
        }

        public void setCover_video_record_time(String cover_video_record_time) {
            this.cover_video_record_time = cover_video_record_time;
        }

        public String getBirth_time_select_init_year() {
            return birth_time_select_init_year;
        }

        public void setBirth_time_select_init_year(String birth_time_select_init_year) {
            this.birth_time_select_init_year = birth_time_select_init_year;
        }

        public List<IncomeBean> getIncome() {
            return income;
        }

        public void setIncome(List<IncomeBean> income) {
            this.income = income;
        }

        public int getOther_home_important_read_min_data_completion_percent() {
            return other_home_important_read_min_data_completion_percent;
        }

        public void setOther_home_important_read_min_data_completion_percent(int other_home_important_read_min_data_completion_percent) {
            this.other_home_important_read_min_data_completion_percent = other_home_important_read_min_data_completion_percent;
        }

        public SelfIntroduce getSelf_introduction_format() {
            return self_introduction_format;
        }

        public void setSelf_introduction_format(SelfIntroduce self_introduction_format) {
            this.self_introduction_format = self_introduction_format;
        }

        public List<LabelBean> getLabel_option() {
            return label_option;
        }

        public void setLabel_option(List<LabelBean> label_option) {
            this.label_option = label_option;
        }

        public LabelFormat getLabel_format() {
            return label_format;
        }

        public void setLabel_format(LabelFormat label_format) {
            this.label_format = label_format;
        }

        public int getAttent_notice_remind_interval_time() {
            return attent_notice_remind_interval_time;
        }

        public void setAttent_notice_remind_interval_time(int attent_notice_remind_interval_time) {
            this.attent_notice_remind_interval_time = attent_notice_remind_interval_time;
        }

        /**
         * Length bounds stored as ints, with no check that min_length <= max_length. Under min 2
         * and max 16, a 5-character name passes an inclusive test since 2 <= 5 <= 16. With both
         * bounds unset they read 0 and 0, and only an empty string would pass.
         */
        public static class NameFormatBean {

            private int max_length;
            private int min_length;

            public int getMin_length() {
                return min_length;
            }

            public void setMin_length(int min_length) {
                this.min_length = min_length;
            }

            public int getMax_length() {
                return max_length;
            }

            public void setMax_length(int max_length) {
                this.max_length = max_length;
            }
        }

        /**
         * A simple id/name pair of strings. Equality is identity, so finding an entry by id means
         * comparing getId() values.
         */
        public static class RankingListBean {

            private String id;
            private String name;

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
        }

        /**
         * num is text, so matching a stored choice such as "2" is a string equality. An int 2 must
         * go through String.valueOf before the compare.
         */
        public static class EmotionStatusBean {

            private String num;
            private String text;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * A two-level option tree: parent_name labels a group and sub_infos holds its choices.
         * Looking up a choice by num means scanning each parent's sub_infos in turn and skipping
         * any parent whose list is null.
         */
        public static class ProfessionBean {

            private String parent_name;
            private List<SubInfosBean> sub_infos;

            public String getParent_name() {
                return parent_name;
            }

            public void setParent_name(String parent_name) {
                this.parent_name = parent_name;
            }

            public List<SubInfosBean> getSub_infos() {
                return sub_infos;
            }

            public void setSub_infos(List<SubInfosBean> sub_infos) {
                this.sub_infos = sub_infos;
            }

            /**
             * Has the same num/text shape as EmotionStatusBean and IncomeBean but is a distinct
             * class. An instance of one cannot be passed where another is expected.
             */
            public static class SubInfosBean {

                private String num;
                private String text;

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }
        }

        /**
         * Another num/text option, separate from the other pairs. num stays a String, so ordering
         * by it is lexical unless the caller parses it.
         */
        public static class IncomeBean {

            private String num;
            private String text;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Carries only an upper bound. Unlike NameFormatBean and PasswordFormatBean it has no
         * min_length, and an unset max_length reads as 0.
         */
        public static class HonorFormatBean {

            private int max_length;

            public int getMax_length() {
                return max_length;
            }

            public void setMax_length(int max_length) {
                this.max_length = max_length;
            }
        }

        /**
         * Length bounds plus an input_field_description string. With min 6 and max 20, an
         * 8-character password falls inside and a 21-character one above. Nothing stops min
         * exceeding max.
         */
        public static class PasswordFormatBean {
            private int min_length;
            private int max_length;
            private String input_field_description;


            public int getMin_length() {
                return min_length;
            }

            public void setMin_length(int min_length) {
                this.min_length = min_length;
            }

            public int getMax_length() {
                return max_length;
            }

            public void setMax_length(int max_length) {
                this.max_length = max_length;
            }

            public String getInput_field_description() {
                return input_field_description;
            }

            public void setInput_field_description(String input_field_description) {
                this.input_field_description = input_field_description;
            }
        }

        /**
         * Each entry pairs a display name with an api_url string. The URL is stored exactly as
         * given and is neither validated nor resolved here.
         */
        public static class RankingListMenu {
            private String name;            // 筛选名
            private String api_url;         // 筛选接口地址

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getApi_url() {
                return api_url;
            }

            public void setApi_url(String api_url) {
                this.api_url = api_url;
            }
        }
    }

    /**
     * Declared outside UserBean, though among the shown types only label_option uses it. labels is
     * a plain string list, so duplicates can appear and order is whatever the list holds.
     */
    public static class LabelBean {

        private String category;
        private List<String> labels;

        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }
    }

    /**
     * Has the same single max_length shape as HonorFormatBean but is a separate class, reached
     * through UserBean.self_introduction_format.
     */
    public static class SelfIntroduce {
        private int max_length;

        public int getMax_length() {
            return max_length;
        }

        public void setMax_length(int max_length) {
            this.max_length = max_length;
        }
    }

    /**
     * All five values are Strings, including life_time, length and is_allow_phone. Any numeric or
     * yes/no reading needs parsing by the caller, and null means the value was never set.
     */
    public static class SmsyzmBean {

        private String life_time;
        private String type;
        private String is_allow_phone;
        private String phone_operate_alert_message;
        /**
         * length is text. Comparing it with an entered code's length needs Integer.parseInt, which
         * throws NumberFormatException on null or non-digit input.
         */
        private String length;

        public String getLife_time() {
            return life_time;
        }

        public void setLife_time(String life_time) {
            this.life_time = life_time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIs_allow_phone() {
            return is_allow_phone;
        }

        public void setIs_allow_phone(String is_allow_phone) {
            this.is_allow_phone = is_allow_phone;
        }

        public String getPhone_operate_alert_message() {
            return phone_operate_alert_message;
        }

        public void setPhone_operate_alert_message(String phone_operate_alert_message) {
            this.phone_operate_alert_message = phone_operate_alert_message;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }
    }

    /**
     * show_time is an int while run_background_again_show_interval_time is a String, so combining
     * the two needs a conversion first. launch_app holds the single LaunchAppBean.
     */
    public static class AdvBean {

        private int show_time;
        private String run_background_again_show_interval_time;
        private LaunchAppBean launch_app;

        public int getShow_time() {
            return show_time;
        }

        public void setShow_time(int show_time) {
            this.show_time = show_time;
        }

        public LaunchAppBean getLaunch_app() {
            return launch_app;
        }

        public void setLaunch_app(LaunchAppBean launch_app) {
            this.launch_app = launch_app;
        }

        public String getRun_background_again_show_interval_time() {
            return run_background_again_show_interval_time;
        }

        public void setRun_background_again_show_interval_time(String run_background_again_show_interval_time) {
            this.run_background_again_show_interval_time = run_background_again_show_interval_time;
        }

        /**
         * A launch entry with image and jump URLs, a description and an array of show dates. All
         * of them are strings, and nothing in this class parses the dates.
         */
        public static class LaunchAppBean {

            private String image_url;
            private String jump_url;
            private String descr;
            /**
             * Arrays are stored and returned by reference. getShow_date() hands back the same
             * array, so writing an element changes this bean. A null array and an empty array are
             * different states.
             */
            private String[] show_date;

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public String getDescr() {
                return descr;
            }

            public void setDescr(String descr) {
                this.descr = descr;
            }

            public String[] getShow_date() {
                return show_date;
            }

            public void setShow_date(String[] show_date) {
                this.show_date = show_date;
            }
        }
    }

    /**
     * A list of domain strings. contains() uses String.equals, so case and any leading dot must
     * match exactly for a lookup to hit.
     */
    public static class WebviewBean {
        private List<String> cookie_domain;

        public List<String> getCookie_domain() {
            return cookie_domain;
        }

        public void setCookie_domain(List<String> cookie_domain) {
            this.cookie_domain = cookie_domain;
        }
    }

    /**
     * A three-level menu: menu_all lists categories, each MenuAllBean names one category and holds
     * its MenuInfosBean entries.
     */
    public static class FindBean {
        private List<MenuAllBean> menu_all;

        public List<MenuAllBean> getMenu_all() {
            return menu_all;
        }

        public void setMenu_all(List<MenuAllBean> menu_all) {
            this.menu_all = menu_all;
        }

        public static class MenuAllBean {

            private String category_name;
            private List<MenuInfosBean> menu_infos;

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public List<MenuInfosBean> getMenu_infos() {
                return menu_infos;
            }

            public void setMenu_infos(List<MenuInfosBean> menu_infos) {
                this.menu_infos = menu_infos;
            }

            /**
             * Each entry carries its own category_id as well as sitting inside a MenuAllBean. The
             * code keeps no link between the two, so they can disagree.
             */
            public static class MenuInfosBean {

                private String id;
                private String category_id;
                private String title;
                private String icon_url;
                private String page_url;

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

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIcon_url() {
                    return icon_url;
                }

                public void setIcon_url(String icon_url) {
                    this.icon_url = icon_url;
                }

                public String getPage_url() {
                    return page_url;
                }

                public void setPage_url(String page_url) {
                    this.page_url = page_url;
                }
            }
        }
    }

    /**
     * Several option lists plus strings and ints. The three category lists share the element type
     * CategorySubLoginuserSubscribeBean, so a single object can sit in more than one list, and a
     * change made through one list is visible in the others.
     */
    public static class QuanziBean {
        private String main_share_page_url;                             // 圈子内容分享链接
        private int main_content_max_length;                            // 圈子分享类的信息内容最大字符限制

        private List<CategorySubLoginuserSubscribeBean> category_sub_loginuser_subscribe;               // 登录用户已订阅的圈子分类
        private List<CategorySubLoginuserSubscribeBean> category_sub_loginuser_not_subscribe;           // 登录用户未订阅的圈子分类
        private List<CategorySubLoginuserSubscribeBean> category_sub_sort_all;                          // 圈子分类全部

        private List<ShowTypeOptionBean> show_type_option;
        private List<BanpostTimeBean> banpost_time;
        /**
         * The three top_*_option lists use KeyValueBean elements, while top_sort_option holds
         * plain strings.
         */
        private List<KeyValueBean> top_location_option;
        private List<KeyValueBean> top_scope_type_option;
        private List<KeyValueBean> top_time_option;
        private List<String> top_sort_option;
        private String report_url;

        /**
         * An int defaulting to 0, unlike UserBean.cover_video_record_time, which is a String.
         */
        private int video_record_time;

        private List<Id_Name<String, String>> category_fix_append;              // <圈子修正添加> 当前值表示向分类表补充写入id和name的数据，值类型为：数组

        public String getMain_share_page_url() {
            return main_share_page_url;
        }

        public void setMain_share_page_url(String main_share_page_url) {
            this.main_share_page_url = main_share_page_url;
        }

        /**
         * Returns the stored list itself. A null list and an empty list are distinct states, and
         * callers must handle both.
         */
        public List<Id_Name<String, String>> getCategory_fix_append() {
            return category_fix_append;
        }

        public void setCategory_fix_append(List<Id_Name<String, String>> category_fix_append) {
            this.category_fix_append = category_fix_append;
        }

        public int getVideo_record_time() {
            return video_record_time;
        }

        public void setVideo_record_time(int video_record_time) {
            this.video_record_time = video_record_time;
        }

        public String getReport_url() {
            return report_url;
        }

        public void setReport_url(String report_url) {
            this.report_url = report_url;
        }

        public List<CategorySubLoginuserSubscribeBean> getCategory_sub_loginuser_subscribe() {
            return category_sub_loginuser_subscribe;
        }

        public void setCategory_sub_loginuser_subscribe(List<CategorySubLoginuserSubscribeBean> category_sub_loginuser_subscribe) {
            this.category_sub_loginuser_subscribe = category_sub_loginuser_subscribe;
        }

        public List<CategorySubLoginuserSubscribeBean> getCategory_sub_loginuser_not_subscribe() {
            return category_sub_loginuser_not_subscribe;
        }

        public void setCategory_sub_loginuser_not_subscribe(List<CategorySubLoginuserSubscribeBean> category_sub_loginuser_not_subscribe) {
            this.category_sub_loginuser_not_subscribe = category_sub_loginuser_not_subscribe;
        }

        public List<ShowTypeOptionBean> getShow_type_option() {
            return show_type_option;
        }

        public void setShow_type_option(List<ShowTypeOptionBean> show_type_option) {
            this.show_type_option = show_type_option;
        }

        public List<BanpostTimeBean> getBanpost_time() {
            return banpost_time;
        }

        public void setBanpost_time(List<BanpostTimeBean> banpost_time) {
            this.banpost_time = banpost_time;
        }

        public List<KeyValueBean> getTop_location_option() {
            return top_location_option;
        }

        public void setTop_location_option(List<KeyValueBean> top_location_option) {
            this.top_location_option = top_location_option;
        }

        public List<KeyValueBean> getTop_scope_type_option() {
            return top_scope_type_option;
        }

        public void setTop_scope_type_option(List<KeyValueBean> top_scope_type_option) {
            this.top_scope_type_option = top_scope_type_option;
        }

        public List<KeyValueBean> getTop_time_option() {
            return top_time_option;
        }

        public void setTop_time_option(List<KeyValueBean> top_time_option) {
            this.top_time_option = top_time_option;
        }

        public List<String> getTop_sort_option() {
            return top_sort_option;
        }

        public void setTop_sort_option(List<String> top_sort_option) {
            this.top_sort_option = top_sort_option;
        }

        public List<CategorySubLoginuserSubscribeBean> getCategory_sub_sort_all() {
            return category_sub_sort_all;
        }

        public void setCategory_sub_sort_all(List<CategorySubLoginuserSubscribeBean> category_sub_sort_all) {
            this.category_sub_sort_all = category_sub_sort_all;
        }

        public int getMain_content_max_length() {
            return main_content_max_length;
        }

        public void setMain_content_max_length(int main_content_max_length) {
            this.main_content_max_length = main_content_max_length;
        }

        public static class ShowTypeOptionBean {

            private String num;
            private String text;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * A name/num pair for banpost_time entries. It has no setter-only construction path, since
         * the explicit constructor below replaces the implicit no-argument one.
         */
        public static class BanpostTimeBean {

            private String num;
            private String name;

            /**
             * Parameters arrive as name then num, the reverse of the field declaration order. Both
             * are String, so swapping the arguments at a call site compiles without warning.
             */
            public BanpostTimeBean(String name, String num) {
                // Assigns by name rather than by position: the second argument becomes num and the
                // first becomes name.
                this.num = num;
                this.name = name;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One category with three is_* flags held as Strings. equals is not overridden, so
         * list.contains or remove with a freshly built bean that has the same id finds nothing,
         * and matching has to compare getId() values.
         */
        public static class CategorySubLoginuserSubscribeBean {

            private String icon_url;
            private String id;
            private String is_default_subscribe;
            private String is_force_subscribe;
            private String is_subscribe;
            private String name;
            /**
             * parent_id refers to another category by id string. The class holds no child list, so
             * building the hierarchy means grouping entries by parent_id.
             */
            private String parent_id;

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

            public String getParent_id() {
                return parent_id;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }

            public String getIs_force_subscribe() {
                return is_force_subscribe;
            }

            public void setIs_force_subscribe(String is_force_subscribe) {
                this.is_force_subscribe = is_force_subscribe;
            }

            public String getIs_default_subscribe() {
                return is_default_subscribe;
            }

            public void setIs_default_subscribe(String is_default_subscribe) {
                this.is_default_subscribe = is_default_subscribe;
            }

            public String getIs_subscribe() {
                return is_subscribe;
            }

            public void setIs_subscribe(String is_subscribe) {
                this.is_subscribe = is_subscribe;
            }
        }
    }

    /**
     * Used by QuanziBean's top_*_option lists. Its constructor takes text then num, the opposite
     * of BanpostTimeBean's name-then-num order, and there is no no-argument constructor.
     */
    public static class KeyValueBean {
        private String text;
        private String num;

        public KeyValueBean(String text, String num) {
            this.text = text;
            this.num = num;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

    }

    /**
     * Every value here is a String, including launch_app_long_time_unused_interval_time, so any
     * elapsed-time comparison needs that value parsed first.
     */
    public static class OtherBean {

        private String about_us_page_url;                       // 关于我们页面链接
        private String feedback_page_url;                       // 反馈信息页面链接
        private String customer_service_user_id;                // 客服用户ID
        private String launch_app_long_time_unused_prompt_message;                  // 应用太久没启动，起用提示信息
        private String launch_app_long_time_unused_interval_time;                   // 应用太久没启动，起用时隔的时间

        private String customer_service_user_head_portrait;     // 客服用户头像
        private String customer_service_user_name;              // 客服用户昵称
        private String customer_service_user_gender;            // 客服用户性别
        private String feedback_login_page_url;                 // 反馈信息登录页面链接
        private String site_company_name;                       // 公司名称
        private String site_company_wechat;                     // 公司微信公众号
        private String site_company_qq;                         // 公司官方QQ
        private String site_company_phone;                      // 公司官方热线
        private String site_company_mail;                       // 公司邮箱

        public String getAbout_us_page_url() {
            return about_us_page_url;
        }

        public void setAbout_us_page_url(String about_us_page_url) {
            this.about_us_page_url = about_us_page_url;
        }

        public String getFeedback_page_url() {
            return feedback_page_url;
        }

        public void setFeedback_page_url(String feedback_page_url) {
            this.feedback_page_url = feedback_page_url;
        }

        public String getCustomer_service_user_id() {
            return customer_service_user_id;
        }

        public void setCustomer_service_user_id(String customer_service_user_id) {
            this.customer_service_user_id = customer_service_user_id;
        }

        public String getLaunch_app_long_time_unused_prompt_message() {
            return launch_app_long_time_unused_prompt_message;
        }

        public void setLaunch_app_long_time_unused_prompt_message(String launch_app_long_time_unused_prompt_message) {
            this.launch_app_long_time_unused_prompt_message = launch_app_long_time_unused_prompt_message;
        }

        public String getLaunch_app_long_time_unused_interval_time() {
            return launch_app_long_time_unused_interval_time;
        }

        public void setLaunch_app_long_time_unused_interval_time(String launch_app_long_time_unused_interval_time) {
            this.launch_app_long_time_unused_interval_time = launch_app_long_time_unused_interval_time;
        }

        public String getFeedback_login_page_url() {
            return feedback_login_page_url;
        }

        public void setFeedback_login_page_url(String feedback_login_page_url) {
            this.feedback_login_page_url = feedback_login_page_url;
        }

        public String getCustomer_service_user_name() {
            return customer_service_user_name;
        }

        public void setCustomer_service_user_name(String customer_service_user_name) {
            this.customer_service_user_name = customer_service_user_name;
        }

        public String getCustomer_service_user_head_portrait() {
            return customer_service_user_head_portrait;
        }

        public void setCustomer_service_user_head_portrait(String customer_service_user_head_portrait) {
            this.customer_service_user_head_portrait = customer_service_user_head_portrait;
        }

        public String getCustomer_service_user_gender() {
            return customer_service_user_gender;
        }

        public void setCustomer_service_user_gender(String customer_service_user_gender) {
            this.customer_service_user_gender = customer_service_user_gender;
        }

        public String getSite_company_wechat() {
            return site_company_wechat;
        }

        public void setSite_company_wechat(String site_company_wechat) {
            this.site_company_wechat = site_company_wechat;
        }

        public String getSite_company_name() {
            return site_company_name;
        }

        public void setSite_company_name(String site_company_name) {
            this.site_company_name = site_company_name;
        }

        public String getSite_company_qq() {
            return site_company_qq;
        }

        public void setSite_company_qq(String site_company_qq) {
            this.site_company_qq = site_company_qq;
        }

        public String getSite_company_phone() {
            return site_company_phone;
        }

        public void setSite_company_phone(String site_company_phone) {
            this.site_company_phone = site_company_phone;
        }

        public String getSite_company_mail() {
            return site_company_mail;
        }

        public void setSite_company_mail(String site_company_mail) {
            this.site_company_mail = site_company_mail;
        }
    }

    /**
     * A single int defaulting to 0. If a caller used it directly as a timer period, an unset value
     * would give a period of 0.
     */
    public static class LocationBean {
        private int submit_coordinate_interval_time;

        public int getSubmit_coordinate_interval_time() {
            return submit_coordinate_interval_time;
        }

        public void setSubmit_coordinate_interval_time(int submit_coordinate_interval_time) {
            this.submit_coordinate_interval_time = submit_coordinate_interval_time;
        }
    }

    /**
     * Both option lists hold Strings. Sorting number_option as strings puts "100" before "20", so
     * any numeric ordering needs parsing.
     */
    public static class GcoinBean {
        private List<String> number_option;                 // G币修改数量
        private List<String> reason_option;                 // G币修改原因

        public List<String> getNumber_option() {
            return number_option;
        }

        public void setNumber_option(List<String> number_option) {
            this.number_option = number_option;
        }

        public List<String> getReason_option() {
            return reason_option;
        }

        public void setReason_option(List<String> reason_option) {
            this.reason_option = reason_option;
        }
    }

    /**
     * num_option lists quantity choices as strings, and info lists the gift definitions. Both
     * lists are returned live.
     */
    public static class GiftBean {
        private List<String> num_option;
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public List<String> getNum_option() {
            return num_option;
        }

        public void setNum_option(List<String> num_option) {
            this.num_option = num_option;
        }

        public static class InfoBean {

            private String id;
            private String name;
            private String num_unit;
            private String icon_url;
            /**
             * unit_price is text. A total for 3 gifts at "10" each needs the price parsed to 10
             * before multiplying to 30.
             */
            private String unit_price;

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

            public String getNum_unit() {
                return num_unit;
            }

            public void setNum_unit(String num_unit) {
                this.num_unit = num_unit;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }

            public String getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(String unit_price) {
                this.unit_price = unit_price;
            }
        }
    }

    /**
     * Mixes strings with a DateCategory array. getCategory returns the stored array itself, so
     * element writes through it change this bean.
     */
    public static class DateBean {
        private String audio_max_time;                  // 音频最大录制时间
        private DateCategory[] category;                // <约会分类> 数组
        private String category_all_icon_url;           // <约会分类，全部的图标>
        private String report_page_url;                 // <约会举报页面地址>
        private String add_description;                 // <约会发起的补充说明>

        public String getAudio_max_time() {
            return audio_max_time;
        }

        public void setAudio_max_time(String audio_max_time) {
            this.audio_max_time = audio_max_time;
        }

        public String getAdd_description() {
            return add_description;
        }

        public void setAdd_description(String add_description) {
            this.add_description = add_description;
        }

        public String getReport_page_url() {
            return report_page_url;
        }

        public void setReport_page_url(String report_page_url) {
            this.report_page_url = report_page_url;
        }

        public DateCategory[] getCategory() {
            return category;
        }

        public void setCategory(DateCategory[] category) {
            this.category = category;
        }

        public String getCategory_all_icon_url() {
            return category_all_icon_url;
        }

        public void setCategory_all_icon_url(String category_all_icon_url) {
            this.category_all_icon_url = category_all_icon_url;
        }
    }

    /**
     * One category with id, name, icon and a DateTheme array. Two categories with the same id are
     * still unequal under equals.
     */
    public static class DateCategory {

        private String id;              // 约会分类ID
        private String name;            // 约会分类名称
        private String icon_url;        // 约会分类图标
        private DateTheme[] theme;        // 约会分类下话题，数组结构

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

        public DateTheme[] getTheme() {
            return theme;
        }

        public void setTheme(DateTheme[] theme) {
            this.theme = theme;
        }
    }

    /**
     * An id/name pair nested in DateCategory.theme. Like the other pairs, equality is identity, so
     * lookups compare getId() values.
     */
    public static class DateTheme {

        private String id;              // 话题ID
        private String name;            // 话题名称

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
    }

}
