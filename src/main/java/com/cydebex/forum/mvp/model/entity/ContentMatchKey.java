/*
 * Pairs a content_keyword String with a nested ParseDataBean of four Strings; both are plain
 * mutable fields, null until set.
 */
package com.cydebex.forum.mvp.model.entity;

public class ContentMatchKey {
    private String content_keyword;
    /**
     * May be null even when content_keyword is set; callers need to check it before reading the
     * nested fields.
     */
    private ParseDataBean parse_data;

    public String getContent_keyword() {
        return content_keyword;
    }

    public void setContent_keyword(String content_keyword) {
        this.content_keyword = content_keyword;
    }

    public ParseDataBean getParse_data() {
        return parse_data;
    }

    public void setParse_data(ParseDataBean parse_data) {
        this.parse_data = parse_data;
    }

    public static class ParseDataBean {
        /**
         * type is a free String; nothing here ties its value to which of user_name, topic_name or
         * url is filled, so any of them may be null.
         */
        private String type;
        private String user_name;
        private String topic_name;
        private String url;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
