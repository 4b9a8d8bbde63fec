/*
 * Builds mData once, in the constructor, from the page's emoticons plus null slots for padding and
 * the delete button, and records where that button sits in mDelBtnPosition. getView reuses cells
 * through a ViewHolder stored in the view tag, then bindView fills a cell and updateUI sizes it.
 * loadIcon shows either a drawable resource or an image loaded by Glide. A click on an emoticon or
 * the delete cell goes to mOnEmoticonClickListener, with a null emoticon for delete.
 */
package com.cydebex.forum.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydebex.forum.R;
import com.cydebex.forum.app.interfaces.EmoticonClickListener;
import com.cydebex.forum.mvp.model.entity.EmoticonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter of one emoticon page (a GridView with page.getRow() columns): big emoticon images,
 * plus the page's delete button where its EmoticonPageEntity puts it. Cells share the page height
 * between its lines, between mItemHeight and mItemHeight * mItemHeightMaxRatio.
 */
public class BigEmoticonsAdapter extends BaseAdapter {
    /**
     * The default cap on cell height, as a multiple of mItemHeight.
     */
    protected final double DEF_HEIGHT_MAX_RATIO = 1.2;

    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected final EmoticonPageEntity mEmoticonPageEntity;
    /** The page's emoticons; null entries are blank cells or the delete button. */
    protected final List<EmoticonEntity> mData = new ArrayList<>();
    protected EmoticonClickListener mOnEmoticonClickListener;
    /** Icon size, and the smallest cell height. */
    protected int mItemHeight;
    protected double mItemHeightMaxRatio = DEF_HEIGHT_MAX_RATIO;
    /**
     * Stays -1 for GONE, so no position matches isDelBtn.
     */
    protected int mDelBtnPosition = -1;

    public BigEmoticonsAdapter(Context context, EmoticonPageEntity emoticonPageEntity, EmoticonClickListener clickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mEmoticonPageEntity = emoticonPageEntity;
        mOnEmoticonClickListener = clickListener;
        mItemHeight = (int) context.getResources().getDimension(R.dimen.item_emoticon_size_big);
        // A null list yields only padding and, if asked for, the delete cell.
        if (emoticonPageEntity.getEmoticonList() != null) {
            mData.addAll(emoticonPageEntity.getEmoticonList());
        }
        switch (emoticonPageEntity.getDelBtnStatus()) {
            case FOLLOW:
                // Example: 5 emoticons put the delete cell at position 5, and the count becomes 6.
                mDelBtnPosition = mData.size();
                mData.add(null);
                break;
            case LAST:
                // Example: 3 lines × 7 cells give last = 20. 5 emoticons get 15 blanks (size 20),
                // the delete cell goes at 20, and the count becomes 21. With 23 emoticons nothing
                // is padded and delete goes at 23.
                int last = emoticonPageEntity.getLine() * emoticonPageEntity.getRow() - 1;
                while (mData.size() < last) {
                    mData.add(null);
                }
                mDelBtnPosition = Math.max(last, mData.size());
                mData.add(null);
                break;
            default:
                break;
        }
    }

    protected boolean isDelBtn(int position) {
        return position == mDelBtnPosition;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflated only when no recycled view is offered; later calls reuse the holder from the
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_emoticon_big, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.rootView = convertView;
            viewHolder.iv_emoticon = convertView.findViewById(R.id.iv_emoticon);
            viewHolder.tv_content = convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindView(position, viewHolder);
        updateUI(viewHolder, parent);
        return convertView;
    }

    /** Fills one cell: the delete button, an emoticon image, or nothing for a blank cell. */
    protected void bindView(int position, ViewHolder viewHolder) {
        boolean isDelBtn = isDelBtn(position);
        EmoticonEntity emoticon = mData.get(position);
        // The text view is hidden in every cell of this adapter.
        viewHolder.tv_content.setVisibility(View.GONE);
        if (isDelBtn) {
            viewHolder.iv_emoticon.setImageResource(R.drawable.icon_del);
            viewHolder.iv_emoticon.setBackgroundResource(R.drawable.bg_emoticon);
        } else if (emoticon != null) {
            loadIcon(viewHolder.iv_emoticon, emoticon.getIconUri());
            viewHolder.iv_emoticon.setBackgroundResource(R.drawable.bg_emoticon);
        } else {
            // Cancels any pending Glide load, so a recycled cell that turned blank does not later
            // show an old image.
            Glide.with(mContext).clear(viewHolder.iv_emoticon);
            viewHolder.iv_emoticon.setImageDrawable(null);
            viewHolder.iv_emoticon.setBackground(null);
        }
        if (isDelBtn || emoticon != null) {
            viewHolder.rootView.setOnClickListener(v -> {
                if (mOnEmoticonClickListener != null) {
                    // For the delete cell, emoticon is the null slot, so the listener gets null
                    // and isDelBtn true.
                    mOnEmoticonClickListener.onEmoticonClick(emoticon, EmoticonClickListener.ACTION_BIG_IMAGE, isDelBtn);
                }
            });
        } else {
            // A recycled view may carry an earlier listener; blank cells get none and do not
            // react.
            viewHolder.rootView.setOnClickListener(null);
            viewHolder.rootView.setClickable(false);
        }
    }

    /** An icon uri is a drawable id written as digits (EmoticonEntity.setIconUri(int)) or a uri/path. */
    private void loadIcon(ImageView imageView, String iconUri) {
        // An empty or non-digit string goes to Glide. Glide is cleared before a resource id is
        // set, so a late load cannot replace it.
        if (!TextUtils.isEmpty(iconUri) && TextUtils.isDigitsOnly(iconUri)) {
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(Integer.parseInt(iconUri));
        } else {
            Glide.with(mContext).load(iconUri).into(imageView);
        }
    }

    /** Sizes the icon to mItemHeight and the cell to its share of the page height. */
    protected void updateUI(ViewHolder viewHolder, ViewGroup parent) {
        ViewGroup.LayoutParams iconLp = viewHolder.iv_emoticon.getLayoutParams();
        if (iconLp.width != mItemHeight || iconLp.height != mItemHeight) {
            iconLp.width = mItemHeight;
            iconLp.height = mItemHeight;
            viewHolder.iv_emoticon.setLayoutParams(iconLp);
        }
        int lines = Math.max(1, mEmoticonPageEntity.getLine());
        // Before layout the parent height is 0, so share is 0 and the cell falls back to
        // mItemHeight.
        int share = parent.getHeight() / lines;
        // Example with mItemHeight 100 and ratio 1.2: 3 lines in 360 give 120; in 600 they give
        // 200, capped to 120; in 240 they give 80, raised to 100.
        int cellHeight = Math.max(mItemHeight, Math.min(share, (int) (mItemHeight * mItemHeightMaxRatio)));
        ViewGroup.LayoutParams rootLp = viewHolder.rootView.getLayoutParams();
        if (rootLp == null) {
            // AbsListView.LayoutParams, since the cell is a child of the grid.
            viewHolder.rootView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
        } else if (rootLp.height != cellHeight) {
            rootLp.height = cellHeight;
            viewHolder.rootView.setLayoutParams(rootLp);
        }
    }

    public static class ViewHolder {
        public View rootView;
        public ImageView iv_emoticon;
        public TextView tv_content;
    }
}
