package com.cydebex.forum.app.interfaces;

/**
 * Click on an emoticon cell. actionType tells the kind of emoticon (1 inline text emoji, 2 big
 * image); isDelBtn is true for the page's delete button, whose entry is then null.
 */
public interface EmoticonClickListener<T> {
    int ACTION_TEXT = 1;
    int ACTION_BIG_IMAGE = 2;

    void onEmoticonClick(T emoticon, int actionType, boolean isDelBtn);
}
