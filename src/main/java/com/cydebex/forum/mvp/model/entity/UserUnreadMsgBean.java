package com.cydebex.forum.mvp.model.entity;

public class UserUnreadMsgBean {
    public int chatNum;
    public String weiboId;
    /** Unread notices per kind (null until fetched). */
    public WeiboNotice.UnreadMsgBean notice;

    /** Unread notices of all kinds. */
    public int noticeNum() {
        return notice == null ? 0 : notice.getQuanzi_total_num() + notice.getSystem_total_num()
                + notice.getGift_total_num() + notice.getFriend_total_num() + notice.getAttention_total_num();
    }
}
