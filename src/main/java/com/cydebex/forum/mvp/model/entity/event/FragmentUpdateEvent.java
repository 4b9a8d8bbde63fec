package com.cydebex.forum.mvp.model.entity.event;

import com.cydebex.forum.mvp.model.entity.RecommendBean;

import java.util.List;

/**
 * 刷新首页数据
 */

public class FragmentUpdateEvent {
    public List<RecommendBean> data;

    public FragmentUpdateEvent(List<RecommendBean> data) {
        this.data = data;
    }
}
