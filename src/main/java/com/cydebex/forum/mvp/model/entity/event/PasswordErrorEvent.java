package com.cydebex.forum.mvp.model.entity.event;

/**
 * 修改密码错误提示
 */

public class PasswordErrorEvent {
    public String msg;

    public PasswordErrorEvent(String msg) {
        this.msg = msg;
    }
}
