/*
 * A paged list response whose items are DateEnrollInfo entries, inheriting the item list and
 * next-page value from BaseListResponse.
 */
package com.cydebex.forum.mvp.model.entity;

public class DateEnrollListInfo extends BaseListResponse<DateEnrollListInfo.DateEnrollInfo> {
    public static class DateEnrollInfo {
        private String id;
        private String theme_name;
        private String category_icon_url;
        /**
         * location_coordinate is a single String; any conversion to numeric values is left to the
         * caller, and nothing checks its format.
         */
        private String location_coordinate;
        private String status;
        /**
         * status and join_status are separate Strings with no relation enforced between them.
         */
        private String join_status;
        /**
         * A String array rather than a list; it may be null, and the getter hands back the same
         * array, so writes to it change this bean.
         */
        private String[] items;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTheme_name() {
            return theme_name;
        }

        public void setTheme_name(String theme_name) {
            this.theme_name = theme_name;
        }

        public String getCategory_icon_url() {
            return category_icon_url;
        }

        public void setCategory_icon_url(String category_icon_url) {
            this.category_icon_url = category_icon_url;
        }

        public String getLocation_coordinate() {
            return location_coordinate;
        }

        public void setLocation_coordinate(String location_coordinate) {
            this.location_coordinate = location_coordinate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getJoin_status() {
            return join_status;
        }

        public void setJoin_status(String join_status) {
            this.join_status = join_status;
        }

        public String[] getItems() {
            return items;
        }

        public void setItems(String[] items) {
            this.items = items;
        }
    }
}
