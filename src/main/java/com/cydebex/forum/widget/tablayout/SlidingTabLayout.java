/*
 * Builds one TextView per adapter page inside a horizontal LinearLayout and keeps selection,
 * scroll and indicator in step with a ViewPager. setViewPager registers this view as the pager's
 * page-change listener and calls notifyDataSetChanged, which rebuilds the tabs from the adapter
 * and takes the pager's current item. onPageScrolled stores the page and fraction that
 * indicatorSpan interpolates between, and both onDraw and scrollToCurrentTab use that span, so the
 * line and the scroll move together during a swipe. onPageSelected recolours the tabs once a page
 * is chosen.
 */
package com.cydebex.forum.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.tablayout.listener.OnTabSelectListener;

/**
 * A tab strip for a ViewPager: one tab per page titled with the adapter's page title, the
 * selected one in the select colour with an indicator line under its text that follows the
 * pager while it scrolls. Tabs share out the width when they fit, otherwise the strip scrolls
 * to keep the current tab in view. A tap on another tab turns the pager to it and calls
 * onTabSelect; a tap on the current tab calls onTabReselect.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;

    /**
     * Tab the indicator starts from; during a swipe it is the left page of the pair being scrolled
     * between.
     */
    private int mCurrentTab;
    /**
     * Fraction from 0 to 1 of the way from mCurrentTab towards the next tab.
     */
    private float mCurrentPositionOffset;
    private int mTabCount;

    private int mIndicatorColor;
    private int mIndicatorHeight;
    private int mTextSelectColor;
    private int mTextUnselectColor;
    private float mTextSize;
    private int mTabPadding;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the container to the view's width when the tabs are narrower, which lets their
        // weights share out the spare space.
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        mIndicatorColor = a.getColor(R.styleable.SlidingTabLayout_stl_indicatorColor, 0xFFFF5A8C);
        // The defaults, a 2dp indicator and 15dp padding, are converted from dp to px with the
        // display density.
        mIndicatorHeight = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_stl_indicatorHeight, Math.round(2 * density));
        mTextSelectColor = a.getColor(R.styleable.SlidingTabLayout_stl_textSelectColor, 0xFF333333);
        mTextUnselectColor = a.getColor(R.styleable.SlidingTabLayout_stl_textUnselectColor, 0xFF666666);
        mTextSize = a.getDimension(R.styleable.SlidingTabLayout_stl_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics()));
        mTabPadding = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_stl_tabPadding, Math.round(15 * density));
        a.recycle();
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        // Precondition: a pager with an adapter is required, since the tabs are built from that
        // adapter.
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        // Unregisters from the previous pager so it stops moving this strip.
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(this);
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's current adapter. */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        // With no pager or adapter the strip ends up with zero tabs.
        mTabCount = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < mTabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setText(title == null ? "" : title);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            // WRAP_CONTENT plus weight 1 splits leftover width evenly when the tabs fit; when they
            // don't, there is no leftover, each keeps its text width and the strip scrolls.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        // Clamps the pager's item to the last tab, and to 0 when there are no tabs.
        mCurrentTab = mViewPager == null ? 0 : Math.min(mViewPager.getCurrentItem(), Math.max(0, mTabCount - 1));
        mCurrentPositionOffset = 0;
        updateTabSelection(mCurrentTab);
        requestLayout();
    }

    private void onTabClick(int position) {
        if (mViewPager == null) return;
        // Only a tap on a tab other than the pager's current item changes the page; the pager then
        // reports onPageSelected, which recolours the tabs.
        if (mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
            if (mListener != null) mListener.onTabSelect(position);
        } else if (mListener != null) {
            mListener.onTabReselect(position);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        setCurrentTab(currentTab, true);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        mCurrentTab = currentTab;
        if (mViewPager != null) mViewPager.setCurrentItem(currentTab, smoothScroll);
        updateTabSelection(currentTab);
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabSelection(mCurrentTab);
    }

    /**
     * Sets both the colour and the selected state, so state-based text drawables follow the
     * selection too.
     */
    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? mTextSelectColor : mTextUnselectColor);
            tab.setSelected(i == position);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager reports the left page of the two on screen; dragging halfway from page 2 to 3
        // gives position 2 and offset 0.5.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Colours change only when a page is selected, while the indicator moves continuously
        // through onPageScrolled.
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tabs have widths only after layout, so the first real scroll to the current tab happens
        // here.
        scrollToCurrentTab();
    }

    /** Scrolls the strip so the current tab (with the pager's offset) sits in the middle. */
    private void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        // Before layout the tab width is 0 and no span can be computed.
        if (tab == null || tab.getWidth() == 0) return;
        float[] span = indicatorSpan();
        // Centres the span: a span of 300 to 360 in a 200 px view gives target 230; negative
        // targets become 0, and HorizontalScrollView limits scrollTo to its maximum on the other
        // side.
        int target = Math.round((span[0] + span[1]) / 2f - getWidth() / 2f);
        scrollTo(Math.max(0, target), 0);
    }

    /** Left and right of the indicator: the current tab's text area, moved towards the next tab by the offset. */
    private float[] indicatorSpan() {
        View current = mTabsContainer.getChildAt(mCurrentTab);
        float left = textLeft(current), right = textRight(current);
        // The offset is used only when there is a next tab to move towards.
        if (mCurrentPositionOffset > 0 && mCurrentTab < mTabCount - 1) {
            View next = mTabsContainer.getChildAt(mCurrentTab + 1);
            // Example: left 100, next tab's left 220 and offset 0.25 give 100 + 120 * 0.25 = 130.
            left += (textLeft(next) - left) * mCurrentPositionOffset;
            right += (textRight(next) - right) * mCurrentPositionOffset;
        }
        return new float[]{left, right};
    }

    private float textLeft(View tab) {
        TextView tv = (TextView) tab;
        float textWidth = tv.getPaint().measureText(tv.getText().toString());
        // Text is centred in the tab, so a tab at 0 that is 120 px wide holding 60 px of text
        // gives 30 to 90.
        return tab.getLeft() + (tab.getWidth() - textWidth) / 2f;
    }

    private float textRight(View tab) {
        TextView tv = (TextView) tab;
        float textWidth = tv.getPaint().measureText(tv.getText().toString());
        return tab.getLeft() + (tab.getWidth() + textWidth) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTabCount <= 0 || mIndicatorHeight <= 0) return;
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null || tab.getWidth() == 0) return;
        float[] span = indicatorSpan();
        // Bottom of the content area; the indicator fills the last mIndicatorHeight pixels above
        // it.
        int height = getHeight() - getPaddingBottom();
        mIndicatorPaint.setColor(mIndicatorColor);
        // Tab positions are relative to the container, which starts after the left padding, hence
        // the shift by getPaddingLeft.
        canvas.drawRect(getPaddingLeft() + span[0], height - mIndicatorHeight, getPaddingLeft() + span[1], height, mIndicatorPaint);
    }
}
