/*
 * Hosts one list fragment for a single date and picks the screen title from a mode string carried
 * in the launching Intent. launch stores the date id and mode as extras, and initData reads them
 * back and copies them into the fragment's arguments. initData then adds the fragment under a
 * fixed tag, which onRightBtnClick later uses to find it and forward the right-button click. The
 * left button closes the screen.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.mvp.ui.fragment.DateEnrollDateListFragment;

public class DateUsersCheckActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * The extra keys here must match the ones read in initData and passed on to the fragment. A
     * mode of "enroll_mode" gives the enrolled-user title, and any other value, null included,
     * gives the signed-state title.
     */
    public static void launch(Context context, String id, String mode) {
        Intent intent = new Intent(context, DateUsersCheckActivity.class);
        intent.putExtra("key_date_id", id);
        intent.putExtra("key_mode", mode);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Intent data = getIntent();
        String id = data.getStringExtra("key_date_id");
        String mode = data.getStringExtra("key_mode");

        if ("enroll_mode".equals(mode)) {
            mTvTitle.setText(getString(R.string.enrolled_user));
        } else {
            mTvTitle.setText(getString(R.string.date_signed_state));
        }

        // The right button is shown with the gender-pick background, and its clicks are forwarded
        // to the fragment in onRightBtnClick.
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setBackgroundResource(R.drawable.btn_gender_pick);

        DateEnrollDateListFragment fragment = new DateEnrollDateListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("key_date_id", id);
        bundle.putString("key_mode", mode);

        fragment.setArguments(bundle);

        // After recreation the fragment manager restores the earlier fragment by itself. Adding
        // only when there is no saved state avoids a second copy, and in that case the fragment
        // built above goes unused.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, fragment, "DateEnrollDateListFragment")
                    .commit();
        }

    }

    @OnClick(R.id.btn_right)
    void onRightBtnClick(View view) {
        // Looks up the fragment by the tag given in initData. The result is null while no fragment
        // with that tag is attached, and the click is then ignored.
        DateEnrollDateListFragment fragment = (DateEnrollDateListFragment)
                getSupportFragmentManager().findFragmentByTag("DateEnrollDateListFragment");

        if (fragment != null){
            fragment.onRightBtnClick();
        }
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View view) {
        finish();
    }

    /**
     * Left empty because this screen takes nothing from the app component.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_base_framelayout;
    }
}
