/*
 * An emoji edit text that gives the soft keyboard no input connection and closes the keyboard on
 * back.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

public class IgnoreSoftKeyboardEditText extends WeiboEmojiEditText {
    public IgnoreSoftKeyboardEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IgnoreSoftKeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IgnoreSoftKeyboardEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back hides the keyboard before the input method sees the key; returning false still lets
        // the key go on to normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getWindowToken(), 0);
        }
        return false;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // A null connection leaves the keyboard no channel for editing this view's text.
        return null;
    }
}
