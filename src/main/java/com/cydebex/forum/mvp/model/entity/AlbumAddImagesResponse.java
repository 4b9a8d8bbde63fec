/*
 * Mutable holder of four Strings, id, type, hd_url and thumb_url, with a getter and setter for
 * each and no checks on their content.
 */
package com.cydebex.forum.mvp.model.entity;

public class AlbumAddImagesResponse {
    private String id;
    private String type;
    /**
     * The two URLs are independent; either may be set without the other.
     */
    private String hd_url;
    private String thumb_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHd_url() {
        return hd_url;
    }

    public void setHd_url(String hd_url) {
        this.hd_url = hd_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }
}
