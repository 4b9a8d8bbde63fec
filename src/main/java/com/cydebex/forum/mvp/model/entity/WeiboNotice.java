package com.cydebex.forum.mvp.model.entity;

/**
 * 微博通知
 */

public class WeiboNotice extends BaseListResponse<WeiboNoticeInfo> {

    private UnreadMsgBean unread_message_num;

    public UnreadMsgBean getUnread_message_num() {
        return unread_message_num;
    }

    public void setUnread_message_num(UnreadMsgBean unread_message_num) {
        this.unread_message_num = unread_message_num;
    }

    public static class UnreadMsgBean {

        private int quanzi_total_num;
        private String quanzi_last_user_head_portrait;
        private int quanzi_praise_insert_total_num;
        private int quanzi_comment_insert_total_num;
        private int quanzi_atuser_total_num;
        private int system_total_num;
        private int gift_total_num;
        private int friend_total_num;
        private int attention_total_num;

        public int getQuanzi_total_num() {
            return quanzi_total_num;
        }

        public void setQuanzi_total_num(int quanzi_total_num) {
            this.quanzi_total_num = quanzi_total_num;
        }

        public String getQuanzi_last_user_head_portrait() {
            return quanzi_last_user_head_portrait;
        }

        public void setQuanzi_last_user_head_portrait(String quanzi_last_user_head_portrait) {
            this.quanzi_last_user_head_portrait = quanzi_last_user_head_portrait;
        }

        public int getQuanzi_praise_insert_total_num() {
            return quanzi_praise_insert_total_num;
        }

        public void setQuanzi_praise_insert_total_num(int quanzi_praise_insert_total_num) {
            this.quanzi_praise_insert_total_num = quanzi_praise_insert_total_num;
        }

        public int getQuanzi_comment_insert_total_num() {
            return quanzi_comment_insert_total_num;
        }

        public void setQuanzi_comment_insert_total_num(int quanzi_comment_insert_total_num) {
            this.quanzi_comment_insert_total_num = quanzi_comment_insert_total_num;
        }

        public int getQuanzi_atuser_total_num() {
            return quanzi_atuser_total_num;
        }

        public void setQuanzi_atuser_total_num(int quanzi_atuser_total_num) {
            this.quanzi_atuser_total_num = quanzi_atuser_total_num;
        }

        public int getSystem_total_num() {
            return system_total_num;
        }

        public void setSystem_total_num(int system_total_num) {
            this.system_total_num = system_total_num;
        }

        public int getGift_total_num() {
            return gift_total_num;
        }

        public void setGift_total_num(int gift_total_num) {
            this.gift_total_num = gift_total_num;
        }

        public int getFriend_total_num() {
            return friend_total_num;
        }

        public void setFriend_total_num(int friend_total_num) {
            this.friend_total_num = friend_total_num;
        }

        public int getAttention_total_num() {
            return attention_total_num;
        }

        public void setAttention_total_num(int attention_total_num) {
            this.attention_total_num = attention_total_num;
        }
    }
}
