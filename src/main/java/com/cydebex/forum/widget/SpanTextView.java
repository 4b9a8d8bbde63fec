/*
 * Turns post text into a styled SpannableString. It strips <user>name</user> and <uid>id</uid>
 * tags, links each name to a user-home URI carrying the matching id, and draws each bracketed
 * [token] as a StickerSpan emoji. Link spans come either from a supplied ContentMatchKey list or,
 * when no list is given, from Linkify patterns for @names, #topics# and http/https URLs. Results
 * that contain at least one emoji go into a static LRU cache of 200 entries, keyed by an MD5 of
 * text size, line spacing and input. setContent creates that cache, so both getSpannable overloads
 * depend on it having run first.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;

import com.cydebex.forum.mvp.model.entity.ContentMatchKey;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.MD5Util;
import com.cydebex.forum.utils.data.LruMemoryCache;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanTextView extends MyClickTextView {

    static final String TAG = "SpanTextView";

    private String content;
    /**
     * When true, URLs found by Linkify are wrapped in the in-app webview URI; otherwise they keep
     * their own scheme.
     */
    private static boolean innerWeb = true;

    /**
     * Shared by every instance. The key includes text size and line spacing, so a hit returns emoji
     * spans sized for the view that asks for them.
     */
    private static LruMemoryCache<String, SpannableString> stringMemoryCache;



    public SpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanTextView(Context context) {
        super(context);
    }

    /**
     * The cache is created lazily on the first call. Null or empty content goes straight to
     * super.setText with no spans and leaves the content field unchanged.
     */
    public void setContent(String content, List<ContentMatchKey> content_match_keys) {
        if (stringMemoryCache == null) {
            stringMemoryCache = new LruMemoryCache<>(200);
        }
        if (TextUtils.isEmpty(content)) {
            super.setText(content);
            return;
        }
        this.content = content;
        setText(getSpannable(this.content, content_match_keys));
    }

    /**
     * 设置文本内容
     *
     * @param content
     */
    public void setContent(String content) {
        setContent(content, null);
    }

    /**
     * 替换文本中的“at”“topic”和“url”变为可点击
     *
     * @param content
     * @param content_match_key
     * @return
     */
    private SpannableString getSpannable(String content, List<ContentMatchKey> content_match_key) {
        // Only a null list falls back to the Linkify overload; an empty list stays on this path,
        // gets no keyword spans and no Linkify links.
        if (content_match_key == null) {
            return getSpannable(content);
        }

        // The key covers the text size, the raw string and the key list, and never matches a key
        // from the plain overload.
        String key = MD5Util.md5String(sizeKey() + "keys|" + content.length() + ":" + content + matchKeySignature(content_match_key));

        // A hit returns the shared cached object itself, so every view that hits the same key
        // shows the same SpannableString.
        SpannableString spannableString = stringMemoryCache.get(key);
        if (spannableString != null) {
            return spannableString;
        }

        // Set only when an emoji is found, so text without emoji is rebuilt on every call.
        boolean isCache = false;
        spannableString = SpannableString.valueOf(content);
        ArrayList<String> userList = null;
        ArrayList<String> uidList = null;
        boolean hasUser = false;

        // 获取所有被<user>的 user name
        Pattern p = Pattern.compile("<user>((?:(?!<\\/user>)[\\s\\S])*)<\\/user>");
        Matcher m = p.matcher(content);
        ArrayList<Integer> userStarts = new ArrayList<>();
        int removedChars = 0;
        while (m.find()) {
            if (userList == null) {
                userList = new ArrayList<>();
                hasUser = true;
            }
            userList.add(m.group(1));
            // Positions are recorded in the text as it will look once the user tags are gone. For
            // "<user>ab</user>x<user>cd</user>", the first match starts at 0 and removes 13 tag
            // characters (15 - 0 - 2). The second match starts at 16, so it is stored as 16 - 13 =
            // 3, which is where "cd" sits in "abxcd".
            userStarts.add(m.start() - removedChars);
            removedChars += m.end() - m.start() - m.group(1).length();
        }

        // 整理清除<user>标签的content
        if (hasUser) {
            // Each tag pair becomes its inner name, so the recorded name positions refer to the
            // displayed text.
            content = content.replaceAll("<user>((?:(?!<\\/user>)[\\s\\S])*)<\\/user>", "$1");
        }
        // 从user name的记录中获取 user id
        if (userList != null) {
            // 获取所有被<uid>的 user id
            Pattern p2 = Pattern.compile("<uid>((?:(?!<\\/uid>)[\\s\\S])*)<\\/uid>");
            // Uid tags are read and removed only when at least one user tag was found; without a
            // user tag they stay in the displayed text.
            Matcher m2 = p2.matcher(content);
            int uidRemoved = 0;
            while (m2.find()) {
                if (uidList == null) {
                    uidList = new ArrayList<>();
                }
                uidList.add(m2.group(1));
                // m2.end() - uidRemoved is where this tag ends once the earlier uid tags are
                // removed, so only names after it move back by the whole tag length. For
                // "ab<uid>7</uid>cd<uid>9</uid>" with starts [0,14], the first tag (2..14, length
                // 12) moves 14 to 2. The second tag ends at 28 - 12 = 16, and no start lies at or
                // after that, so "abcd" keeps "cd" at 2.
                shiftStartsAfter(userStarts, m2.end() - uidRemoved, m2.end() - m2.start());
                uidRemoved += m2.end() - m2.start();
            }

            // 整理清除<uid>标签的content
            content = content.replaceAll("<uid>((?:(?!<\\/uid>)[\\s\\S])*)<\\/uid>", "");
            // The spannable is rebuilt from the fully stripped text, so the name positions and the
            // emoji and keyword positions below all refer to it.
            spannableString = SpannableString.valueOf(content);

            // Names and ids are paired by order of appearance: the i-th name links to the i-th id.
            if (uidList != null) {
                // 设置user点击
                for (int i = 0; i < userList.size(); i++) {
                    int startIndex = userStarts.get(i);
                    spannableString.setSpan(new MyURLSpan("sc0575app://user-home?user_id=" + uidList.get(i)),
                            startIndex,
                            startIndex + userList.get(i).length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
        }
        // 收集content中的emoji
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        // The match runs on the spannable, so its offsets are positions in the final displayed
        // text. Each shortest bracketed run without whitespace becomes one span.
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            isCache = true;
            String group = matcher.group(0);
            int startIndex = matcher.start();
            int endIndex = matcher.end();
            Drawable weiboEmojiDrawable = EmotionsDB.getWeiboEmojiDrawable(group);
            // The emoji is a square as wide as the text size, for example 42x42 for a 42px text
            // size. The span also receives the view's extra line spacing minus 2dp.
            weiboEmojiDrawable.setBounds(0, 0, (int) this.getTextSize(), (int) this.getTextSize());
            int myLineSpacingExtra = (int) this.getMyLineSpacingExtra();
            StickerSpan span = new StickerSpan(weiboEmojiDrawable, DynamicDrawableSpan.ALIGN_BASELINE, myLineSpacingExtra - DisplayUtil.dip2px(getContext(), 2));
            spannableString.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 是否使用cache
        if (isCache) {
            // The cached object is the same one the keyword spans below are added to, so the entry
            // carries them too. A later hit needs the same key list, so the spans it returns match.
            stringMemoryCache.put(key, spannableString);
        }

        // 设置at topic url
        if (content_match_key != null && !content_match_key.isEmpty()) {
            for (ContentMatchKey cmk : content_match_key) {
                // content here is the tag-stripped text, the same text the spannable holds, so
                // indexOf offsets line up with it.
                if (content.contains(cmk.getContent_keyword())) {
                    String url = "";
                    switch (cmk.getParse_data().getType()) {
                        case "at":
                            url = "sc0575app://user-home?user_name=" + cmk.getParse_data().getUser_name();
                            break;
                        case "topic":
                            url = "sc0575app://quanzi-list?topic_name=" + cmk.getParse_data().getTopic_name();
                            break;
                        case "url":
                            url = "sc0575app://webview-openview?url=" + cmk.getParse_data().getUrl();
                            break;
                        default:
                            // An unrecognised type adds no span and moves on to the next key.
                            continue;
                    }
                    // Only the first occurrence of each keyword is linked; later repeats stay
                    // plain text.
                    int startIndex = content.indexOf(cmk.getContent_keyword());
                    int endIndex = cmk.getContent_keyword().length() + startIndex;
                    spannableString.setSpan(new MyURLSpan(url), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }

    /**
     * Keyed with "text|" rather than the "keys|" form used by the other overload, so the two paths
     * never share entries. The user/uid stripping and emoji steps repeat the other overload; after
     * them come Linkify links and a final pass that turns every URLSpan into a MyURLSpan.
     */
    private SpannableString getSpannable(String content) {
        String key = MD5Util.md5String(sizeKey() + "text|" + content);
        SpannableString spannableString = stringMemoryCache.get(key);
        if (spannableString != null) {
            return spannableString;
        }
        ArrayList<String> userList = null;
        ArrayList<String> uidList = null;

        // 生成emoji缓存的标志
        boolean isCache = false;
        // 获取所有被<user>的 user name
        Pattern p = Pattern.compile("<user>((?:(?!<\\/user>)[\\s\\S])*)<\\/user>");
        Matcher m = p.matcher(content);
        boolean hasUser = false;
        ArrayList<Integer> userStarts = new ArrayList<>();
        int removedChars = 0;
        while (m.find()) {
            if (userList == null) {
                userList = new ArrayList<>();
                hasUser = true;
            }
            userList.add(m.group(1));
            userStarts.add(m.start() - removedChars);
            removedChars += m.end() - m.start() - m.group(1).length();
        }

        // 整理清除<user>标签的content
        if (hasUser) {
            content = content.replaceAll("<user>((?:(?!<\\/user>)[\\s\\S])*)<\\/user>", "$1");
        }

        // 整理过的content
        spannableString = SpannableString.valueOf(content);

        // 从user name的记录中获取 user id
        if (userList != null) {
            // 获取所有被<uid>的 user id
            Pattern p2 = Pattern.compile("<uid>((?:(?!<\\/uid>)[\\s\\S])*)<\\/uid>");
            Matcher m2 = p2.matcher(content);
            int uidRemoved = 0;
            while (m2.find()) {
                if (uidList == null) {
                    uidList = new ArrayList<>();
                }
                uidList.add(m2.group(1));
                shiftStartsAfter(userStarts, m2.end() - uidRemoved, m2.end() - m2.start());
                uidRemoved += m2.end() - m2.start();
            }

            // 整理清除<uid>标签的content
            content = content.replaceAll("<uid>((?:(?!<\\/uid>)[\\s\\S])*)<\\/uid>", "");
            spannableString = SpannableString.valueOf(content);

            if (uidList != null) {
                // 设置user点击
                for (int i = 0; i < userList.size(); i++) {
                    int startIndex = userStarts.get(i);
                    // A plain URLSpan is used here; the conversion loop further down turns it into
                    // a MyURLSpan along with the Linkify links.
                    spannableString.setSpan(new URLSpan("sc0575app://user-home?user_id=" + uidList.get(i)),
                            startIndex,
                            startIndex + userList.get(i).length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
        }
        //	收集emoji
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            isCache = true;
            String group = matcher.group(0);
            int startIndex = matcher.start();
            int endIndex = matcher.end();
            Drawable weiboEmojiDrawable = EmotionsDB.getWeiboEmojiDrawable(group);

            weiboEmojiDrawable.setBounds(0, 0, (int) this.getTextSize(), (int) this.getTextSize());
            int myLineSpacingExtra = (int) this.getMyLineSpacingExtra();
            StickerSpan span = new StickerSpan(weiboEmojiDrawable, DynamicDrawableSpan.ALIGN_BASELINE, myLineSpacingExtra - DisplayUtil.dip2px(getContext(), 2));
            spannableString.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //	添加字符匹配@某人
        Linkify.addLinks(spannableString, Pattern.compile("@[^\\\\&'\"\\/\\*,<>\\r\\t\\n\\s#%?@:：]{1,26}"), "sc0575app://user-home?user_name=");
        //	添加字符匹配#微话题#
        Linkify.addLinks(spannableString, Pattern.compile("#[\\p{Print}\\p{InCJKUnifiedIdeographs}&&[^#]]+#"), "sc0575app://quanzi-list?topic_name=");
        //	添加url
        String httpSchemeUrl = innerWeb ? "sc0575app://webview-openview?url=" : "http://";
        Linkify.addLinks(spannableString, Pattern.compile("http://[a-zA-Z0-9+&@#/%?=~_\\-|!:,\\.;]*[a-zA-Z0-9+&@#/%=~_|]"), httpSchemeUrl);
        String httpsSchemeUrl = innerWeb ? "sc0575app://webview-openview?url=" : "https://";
        Linkify.addLinks(spannableString, Pattern.compile("https://[a-zA-Z0-9+&@#/%?=~_\\-|!:,\\.;]*[a-zA-Z0-9+&@#/%=~_|]"), httpsSchemeUrl);


        // 修改点击响应
        URLSpan[] spans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        // Each URLSpan is swapped for a MyURLSpan with the same URL and range. If removal throws,
        // the error is printed and the new span is still set over the old one.
        for (URLSpan urlSpan : spans) {
            String url = urlSpan.getURL();
            // 针对url链接修改响应事件
            MyURLSpan clickSpan = new MyURLSpan(url);
            int spanStart = spannableString.getSpanStart(urlSpan);
            int spanEnd = spannableString.getSpanEnd(urlSpan);
            try {
                spannableString.removeSpan(urlSpan);
            } catch (Exception e) {
                e.printStackTrace();
            }
            spannableString.setSpan(clickSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Stored only when an emoji was found; the cached entry already carries every link span
        // added above.
        if (isCache) {
            stringMemoryCache.put(key, spannableString);
        }

        return spannableString;
    }


    /**
     * 为content添加user点击事件
     * <p>
     * 为content添加表情
     *
     * @param content
     */
    public void setContentWithUserAndEmoji(String content) {
        // Does the same tag stripping and emoji drawing as getSpannable, but adds no keyword or
        // Linkify links and neither reads nor fills the cache. content must be non-null, because
        // it goes straight to the regex matcher.
        this.content = content;

        ArrayList<String> userList = null;
        ArrayList<String> uidList = null;

        // 获取所有被<user>的 user name
        Pattern p = Pattern.compile("<user>((?:(?!<\\/user>)[\\s\\S])*)<\\/user>");
        Matcher m = p.matcher(content);
        boolean hasUser = false;
        ArrayList<Integer> userStarts = new ArrayList<>();
        int removedChars = 0;
        while (m.find()) {
            if (userList == null) {
                userList = new ArrayList<>();
                hasUser = true;
            }
            userList.add(m.group(1));
            userStarts.add(m.start() - removedChars);
            removedChars += m.end() - m.start() - m.group(1).length();
        }

        // 整理清除<user>标签的content
        if (hasUser) {
            content = content.replaceAll("<user>((?:(?!<\\/user>)[\\s\\S])*)<\\/user>", "$1");
        }

        // 整理过的content
        SpannableString spannableString = SpannableString.valueOf(content);

        // 从user name的记录中获取 user id
        if (userList != null) {
            // 获取所有被<uid>的 user id
            Pattern p2 = Pattern.compile("<uid>((?:(?!<\\/uid>)[\\s\\S])*)<\\/uid>");
            Matcher m2 = p2.matcher(content);
            int uidRemoved = 0;
            while (m2.find()) {
                if (uidList == null) {
                    uidList = new ArrayList<>();
                }
                uidList.add(m2.group(1));
                shiftStartsAfter(userStarts, m2.end() - uidRemoved, m2.end() - m2.start());
                uidRemoved += m2.end() - m2.start();
            }

            // 整理清除<uid>标签的content
            content = content.replaceAll("<uid>((?:(?!<\\/uid>)[\\s\\S])*)<\\/uid>", "");
            spannableString = SpannableString.valueOf(content);

            if (uidList != null) {
                // 设置user点击
                for (int i = 0; i < userList.size(); i++) {
                    int startIndex = userStarts.get(i);
                    spannableString.setSpan(new MyURLSpan("sc0575app://user-home?user_id=" + uidList.get(i)),
                            startIndex,
                            startIndex + userList.get(i).length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
        }
        //	收集emoji
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            String group = matcher.group(0);
            int startIndex = matcher.start();
            int endIndex = matcher.end();
            Drawable weiboEmojiDrawable = EmotionsDB.getWeiboEmojiDrawable(group);
            weiboEmojiDrawable.setBounds(0, 0, (int) this.getTextSize(), (int) this.getTextSize());
            int myLineSpacingExtra = (int) this.getMyLineSpacingExtra();
            StickerSpan span = new StickerSpan(weiboEmojiDrawable, DynamicDrawableSpan.ALIGN_BASELINE, myLineSpacingExtra - DisplayUtil.dip2px(getContext(), 2));
            spannableString.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannableString);
    }

    /** Moves the name positions that lie at or after from back by the length of a removed tag. */
    private static void shiftStartsAfter(List<Integer> starts, int from, int by) {
        for (int j = 0; j < starts.size(); j++) {
            // The comparison uses >=, so a name starting exactly at the tag's end also moves.
            if (starts.get(j) >= from) {
                starts.set(j, starts.get(j) - by);
            }
        }
    }

    /**
     * Differing text sizes or line spacing give different keys, so emoji spans cached for one view
     * size are not reused at another; for example "42.0|0.0|".
     */
    private String sizeKey() {
        return getTextSize() + "|" + getMyLineSpacingExtra() + "|";
    }

    /**
     * Each keyword is preceded by a newline and its parse data fields are separated by tabs. Null
     * fields are appended as the text "null", and a key with no parse data contributes only its
     * keyword. The order of the list changes the result.
     */
    private static String matchKeySignature(List<ContentMatchKey> keys) {
        StringBuilder sb = new StringBuilder();
        for (ContentMatchKey cmk : keys) {
            sb.append('\n').append(cmk.getContent_keyword());
            if (cmk.getParse_data() != null) {
                sb.append('\t').append(cmk.getParse_data().getType())
                        .append('\t').append(cmk.getParse_data().getUser_name())
                        .append('\t').append(cmk.getParse_data().getTopic_name())
                        .append('\t').append(cmk.getParse_data().getUrl());
            }
        }
        return sb.toString();
    }
}
