/*
 * Shows a paged list of the user's date enrollments, filtered by a review status and an attendance
 * status picked from an action sheet. loadData requests the page named by pageParam with both
 * filter fields. It hands the rows to refreshComplete for the first page or loadComplete for later
 * pages, then stores the returned next-page token. bindListView turns each row into an icon, a
 * title, joined detail lines, an optional map link and up to two status badges. Picking a sheet
 * entry rewrites both filters in onClick and calls refreshData, so the next request uses them.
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
import com.cydebex.forum.mvp.model.entity.DateEnrollListInfo;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.activity.DateDetailActivity;
import com.cydebex.forum.mvp.ui.activity.DateLocationMap;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class DateEnrollListFragment extends BaseListFragment<NullPresenter, DateEnrollListInfo.DateEnrollInfo> implements ActionSheetDialog.OnSheetItemClickListener {

    /**
     * Review-status filter passed to getDateEnrollList; onClick sets it to "", "0", "1" or "2",
     * and it starts empty, which matches what the first sheet entry sets.
     */
    private String mStatus = "";
    /**
     * Attendance filter sent with mStatus; onClick makes it non-empty only together with mStatus
     * "1", just as bindListView shows the attendance badge only for status "1".
     */
    private String mEnrollStatus = "";
    /**
     * Row layout whose view ids bindListView looks up.
     */
    @Override
    protected int getItemResId() {
        return R.layout.item_my_enroll_date;
    }

    /**
     * Injection fills repositoryManager and rxErrorHandler, which loadData needs before any
     * request.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleFragmentComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Seven entries all report to onClick with this fragment as listener, so their order must
     * match the case numbers there.
     */
    public void onRightBtnClick() {
        new ActionSheetDialog(getContext()).builder()
                .addSheetItem("查看全部", this)
                .addSheetItem("只看报名待审", this)
                .addSheetItem("只看报名通过", this)
                .addSheetItem("只看报名拒绝", this)
                .addSheetItem("只看报名待签到", this)
                .addSheetItem("只看报名已参加", this)
                .addSheetItem("只看报名不参加", this)
                .show();
    }

    /**
     * An empty pageParam marks a first-page load; the request is tied to the fragment's lifecycle
     * and its result is delivered on the main thread.
     */
    @Override
    protected void loadData() {
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .getDateEnrollList(pageParam,mStatus,mEnrollStatus)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<DateEnrollListInfo>(rxErrorHandler) {
                    @Override
                    public void onNext(DateEnrollListInfo dateEnrollListInfo) {
                        // Rows are passed on only when the response has a non-empty next-page
                        // token. For example, with pageParam "" and a token "p2", the rows go to
                        // refreshComplete and pageParam becomes "p2"; the next load sends "p2" and
                        // uses loadComplete.
                        if (dateEnrollListInfo != null && !TextUtils.isEmpty(dateEnrollListInfo.getNext_page_params())){
                            if (TextUtils.isEmpty(pageParam)) {
                                refreshComplete(dateEnrollListInfo.getInfos());
                            } else {
                                loadComplete(dateEnrollListInfo.getInfos());
                            }
                            // Saved only after the rows are delivered, because the check above
                            // must see the token that was used for this request.
                            pageParam = dateEnrollListInfo.getNext_page_params();
                        } else {
                            // A null response or a missing token ends the list: refreshEnd for a
                            // first page, loadEnd otherwise, and that response's rows are not
                            // shown.
                            if (TextUtils.isEmpty(pageParam))
                                refreshEnd();
                            else
                                loadEnd();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen for the tapped row's id; the cast is needed because the
        // adapter's data is untyped here.
        DateDetailActivity.launch(getActivity(),((DateEnrollListInfo.DateEnrollInfo)adapter.getData().get(position)).getId());
    }

    @Override
    protected void bindListView(BaseViewHolder holder, DateEnrollListInfo.DateEnrollInfo item) {
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvItems = holder.getView(R.id.tv_items);
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvEnrollStatus = holder.getView(R.id.tv_enroll_status);
        TextView tv_pick_loc = holder.getView(R.id.tv_pick_loc);
        // Registers the map text as a child-click view with the adapter; a direct click listener
        // is also set on it further down.
        holder.addOnClickListener(R.id.tv_pick_loc);

        tvName.setText(item.getTheme_name());
        ImageUtils.loadRoundImage(getContext(),item.getCategory_icon_url(),ivIcon);
        // A line containing the click_2_map string becomes the map link, and if several contain it
        // the last one wins; every other line is kept as plain text.
        String[] items = item.getItems();
        StringBuilder sb = new StringBuilder();
        List<String> textItems = new ArrayList<>();
        String clickItem = "";
        for (int i = 0;i < items.length;i++) {
            if (items[i].contains(getString(R.string.click_2_map))) {
                clickItem = items[i];
            } else {
                textItems.add(items[i]);
            }
        }
        // Joins the text lines with newlines and no trailing newline: ["A","B"] gives "A\nB", and
        // an empty list gives "".
        for (int i = 0;i < textItems.size();i++) {
            if (textItems.size() -1 != i) {
                sb.append(textItems.get(i));
                sb.append("\n");
            } else {
                sb.append(textItems.get(i));
            }
        }
        // The map link is shown only when such a line was found; its listener splits
        // location_coordinate at the comma and passes the first and second parts to
        // DateLocationMap, tagged "pick_loc".
        if (!TextUtils.isEmpty(clickItem)) {
            tv_pick_loc.setVisibility(View.VISIBLE);
            tv_pick_loc.setText(clickItem);
            String location_coordinate = item.getLocation_coordinate();
            tv_pick_loc.setOnClickListener(v -> {
                String[] split = location_coordinate.split(",");
                DateLocationMap.launch(getContext(),split[0],split[1],"pick_loc");
            });
        } else {
            // Hidden explicitly so a recycled row that showed a link for an earlier item does not
            // keep it.
            tv_pick_loc.setVisibility(View.GONE);
        }
        tvItems.setText(sb.toString());

        // Status "0" and "1" get their own label with a red or green background; any other value,
        // null included, gets the third label on gray.
        if ("0".equals(item.getStatus())) {
            tvStatus.setText("待审");
            tvStatus.setBackgroundResource(R.drawable.bg_red_btn);
        } else if ("1".equals(item.getStatus())) {
            tvStatus.setText("通过");
            tvStatus.setBackgroundResource(R.drawable.bg_green_btn);
        } else {
            tvStatus.setText("拒绝");
            tvStatus.setBackgroundResource(R.drawable.bg_gray6_btn);
        }

        // The attendance badge appears only for status "1", using the same "0"/"1"/other mapping
        // on join status.
        if ("1".equals(item.getStatus())){
            tvEnrollStatus.setVisibility(View.VISIBLE);
            if ("0".equals(item.getJoin_status())) {
                tvEnrollStatus.setText("待签到");
                tvEnrollStatus.setBackgroundResource(R.drawable.bg_red_btn);
            } else if ("1".equals(item.getJoin_status())) {
                tvEnrollStatus.setText("已参加");
                tvEnrollStatus.setBackgroundResource(R.drawable.bg_green_btn);
            } else {
                tvEnrollStatus.setText("不参加");
                tvEnrollStatus.setBackgroundResource(R.drawable.bg_gray6_btn);
            }
        }else{
            // Hiding it here also clears a badge left on a recycled row.
            tvEnrollStatus.setVisibility(View.GONE);
        }

    }

    /**
     * Maps which to (mStatus, mEnrollStatus): 1→("",""), 2→("0",""), 3→("1",""), 4→("2",""),
     * 5→("1","0"), 6→("1","1"), 7→("1","2"). Any other value leaves both unchanged but still
     * reloads.
     */
    @Override
    public void onClick(int which) {
        switch (which){
            case 1:
                mStatus = "";
                mEnrollStatus = "";
                break;
            case 2:
                mStatus = "0";
                mEnrollStatus = "";
                break;
            case 3:
                mStatus = "1";
                mEnrollStatus = "";
                break;
            case 4:
                mStatus = "2";
                mEnrollStatus = "";
                break;
            case 5:
                mStatus = "1";
                mEnrollStatus = "0";
                break;
            case 6:
                mStatus = "1";
                mEnrollStatus = "1";
                break;
            case 7:
                mStatus = "1";
                mEnrollStatus = "2";
                break;
        }
        // Reloads after every choice so the list reflects the filters just set.
        refreshData();
    }


}
