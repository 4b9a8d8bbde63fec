/*
 * Extends the big emoticon grid adapter so each cell also shows the emoticon's text under its
 * image. The constructor sets a larger item height from a dimension resource and a 1.6 maximum
 * height ratio. bindView draws either the delete button or the loaded image plus its text, and
 * every cell's tap goes to the click listener with type 2.
 */
package com.cydebex.forum.mvp.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.cydebex.forum.R;
import com.cydebex.forum.app.interfaces.EmoticonClickListener;
import com.cydebex.forum.mvp.model.entity.EmoticonEntity;

public class BigEmoticonsAndTitleAdapter extends BigEmoticonsAdapter {

    protected final double DEF_HEIGHTMAXTATIO = 1.6;

    public BigEmoticonsAndTitleAdapter(Context context, EmoticonPageEntity emoticonPageEntity, EmoticonClickListener clickListener) {
        super(context, emoticonPageEntity, clickListener);
        // 因为有文本， 所以修改显示尺寸、允许最大高度比例
        mItemHeight = (int) context.getResources().getDimension(R.dimen.item_emoticon_size_big);
        mItemHeightMaxRatio = DEF_HEIGHTMAXTATIO;
    }

    @Override
    protected void bindView(int position, BigEmoticonsAdapter.ViewHolder viewHolder) {
        boolean isDelBtn = isDelBtn(position);
        EmoticonEntity emoticonBean = mData.get(position);
        // The delete cell sets only its icon and background; tv_content is left as the holder
        // already had it.
        if (isDelBtn) {
            viewHolder.iv_emoticon.setImageResource(R.drawable.icon_del);
            viewHolder.iv_emoticon.setBackgroundResource(R.drawable.bg_emoticon);
        } else {
            // A null entry in a non-delete cell binds nothing, but the cell still gets the click
            // listener below.
            if (emoticonBean != null) {
                Glide.with(viewHolder.iv_emoticon.getContext()).load(emoticonBean.getIconUri()).into(viewHolder.iv_emoticon);
                viewHolder.tv_content.setVisibility(View.VISIBLE);
                viewHolder.tv_content.setText(emoticonBean.getContent());
                viewHolder.iv_emoticon.setBackgroundResource(R.drawable.bg_emoticon);
            }
        }
        viewHolder.rootView.setOnClickListener(view -> {
            if (mOnEmoticonClickListener != null) {
                // emoticonBean may be null here, and isDelBtn tells the listener whether the
                // delete cell was tapped.
                mOnEmoticonClickListener.onEmoticonClick(emoticonBean, 2, isDelBtn);
            }
        });
    }
}
