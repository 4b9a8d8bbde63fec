/*
 * Wraps a single int, data_completion_percent, with a getter and setter. It reads 0 until set, and
 * the setter accepts any int without a range check.
 */
package com.cydebex.forum.mvp.model.entity;

public class ResponseDataPercent {
    private int data_completion_percent;

    public int getData_completion_percent() {
        return data_completion_percent;
    }

    public void setData_completion_percent(int data_completion_percent) {
        this.data_completion_percent = data_completion_percent;
    }
}
