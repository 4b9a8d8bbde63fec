/*
 * Shows an adapter's items in one horizontal row. The view expects its single child to be a
 * ViewGroup. setAdapter registers a data-set observer, so every data change refills that container
 * from the adapter and every invalidation empties it. setClicked reaches into the same container
 * to fire a click on one item.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

/**
 * 自定义的水平滚动ScrollView
 */
public class TXHorizontalPickerView extends HorizontalScrollView {

	/**
	 * The current data source; it is swapped only through setAdapter, which moves the observer
	 * registration to the new adapter.
	 */
	private Adapter adapter;
	private DataSetObserver observer;

	public TXHorizontalPickerView(Context context) {
		super(context);
		initialize();
	}

	public TXHorizontalPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public TXHorizontalPickerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	/**
	 * Unregisters from the previous adapter before registering on the new one, so an old source
	 * can no longer trigger refills; then fills the row at once.
	 */
	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(this.observer);
		}
		this.adapter = adapter;
		this.adapter.registerDataSetObserver(this.observer);
		this.updateAdapter();
	}

	/**
	 * Rebuilds from scratch: getView always gets a null convertView, so each item gets a new view,
	 * e.g. 5 items give 5 fresh children.
	 */
	private void updateAdapter() {
		ViewGroup group = (ViewGroup) this.getChildAt(0);
		group.removeAllViews();
		for (int index = 0; index < this.adapter.getCount(); index++) {
			group.addView(this.adapter.getView(index, null, group));
		}
	}

	/**
	 * Runs from each constructor, so the observer exists before setAdapter can register it.
	 */
	void initialize() {
		this.observer = new DataSetObserver() {

			@Override
			public void onChanged() {
				super.onChanged();
				updateAdapter();
			}

			@Override
			public void onInvalidated() {
				super.onInvalidated();
				ViewGroup group = (ViewGroup) getChildAt(0);
				group.removeAllViews();
			}

		};
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	/**
	 * 设置Tag的Cliked状态
	 * 
	 * @param index
	 *            ： TXHorizontalPickerView中子View的index
	 */
	public void setClicked(int index) {
		// index counts children of the inner container, not of this scroll view.
		ViewGroup group = (ViewGroup) this.getChildAt(0);
		View view = group.getChildAt(index);
		view.performClick();
	}

}
