/*
 * Shows the "new attention" list: a PersonListNewFragment built with newInstance(8) in the shared
 * frame layout. The title bar's right-hand text reads clear_all and calls cleanNotice on that
 * fragment, while the left button closes the screen. The fragment is added under its class's
 * simple name, the same tag onRightBtnClick later uses to find it.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.cydebex.forum.mvp.ui.fragment.PersonListNewFragment;

public class NewsAttentionActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * 启动当前activity
     */
    public static void launch(Activity activity) {
        // Takes an Activity rather than a Context, so the start always comes from an activity.
        Intent newIntent = new Intent(activity, NewsAttentionActivity.class);
        activity.startActivity(newIntent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTvTitle.setText(getString(R.string.new_attention));
        mTvRight.setText(getString(R.string.clear_all));
        // Hides the right button with GONE so the right text, made visible next, takes the
        // right-hand slot.
        mBtnRight.setVisibility(View.GONE);
        mTvRight.setVisibility(View.VISIBLE);
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // it, and a second add would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, PersonListNewFragment.newInstance(8), PersonListNewFragment.class.getSimpleName()).commit();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_base_framelayout;
    }

    /**
     * Bound to tv_right rather than btn_right, because here the right-hand text is the clear-all
     * control.
     */
    @OnClick(R.id.tv_right)
    protected void onRightBtnClick(View view){
        // Returns without action when no fragment carries the tag; otherwise the cast relies on
        // the tag having been used only for PersonListNewFragment.
        Fragment newvisitFragment = getSupportFragmentManager().findFragmentByTag(PersonListNewFragment.class.getSimpleName());
        if (newvisitFragment != null){
            ((PersonListNewFragment) newvisitFragment).cleanNotice();
        }
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View view){
        finish();
    }
}
