package com.cydebex.forum.mvp.model.entity.event;

import com.cydebex.forum.mvp.model.entity.TCVideoFileInfo;

/**
 * 编辑视频
 */

public class VideoEditEvent {
    public TCVideoFileInfo tcVideoFileInfo;

    public VideoEditEvent(TCVideoFileInfo info) {
        this.tcVideoFileInfo = info;
    }


}
