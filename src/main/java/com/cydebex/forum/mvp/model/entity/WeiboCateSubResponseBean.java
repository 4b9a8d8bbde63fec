/*
 * Wraps one response field, a list of category subscription beans from GlobalSetting.QuanziBean;
 * the getter hands back the stored field itself, null until it is set.
 */
package com.cydebex.forum.mvp.model.entity;

import java.util.List;

public class WeiboCateSubResponseBean {
    private List<GlobalSetting.QuanziBean.CategorySubLoginuserSubscribeBean> category_sub_sort_all;

    public List<GlobalSetting.QuanziBean.CategorySubLoginuserSubscribeBean> getCategory_sub_sort_all() {
        return category_sub_sort_all;
    }

    public void setCategory_sub_sort_all(List<GlobalSetting.QuanziBean.CategorySubLoginuserSubscribeBean> category_sub_sort_all) {
        this.category_sub_sort_all = category_sub_sort_all;
    }
}
