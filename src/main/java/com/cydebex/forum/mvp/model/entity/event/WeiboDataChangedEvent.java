package com.cydebex.forum.mvp.model.entity.event;

import android.text.TextUtils;

import com.cydebex.forum.mvp.model.entity.WeiboBean;

/**
 * 微博信息改变 eg:删除微博、新增微博、更新微博等
 */

public class WeiboDataChangedEvent {
    public static final int ACT_DELETE = 0;
    public static final int ACT_ADD = 1;
    public static final int ACT_MODIFY = 2;
    public static final int ACT_UPDATE_LIST = 3;
    public static final int ACT_COMMENT_ADD = 4;
    public static final int ACT_COMMENT_DEL = 5;
    public static final int ACT_PRAISE_ADD = 6;
    public static final int ACT_PRAISE_DELETE = 7;
    public static final int ACT_WEIBO_VISIABLE = 8; //微博可操作性

    public WeiboBean weiboData;
    public int actiton;
    public int hashCode;
    public String main_id;
    public int show_type;
    public WeiboBean.CommentBean commentBean;
    public String commentId;

    public WeiboDataChangedEvent(int actiton, WeiboBean weiboData, int hashCode) {
        this.weiboData = weiboData;
        this.actiton = actiton;
        this.hashCode = hashCode;
    }

    public WeiboDataChangedEvent(int actiton, String main_id, int show_type, int hashCode) {
        this.actiton = actiton;
        this.show_type = show_type;
        this.main_id = main_id;
        this.hashCode = hashCode;
    }

    public WeiboDataChangedEvent(int actiton, String mainId, int hashCode) {
        if (!TextUtils.isEmpty(mainId)) {
            this.weiboData = new WeiboBean();
            WeiboBean.MainBean main = new WeiboBean.MainBean();
            main.setId(mainId);
            weiboData.setMain(main);
        } else {
            this.weiboData = null;
        }
        this.actiton = actiton;
        this.hashCode = hashCode;
    }

    public WeiboDataChangedEvent(int actiton, String mainId, WeiboBean.CommentBean commentBean, int hashCode) {
        this(actiton, mainId, hashCode);
        this.commentBean = commentBean;
    }

    public WeiboDataChangedEvent(int actiton, String mainId, String commentId, int hashCode) {
        this(actiton, mainId, hashCode);
        this.commentId = commentId;
    }
}
