/*
 * Mutable holder of four Strings, id, type, video_url and preview_image_url, each null until its
 * setter runs; no method checks or converts them.
 */
package com.cydebex.forum.mvp.model.entity;

public class AlbumAddVideoResponse {
    private String id;
    private String type;
    /**
     * video_url and preview_image_url are stored separately, so callers must handle one being
     * present without the other.
     */
    private String video_url;
    private String preview_image_url;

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

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getPreview_image_url() {
        return preview_image_url;
    }

    public void setPreview_image_url(String preview_image_url) {
        this.preview_image_url = preview_image_url;
    }
}
