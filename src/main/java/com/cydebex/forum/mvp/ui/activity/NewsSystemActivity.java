/*
 * Shows the notification screen: it sets the title and the "clear all" text, hides btn_right and,
 * on first creation, adds NewsSystemFragment to fl_container under its simple-name tag. Tapping
 * tv_right asks that fragment to clear its notices; btn_left closes the screen.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.fragment.NewsSystemFragment;

import io.reactivex.annotations.Nullable;

/**
 * 通知界面
 */

public class NewsSystemActivity extends BaseActivity<NullPresenter> {
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, NewsSystemActivity.class));
    }

    @Override
    public int initView(@android.support.annotation.Nullable Bundle savedInstanceState) {
        return R.layout.act_base_framelayout;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTvTitle.setText(getString(R.string.new_notice));
        // The text view replaces the button on the right side and carries the click handled by
        // onRightBtnClick.
        mTvRight.setText(getString(R.string.clear_all));
        mBtnRight.setVisibility(View.GONE);
        mTvRight.setVisibility(View.VISIBLE);
        // Adds the fragment only on a fresh start; after recreation the FragmentManager restores
        // the old one, and adding again would stack a second list under the same tag.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new NewsSystemFragment(), NewsSystemFragment.class.getSimpleName())
                    .commit();
        }
    }


    @OnClick(R.id.tv_right)
    void onRightBtnClick(View view) {
        // If no fragment with that tag is found, the tap does nothing.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(NewsSystemFragment.class.getSimpleName());
        if (fragment != null) {
            ((NewsSystemFragment) fragment).cleanNotice();
        }
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View view) {
        finish();
    }

}
