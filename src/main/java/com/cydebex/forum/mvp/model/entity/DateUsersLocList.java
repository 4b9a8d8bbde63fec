/*
 * Groups a list of located entries with one activity record. infos holds entries that each carry
 * an id, a description and a longitude and latitude as text, and activity holds a single
 * coordinate string. The outer getters return the stored list and object themselves, so edits made
 * through them change this instance.
 */
package com.cydebex.forum.mvp.model.entity;

import java.util.List;

public class DateUsersLocList {
    /**
     * Null until set, and an empty list is a separate state from null, so loops over it need a
     * null check first.
     */
    private List<DateUsersLoc> infos;
    private DateActivityInfo activity;

    public List<DateUsersLoc> getInfos() {
        return infos;
    }

    public void setInfos(List<DateUsersLoc> infos) {
        this.infos = infos;
    }

    public DateActivityInfo getActivity() {
        return activity;
    }

    public void setActivity(DateActivityInfo activity) {
        this.activity = activity;
    }

    public static class DateUsersLoc {
        private String id;
        private String describe;
        /**
         * Coordinates are text; Double.parseDouble throws NumberFormatException on non-numeric
         * text and NullPointerException on null.
         */
        private String longitude;
        private String latitude;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }
    }

    public static class DateActivityInfo {
        /**
         * One combined string rather than separate longitude and latitude fields; this class does
         * not split or check it.
         */
        private String location_coordinate;

        public String getLocation_coordinate() {
            return location_coordinate;
        }

        public void setLocation_coordinate(String location_coordinate) {
            this.location_coordinate = location_coordinate;
        }
    }
}
