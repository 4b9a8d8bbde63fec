package com.cydebex.forum.mvp.model.entity.event;

public class LogoutEvent {
}
