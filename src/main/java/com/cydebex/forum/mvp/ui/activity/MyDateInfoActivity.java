/*
 * Shows the "my dates" screen: a MyDateListFragment inside the shared frame layout, under a title
 * bar whose left button closes the screen and whose right button is passed on to the fragment.
 * initView supplies the layout, and initData fills the title bar and adds the fragment under the
 * tag "MyDateListFragment". onRightBtnClick later finds the fragment by that same tag, so the two
 * strings must stay equal.
 */
package com.cydebex.forum.mvp.ui.activity;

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
import com.cydebex.forum.mvp.ui.fragment.MyDateListFragment;

import io.reactivex.annotations.Nullable;

/**
 * @ClassName: MyDateInfoActivity
 * @Description: 我的约会
 */
public class MyDateInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * Injects nothing from the AppComponent.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    /**
     * Starts the screen from any Context with no extras, so the screen needs no input to build its
     * list.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MyDateInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(@io.reactivex.annotations.Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTvTitle.setText(getString(R.string.my_date));
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setBackgroundResource(R.drawable.btn_gender_pick);
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the earlier fragment itself, and adding again would stack a second copy in fl_container.
        if (savedInstanceState == null) {
            MyDateListFragment myDateListFragment = new MyDateListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, myDateListFragment, "MyDateListFragment").commit();
        }
    }

    @Override
    public int initView(@android.support.annotation.Nullable Bundle savedInstanceState) {
        return R.layout.act_base_framelayout;
    }

    /**
     * 将右侧按钮点击转交给列表fragment处理
     */
    @OnClick(R.id.btn_right)
    void onRightBtnClick(View view) {
        // Returns quietly when no fragment carries the tag, so a tap before the fragment exists
        // does nothing.
        Fragment myDateListFragment = getSupportFragmentManager().findFragmentByTag("MyDateListFragment");
        if (myDateListFragment == null)
            return;
        ((MyDateListFragment) myDateListFragment).onRightBtnClick();
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View view) {
        finish();
    }
}
