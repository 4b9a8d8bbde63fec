/*
 * Shows a paged, searchable list of users, lets the user toggle users by name, and returns the
 * chosen names to the caller in the "at_result" string-list extra with RESULT_OK. initData wires
 * the views and listeners and loads the first page. getData(0) restarts paging and getData(1)
 * continues it, and the response handler either replaces or appends rows. mSelectUserName is the
 * shared selection state: the child-click handler changes it, the adapter draws check marks from
 * it, a new search clears it, and onRightBtnClick returns it.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.FriendList;
import com.cydebex.forum.mvp.model.entity.PersonData;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.utils.InputMethodUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.AtSearch;
import com.cydebex.forum.widget.sparkbutton.helpers.Utils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 支持多选
 */
public class UserAtPickerActivity extends BaseActivity<NullPresenter>
		implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.btn_left)
	ImageView mBtnLeft;

	@BindView(R.id.btn_right)
	Button mBtnRight;

	@BindView(R.id.tv_right)
	TextView mTvRight;

	@BindView(R.id.lv_users)
	RecyclerView mLvMain;

	@BindView(R.id.as_search)
	AtSearch as_search;

	@BindView(R.id.pullRefreshLayout)
	SmartRefreshLayout mPrlRefresh;

	/**
	 * Selected user names, in the order they were picked; membership is exact name equality
	 * through isSelected. The field is never reassigned, which keeps the ArrayList cast in
	 * onRightBtnClick valid.
	 */
	private List<String> mSelectUserName = new ArrayList<>();
	private UserListAdapter mAdapter;
	private List<PersonData> mSearchData;
	/**
	 * Paging cursor copied from the last response's next_page_params; "" means the next request
	 * asks for the first page. getData also reads it to decide between replacing and appending
	 * rows.
	 */
	private String pageParams = "";
	/**
	 * Empty means the default getAt list; otherwise getUserlist is called with this value as
	 * search_keyword.
	 */
	private String searchKeyword = "";
	/**
	 * Integer.MAX_VALUE, so the size check in the toggle handler effectively never refuses a
	 * selection.
	 */
	private static final int MAX_SELECT_NUMBER = Integer.MAX_VALUE;


	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		return R.layout.act_user_at_picker;
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		mTvTitle.setText(getString(R.string.pick_friend));
		// The hidden button is replaced by the text view as the confirm action, which onClick
		// routes to onRightBtnClick.
		mBtnRight.setVisibility(View.GONE);
		mTvRight.setVisibility(View.VISIBLE);
		mTvRight.setText(getString(R.string.complete));
		mLvMain.setLayoutManager(new LinearLayoutManager(this));
		mAdapter = new UserListAdapter();
		mLvMain.setAdapter(mAdapter);

		mPrlRefresh.setOnRefreshListener(this);
		// Scrolling near the end calls onLoadMoreRequested, which fetches the next page with
		// getData(1).
		mAdapter.setOnLoadMoreListener(this, mLvMain);
		// Tapping a row opens the user's profile; only the fl_selected child toggles the
		// selection.
		mAdapter.setOnItemClickListener((adapter, view, position) -> {
			UserInfoActivity.launchById(this, ((PersonData) adapter.getItem(position)).getId());
		});
		mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				PersonData item = (PersonData) adapter.getItem(position);
				switch (view.getId()) {
					default:
						UserInfoActivity.launchById(UserAtPickerActivity.this, item.getId());
						break;
					// The selection toggles. If the name is already in the list it is removed at
					// its index; otherwise it is appended. For example, with [a, b] selected,
					// tapping b gives index 1 and leaves [a], and the label becomes "完成(1)". The
					// icon is set directly on the tapped view, and convert redraws it from the
					// same list when the row is rebound.
					case R.id.fl_selected:
						ImageView iv_selected = (ImageView) view.findViewById(R.id.iv_selected);
						if (item == null) {
							return false;
						}
						int result = isSelected(item.getName());
						if (result > -1) {
							mSelectUserName.remove(result);
							iv_selected.setImageResource(R.drawable.at_no_select);
						} else {
							if (mSelectUserName.size() < MAX_SELECT_NUMBER) {
								mSelectUserName.add(item.getName());
								iv_selected.setImageResource(R.drawable.at_select);
							} else {
								AppManager.postToast("已达到最大人数");
							}
						}

						as_search.clearFous();
						// Same label rule as uploadButton.
						if (mSelectUserName.size() == 0) {
							mTvRight.setText(getString(R.string.complete));
						} else {
							mTvRight.setText("完成(" + mSelectUserName.size() + ")");
						}
						break;
				}
				return false;
			}
		});
		as_search.setCallBack(new AtSearch.CallBack() {
			@Override
			public void back(String text) {
				// A new keyword drops every selection and resets the label before reloading from
				// the first page.
				mSelectUserName.clear();
				uploadButton();
				searchKeyword = text;
				getData(0);
			}
		});
		mLvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Any scroll state change takes focus away from the search field.
				clearFous();
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
		getData(0);
	}

	/**
	 * Shows the plain complete text when nothing is selected; otherwise shows the count, e.g.
	 * three names give "完成(3)".
	 */
	public void uploadButton() {
		if (mSelectUserName.size() == 0) {
			mTvRight.setText(getString(R.string.complete));
		} else {
			mTvRight.setText("完成(" + mSelectUserName.size() + ")");
		}
	}

	public void getData(int load_type) {
		if (load_type == 0) {
			// load_type 0 resets the cursor so the request asks for the first page; any other
			// value sends the stored cursor.
			pageParams = "";
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("page_params", pageParams);
		E0575APIService service = this.repositoryManager.obtainRetrofitService(E0575APIService.class);
		Observable<FriendList> observable = null;
		if (!TextUtils.isEmpty(searchKeyword)) {
			params.put("search_keyword", searchKeyword);
			observable = service.getUserlist(params);
		} else {
			observable = service.getAt(params);
		}
		// The request runs through RxUtils.io_main() and is bound to this activity's lifecycle.
		// Errors go to rxErrorHandler through ErrorHandleSubscriber, so onNext below only handles
		// data.
		observable.compose(RxUtils.io_main()).compose(RxLifecycleUtils.bindToLifecycle(this)).subscribe((new ErrorHandleSubscriber<FriendList>(this.rxErrorHandler) {
			public void onNext(FriendList list) {
				if (null != list && null != list.getInfos()) {
					// The branch depends on pageParams at response time, not on load_type. A
					// non-empty cursor means this response continues a page, so rows are appended.
					// The cursor is updated only afterwards, and a null next cursor is stored as
					// "".
					if (!TextUtils.isEmpty(pageParams)) {
						loadComplete(list.getInfos());
					} else {
						refreshComplete(list.getInfos());
					}
					pageParams = list.getNext_page_params() == null ? "" : list.getNext_page_params();
				} else {
					// A null list or null infos ends load-more on a continued page; on a first
					// page it clears the rows and shows the empty view.
					if (!TextUtils.isEmpty(pageParams)) {
						loadEnd();
					} else {
						refreshEnd();
					}
				}
			}
		}));
	}

	public void refreshComplete(List<PersonData> members) {
		mPrlRefresh.finishRefresh();
		mAdapter.setNewData(members);
		// Load-more is re-enabled after each refresh, then switched off again if the new rows do
		// not fill the screen.
		mAdapter.setEnableLoadMore(true);
		mAdapter.disableLoadMoreIfNotFullPage();
	}

	public void refreshEnd() {
		mPrlRefresh.finishRefresh();
		mAdapter.setNewData(null);
		mAdapter.setEmptyView(R.layout.base_empty);
	}

	public void loadEnd() {
		// Marks that no further pages exist, so load-more stops firing.
		mAdapter.loadMoreEnd();
	}

	public void loadComplete(List<PersonData> members) {
		// New rows are appended after the existing ones, then the loading footer is reset for the
		// next request.
		mAdapter.addData(members);
		mAdapter.loadMoreComplete();
	}

	public void clearFous() {
		as_search.clearFous();
	}

	@OnClick({R.id.btn_left, R.id.tv_right})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_left:
				finish();
				break;
			case R.id.tv_right:
				onRightBtnClick();
				break;
		}
	}

	@Override
	public void finish() {
		// Hides the keyboard first; both the back button and the confirm path go through finish.
		InputMethodUtils.hideSoftInput(this);
		super.finish();
	}

	private void onRightBtnClick() {
		// With nothing selected, a toast is shown and the screen stays open without setting a
		// result.
		if (mSelectUserName.isEmpty()) {
			AppManager.postToast("请选择用户");
			return;
		}

		Intent data = new Intent();
		data.putStringArrayListExtra("at_result", (ArrayList<String>) mSelectUserName);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {
		// Builds the component with the app component and injects this activity, which fills
		// repositoryManager and rxErrorHandler that getData reads.
		DaggerSimpleActivityComponent
				.builder()
				.appComponent(appComponent)
				.build()
				.inject(this);
	}

	/**
	 * Linear search returning the index of the first equal name, or -1 for a null name or no
	 * match.
	 */
	private int isSelected(String name) {
		if (name == null) {
			return -1;
		}
		int result = -1;
		for (int i = 0; i < mSelectUserName.size(); i++) {
			if (name.equals(mSelectUserName.get(i))) {
				result = i;
				break;
			}
		}
		return result;
	}

	@Override
	public void onLoadMoreRequested() {
		getData(1);
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		getData(0);
	}

	/**
	 * Binds PersonData rows to item_user_at_picker and reads mSelectUserName from the enclosing
	 * activity to draw selection marks.
	 */
	private class UserListAdapter extends BaseQuickAdapter<PersonData, BaseViewHolder> {
		public UserListAdapter() {
			super(R.layout.item_user_at_picker);
		}

		protected void convert(final BaseViewHolder viewHolder, final PersonData item) {
			TextView tv_name = (TextView) viewHolder.getView(R.id.tv_username);

			ImageView iv_selected = (ImageView) viewHolder.getView(R.id.iv_selected);

			ImageView iv_sex = (ImageView) viewHolder.getView(R.id.iv_sex);

			// Age is hidden when it is "0"; the stamp and rank badges are hidden when their names
			// are empty.
			viewHolder.setVisible(R.id.tv_age, !TextUtils.equals("0", item.getAge()));
			viewHolder.setVisible(R.id.rll_stamp, !TextUtils.isEmpty(item.getStamp_name()));
			viewHolder.setVisible(R.id.rll_rank, !TextUtils.isEmpty(item.getMember_group_name()));
			viewHolder.setText(R.id.tv_age, item.getAge()).setText(R.id.tv_honor, item.getHonor()).setText(R.id.tv_stamp, item.getStamp_name()).setText(R.id.tv_rank, item.getMember_group_name());
			RoundLinearLayout rll_stamp = (RoundLinearLayout) viewHolder.getView(R.id.rll_stamp);

			// The stamp background is tinted only when both a name and a colour string exist; the
			// rank tint needs only a non-empty rank name.
			if (!TextUtils.isEmpty(item.getStamp_name()) && !TextUtils.isEmpty(item.getStamp_icon_color())) {
				rll_stamp.getDelegate().setBackgroundColor(Color.parseColor(item.getStamp_icon_color()));
			}
			RoundLinearLayout rll_rank = (RoundLinearLayout) viewHolder.getView(R.id.rll_rank);
			if (!TextUtils.isEmpty(item.getMember_group_name())) {
				rll_rank.getDelegate().setBackgroundColor(Color.parseColor(item.getMember_group_icon_color()));
			}

			// Badge taps open the description page only when a URL is present.
			rll_stamp.setOnClickListener(v -> {
				if (!TextUtils.isEmpty(item.getStamp_descr_url())) {
					WebViewActivity.launch(UserAtPickerActivity.this, item.getStamp_descr_url());
				}
			});
			rll_rank.setOnClickListener(v -> {
				if (!TextUtils.isEmpty(item.getMember_group_descr_url())) {
					WebViewActivity.launch(UserAtPickerActivity.this, item.getMember_group_descr_url());
				}
			});

			RoundLinearLayout ll_sex = (RoundLinearLayout) viewHolder.getView(R.id.ll_sex);
			iv_sex.setVisibility(View.VISIBLE);
			// Gender "1" shows the boy icon on blue, "2" shows the girl icon on pink-red, and any
			// other value hides the icon.
			if ("1".equals(item.getGender())) {
				Glide.with(mContext).load(R.drawable.at_boy).into(iv_sex);
				ll_sex.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_4cd3ea));
			} else if ("2".equals(item.getGender())) {
				Glide.with(mContext).load(R.drawable.at_girl).into(iv_sex);
				ll_sex.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, R.color.red_ff79b8));
			} else {
				iv_sex.setVisibility(View.GONE);
			}
			ImageUtils.loadRoundImage(mContext, item.getHead_portrait(), (ImageView) viewHolder.getView(R.id.iv_icon));
			tv_name.setText(item.getName());
			// The auto name is appended when it differs from the name, e.g. "Tom" and "Tommy" show
			// "Tom (Tommy)".
			if (!item.getName().equals(item.getAuto_name())) {
				tv_name.append(" (" + item.getAuto_name() + ")");
			}

			// Set on every bind so a recycled row never keeps another user's selection mark.
			if (isSelected(item.getName()) > -1) {
				iv_selected.setImageResource(R.drawable.at_select);
			} else {
				iv_selected.setImageResource(R.drawable.at_no_select);
			}

			RelativeLayout rl_bg = (RelativeLayout) viewHolder.getView(R.id.rl_bg);
			// The first data row, with headers subtracted, is 74dp tall with no top padding; every
			// other row is 84dp with 10dp top padding. Both branches set the values explicitly
			// because rows are recycled.
			if (viewHolder.getLayoutPosition() - getHeaderLayoutCount() == 0) {//如果是第一条
				LinearLayout.LayoutParams rllParams = (LinearLayout.LayoutParams) rl_bg.getLayoutParams();
				rllParams.height = Utils.dp2px(74);
				rl_bg.setPadding(Utils.dp2px(12), 0, 0, 0);
				rl_bg.setLayoutParams(rllParams);
			} else {
				LinearLayout.LayoutParams rllParams = (LinearLayout.LayoutParams) rl_bg.getLayoutParams();
				rllParams.height = Utils.dp2px(84);
				rl_bg.setPadding(Utils.dp2px(12), Utils.dp2px(10), 0, 0);
				rl_bg.setLayoutParams(rllParams);
			}
			// Routes fl_selected taps to the activity's child-click listener, where the selection
			// is toggled.
			viewHolder.addOnClickListener(R.id.fl_selected);
		}
	}
}
