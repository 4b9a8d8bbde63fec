/*
 * Generic page of results: a list of T plus a next_page_params String, both null until set.
 */
package com.cydebex.forum.mvp.model.entity;

import java.util.List;

public class BaseListResponse<T> {
    private List<T> infos;
    /**
     * An opaque String here; this class neither parses it nor marks a last page.
     */
    private String next_page_params;

    public List<T> getInfos() {
        return infos;
    }

    public void setInfos(List<T> infos) {
        this.infos = infos;
    }

    public String getNext_page_params() {
        return next_page_params;
    }

    public void setNext_page_params(String next_page_params) {
        this.next_page_params = next_page_params;
    }
}
