package com.cydebex.forum.mvp.model.entity.event;

import com.cydebex.forum.mvp.model.entity.WeiboListResp;

import java.util.List;

/**
 * 推荐话题
 */

public class RecommendTopicEvent {
    public List<WeiboListResp.RecommendTopic> recommendTopicData;

    public RecommendTopicEvent(List<WeiboListResp.RecommendTopic> recommendTopicData) {
        this.recommendTopicData = recommendTopicData;
    }
}
