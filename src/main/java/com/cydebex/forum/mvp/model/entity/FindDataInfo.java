/*
 * Holds a two-level menu plus a flat row of top entries. menu_all is a list of categories, each
 * with a name and its own list of MenuInfo items, so a reader walks menu_all and then each
 * category's menu_infos to reach titles, icon URLs and page URLs. menu_top_ppt_all is a separate
 * flat list of MenTopPptBean entries, and nearby_menu_descr is one text value beside the lists.
 * Every list getter returns the stored list itself, and each list is null until set.
 */
package com.cydebex.forum.mvp.model.entity;

import java.util.List;

public class FindDataInfo {
    private List<MenuAllBean> menu_all;
    private List<MenTopPptBean> menu_top_ppt_all;
    private String nearby_menu_descr;

    public List<MenuAllBean> getMenu_all() {
        return menu_all;
    }

    public void setMenu_all(List<MenuAllBean> menu_all) {
        this.menu_all = menu_all;
    }

    public List<MenTopPptBean> getMenu_top_ppt_all() {
        return menu_top_ppt_all;
    }

    public void setMenu_top_ppt_all(List<MenTopPptBean> menu_top_ppt_all) {
        this.menu_top_ppt_all = menu_top_ppt_all;
    }

    public String getNearby_menu_descr() {
        return nearby_menu_descr;
    }

    public void setNearby_menu_descr(String nearby_menu_descr) {
        this.nearby_menu_descr = nearby_menu_descr;
    }

    /**
     * One category: category_name labels the group and menu_infos holds its items in the order
     * they were stored; a category can hold a null or empty list.
     */
    public static class MenuAllBean {
        private String category_name;
        private List<MenuInfo> menu_infos;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public List<MenuInfo> getMenu_infos() {
            return menu_infos;
        }

        public void setMenu_infos(List<MenuInfo> menu_infos) {
            this.menu_infos = menu_infos;
        }
    }

    /**
     * MenuInfo and MenTopPptBean share id, page_url and icon_url, and only MenuInfo has a title.
     * The two classes have no common supertype, so code that handles both must treat each type on
     * its own.
     */
    public static class MenuInfo {
        private String id;
        private String title;
        private String icon_url;
        private String page_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPage_url() {
            return page_url;
        }

        public void setPage_url(String page_url) {
            this.page_url = page_url;
        }
    }

    /**
     * Top-row entry with no title field, so any label shown for it has to come from somewhere
     * other than this object.
     */
    public static class MenTopPptBean {
        private String id;
        private String page_url;
        private String icon_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPage_url() {
            return page_url;
        }

        public void setPage_url(String page_url) {
            this.page_url = page_url;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }
    }
}
