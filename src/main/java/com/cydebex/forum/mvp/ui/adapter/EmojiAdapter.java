package com.cydebex.forum.mvp.ui.adapter;

import android.widget.ImageView;

import com.cydebex.forum.R;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.widget.EmotionsDB;

import java.util.List;

/**
 * Grid of the post/reply emoji: each entry is an emoji key such as "[呵呵]" and shows its image
 * from EmotionsDB; the item click hands the key back through getItem.
 */
public class EmojiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EmojiAdapter(List<String> keys) {
        super(R.layout.item_emoji, keys);
    }

    @Override
    protected void convert(BaseViewHolder helper, String key) {
        Integer resId = EmotionsDB.getWeiboEmojiResId(key);
        ImageView imageView = helper.getView(R.id.iv_emoji);
        if (resId != null) {
            imageView.setImageResource(resId);
        } else {
            imageView.setImageDrawable(null);
        }
        imageView.setContentDescription(key);
    }
}
