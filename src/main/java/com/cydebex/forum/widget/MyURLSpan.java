package com.cydebex.forum.widget;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.cydebex.forum.mvp.ui.activity.WebViewActivity;

/**
 * Link in user content (@user, #topic#, web address, sc0575app:// route). A tap hands the URL to
 * {@link WebViewActivity#launch}, which opens in-app routes natively and everything else in the
 * web view. Drawn in link blue, without underline.
 */
public class MyURLSpan extends URLSpan {

    private static final int LINK_COLOR = 0xFF507DAF;

    public MyURLSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        WebViewActivity.launch(widget.getContext(), getURL());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(LINK_COLOR);
        ds.setUnderlineText(false);
    }
}
