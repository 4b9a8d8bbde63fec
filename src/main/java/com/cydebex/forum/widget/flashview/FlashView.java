/*
 * Shows a looping image carousel on top of a ViewPager with dot indicators overlaid. With more
 * than one image the adapter reports LOOPS copies of the list and maps each virtual page back to
 * an image by modulo; setImageUris starts in the middle copy, and when scrolling settles near
 * either end of the range the pager jumps back to the same image in the middle copy. One Runnable
 * on a main-thread Handler drives the autoplay: it turns the page only while canAutoPlay holds and
 * reposts itself, and touch, attach, detach and setImageUris all reset it through schedule. Dots
 * are rebuilt when the list changes and recoloured on each page selection.
 */
package com.cydebex.forum.widget.flashview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cydebex.forum.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An image banner: a ViewPager of ImageViews loaded with Glide, a row of dots marking the page,
 * and a turn to the next page every few seconds while more than one image is shown, the banner
 * is on screen and no finger is on it. Paging wraps around in both directions. A tap on an image
 * calls the FlashViewListener with its index in the list given to setImageUris.
 */
public class FlashView extends FrameLayout {

    /**
     * Also the wait before the first turn after setImageUris, after attaching and after a finger
     * is lifted, since each of those calls schedule.
     */
    private static final long INTERVAL_MS = 4000;
    /** Virtual pages per image, so paging can go on in both directions. */
    private static final int LOOPS = 200;

    private final ViewPager mViewPager;
    private final LinearLayout mDots;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mUris = new ArrayList<>();
    private final BannerAdapter mAdapter = new BannerAdapter();
    private Drawable mPlaceholder;
    private FlashViewListener mListener;
    /**
     * Set only between onAttachedToWindow and onDetachedFromWindow; schedule posts nothing while
     * it is false.
     */
    private boolean mAttached;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    private boolean mTouching;

    private final Runnable mAdvance = new Runnable() {
        @Override
        public void run() {
            // The check runs at fire time, so a hidden or touched banner skips this turn but keeps
            // the loop alive and resumes once it can play.
            if (canAutoPlay()) mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            // Reposting on every run keeps one turn every INTERVAL_MS while attached with more
            // than one image.
            schedule();
        }
    };

    public FlashView(Context context) {
        this(context, null);
    }

