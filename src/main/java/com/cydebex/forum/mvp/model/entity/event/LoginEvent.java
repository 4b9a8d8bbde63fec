package com.cydebex.forum.mvp.model.entity.event;

import com.cydebex.forum.mvp.model.entity.UserInfo;

public class LoginEvent {
    public final UserInfo userInfo;

    public LoginEvent(UserInfo UserInfo) {
        this.userInfo = UserInfo;
    }
}
