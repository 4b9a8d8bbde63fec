/*
 * Connects UserAtPickerActivity's annotated fields to views found under a source view. Taps on
 * btn_left and tv_right are passed to target.onClick through DebouncingOnClickListener. unbind
 * reverses this by nulling the fields and detaching the two listeners.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cydebex.forum.R;
import com.cydebex.forum.widget.AtSearch;

public class UserAtPickerActivity_ViewBinding implements Unbinder {
	private UserAtPickerActivity target;
	private View view2131296348;
	private View view2131297319;

	@UiThread
	public UserAtPickerActivity_ViewBinding(UserAtPickerActivity target) {
		// Uses the window's decor view as the root for all lookups.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public UserAtPickerActivity_ViewBinding(UserAtPickerActivity target, View source) {
		this.target = target;

		View view;
		// A missing view or one of the wrong type fails with an exception whose message includes
		// the given field description.
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClick'");
		target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
		// The clickable views are kept so unbind can remove their listeners.
		view2131296348 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
		view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
		target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
		view2131297319 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mLvMain = Utils.findRequiredViewAsType(source, R.id.lv_users, "field 'mLvMain'", RecyclerView.class);
		target.as_search = Utils.findRequiredViewAsType(source, R.id.as_search, "field 'as_search'", AtSearch.class);
		target.mPrlRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'mPrlRefresh'", SmartRefreshLayout.class);
	}

	@CallSuper
	public void unbind() {
		UserAtPickerActivity target = this.target;
		// A second unbind throws, because the first one nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvTitle = null;
		target.mBtnLeft = null;
		target.mBtnRight = null;
		target.mTvRight = null;
		target.mLvMain = null;
		target.as_search = null;
		target.mPrlRefresh = null;

		// The listeners are detached so the views no longer hold the handlers that call back into
		// the activity.
		view2131296348.setOnClickListener(null);
		view2131296348 = null;
		view2131297319.setOnClickListener(null);
		view2131297319 = null;
	}
}
