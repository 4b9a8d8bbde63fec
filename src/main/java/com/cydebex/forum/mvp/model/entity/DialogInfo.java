/*
 * Bundles a dialog's title, description, two button labels and their click listeners as public
 * fields.
 */
package com.cydebex.forum.mvp.model.entity;

import android.content.DialogInterface;

public class DialogInfo {
        public String title;
        public String desc;
        public String btnPos;
        public String btnNeg;
        public DialogInterface.OnClickListener posListener;
        public DialogInterface.OnClickListener negListener;
    }
