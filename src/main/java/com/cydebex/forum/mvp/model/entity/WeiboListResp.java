/*
 * Adds a navigation title and a list of header entries on top of what BaseListResponse carries for
 * WeiboBean items; both fields stay null until set.
 */
package com.cydebex.forum.mvp.model.entity;

import java.util.List;

public class WeiboListResp extends BaseListResponse<WeiboBean> {
    private String view_navigation_title;
    private List<HeaderView> header;

    public String getView_navigation_title() {
        return view_navigation_title;
    }

    public void setView_navigation_title(String view_navigation_title) {
        this.view_navigation_title = view_navigation_title;
    }

    public List<HeaderView> getHeader() {
        return header;
    }

    public void setHeader(List<HeaderView> header) {
        this.header = header;
    }

    public static class HeaderView {
    }

    public static class RecommendTopic {
    }
}
