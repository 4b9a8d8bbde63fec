package com.cydebex.forum.mvp.model.entity.event;

/**
 * 极光im是否自动登录
 */

public class JMessageEvent {
    public String name;
    public String pwd;

    public JMessageEvent(String name, String pwd) {
        this.name = name;
        this.pwd = pwd;
    }
}
