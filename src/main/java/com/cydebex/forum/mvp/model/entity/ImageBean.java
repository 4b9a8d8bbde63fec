/*
 * Describes one image by id, two URLs and a display-type string, with full and thumbnail sizes
 * held as int fields. The sizes read 0 when never set, so a caller computing a ratio such as width
 * / (float) height must guard against a zero height.
 */
package com.cydebex.forum.mvp.model.entity;

public class ImageBean {
    private String id;
    private String thumb_url;
    private String hd_url;
    private String show_type;
    /**
     * Integer sizes: 1080 / 1920 in int arithmetic gives 0, so cast to float before dividing to
     * get 0.5625.
     */
    private int width;
    private int height;
    private int thumb_width;
    private int thumb_height;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getHd_url() {
        return hd_url;
    }

    public void setHd_url(String hd_url) {
        this.hd_url = hd_url;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getThumb_width() {
        return thumb_width;
    }

    public void setThumb_width(int thumb_width) {
        this.thumb_width = thumb_width;
    }

    public int getThumb_height() {
        return thumb_height;
    }

    public void setThumb_height(int thumb_height) {
        this.thumb_height = thumb_height;
    }
}
