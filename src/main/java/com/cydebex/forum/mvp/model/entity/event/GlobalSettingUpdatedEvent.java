package com.cydebex.forum.mvp.model.entity.event;

public class GlobalSettingUpdatedEvent {
    public boolean isLogin;
    public String exception;

    public GlobalSettingUpdatedEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public GlobalSettingUpdatedEvent(boolean isLogin, String exception) {
        this.isLogin = isLogin;
        this.exception = exception;
    }
}
