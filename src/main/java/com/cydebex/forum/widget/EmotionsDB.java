/*
 * Maps bracketed emoticon text keys to 50 bundled drawable resources and turns a key into an
 * inline image span. The static map is built once, in the same order as the key list that
 * getWeiboEmojiKeyList returns. getWeiboEmojiSpan asks getWeiboEmojiDrawable for the image, which
 * looks up the resource id and then reads the shared soft cache or loads the image through the
 * context stored by init. init must run before any drawable lookup, because the lookup reads ctx
 * without checking it for null.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.SparseArray;

import com.cydebex.forum.R;
import com.cydebex.forum.utils.DisplayUtil;

import java.lang.ref.SoftReference;

public class EmotionsDB {

    /**
     * Cache keyed by drawable resource id. Soft references let the garbage collector reclaim
     * images under memory pressure, and a cleared entry is simply loaded again on the next lookup.
     */
    private static SparseArray<SoftReference<Drawable>> drawableCache = new SparseArray<>();

    /**
     * Key text such as "[OK]" maps to its resource id. Keys must match exactly, including the
     * square brackets.
     */
    private static final ArrayMap<String, Integer> weiboMap = new ArrayMap<>();

    /**
     * Held softly, so the context can be cleared. Once cleared, lookups that need to load an image
     * return null.
     */
    private static SoftReference<Context> ctx;

    static {
        weiboMap.put("[呵呵]", R.drawable.emj_01);
        weiboMap.put("[哈哈]", R.drawable.emj_02);
        weiboMap.put("[吐舌]", R.drawable.emj_03);
        weiboMap.put("[啊？]", R.drawable.emj_04);
        weiboMap.put("[酷]", R.drawable.emj_05);
        weiboMap.put("[怒]", R.drawable.emj_06);
        weiboMap.put("[开心]", R.drawable.emj_07);
        weiboMap.put("[汗]", R.drawable.emj_08);
        weiboMap.put("[泪]", R.drawable.emj_09);
        weiboMap.put("[黑线]", R.drawable.emj_10);
        weiboMap.put("[鄙视]", R.drawable.emj_11);
        weiboMap.put("[不高兴]", R.drawable.emj_12);
        weiboMap.put("[真棒]", R.drawable.emj_13);
        weiboMap.put("[钱]", R.drawable.emj_14);
        weiboMap.put("[疑问]", R.drawable.emj_15);
        weiboMap.put("[阴险]", R.drawable.emj_16);
        weiboMap.put("[吐]", R.drawable.emj_17);
        weiboMap.put("[咦？]", R.drawable.emj_18);
        weiboMap.put("[委屈]", R.drawable.emj_19);
        weiboMap.put("[花心]", R.drawable.emj_20);
        weiboMap.put("[呼~]", R.drawable.emj_21);
        weiboMap.put("[笑眼]", R.drawable.emj_22);
        weiboMap.put("[冷]", R.drawable.emj_23);
        weiboMap.put("[太开心]", R.drawable.emj_24);
        weiboMap.put("[滑稽]", R.drawable.emj_25);
        weiboMap.put("[勉强]", R.drawable.emj_26);
        weiboMap.put("[狂汗]", R.drawable.emj_27);
        weiboMap.put("[乖]", R.drawable.emj_28);
        weiboMap.put("[睡觉]", R.drawable.emj_29);
        weiboMap.put("[惊哭]", R.drawable.emj_30);
        weiboMap.put("[升起]", R.drawable.emj_31);
        weiboMap.put("[惊讶]", R.drawable.emj_32);
        weiboMap.put("[喷]", R.drawable.emj_33);
        weiboMap.put("[爱心]", R.drawable.emj_34);
        weiboMap.put("[心碎]", R.drawable.emj_35);
        weiboMap.put("[玫瑰]", R.drawable.emj_36);
        weiboMap.put("[礼物]", R.drawable.emj_37);
        weiboMap.put("[彩虹]", R.drawable.emj_38);
        weiboMap.put("[星星月亮]", R.drawable.emj_39);
        weiboMap.put("[太阳]", R.drawable.emj_40);
        weiboMap.put("[钱币]", R.drawable.emj_41);
        weiboMap.put("[灯泡]", R.drawable.emj_42);
        weiboMap.put("[茶杯]", R.drawable.emj_43);
        weiboMap.put("[蛋糕]", R.drawable.emj_44);
        weiboMap.put("[音乐]", R.drawable.emj_45);
        weiboMap.put("[haha]", R.drawable.emj_46);
        weiboMap.put("[胜利]", R.drawable.emj_47);
        weiboMap.put("[大拇指]", R.drawable.emj_48);
        weiboMap.put("[弱]", R.drawable.emj_49);
        weiboMap.put("[OK]", R.drawable.emj_50);
    }

    /**
     * Stores the context that later drawable loads use. Call this before getWeiboEmojiDrawable or
     * getWeiboEmojiSpan.
     */
    public static void init(Context context) {
        ctx = new SoftReference<>(context);
    }

    /**
     * Builds a new array on every call, so a caller may change it without affecting other callers.
     * The order runs from the emj_01 key to the emj_50 key, matching the map.
     */
    public static String[] getWeiboEmojiKeyList() {
        String[] emojiKeyList = new String[]{
                "[呵呵]",
                "[哈哈]",
                "[吐舌]",
                "[啊？]",
                "[酷]",
                "[怒]"
                , "[开心]"
                , "[汗]"
                , "[泪]"
                , "[黑线]"
                , "[鄙视]"
                , "[不高兴]"
                , "[真棒]"
                , "[钱]"
                , "[疑问]"
                , "[阴险]"
                , "[吐]"
                , "[咦？]"
                , "[委屈]"
                , "[花心]"
                , "[呼~]"
                , "[笑眼]"
                , "[冷]"
                , "[太开心]"
                , "[滑稽]"
                , "[勉强]"
                , "[狂汗]"
                , "[乖]"
                , "[睡觉]"
                , "[惊哭]"
                , "[升起]"
                , "[惊讶]"
                , "[喷]"
                , "[爱心]"
                , "[心碎]"
                , "[玫瑰]"
                , "[礼物]"
                , "[彩虹]"
                , "[星星月亮]"
                , "[太阳]"
                , "[钱币]"
                , "[灯泡]"
                , "[茶杯]"
                , "[蛋糕]"
                , "[音乐]"
                , "[haha]"
                , "[胜利]"
                , "[大拇指]"
                , "[弱]"
                , "[OK]"
        };
        return emojiKeyList;
    }

    public static SpannableString getWeiboEmojiSpan(Context context, String key) {
        // The span covers the whole key string, so the text still holds the key but shows as an
        // image. SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
        final SpannableString sb = new SpannableString(key);
        Drawable d = getWeiboEmojiDrawable(key);
        // The drawable is sized to an 18 dp square, converted to pixels for this context. Cached
        // keys return the same Drawable instance, so these bounds apply to that shared object.
        int size = DisplayUtil.dip2px(context, 18);
        d.setBounds(0, 0, size, size);
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
        sb.setSpan(span, 0, key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;
    }

    public static Integer getWeiboEmojiResId(String key) {
        return weiboMap.get(key);
    }

    /**
     * Returns the cached image when it is still reachable. Otherwise it loads the image and caches
     * it. A key that is not in the map falls back to the emj_01 image, which is not cached. The
     * result is null when the context has been cleared.
     */
    public static Drawable getWeiboEmojiDrawable(String key) {
        Integer resId = getWeiboEmojiResId(key);
        Drawable d = null;

        if (resId != null) {

            SoftReference<Drawable> wr = drawableCache.get(resId);
            if (wr != null && wr.get() != null) {
                d = wr.get();
            } else if (ctx.get() != null) {
                d = ctx.get().getResources().getDrawable(resId);
                // A fresh soft reference replaces the cleared or missing entry for this id.
                drawableCache.put(resId, new SoftReference<>(d));
            }

        } else if (ctx.get() != null) {
            d = ctx.get().getResources().getDrawable(R.drawable.emj_01);
        }

        return d;
    }
}
