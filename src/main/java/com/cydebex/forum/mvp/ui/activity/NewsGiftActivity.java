/*
 * Lists received gifts by hosting a NewsGiftFragment in the shared frame layout under a title bar.
 * The bar's right text button clears the list, and its left button finishes the screen.
 * setupActivityComponent injects dependencies through DaggerSimpleActivityComponent. initData adds
 * the fragment tagged with the activity class's simple name, and onRightBtnClick looks it up by
 * that same tag, so both places must use one name.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.fragment.NewsGiftFragment;

import io.reactivex.annotations.Nullable;

public class NewsGiftActivity extends BaseActivity<NullPresenter> {
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * Both launch overloads build the same intent with no extras; this one accepts any Context
     * instead of an Activity.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context, NewsGiftActivity.class);
        context.startActivity(intent);
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, NewsGiftActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component and injects this activity, setting the fields listed in
        // NewsGiftActivity_MembersInjector.
        DaggerSimpleActivityComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_base_framelayout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTvTitle.setText(R.string.received_new_gift);
        mTvRight.setText(getString(R.string.clear_all));
        mBtnRight.setVisibility(View.GONE);
        mTvRight.setVisibility(View.VISIBLE);
        //我的通知的fragment
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_container,new NewsGiftFragment(),NewsGiftActivity.class.getSimpleName())
                    .commit();
        }
    }

    @OnClick(R.id.tv_right)
    protected void onRightBtnClick( View view){
        // The tag is the activity's class name, matching the add in initData; a null result means
        // no fragment was added, and the click is ignored.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(NewsGiftActivity.class.getSimpleName());
        if (fragment != null) {
            NewsGiftFragment messageFragment = (NewsGiftFragment) fragment;
            messageFragment.cleanNotice();
        }
    }
    @OnClick(R.id.btn_left)
    void onLeftClick( View view){
        finish();
    }
}
