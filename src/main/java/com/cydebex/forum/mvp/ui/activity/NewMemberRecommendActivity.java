/*
 * Shows the recommended-members screen with a NewMemberRecommendFragment in fl_container, and
 * offers two exits from it. "Follow all" forwards to the fragment. "To main" opens MainActivity
 * and finishes this screen, which is the only way out here. initData hides the title bar's buttons
 * and right text. onKeyDown swallows the back key, so the user can leave only through tv_to_main.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.fragment.NewMemberRecommendFragment;

public class NewMemberRecommendActivity extends BaseActivity<NullPresenter> {

    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Set in initData and used by followAll to reach the fragment that is shown.
     */
    private NewMemberRecommendFragment mFragment;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, NewMemberRecommendActivity.class));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // INVISIBLE keeps each control's space in the title bar, so the title stays where the
        // layout places it.
        mBtnRight.setVisibility(View.INVISIBLE);
        mBtnLeft.setVisibility(View.INVISIBLE);
        mTvRight.setVisibility(View.INVISIBLE);
        mTvTitle.setText(getString(R.string.recommend_follow));
        mFragment = new NewMemberRecommendFragment();
        // replace swaps out any fragment already in fl_container, such as one restored after
        // recreation. mFragment then refers to the copy that ends up shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mFragment).commit();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_new_member_rec;
    }

    @OnClick(R.id.tv_to_main)
    void toMain(View view) {
        Intent newIntent = new Intent(this, MainActivity.class);
        // Passes PUSH_MSG_DATA with the value "new_member" to MainActivity.
        newIntent.putExtra("PUSH_MSG_DATA", "new_member");
        // If MainActivity is already in the task, the activities above it are cleared and that
        // instance is brought forward instead of a new one being stacked.
        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(newIntent);
        // Finishes so this screen is not left behind MainActivity.
        finish();
    }

    @OnClick(R.id.tv_follow_all)
    void followAll(View view) {
        mFragment.followAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
