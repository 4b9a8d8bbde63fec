/*
 * Lists the users who enrolled for one date event and lets the organizer filter and change their
 * status. There are two modes: enroll mode reviews applications by status, and sign mode records
 * attendance by join status. A filter sheet sets mEnrollStatus or mSignStatus and reloads.
 * loadData sends both filters with the date id. Each row shows the user, the enrollment items, an
 * optional map button and a status button. Tapping the status button posts a new status through
 * setStatus and restyles the row locally on success. Tapping a row opens the user's profile.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseListFragment;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleFragmentComponent;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.BaseListResponse;
import com.cydebex.forum.mvp.model.entity.EnrollUserInfo;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.activity.DateLocationMap;
import com.cydebex.forum.mvp.ui.activity.UserInfoActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class DateEnrollDateListFragment extends BaseListFragment<NullPresenter, EnrollUserInfo> implements ActionSheetDialog.OnSheetItemClickListener {
    /**
     * Values of the key_mode argument. Every mode-dependent branch below checks MODE_ENROLL, so
     * any other value behaves like sign mode.
     */
    public static final String MODE_ENROLL = "enroll_mode";
    public static final String MODE_SIGN = "sign_mode";

    private String mMode;
    /**
     * Filter values sent on every load together with mDateId. They are null for the unfiltered
     * option.
     */
    private String mEnrollStatus;
    private String mSignStatus;
    private String mDateId;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleFragmentComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        mDateId = bundle.getString("key_date_id");
        mMode = bundle.getString("key_mode");
        // Sign mode pins mEnrollStatus to "1", the value the enroll filter's third option sets. In
        // sign mode, later sheet choices change only mSignStatus.
        if (MODE_SIGN.equals(mMode)) {
            mEnrollStatus = "1";
        }
        // Pull-to-refresh is off, so reloads come from filter choices in onClick.
        mPrlRefresh.setEnabled(false);
        super.initData(savedInstanceState);
    }

    /**
     * Shows four filter options for the current mode. All of them report to onClick, because this
     * fragment is the listener.
     */
    public void onRightBtnClick() {
        if (MODE_SIGN.equals(mMode)) {
            new ActionSheetDialog(getActivity())
                    .builder()
                    .addSheetItem("查看全部用户", this)
                    .addSheetItem("只看待签到用户", this)
                    .addSheetItem("只看已参加用户", this)
                    .addSheetItem("只看不参加用户", this)
                    .show();
        } else {
            new ActionSheetDialog(getActivity())
                    .builder()
                    .addSheetItem("查看全部用户", this)
                    .addSheetItem("只看未审核用户", this)
                    .addSheetItem("只看通过用户", this)
                    .addSheetItem("只看拒绝用户", this)
                    .show();
        }

    }

    @Override
    public void refreshComplete(List<EnrollUserInfo> list) {
        super.refreshComplete(list);
        // loadData sends no page value, so one response holds the whole list, and load-more is
        // closed after every refresh.
        mAdapter.loadMoreEnd();
    }


    @Override
    protected void loadData() {
        // Each load sends both filters and the date id, and hands the response to processData.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .getEnrollUserList(mEnrollStatus, mSignStatus, mDateId)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<BaseListResponse<EnrollUserInfo>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseListResponse<EnrollUserInfo> result) {
                        processData(result);
                    }
                });
    }

    @Override
    protected void bindListView(final BaseViewHolder helper, final EnrollUserInfo item) {
        final TextView btnStatus = helper.getView(R.id.tv_status);
        final TextView tvBtnLoc = helper.getView(R.id.tv_pick_loc);
        // Registers child clicks for the status and location views with the adapter. Both views
        // also get their own click listeners below.
        helper.addOnClickListener(R.id.tv_status)
                .addOnClickListener(R.id.tv_pick_loc);
        ImageUtils.loadRoundImage(getContext(), item.getUser().getHead_portrait(), (ImageView) helper.getView(R.id.iv_icon));
        Glide.with(this)
                .load(item.getUser().getMember_group_icon_url())
                .into((ImageView) helper.getView(R.id.iv_group));
        helper.setText(R.id.tv_name, item.getUser().getAuto_name());
        helper.setText(R.id.tv_gender_age, ("1".equals(item.getUser().getGender()) ? "♂" : "♀") + item.getUser().getAge());
        List<String> temp = new ArrayList<>();
        String pickLoc = "";
        String[] items = item.getItems();
        StringBuilder sb = new StringBuilder();
        // Entries that contain the map marker text become the location button's label (the last
        // one wins). The rest are joined with newlines and no trailing newline. Example: items A,
        // "marker X", C give the text "A\nC" and the button "marker X".
        for (int i = 0; i < items.length; i++) {
            if (items[i].contains("点击查看地图")) {
                pickLoc = items[i];
            } else {
                temp.add(items[i]);
            }
        }
        for (int i = 0; i < temp.size(); i++) {
            if (temp.size() - 1 == i) {
                sb.append(temp.get(i));
            } else {
                sb.append(temp.get(i));
                sb.append("\n");
            }
        }
        // The location button appears only when there is a marker entry. Tapping it splits
        // location_coordinate on commas and passes the first two parts to the map screen in that
        // order.
        if (!TextUtils.isEmpty(pickLoc)) {
            tvBtnLoc.setVisibility(View.VISIBLE);
            tvBtnLoc.setText(pickLoc);
            String finalCoordinate = item.getLocation_coordinate();
            tvBtnLoc.setOnClickListener(view -> {
                String[] coordinate = finalCoordinate.split(",");
                DateLocationMap.launch(getContext(), coordinate[0],
                        coordinate[1], "pick_loc");
            });
        } else {
            tvBtnLoc.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_items, sb.toString());
        String statusStr;
        int resource;
        // Status "0" is red, "1" is green, and any other value, null included, is gray. Enroll
        // mode reads status; sign mode reads join_status.
        if (MODE_ENROLL.equals(mMode)) {
            if ("0".equals(item.getStatus())) {
                statusStr = "待审";
                resource = R.drawable.bg_red_btn;
            } else if ("1".equals(item.getStatus())) {
                statusStr = "通过";
                resource = R.drawable.bg_green_btn;
            } else {
                statusStr = "拒绝";
                resource = R.drawable.bg_gray6_btn;
            }
        } else {
            if ("0".equals(item.getJoin_status())) {
                statusStr = "待签到";
                resource = R.drawable.bg_red_btn;
            } else if ("1".equals(item.getJoin_status())) {
                statusStr = "已参加";
                resource = R.drawable.bg_green_btn;
            } else {
                statusStr = "未参加";
                resource = R.drawable.bg_gray6_btn;
            }
        }

        btnStatus.setText(statusStr);
        btnStatus.setBackgroundResource(resource);
        // The sheet's first option sends "1" and the second sends "2". The tapped view goes along
        // so setStatus can restyle it without rebinding the row.
        btnStatus.setOnClickListener(view -> {
            new ActionSheetDialog(getContext())
                    .builder()
                    .addSheetItem(MODE_ENROLL.equals(mMode) ? "通过" : "确认已参加", which -> setStatus(item.getId(), "1", helper.getClickPosition(), view))
                    .addSheetItem(MODE_ENROLL.equals(mMode) ? "拒绝" : "确认不参加", which -> setStatus(item.getId(), "2", helper.getClickPosition(), view))
                    .show();
        });
        // The video icon is hidden only when the flag is exactly "0"; a null flag leaves it
        // visible.
        helper.setVisible(R.id.iv_video_icon, !("0".equals(item.getUser().getCover_video_icon_is_show())));

    }

    /**
     * Options 1 to 4 map to null, "0", "1" and "2"; any other value maps to null. Only the current
     * mode's filter changes, and then the list reloads through onRefresh.
     */
    @Override
    public void onClick(int which) {
        if (MODE_ENROLL.equals(mMode)) {
            switch (which) {
                case 1:
                    mEnrollStatus = null;
                    break;
                case 2:
                    mEnrollStatus = "0";
                    break;
                case 3:
                    mEnrollStatus = "1";
                    break;
                case 4:
                    mEnrollStatus = "2";
                    break;
                default:
                    mEnrollStatus = null;
                    break;
            }
        } else {
            switch (which) {
                case 1:
                    mSignStatus = null;
                    break;
                case 2:
                    mSignStatus = "0";
                    break;
                case 3:
                    mSignStatus = "1";
                    break;
                case 4:
                    mSignStatus = "2";
                    break;
                default:
                    mSignStatus = null;
                    break;
            }
        }
        onRefresh(mPrlRefresh);
    }

    private void setStatus(String userId, String status, int position, View v) {

        // The keyword picks the server action: review status in enroll mode, attendance status in
        // sign mode.
        String keyword = MODE_ENROLL.equals(mMode) ? "ApplyUserSetStatus" : "ApplyUserSetJoinStatus";
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .setDateStatus(keyword, status, userId)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        // Nothing changes on an invalid result. On success the adapter item at
                        // position is updated, so a later rebind shows the new status. The view is
                        // then restyled with the same mapping bindListView uses. From the shown
                        // callers, status is only "1" or "2".
                        if (E0575Util.isValidResult(result)) {
                            if (MODE_ENROLL.equals(mMode)) {
                                ((EnrollUserInfo) mAdapter.getData().get(position)).setStatus(status);
                            } else {
                                ((EnrollUserInfo) mAdapter.getData().get(position)).setJoin_status(status);
                            }
                            String str;
                            int resource;
                            if (MODE_ENROLL.equals(mMode)) {
                                if ("0".equals(status)) {
                                    str = "待审";
                                    resource = R.drawable.bg_red_btn;
                                } else if ("1".equals(status)) {
                                    str = "通过";
                                    resource = R.drawable.bg_green_btn;
                                } else {
                                    str = "拒绝";
                                    resource = R.drawable.bg_gray6_btn;
                                }
                            } else {
                                if ("0".equals(status)) {
                                    str = "待签到";
                                    resource = R.drawable.bg_red_btn;
                                } else if ("1".equals(status)) {
                                    str = "已参加";
                                    resource = R.drawable.bg_green_btn;
                                } else {
                                    str = "未参加";
                                    resource = R.drawable.bg_gray6_btn;
                                }
                            }

                            ((TextView) v).setText(str);
                            v.setBackgroundResource(resource);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the profile of the tapped row's user by user id.
        EnrollUserInfo userInfo = (EnrollUserInfo) adapter.getItem(position);
        UserInfoActivity.launchById(getActivity(), userInfo.getUser().getId());
    }

    @Override
    protected int getItemResId() {
        // Row layout; it must contain every id that bindListView looks up.
        return R.layout.item_enroll_user;
    }
}
