/*
 * A horizontal scroller whose single child ViewGroup is filled with one view per adapter item. A
 * DataSetObserver created in every constructor rebuilds those views when the data changes and
 * clears them when the data is invalidated. The child at index 0 must be a ViewGroup before
 * setAdapter, measuring or setClicked run. Each measure pass also puts 30px of horizontal padding
 * on that child.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

/**
 * <pre>
 *     desc   : 自定义加载adapter的横向滚动ScrollView
 * </pre>
 */


public class TCHorizontalScrollView extends HorizontalScrollView {

    private Adapter adapter;
    private DataSetObserver observer;

    public TCHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public TCHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TCHorizontalScrollView(Context context) {
        super(context);
        initialize();
    }

    /**
     * 重要！通过adapter设置view的方法
     * @param adapter
     */
    public void setAdapter(Adapter adapter) {
        // The old adapter is unregistered first so its changes no longer rebuild this view. The
        // new adapter must be non-null, because it is registered without a check.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        updateAdapter();
    }

    /**
     * Every child is removed and recreated with a null convertView, so no views are recycled and
     * each change rebuilds all of them.
     */
    private void updateAdapter() {
        ViewGroup parent = (ViewGroup) getChildAt(0);
        parent.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            parent.addView(adapter.getView(i, null, parent));
        }
    }

    /**
     * 初始化
     */
    void initialize() {
        observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateAdapter();
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
                // Invalidation only clears the children; they come back on the next onChanged or
                // setAdapter.
                ViewGroup parent = (ViewGroup) getChildAt(0);
                parent.removeAllViews();
            }
        };
    }
    @Override
    protected void onMeasure(int left, int top) {
        super.onMeasure(left, top);

        /**
         * 加空位来调整间距
         */
        float padding = 30f;
        // From API 17, start and end padding follow the layout direction; older versions set left
        // and right instead. The 30 is applied as raw pixels, not dp.
        if (Build.VERSION.SDK_INT >= 17) {
            getChildAt(0).setPaddingRelative((int) padding,
                    0, (int) padding, 0);
        } else {
            getChildAt(0).setPadding((int) padding,
                    0, (int) padding, 0);
        }
    }

    /**
     * 设置点击
     * @param postion
     */
    public void setClicked(int postion) {
        // postion indexes the children of the inner ViewGroup and must be within range, because
        // the child found is clicked without a null check.
        ViewGroup parentView = (ViewGroup) getChildAt(0);
        View clickedView = parentView.getChildAt(postion);
        clickedView.performClick();
    }


}
