package com.cydebex.forum.widget.flashview;

/**
 * Tap on a banner page; position indexes the list given to FlashView.setImageUris.
 */
public interface FlashViewListener {
    void onClick(int position);
}
