/*
 * Holds one page of gift notices, with the list of entries and an unread-count object. It also
 * keeps a next_page_params string. Each entry adds content, time, type and quanzi_main_id strings
 * to the fields it inherits from PersonData.
 */
package com.cydebex.forum.mvp.model.entity;

import java.util.List;

public class GiftNotice {

    /**
     * Reuses the unread-count type declared in WeiboNotice instead of defining its own.
     */
    private WeiboNotice.UnreadMsgBean unread_message_num;
    /**
     * Kept as an opaque string; nothing here reads or builds it.
     */
    private String next_page_params;
    private List<GiftNoticeInfo> infos;

    public String getNext_page_params() {
        return next_page_params;
    }

    public void setNext_page_params(String next_page_params) {
        this.next_page_params = next_page_params;
    }

    public List<GiftNoticeInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<GiftNoticeInfo> infos) {
        this.infos = infos;
    }

    public WeiboNotice.UnreadMsgBean getUnread_message_num() {
        return unread_message_num;
    }

    public void setUnread_message_num(WeiboNotice.UnreadMsgBean unread_message_num) {
        this.unread_message_num = unread_message_num;
    }

    /**
     * Inner (non-static) class, so each instance keeps a reference to an enclosing GiftNotice.
     * Code outside GiftNotice can only create one through an existing GiftNotice instance, as in
     * notice.new GiftNoticeInfo().
     */
    public class GiftNoticeInfo extends PersonData
    {

        private String notice_content;
        private String notice_time;
        private String notice_type;
        private String quanzi_main_id;

        public String getNotice_content() {
            return notice_content;
        }

        public void setNotice_content(String notice_content) {
            this.notice_content = notice_content;
        }

        public String getNotice_time() {
            return notice_time;
        }

        public void setNotice_time(String notice_time) {
            this.notice_time = notice_time;
        }

        public String getNotice_type() {
            return notice_type;
        }

        public void setNotice_type(String notice_type) {
            this.notice_type = notice_type;
        }

        public String getQuanzi_main_id() {
            return quanzi_main_id;
        }

        public void setQuanzi_main_id(String quanzi_main_id) {
            this.quanzi_main_id = quanzi_main_id;
        }
    }
}
