/*
 * Holds one enrollment record: its id, two status strings, a coordinate string, an array of item
 * strings and a nested DateUserBean for the user. getItems and getUser return the stored array and
 * bean themselves, so changing an element or a field through them changes this record.
 */
package com.cydebex.forum.mvp.model.entity;

public class EnrollUserInfo {
    private String id;
    private String status;
    /**
     * status and join_status are separate text fields; nothing here ties one to the other or
     * updates them together.
     */
    private String join_status;
    private String location_coordinate;
    private String[] items;
    private DateUserBean user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getLocation_coordinate() {
        return location_coordinate;
    }

    public void setLocation_coordinate(String location_coordinate) {
        this.location_coordinate = location_coordinate;
    }

    public String[] getItems() {
        return items;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public DateUserBean getUser() {
        return user;
    }

    public void setUser(DateUserBean user) {
        this.user = user;
    }
}