    public FlashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // once settled near an end of the virtual range, jump back to the middle unseen
                if (state == ViewPager.SCROLL_STATE_IDLE && mUris.size() > 1) {
                    int current = mViewPager.getCurrentItem();
                    int total = mAdapter.getCount();
                    // With 3 images the range is 600 pages: settling on a page below 3 or at 597
                    // or above triggers the jump.
                    if (current < mUris.size() || current >= total - mUris.size()) {
                        // current % size keeps the same image and smooth scrolling is off, so the
                        // jump cannot be seen; e.g. page 598 with 3 images becomes 300 + 598 % 3 =
                        // 302.
                        mViewPager.setCurrentItem(middleItem(current % mUris.size()), false);
                    }
                }
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mDots = new LinearLayout(context);
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        mDots.setGravity(Gravity.CENTER);
        int margin = dp(8);
        // FrameLayout draws later children over earlier ones, so the dots sit above the images,
        // centred at the bottom.
        LayoutParams dotsLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsLp.bottomMargin = margin;
        addView(mDots, dotsLp);
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /** Page change with a slight depth: the page leaving shrinks and fades as the next one slides in. */
    public void setEffect() {
        // Pages at positions in (0, 1) are pinned in place, shrunk and faded; with reverse drawing
        // order the page sliding off to the left is drawn over them.
        mViewPager.setPageTransformer(true, (page, position) -> {
            // Pages out of view are reset so a reused page does not keep an old transform.
            if (position <= -1f || position >= 1f) {
                page.setAlpha(1f);
                page.setScaleX(1f);
                page.setScaleY(1f);
                page.setTranslationX(0f);
            } else if (position <= 0f) {
                page.setAlpha(1f);
                page.setTranslationX(0f);
                page.setScaleX(1f);
                page.setScaleY(1f);
            } else {
                // At position 0.4 the scale is 0.85 + 0.15 * 0.6 = 0.94 and alpha 1 - 0.2 = 0.8;
                // at position 1 the page is at 0.85 and half faded.
                float scale = 0.85f + 0.15f * (1f - position);
                page.setAlpha(1f - position * 0.5f);
                // keeps the page under the one in front instead of sliding away
                page.setTranslationX(page.getWidth() * -position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }

    /**
     * Shows these images (URLs or paths) from the first one; placeholder is drawn while one
     * loads (null: a light grey).
     */
    public void setImageUris(List<String> imageUris, Drawable placeholder) {
        mPlaceholder = placeholder;
        // The entries are copied into mUris, so later changes to the caller's list do not reach
        // the banner; null leaves it empty.
        mUris.clear();
        if (imageUris != null) mUris.addAll(imageUris);
        // getItemPosition returns POSITION_NONE, so every page is rebuilt and loads the new URIs.
        mAdapter.notifyDataSetChanged();
        // With 3 images this is page 300, which shows image 0 with 300 pages free on either side;
        // a single image or none uses page 0.
        mViewPager.setCurrentItem(mUris.size() > 1 ? middleItem(0) : 0, false);
        buildDots();
        // Restarts the full interval, dropping any turn already pending.
        schedule();
    }

    public void setOnPageClickListener(FlashViewListener listener) {
        mListener = listener;
    }

    private int middleItem(int index) {
        // LOOPS / 2 = 100 copies in, so 3 images and index 1 give page 301.
        return mUris.size() * (LOOPS / 2) + index;
    }

    private void buildDots() {
        mDots.removeAllViews();
        // With one image or none no dots are shown and no autoplay is scheduled.
        if (mUris.size() <= 1) return;
        int size = dp(6);
        for (int i = 0; i < mUris.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = dp(3);
            mDots.addView(dot, lp);
        }
        updateDots();
    }

    private void updateDots() {
        if (mUris.isEmpty()) return;
        // Modulo maps the virtual page to its image; the early return above avoids a division by
        // zero on an empty list.
        int current = mViewPager.getCurrentItem() % mUris.size();
        for (int i = 0; i < mDots.getChildCount(); i++) {
            // A new oval drawable per dot on each call; the selected dot is opaque white, the
            // others half transparent.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            mDots.getChildAt(i).setBackground(shape);
        }
    }

    private boolean canAutoPlay() {
        // isShown is false while this view or any ancestor is not visible or the view is not in a
        // window.
        return mAttached && !mTouching && mUris.size() > 1 && isShown();
    }

    private void schedule() {
        // Removing first keeps at most one turn pending, however often schedule is called.
        mHandler.removeCallbacks(mAdvance);
        if (mAttached && mUris.size() > 1) mHandler.postDelayed(mAdvance, INTERVAL_MS);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The pending turn is not cancelled here; when it fires it sees the touch, skips the
            // turn and reposts.
            mTouching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            // After a swipe the next automatic turn comes a full interval after the finger is
            // lifted.
            schedule();
        }
        // Only observes the touch; the pager still gets every event for swiping and for clicks.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        // Drops the pending turn so the handler does not keep running it for a detached view.
        mHandler.removeCallbacks(mAdvance);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // More than one image gives size * LOOPS pages; one image gives 1 and none gives 0, so
            // there is no looping then.
            return mUris.size() > 1 ? mUris.size() * LOOPS : mUris.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Treats every existing page as gone on each notifyDataSetChanged, so no page keeps an
            // image from an old list.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Only called when the count is above zero, so the modulo has a non-zero divisor.
            final int index = position % mUris.size();
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The listener receives the image index captured above, not the virtual page.
            imageView.setOnClickListener(v -> {
                if (mListener != null) mListener.onClick(index);
            });
            // The placeholder also serves as the error image; without one, the image_loading
            // colour resource is used for both.
            RequestOptions options = mPlaceholder != null
                    ? new RequestOptions().placeholder(mPlaceholder).error(mPlaceholder)
                    : new RequestOptions().placeholder(R.color.image_loading).error(R.color.image_loading);
            Glide.with(container.getContext()).load(mUris.get(index)).apply(options.centerCrop()).into(imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
