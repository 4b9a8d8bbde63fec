package com.cydebex.forum.mvp.model.entity.event;

import com.cydebex.forum.mvp.model.entity.UserInfo;

public class UserInfoChangeEvent {
    public final UserInfo userInfo;

    public UserInfoChangeEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
