/*
 * Shows a paged list of the current user's dates, optionally filtered by status. loadData asks the
 * API service for one page, keyed by pageParam and mStatus, and hands the result to the base
 * list's refresh or load methods. Each row shows the theme, icon, item lines and a colored status
 * badge, with three links to user check and location screens. Choosing a filter in the action
 * sheet sets mStatus and refreshes from the first page.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseListFragment;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleFragmentComponent;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.MyDateListInfo;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.activity.DateDetailActivity;
import com.cydebex.forum.mvp.ui.activity.DateUsersCheckActivity;
import com.cydebex.forum.mvp.ui.activity.DateUsersLocActivity;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.ActionSheetDialog;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MyDateListFragment extends BaseListFragment<NullPresenter, MyDateListInfo.MyDateInfo> implements ActionSheetDialog.OnSheetItemClickListener {

    /**
     * Status filter sent with every page request; null until a filter is chosen, then "", "0", "1"
     * or "2".
     */
    private String mStatus;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Uses the simple component with no module, so only the base fields such as the repository
        // manager are injected.
        DaggerSimpleFragmentComponent.builder().appComponent(appComponent).build().inject(this);

    }

    public void onRightBtnClick() {
        // Registers this fragment as the listener for all four sheet items; onClick maps which
        // values 1 to 4 to these entries in order.
        new ActionSheetDialog(getActivity()).builder().addSheetItem(getString(R.string.check_all),
                this).addSheetItem("只看待审", this).addSheetItem("只看通过", this).addSheetItem("只看关闭", this).show();
    }

    @Override
    protected void loadData() {
        // An empty pageParam means this is the first page, so the refresh methods are used instead
        // of the load methods.
        repositoryManager.obtainRetrofitService(E0575APIService.class).getMyDateList(pageParam, mStatus).compose(RxUtils.io_main()).compose(
                RxLifecycleUtils.bindToLifecycle(this)).subscribe(new ErrorHandleSubscriber<MyDateListInfo>(rxErrorHandler) {
            @Override
            public void onNext(MyDateListInfo myDateListInfo) {
                // A null response or one without a next-page token ends paging: refreshEnd when on
                // the first page, loadEnd otherwise.
                if (myDateListInfo == null || TextUtils.isEmpty(myDateListInfo.getNext_page_params())) {
                    if (TextUtils.isEmpty(pageParam)) {
                        refreshEnd();
                    } else {
                        loadEnd();
                    }
                    return;
                }
                if (TextUtils.isEmpty(pageParam)) {
                    refreshComplete(myDateListInfo.getInfos());
                } else {
                    loadComplete(myDateListInfo.getInfos());
                }
                // Stored only after the infos are delivered, so the emptiness check above still
                // saw the page that was just requested.
                pageParam = myDateListInfo.getNext_page_params();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen using the id of the tapped row's data.
        DateDetailActivity.launch(getActivity(), ((MyDateListInfo.MyDateInfo) adapter.getData().get(position)).getId());
    }

    @Override
    protected void bindListView(BaseViewHolder helper, MyDateListInfo.MyDateInfo myDateInfo) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvDateUser = helper.getView(R.id.tv_date_user);
        TextView tvAuth = helper.getView(R.id.tv_auth);
        TextView tvUserLoc = helper.getView(R.id.tv_user_loc);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvItems = helper.getView(R.id.tv_items);
        TextView tvStatus = helper.getView(R.id.tv_status);
        // Registers the three link views for child clicks with the adapter; the listeners set
        // below also handle the same views directly.
        helper.addOnClickListener(R.id.tv_date_user).addOnClickListener(R.id.tv_user_loc).addOnClickListener(R.id.tv_auth);
        tvName.setText(myDateInfo.getTheme_name());
        ImageUtils.loadRoundImage(getContext(), myDateInfo.getCategory_icon_url(), ivIcon);
        String[] items = myDateInfo.getItems();
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the items with newlines and no trailing break, e.g. {"a","b"} gives "a\nb"; an
        // empty array leaves the text empty.
        for (int i = 0; i < items.length; i++) {
            if (i != items.length - 1) {
                stringBuilder.append(items[i]).append("\n");
            } else {
                stringBuilder.append(items[i]);
            }
        }

        int background;
        String status;
        // "0" gets the red badge and "1" the green one; any other value, including null, falls
        // through to the gray badge.
        if ("0".equals(myDateInfo.getStatus())) {
            background = R.drawable.bg_red_btn;
            status = "待审";
        } else if ("1".equals(myDateInfo.getStatus())) {
            background = R.drawable.bg_green_btn;
            status = "通过";
        } else {
            background = R.drawable.bg_gray6_btn;
            status = "拒绝";
        }
        tvStatus.setBackgroundResource(background);
        tvStatus.setText(status);
        tvItems.setText(stringBuilder.toString());

        // The user list opens in "enroll_mode" and the auth link opens it in "sign_mode", both for
        // this row's id.
        tvDateUser.setOnClickListener(v -> DateUsersCheckActivity.launch(getContext(), myDateInfo.getId(), "enroll_mode"));
        tvUserLoc.setOnClickListener(v -> DateUsersLocActivity.launch(getContext(), myDateInfo.getId()));
        tvAuth.setOnClickListener(v -> DateUsersCheckActivity.launch(getContext(), myDateInfo.getId(), "sign_mode"));
    }

    @Override
    protected int getItemResId() {
        return R.layout.item_my_date;
    }

    @Override
    public void onClick(int which) {
        // An empty string requests all statuses; a which value outside 1 to 4 keeps the previous
        // filter but still refreshes.
        switch (which) {
            case 1:
                mStatus = "";
                break;
            case 2:
                mStatus = "0";
                break;
            case 3:
                mStatus = "1";
                break;
            case 4:
                mStatus = "2";
                break;
        }
        refreshData();
    }
}
