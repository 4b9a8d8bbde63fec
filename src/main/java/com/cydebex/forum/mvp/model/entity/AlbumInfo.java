/*
 * A paged list response whose items are AlbumBean entries; the item list and the next-page value
 * come from BaseListResponse.
 */
package com.cydebex.forum.mvp.model.entity;

public class AlbumInfo extends BaseListResponse<AlbumInfo.AlbumBean> {
    /**
     * Carries both the hd_url/thumb_url pair of AlbumAddImagesResponse and the
     * video_url/preview_image_url pair of AlbumAddVideoResponse, so any of these may be null for a
     * given entry.
     */
    public static class AlbumBean {
        private String id;
        /**
         * type is a free String; nothing here restricts its values or ties it to which URLs are
         * set.
         */
        private String type;
        private String hd_url;
        private String thumb_url;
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
}
