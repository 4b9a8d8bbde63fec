/*
 * Shows bracketed emoji codes as images inside editable text. On every text change it removes the
 * ImageSpans from the buffer and scans the whole text again. For each code it attaches a sticker
 * span sized to the text.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import com.cydebex.forum.utils.DisplayUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 为自定义微博表情创建的EditText
 */
public class WeiboEmojiEditText extends AppCompatEditText{
    public WeiboEmojiEditText(Context context) {
        super(context);
    }

    public WeiboEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeiboEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        replceWeiboEmoji(getText());
    }

    private void replceWeiboEmoji(Spannable spannable){
        ImageSpan[] spans = spannable.getSpans(0,spannable.length(), ImageSpan.class);
        for (int i=0; i<spans.length; i++){     //去除旧的span
            spannable.removeSpan(spans[i]);
        }

        // Matches the shortest non-empty run without whitespace between square brackets:
        // "[smile][cry]" gives two keys and "[a b]" gives none.
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(spannable.toString());
        while (matcher.find()) {        //本次查找到的值
            // The key includes the brackets, e.g. "[smile]", and is passed that way to EmotionsDB.
            String key = matcher.group(0);

            int start = matcher.start();
            int end = matcher.end();

            Drawable drawable = EmotionsDB.getWeiboEmojiDrawable(key);
            // Square bounds equal to the text size make the image match the glyph height.
            drawable.setBounds(0,0,
                    (int)getTextSize(),(int)getTextSize());

            // The last argument is the extra line spacing minus 2dp, an offset passed to
            // StickerSpan.
            StickerSpan span = new StickerSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE,
                    (int)getLineSpacingExtra() - DisplayUtil.dip2px(getContext(), 2));
            spannable.setSpan(span, start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
