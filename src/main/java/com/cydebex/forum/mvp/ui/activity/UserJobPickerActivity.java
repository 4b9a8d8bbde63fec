/*
 * Shows the profession list from the app's global settings as a two-level expandable list of
 * categories and jobs, and saves a tapped job to the server. launch opens it for a result with
 * request code 50. A child tap calls updateJob, which sends the job number. On a reply with a
 * non-zero completion percent, it posts a completion event if the percent changed and writes the
 * percent, job number and job text into the current user object. After 300 ms it returns RESULT_OK
 * and finishes; the inner JobAdapter reads mData directly for every count and row.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.eventbus.EventBus;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.ResponseDataPercent;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.model.entity.event.UserInfoCompletionChangedEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class UserJobPickerActivity extends BaseActivity<NullPresenter> {


    @BindView(R.id.elv_job_picker)
    ExpandableListView mElvLocationPicker;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.btn_left)
    ImageView mBtnLeft;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.btn_right)
    Button mBtnRight;

    /**
     * Category list from E0575Util.getJobList, assigned in initData just before the adapter is
     * set; each entry holds its jobs in getSub_infos.
     */
    private List<GlobalSetting.UserBean.ProfessionBean> mData;

    /**
     * Current user object, updated in place after a successful save.
     */
    private UserInfo mUserInfo;

    /**
     * Request code 50 is the value the calling activity receives in onActivityResult.
     */
    public static void launch(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UserJobPickerActivity.class), 50);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        super.initData(bundle);

        mUserInfo = E0575Util.getCurrentUserInfo();

        mTvTitle.setText(R.string.pick_job);
        // The group and child positions of the click index first mData's category and then that
        // category's job list; returning false leaves the click to the list's default handling.
        mElvLocationPicker.setOnChildClickListener((expandableListView, view, groupPosition, childPosition, l) -> {
            updateJob(mData.get(groupPosition).getSub_infos().get(childPosition));
            return false;
        });

        mData = E0575Util.getJobList();
        mElvLocationPicker.setAdapter(new JobAdapter());
    }

    /**
     * A zero percent in the reply counts as no result: nothing is stored and the screen stays
     * open. Example: stored percent 60 and a reply of 70 posts an event with 70 and stores 70; a
     * reply of 60 stores it without an event.
     */
    private void updateJob(GlobalSetting.UserBean.ProfessionBean.SubInfosBean item) {
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .updateJob(item.getNum())
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<ResponseDataPercent>(rxErrorHandler) {
                    @Override
                    public void onNext(ResponseDataPercent responseDataPercent) {
                        if (responseDataPercent.getData_completion_percent() == 0) {
                            return;
                        }
                        if (responseDataPercent.getData_completion_percent() != mUserInfo.getData_completion_percent()) {
                            EventBus.getDefault().post(new UserInfoCompletionChangedEvent(responseDataPercent.getData_completion_percent()));
                        }
                        mUserInfo.setData_completion_percent(responseDataPercent.getData_completion_percent());
                        mUserInfo.setProfession(item.getNum());
                        mUserInfo.setProfession_txt(item.getText());

                        // The result and finish wait 300 ms, through a one-item delayed
                        // observable.
                        Observable.just(1)
                                .delay(300, TimeUnit.MILLISECONDS)
                                .subscribe(integer -> {
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                });
                    }
                });
    }


    /**
     * Closing here sets no result, so the caller receives the default RESULT_CANCELED.
     */
    @OnClick(R.id.btn_left)
    void onLeftClick(View v) {
        finish();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_job_picker;
    }

    /**
     * Groups are categories and children are their jobs; ids are plain positions and declared
     * unstable, since items are addressed only by position.
     */
    private class JobAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return mData.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mData.get(groupPosition).getSub_infos().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mData.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mData.get(groupPosition).getSub_infos().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is given and otherwise inflates a new one without a
            // parent.
            convertView = convertView == null ? LayoutInflater.from(UserJobPickerActivity.this).inflate(R.layout.item_job_picker_group, null) : convertView;
            TextView tvGroup = convertView.findViewById(R.id.tv_group);
            tvGroup.setText(((GlobalSetting.UserBean.ProfessionBean) getGroup(groupPosition)).getParent_name());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            convertView = convertView == null ? LayoutInflater.from(UserJobPickerActivity.this).inflate(R.layout.item_job_picker_child, null) : convertView;
            TextView tvChild = convertView.findViewById(R.id.tv_child);
            tvChild.setText(((GlobalSetting.UserBean.ProfessionBean.SubInfosBean) getChild(groupPosition, childPosition)).getText());
            return convertView;
        }

        /**
         * Every job row is tappable, which the child click listener set in initData relies on.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
