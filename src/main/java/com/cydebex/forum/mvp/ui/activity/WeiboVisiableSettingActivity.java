/*
 * Lets the user pick one visibility option for a single post and submits it to the server.
 * initData reads the post id and current show type from the launching intent, fills a tag flow
 * layout with five labels, and preselects the label that matches the show type. Tapping a label
 * updates mShowType. Tapping the right-hand text sends mShowType to the API. On a valid result the
 * activity returns the id and type as its result, posts a WeiboDataChangedEvent and finishes.
 * launch starts it with the two extras it expects.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.event.WeiboDataChangedEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.flowlayoutlib.FlowLayout;
import com.cydebex.forum.widget.flowlayoutlib.TagAdapter;
import com.cydebex.forum.widget.flowlayoutlib.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 设置某个动态的可见节点
 */

public class WeiboVisiableSettingActivity extends BaseActivity<NullPresenter> {

    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.my_tags)
    TagFlowLayout my_tags;

    private String mMainId;
    /**
     * The show type is 1-based and maps to label index mShowType - 1; for example, show type 3
     * preselects the third label, 送礼物可见.
     */
    private int mShowType;//默认1 ，1，所有人可见，2，仅自己可见，3，送礼物可见，4，好友可见，5，好友和粉丝可见

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_weibo_visiable_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The text action is shown and the button action hidden, so only the "完成" text acts as the
        // submit control.
        mTvRight.setVisibility(View.VISIBLE);
        mBtnRight.setVisibility(View.GONE);
        mTvRight.setText("完成");
        mTvTitle.setText(getString(R.string.set_weibo_visiable));
        Intent intent = getIntent();
        mMainId = intent.getStringExtra("main_id");
        // The type defaults to 1 when the extra is absent, which preselects the first label.
        mShowType = intent.getIntExtra("show_type", 1);
        // The label order must follow the numbering on mShowType, because a tapped label's
        // position + 1 becomes the value sent to the server.
        List<String> mValsList = new ArrayList<>();
        mValsList.add("所有人可见");
        mValsList.add("仅自己可见");
        mValsList.add("送礼物可见");
        mValsList.add("好友可见");
        mValsList.add("好友和粉丝可见");
        TagAdapter<String> adapter = new TagAdapter<String>(mValsList) {
            @Override
            public View getView(FlowLayout parent, int position, String vals) {
                TextView tv = (TextView) LayoutInflater.from(WeiboVisiableSettingActivity.this).inflate(R.layout.weibo_gold_tag_item,
                        my_tags, false);
                tv.setText(vals);
                return tv;
            }
        };
        my_tags.setAdapter(adapter);
        // A show type of 0 or less skips preselection, so no label starts selected.
        if (mShowType >= 1)
            adapter.setSelectedList(mShowType - 1);
        my_tags.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public boolean onSelectableCheck() {
                // Returning true lets every tap change the selection.
                return true;
            }

            @Override
            public void onSelected(Set<Integer> set, int position) {
                // Converts the 0-based tag position back to the 1-based type; for example, tapping
                // the fourth label (position 3) gives 4. Only the tapped position is used, not the
                // set.
                mShowType = position + 1;
            }
        });
    }

    /**
     * Both header controls route here; the back icon closes the screen without sending anything.
     */
    @OnClick({R.id.btn_left, R.id.tv_right})
    void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_left) {
            finish();
        } else if (viewId == R.id.tv_right) {
            onRightBtnClick();
        }
    }

    /**
     * The type goes to the API as a decimal string, for example "2". Errors are passed to
     * rxErrorHandler. When isValidResult rejects the result, onNext does nothing and the screen
     * stays open.
     */
    private void onRightBtnClick() {
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .setWeiboVisiable(mMainId, mShowType+"")
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (E0575Util.isValidResult(result)) {
                            Intent intent = new Intent();
                            intent.putExtra("result_data", mMainId);
                            intent.putExtra("result_data2", mShowType);
                            setResult(RESULT_OK, intent);
                            // Broadcasts the change so listeners other than the caller also see
                            // the new type, because setResult only reaches an activity that
                            // started this one for a result.
                            EventBus.getDefault().post(new WeiboDataChangedEvent(8, mMainId, mShowType, Integer.MAX_VALUE));
                            finish();
                        }
                    }
                });
    }

    /**
     * Uses startActivity, not startActivityForResult, so a caller using this method learns of the
     * change through the EventBus event rather than the result_data extras.
     */
    public static void launch(Context context, String weiboMainId, int showType) {
        Intent intent = new Intent(context, WeiboVisiableSettingActivity.class);
        intent.putExtra("main_id", weiboMainId);
        intent.putExtra("show_type", showType);
        context.startActivity(intent);
    }
}
