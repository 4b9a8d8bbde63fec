/*
 * Pairs a head_portrait String with an int data_completion_percent. The int reads 0 and the String
 * reads null until set, and both setters accept any value without checks.
 */
package com.cydebex.forum.mvp.model.entity;

public class UserIcon {
    private String head_portrait;
    private int data_completion_percent;

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public int getData_completion_percent() {
        return data_completion_percent;
    }

    public void setData_completion_percent(int data_completion_percent) {
        this.data_completion_percent = data_completion_percent;
    }
}
