/*
 * Pairs one post (infos) with the paging value for the next request and an optional activity
 * summary. Every accessor only reads or writes its field with no checks, so each field stays null
 * until it is set.
 */
package com.cydebex.forum.mvp.model.entity;

import java.util.List;

public class WeiboInfo {
    private WeiboBean infos;
    /**
     * Kept as an opaque string; nothing here parses it.
     */
    private String next_page_params;
    private ActivityBean activity;

    public WeiboBean getInfos() {
        return infos;
    }

    public void setInfos(WeiboBean infos) {
        this.infos = infos;
    }

    public String getNext_page_params() {
        return next_page_params;
    }

    public void setNext_page_params(String next_page_params) {
        this.next_page_params = next_page_params;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    /**
     * Summary of an activity: its name, two totals and its newest posts.
     */
    public static class ActivityBean {
        private String name;
        /**
         * The totals are held as strings, so a caller that needs numbers must parse them and
         * handle a null or non-numeric value itself.
         */
        private String quanzi_main_total_num;
        private String quanzi_image_total_num;
        /**
         * Each entry of the newest posts is cut down to an id and one image URL, enough to show a
         * thumbnail and open the post.
         */
        private List<NewestMainInfo> quanzi_newest_main_infos;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getQuanzi_main_total_num() {
            return quanzi_main_total_num;
        }

        public void setQuanzi_main_total_num(String quanzi_main_total_num) {
            this.quanzi_main_total_num = quanzi_main_total_num;
        }

        public String getQuanzi_image_total_num() {
            return quanzi_image_total_num;
        }

        public void setQuanzi_image_total_num(String quanzi_image_total_num) {
            this.quanzi_image_total_num = quanzi_image_total_num;
        }

        public List<NewestMainInfo> getQuanzi_newest_main_infos() {
            return quanzi_newest_main_infos;
        }

        public void setQuanzi_newest_main_infos(List<NewestMainInfo> quanzi_newest_main_infos) {
            this.quanzi_newest_main_infos = quanzi_newest_main_infos;
        }

        /**
         * Only two fields per post: the id to open it and the picture to show.
         */
        public static class NewestMainInfo {
            private String id;
            private String image_url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }
    }
}
