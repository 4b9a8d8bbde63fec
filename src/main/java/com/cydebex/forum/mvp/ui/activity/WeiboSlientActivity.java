/*
 * Lets an operator choose a restriction type and a duration for the user whose id arrives in the
 * "user_id" extra, then sends both to the server and closes the screen on a valid result. initData
 * builds the two tag groups, preselects the first entry in each and copies that entry's code into
 * mResType or mResTime; the select listeners then keep these fields in step with later taps.
 * Tapping the right-hand title text calls doMainTop, which posts uid, mResType and mResTime
 * through banUserPost while a progress dialog is shown.
 */
package com.cydebex.forum.mvp.ui.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.widget.cbdialog.CBDialogBuilder;
import com.cydebex.forum.widget.flowlayoutlib.FlowLayout;
import com.cydebex.forum.widget.flowlayoutlib.TagAdapter;
import com.cydebex.forum.widget.flowlayoutlib.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Runs with NullPresenter, so the network call is made directly from the activity through the
 * inherited repositoryManager and rxErrorHandler.
 */
public class WeiboSlientActivity extends BaseActivity<NullPresenter> {
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.id_flowlayout_time)
    TagFlowLayout mFlTime;
    @BindView(R.id.my_tags_count)
    TagFlowLayout myTags;

    /**
     * Row that holds the duration tags; its visibility follows the last tapped restriction type.
     */
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    private CBDialogBuilder mDialogBuilder;
    /**
     * The two fixed restriction types shown in myTags; the num of the chosen entry, "1" or "2",
     * becomes mResType.
     */
    private List<GlobalSetting.QuanziBean.BanpostTimeBean> mTopType;

    /**
     * Duration options shown in mFlTime; the num of the chosen entry becomes mResTime.
     */
    private List<GlobalSetting.QuanziBean.BanpostTimeBean> mOptionTime;

    /**
     * Codes passed to banUserPost, set to null whenever the matching tag group reports an empty
     * selection.
     */
    private String mResType, mResTime;
    /**
     * Target user id read from the "user_id" extra that launch sets; it is null if the activity
     * was started without that extra.
     */
    private String uid;

    /**
     * Builds the component on top of the app component and injects this activity, which fills the
     * presenter, error handler and repository manager that doMainTop relies on.
     */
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
        return R.layout.act_add_weibo_slient;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The right text view is the submit control, so the right button is hidden to leave only
        // one control in that slot.
        mTvRight.setVisibility(View.VISIBLE);
        mBtnRight.setVisibility(View.GONE);
        mTvRight.setText("完成");
        mTvTitle.setText(getString(R.string.webo_slient));

        uid=getIntent().getStringExtra("user_id");
        mTopType = new ArrayList<>();
        mTopType.add(new GlobalSetting.QuanziBean.BanpostTimeBean("可游览不可发言", "1"));
        mTopType.add(new GlobalSetting.QuanziBean.BanpostTimeBean("不允许登录", "2"));

        mOptionTime = E0575Util.getQuanziBanTimeList(this);

        TagAdapter manyAdapter = new TagAdapter<GlobalSetting.QuanziBean.BanpostTimeBean>(mTopType) {
            @Override
            public View getView(FlowLayout parent, int position, GlobalSetting.QuanziBean.BanpostTimeBean s) {
                TextView tv = (TextView) LayoutInflater.from(WeiboSlientActivity.this).inflate(R.layout.weibo_gold_tag_item,
                        myTags, false);
                tv.setText(s.getName());
                return tv;
            }
        };
        myTags.setAdapter(manyAdapter);
        // Marks the first tag as selected; mResType is then set by hand, so a submit with no tap
        // still sends type "1".
        manyAdapter.setSelectedList(0);

        mResType = mTopType.get(0).getNum();
        myTags.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet, int position) {
                // Only a tap on position 0 (browse but no posting) keeps the duration row visible;
                // a tap on the login ban hides it, but mResTime keeps its value and is still sent.
                ll_time.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                if (selectPosSet.isEmpty()) {
                    mResType = null;
                } else {
                    // With several positions selected, the loop leaves the code of the last
                    // position iterated; with one selection it is the tapped tag's code.
                    for (Integer pos : selectPosSet) {
                        mResType = mTopType.get(pos).getNum();
                    }
                }
            }

            @Override
            public boolean onSelectableCheck() {
                return true;
            }
        });
        TagAdapter timeAdapter = new TagAdapter<GlobalSetting.QuanziBean.BanpostTimeBean>(mOptionTime) {
            @Override
            public View getView(FlowLayout parent, int position, GlobalSetting.QuanziBean.BanpostTimeBean s) {
                TextView tv = (TextView) LayoutInflater.from(WeiboSlientActivity.this).inflate(R.layout.weibo_gold_tag_item,
                        mFlTime, false);
                tv.setText(s.getName());
                return tv;
            }
        };
        mFlTime.setAdapter(timeAdapter);
        timeAdapter.setSelectedList(0);

        // Requires a non-empty duration list, because get(0) throws on an empty one.
        mResTime = mOptionTime.get(0).getNum();
        mFlTime.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet, int position) {
                if (selectPosSet.isEmpty()) {
                    mResTime = null;
                } else {
                    for (Integer pos : selectPosSet) {
                        mResTime = mOptionTime.get(pos).getNum();
                    }
                }
            }

            @Override
            public boolean onSelectableCheck() {
                return true;
            }
        });

        // Progress dialog shown while the request in doMainTop is running.
        mDialogBuilder = new CBDialogBuilder(this, R.layout.dialog_progress)
                .setDialogAnimation(R.style.DialogAnimationSlidBottom)
                .setMessage(getString(R.string.posting));

    }

    @OnClick({R.id.tv_right})
    void onClick(View view) {
         doMainTop();
    }
    /**
     * Stores uid under "user_id", the key initData reads back.
     */
    public static void launch(FragmentActivity activity,String uid) {
        Intent intent = new Intent(activity, WeiboSlientActivity.class);
        intent.putExtra("user_id",uid);
        activity.startActivity(intent);
    }
    /**
     * 主帖禁言，禁说禁在
     */
    private void doMainTop() {
        mDialogBuilder.create().show();
        // The request runs on the io scheduler and delivers to the main thread; doFinally closes
        // the dialog after both success and error, and errors go to rxErrorHandler through
        // ErrorHandleSubscriber instead of onNext.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .banUserPost(uid, mResType, mResTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mDialogBuilder.create().dismiss();
                    mDialogBuilder.create().cancel();
                })
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (E0575Util.isValidResult(result)) {
                            // The screen closes 500 ms later only when isValidResult accepts the
                            // result; otherwise it stays open. The Handler is created in onNext,
                            // which runs on the main thread, so it posts to the main looper.
                            new Handler().postDelayed(() -> WeiboSlientActivity.this.finish(), 500);
                        }
                    }
                });
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View view) {
        finish();
    }
}
