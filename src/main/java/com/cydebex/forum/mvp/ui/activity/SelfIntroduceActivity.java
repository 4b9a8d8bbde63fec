/*
 * Lets the current user edit their self-introduction, capped at a server-configured length and
 * shown with a live character counter. On save it uploads the trimmed text and acts on the
 * returned completion percentage. initData fills the view from the user object fetched once into
 * mUserInfo and keeps the counter in step with typing. onRightBtnClick uses the repositoryManager
 * and rxErrorHandler injected into the base class. It sends the update, then changes mUserInfo in
 * place, reports RESULT_OK and closes. launch opens the screen for a result, so only a successful
 * save returns RESULT_OK; the back button just finishes.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.eventbus.EventBus;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.ResponseDataPercent;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.model.entity.event.UserInfoCompletionChangedEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.utils.SoftHideKeyBoardUtil;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SelfIntroduceActivity extends BaseActivity<NullPresenter> {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_words_num)
    TextView mTvWrodsNum;

    /**
     * Read once in initData and then edited in place after a successful save, not fetched again.
     */
    private UserInfo mUserInfo;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injection fills the base-class presenter, error handler and repository manager before
        // any click handler can use them.
        DaggerSimpleActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_self_intro;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mUserInfo = E0575Util.getCurrentUserInfo();
        SoftHideKeyBoardUtil.assistActivity(this);
        mTvTitle.setText(getString(R.string.self_introduce));
        mBtnRight.setText(getString(R.string.save));
        mBtnRight.setVisibility(View.VISIBLE);
        // The same limit drives both the input filter and the counter, so typed or pasted text can
        // never make the counter exceed it.
        int self_intro_Length = E0575Util.getGlobalSetting().getUser().getSelf_introduction_format().getMax_length();
        //限制最大长度
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(self_intro_Length)});
        String self_intro = mUserInfo.getSelf_introduction();
        // For an empty or null saved intro the field stays blank. The counter is still filled
        // because textChanges emits the current text when subscribed.
        if (!TextUtils.isEmpty(self_intro)) {
            mEtContent.setText(self_intro);
            // Puts the cursor after the existing text; for a 12-character intro the selection
            // index is 12.
            mEtContent.setSelection(self_intro.length());
            mTvWrodsNum.setText(getString(R.string.self_introduce_words_num, self_intro_Length, self_intro.length()));
        }
        // The counter is formatted with the limit first and then the current length, for example
        // (200, 35). Binding to the lifecycle ends updates when the screen goes away.
        RxTextView.textChanges(mEtContent)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(charSequence -> {
                    mTvWrodsNum.setText(getString(R.string.self_introduce_words_num, self_intro_Length, charSequence.length()));
                });
    }

    @OnClick(R.id.btn_left)
    void onClick(View view) {
        finish();
    }


    @OnClick(R.id.btn_right)
    protected void onRightBtnClick(View view) {
        // Only the trimmed text is sent, so leading and trailing spaces are never saved.
        repositoryManager.obtainRetrofitService(E0575APIService.class).updateUserIntro(mEtContent.getText().toString().trim())
                .compose(RxUtils.<ResponseDataPercent>io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<ResponseDataPercent>(rxErrorHandler) {
                    @Override
                    public void onNext(ResponseDataPercent responseDataPercent) {
                        // A zero percent counts as a failed save: nothing local changes and the
                        // screen stays open. If the old value was 60 and the response is 70, the
                        // event is posted with 70, the cache gets the new text and 70, and the
                        // screen closes. A response of 60 skips the event but still saves and
                        // closes.
                        if (responseDataPercent.getData_completion_percent() != 0) {
                            if (mUserInfo.getData_completion_percent() != responseDataPercent.getData_completion_percent())
                                EventBus.getDefault().post(new UserInfoCompletionChangedEvent(responseDataPercent.getData_completion_percent()));
                            //修改本地缓存
                            mUserInfo.setSelf_introduction(mEtContent.getText().toString().trim());
                            mUserInfo.setData_completion_percent(responseDataPercent.getData_completion_percent());
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SelfIntroduceActivity.class);
        // Request code 40 is what the caller's onActivityResult must match.
        activity.startActivityForResult(intent, 40);
    }
}
