/*
 * Extends BaseListResponse typed with PersonData and adds is_show_top_icon. That flag is kept as a
 * String rather than a boolean, so callers must compare its text.
 */
package com.cydebex.forum.mvp.model.entity;

public class StarRank extends BaseListResponse<PersonData> {
    private String is_show_top_icon;

    public String getIs_show_top_icon() {
        return is_show_top_icon;
    }

    public void setIs_show_top_icon(String is_show_top_icon) {
        this.is_show_top_icon = is_show_top_icon;
    }
}
