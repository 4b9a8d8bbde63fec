package com.cydebex.forum.mvp.model.entity.event;

public class TitleEvent {
    public String title;

    public TitleEvent(String title) {
        this.title = title;
    }
}
