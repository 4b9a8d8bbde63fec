package com.cydebex.forum.app.interfaces;

import com.cydebex.forum.mvp.model.entity.WeiboBean;

/**
 * Told when a post shown in a list has changed elsewhere: its images only, or its data in general.
 */
public interface OnDataChanged {
    void imageChanged(WeiboBean weiboBean);

    void dataChanged(WeiboBean weiboBean);
}
