/*
 * Holds a list of keyword strings. The getter returns the stored list itself and the setter stores
 * the given reference without copying, so changes made through either side are shared.
 */
package com.cydebex.forum.mvp.model.entity;

import java.util.List;

public class SearchHotWordsBean {
    private List<String> user_hot_keywords;

    public List<String> getUser_hot_keywords() {
        return user_hot_keywords;
    }

    public void setUser_hot_keywords(List<String> user_hot_keywords) {
        this.user_hot_keywords = user_hot_keywords;
    }
}
