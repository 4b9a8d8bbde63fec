package com.cydebex.forum.mvp.model.entity.event;

public class SkinChangeEvent {
    public boolean male;

    public SkinChangeEvent(boolean male) {
        this.male = male;
    }
}
