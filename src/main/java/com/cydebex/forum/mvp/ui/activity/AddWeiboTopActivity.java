/*
 * Lets the user pick three options for pinning a post (a scope, a time and a location), each shown
 * as a group of tags built from lists in the global settings, with the first tag of each group
 * preselected. Each group's select listener keeps one of mResScope, mResTime or mResSort in step
 * with the chosen tag's num. Tapping the "完成" text sends those three values with the post's main
 * id to the weiboTopAdd service while a progress dialog shows. On a valid result it posts a
 * WeiboDataChangedEvent and closes the screen half a second later. initData must finish before a
 * submit, since it sets up the selections and the dialog.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.cydebex.forum.mvp.model.entity.event.WeiboDataChangedEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.LogUtils;
import com.cydebex.forum.widget.cbdialog.CBDialogBuilder;
import com.cydebex.forum.widget.flowlayoutlib.FlowLayout;
import com.cydebex.forum.widget.flowlayoutlib.TagAdapter;
import com.cydebex.forum.widget.flowlayoutlib.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Set;

public class AddWeiboTopActivity extends BaseActivity<NullPresenter> {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.id_flowlayout_time)
    TagFlowLayout mFlTime;
    @BindView(R.id.id_flowlayout_sort)
    TagFlowLayout mFlSort;
    /**
     * Shows the scope options from mTopScope.
     */
    @BindView(R.id.my_tags_count)
    TagFlowLayout my_tags_count;

    /**
     * Read from the "main_id" extra that launch puts in; null when the activity is started without
     * it.
     */
    private String mMainId;

    /**
     * Each option list comes from the global settings: every bean's text is shown on a tag, and
     * its num is the value sent to the service.
     */
    private List<GlobalSetting.KeyValueBean> mTopScope;
    private List<GlobalSetting.KeyValueBean> mOptionTime;
    private List<GlobalSetting.KeyValueBean> mTopLocation;
    /**
     * Num of the selected option in each group; null once the user deselects every tag of that
     * group, and sent as it stands.
     */
    private String mResTime;
    private String mResSort;
    private String mResScope;
    private CBDialogBuilder mDialogBuilder;

    /**
     * Stores mainId under "main_id", the key initData reads back.
     */
    public static void launch(FragmentActivity activity, String mainId) {
        Intent intent = new Intent(activity, AddWeiboTopActivity.class);
        intent.putExtra("main_id",mainId);
        activity.startActivity(intent);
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
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_add_weibo_top;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The title bar swaps its right button for a text action, and tapping that text submits
        // the choices.
        mTvRight.setVisibility(View.VISIBLE);
        mBtnRight.setVisibility(View.GONE);
        mTvRight.setText("完成");
        mTvTitle.setText(getString(R.string.stick_title));
        mMainId = getIntent().getStringExtra("main_id");
        mTopScope = E0575Util.getGlobalSetting().getQuanzi().getTop_scope_type_option();
        mOptionTime = E0575Util.getGlobalSetting().getQuanzi().getTop_time_option();
        mTopLocation = E0575Util.getGlobalSetting().getQuanzi().getTop_location_option();

        // Closes when any option list is missing; the early return matters because the code below
        // indexes each list. Each list must also hold at least one option, since index 0 is
        // preselected.
        if(mTopScope == null || mOptionTime == null || mTopLocation == null) {
            finish();
            return;
        }

        my_tags_count.setAdapter(new TagAdapter<GlobalSetting.KeyValueBean>(mTopScope) {
            @Override
            public View getView(FlowLayout parent, int position, GlobalSetting.KeyValueBean option) {
                // Inflated with attachToRoot false, so the tag view is returned unattached and its
                // layout params come from the parent passed in.
                TextView mTextView = (TextView) LayoutInflater.from(AddWeiboTopActivity.this)
                        .inflate(R.layout.weibo_gold_tag_item, mFlTime, false);
                mTextView.setText(option.getText());
                return mTextView;
            }
        });
        ((TagAdapter)my_tags_count.getAdapter()).setSelectedList(0);
        // Stores the first option's num to match the preselected tag, so a submit made without
        // touching this group still sends a value.
        mResScope = mTopScope.get(0).getNum();
        my_tags_count.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet, int changedIndex) {
                // An empty set clears the value; otherwise the loop assigns once per selected
                // position, so with several positions the last one iterated wins.
                if(selectPosSet.isEmpty()) {
                    mResScope = null;
                } else {
                    for (Integer index : selectPosSet) {
                        mResScope = mTopScope.get(index).getNum();
                    }
                }
            }

            @Override
            public boolean onSelectableCheck() {
                // Returning true always allows a tag in this group to be selected.
                return true;
            }
        });

        mFlTime.setAdapter(new TagAdapter<GlobalSetting.KeyValueBean>(mOptionTime) {
            @Override
            public View getView(FlowLayout parent, int position, GlobalSetting.KeyValueBean option) {
                TextView mTextView = (TextView) LayoutInflater.from(AddWeiboTopActivity.this)
                        .inflate(R.layout.weibo_gold_tag_item, mFlTime, false);
                mTextView.setText(option.getText());
                return mTextView;
            }
        });
        ((TagAdapter)mFlTime.getAdapter()).setSelectedList(0);
        // Same as the scope group: the first time option's num matches the preselected tag.
        mResTime = mOptionTime.get(0).getNum();
        mFlTime.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet, int changedIndex) {
                if(selectPosSet.isEmpty()) {
                    mResTime = null;
                } else {
                    for (Integer index : selectPosSet) {
                        mResTime = mOptionTime.get(index).getNum();
                    }
                }
            }

            @Override
            public boolean onSelectableCheck() {
                return true;
            }
        });

        mFlSort.setAdapter(new TagAdapter<GlobalSetting.KeyValueBean>(mTopLocation) {
            @Override
            public View getView(FlowLayout parent, int position, GlobalSetting.KeyValueBean option) {
                TextView mTextView = (TextView) LayoutInflater.from(AddWeiboTopActivity.this)
                        .inflate(R.layout.weibo_gold_tag_item, mFlSort, false);
                mTextView.setText(option.getText());
                return mTextView;
            }
        });
        ((TagAdapter)mFlSort.getAdapter()).setSelectedList(0);
        // Same again for the location group, stored in mResSort.
        mResSort = mTopLocation.get(0).getNum();
        mFlSort.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet, int changedIndex) {
                if(selectPosSet.isEmpty()) {
                    mResSort = null;
                } else {
                    for (Integer index : selectPosSet) {
                        mResSort = mTopLocation.get(index).getNum();
                    }
                }
            }

            @Override
            public boolean onSelectableCheck() {
                return true;
            }
        });
        // Built once here; doMainTop shows and hides the progress dialog through this builder.
        mDialogBuilder = new CBDialogBuilder(this, R.layout.dialog_progress)
                .setDialogAnimation(R.style.DialogAnimationSlidBottom)
                .setMessage(getString(R.string.posting));
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.tv_right)
    void onClick(View view) {
        doMainTop();
    }

    @SuppressLint("CheckResult")
    private void doMainTop() {
        // Logs the four request values, any of which may be null.
        LogUtils.debugInfo( mMainId + "  " + mResScope + "  " + mResTime + "  " + mResSort);

        mDialogBuilder.create().show();
        // The request runs on an IO thread and its callbacks come back on the main thread, where
        // the dialog and the Handler below can be used.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .weiboTopAdd(mMainId, mResScope, mResTime, mResSort)
                .subscribeOn(Schedulers.io())                //请求网络 IO 线程
                .observeOn(AndroidSchedulers.mainThread())   //向主线程回调
                .doFinally(() -> {
                    mDialogBuilder.create().dismiss();
                    mDialogBuilder.create().cancel();
                })
                .subscribe(result -> {
                    // Only a result that passes isValidResult posts the event and closes the
                    // screen; otherwise the screen stays open for another try.
                    if (E0575Util.isValidResult(result)) {
                        // Lets EventBus subscribers know the post data changed before this screen
                        // goes away.
                        EventBus.getDefault().post(new WeiboDataChangedEvent(3, "", Integer.MAX_VALUE));
                        // The Handler is created on the main thread, so finish runs there 500 ms
                        // later.
                        new Handler().postDelayed(() -> finish(), 500);
                    }
                }, throwable -> LogUtils.debugInfo(String.valueOf(throwable)));
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View view) {
        // Leaves without sending anything.
        finish();
    }
}
