/*
 * Shows the new-friend list by hosting a NewsFriendFragment in a shared frame layout under a title
 * bar. The bar's right text button clears that list, and its left button closes the screen.
 * initData sets up the bar and adds the fragment under the fragment class's simple name.
 * onRightBtnClick finds the fragment again by that same tag, so the two tags must stay equal.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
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
import com.cydebex.forum.mvp.ui.fragment.NewsFriendFragment;

import io.reactivex.annotations.Nullable;

public class NewsFriendActivity extends BaseActivity {
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;


    /**
     * Starts the screen with an intent that carries no extras; initData reads nothing from the
     * intent.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, NewsFriendActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_base_framelayout;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTvTitle.setText(getString(R.string.new_friend));
        mTvRight.setText(getString(R.string.clear_all));
        // Hides the bar's right button and shows the right text view instead, because the text
        // view is the one wired to onRightBtnClick.
        mBtnRight.setVisibility(View.GONE);
        mTvRight.setVisibility(View.VISIBLE);
        //我的通知的fragment
        if (getSupportFragmentManager().findFragmentByTag(NewsFriendFragment.class.getSimpleName()) == null) {
            // Reached only when no fragment carries the tag. After recreation the restored
            // fragment is found, so a second copy is not added.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_container, new NewsFriendFragment(), NewsFriendFragment.class.getSimpleName())
                    .commit();
        }
    }

    @OnClick(R.id.tv_right)
    void onRightBtnClick(View view) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(NewsFriendFragment.class.getSimpleName());
        // The lookup returns null when no fragment has been added yet, and then the click does
        // nothing. The cast assumes no other fragment uses this tag.
        if (fragment != null) {
            NewsFriendFragment messageFragment = (NewsFriendFragment) fragment;
            messageFragment.cleanNotice();
        }
    }
    @OnClick(R.id.btn_left)
    void onLeftClick( View view){
        finish();
    }
}
