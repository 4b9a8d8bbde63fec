/*
 * Wraps one TopicInfo, which stays null until setTopic is called.
 */
package com.cydebex.forum.mvp.model.entity;

public class TopicResponse {
    private TopicInfo topic;

    public TopicInfo getTopic() {
        return topic;
    }

    public void setTopic(TopicInfo topic) {
        this.topic = topic;
    }
}
