/*
 * Lays out up to nine pictures as equal square cells and opens a full-screen viewer on a tap.
 * setData trims the list to MAX, grows or shrinks the child ImageViews to match, and loads each
 * URL. onMeasure and onLayout then place the children using the same columns() and cellSize()
 * rules, so the measured height and the placed cells agree. Each child's click listener carries
 * its own index to openViewer, which passes a copy of the list plus the share and invitation data
 * set through the chained setters.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydebex.forum.mvp.ui.activity.WeiboPhotoViewActivity;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to 9 square thumbnails: one picture is shown large (2/3 of the width), four as a
 * 2 x 2 block, any other count in rows of three. A tap opens the pictures in
 * {@link WeiboPhotoViewActivity} at the tapped one, with the share title / url and the
 * invitation id given through the setters. Without pictures the view takes no space.
 */
public class MultiImageView extends ViewGroup {

    private static final int MAX = 9;

    private final List<String> mImages = new ArrayList<>();
    private String mDateId;
    private String mShareTitle;
    private String mShareUrl;
    private String mShareImage;
    private int mGap;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGap = DisplayUtil.dip2px(context, 4);
    }

    public MultiImageView setData(List<String> images) {
        mImages.clear();
        if (images != null) {
            for (String url : images) {
                // Pictures past the ninth are dropped.
                if (mImages.size() == MAX) {
                    break;
                }
                mImages.add(url);
            }
        }
        // Children are only removed from the end and added at the end, so child i keeps index i
        // and the index its click listener captured stays correct across calls.
        while (getChildCount() > mImages.size()) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < mImages.size()) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int index = getChildCount();
            iv.setOnClickListener(v -> openViewer(index));
            addView(iv);
        }
        for (int i = 0; i < mImages.size(); i++) {
            ImageUtils.loadImage(getContext(), mImages.get(i), (ImageView) getChildAt(i));
        }
        requestLayout();
        return this;
    }

    public MultiImageView setDateId(String dateId) {
        mDateId = dateId;
        return this;
    }

    public MultiImageView setShareTitle(String shareTitle) {
        mShareTitle = shareTitle;
        return this;
    }

    public MultiImageView setShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
        return this;
    }

    /** The viewer shares the picture on screen; this is kept as the fallback share picture. */
    public MultiImageView setShareImage(String shareImage) {
        mShareImage = shareImage;
        return this;
    }

    private void openViewer(int position) {
        if (position >= mImages.size()) {
            return;
        }
        getContext().startActivity(new WeiboPhotoViewActivity.IntentBuilder(getContext())
                .previewPhotos(new ArrayList<>(mImages))
                .currentPosition(position)
                .setShareInfo(mShareTitle, mShareTitle, mShareUrl)
                .setDateInfo(mDateId)
                .build());
    }

    private int columns() {
        int n = mImages.size();
        // One picture gives one column and four give a 2 x 2 block; any other count gets three
        // columns, so 5 pictures give 3 columns and 2 rows.
        return n == 1 ? 1 : n == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        int n = mImages.size();
        if (n == 1) {
            // A single picture is 2/3 of the inner width with no gaps; 300 px gives a 200 px
            // square.
            return width * 2 / 3;
        }
        // Cells are a third of the width minus two gaps even in the two-column case, so four
        // pictures fill only the left two thirds. With 300 px and an 8 px gap, each cell is 94 px.
        return Math.max(0, (width - 2 * mGap) / 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int n = mImages.size();
        if (n == 0) {
            // With no pictures the height is zero and the padding is ignored.
            setMeasuredDimension(width, 0);
            return;
        }
        int inner = width - getPaddingLeft() - getPaddingRight();
        int cell = cellSize(inner);
        int cols = columns();
        // Ceiling division: 5 pictures in 3 columns give 2 rows.
        int rows = (n + cols - 1) / cols;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // With the numbers above, 2 rows of 94 px plus one 8 px gap give 196 px plus vertical
        // padding. resolveSize then applies an EXACTLY or AT_MOST limit from the parent.
        int height = rows * cell + (rows - 1) * mGap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cols = columns();
        // Recomputes the cell from the laid-out width, which gives the same size onMeasure used
        // for that width.
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % cols) * (cell + mGap);
            int top = getPaddingTop() + (i / cols) * (cell + mGap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
