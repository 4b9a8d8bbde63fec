/*
 * Subclass of AppCompatEditText that adds no behavior; its three constructors pass straight to the
 * superclass, so it can be built in code or inflated from XML.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class E0575EditText extends AppCompatEditText{
    public E0575EditText(Context context) {
        super(context);
    }

    public E0575EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public E0575EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
