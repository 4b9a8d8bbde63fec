/*
 * Holds one longitude and latitude pair as two strings with plain accessors; neither value is
 * parsed or range-checked, and both are null until set.
 */
package com.cydebex.forum.mvp.model.entity;

public class Location {
    private String longitude;
    private String latitude;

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
