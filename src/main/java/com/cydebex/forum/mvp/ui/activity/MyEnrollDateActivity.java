/*
 * Shows the list of dates the user has enrolled in: a DateEnrollListFragment inside the shared
 * frame layout. The left title button closes the screen, and the right one is forwarded to the
 * fragment. initData sets up the title bar and adds the fragment under the tag
 * "DateEnrollListFragment". onRightBtnClick uses that same tag to find the fragment again, so the
 * two strings must match.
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
import com.cydebex.forum.mvp.ui.fragment.DateEnrollListFragment;

import io.reactivex.annotations.Nullable;

/**
 * @ClassName: MyEnrollDateActivity
 * @Description: 应征约会列表
 */
public class MyEnrollDateActivity extends BaseActivity {
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Takes nothing from the AppComponent.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    /**
     * Opens the screen from any Context; no extras are needed.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context, MyEnrollDateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(@io.reactivex.annotations.Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Shows the right button, hidden in the shared layout until a screen asks for it, and
        // gives it the btn_gender_pick background.
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setBackgroundResource(R.drawable.btn_gender_pick);
        mTvTitle.setText(getString(R.string.my_enrolled_date));
        // Checks by tag, not by saved state. If the fragment manager already holds a
        // DateEnrollListFragment, for example one restored after recreation, no second copy is
        // added.
        if (getSupportFragmentManager().findFragmentByTag("DateEnrollListFragment") == null) {
            DateEnrollListFragment myDateListFragment = new DateEnrollListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, myDateListFragment, "DateEnrollListFragment").commit();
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
    void onRightBtnClick(View view){
        // The lookup may return null, for example before the fragment has been added. In that case
        // the click is dropped rather than cast.
        Fragment dateEnrollListFragment = getSupportFragmentManager().findFragmentByTag("DateEnrollListFragment");
        if (dateEnrollListFragment != null){
            ((DateEnrollListFragment) dateEnrollListFragment).onRightBtnClick();
        }
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View view){
        // Only closes this screen; nothing is handed back to the caller.
        finish();
    }
}
