package com.cydebex.forum.mvp.model.entity.event;

import android.content.Intent;

import com.cydebex.forum.mvp.model.entity.DialogInfo;

public class AppMessageEvent {
    public int what;
    public String msg;
    public DialogInfo dialogInfo;
    public Intent intent;
    public Class clazz;

    public AppMessageEvent() { }
    public AppMessageEvent(int what, DialogInfo dialogInfo) {
        this.what = what;
        this.dialogInfo = dialogInfo;
    }

    public AppMessageEvent(int what) {
        this.what = what;
    }

    public AppMessageEvent(int what, String msg) {
        this.what = what;
        this.msg = msg;
    }

    public AppMessageEvent(int what, Class clazz) {
        this.what = what;
        this.clazz = clazz;
    }

    public AppMessageEvent(int what, Intent intent) {
        this.what = what;
        this.intent = intent;
    }
}
