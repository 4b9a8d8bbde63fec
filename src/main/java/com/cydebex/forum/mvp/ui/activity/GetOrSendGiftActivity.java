/*
 * Opens a screen titled either as the user's received gifts or as their spent gifts, and hosts one
 * GetOrSendGiftFragment that shows the matching list. The two static launchers differ only in the
 * boolean they store under GIFT_LIST_MODE_GET. initData reads that flag once to pick the title and
 * to build the fragment, and the left button closes the screen.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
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
import com.cydebex.forum.mvp.ui.fragment.GetOrSendGiftFragment;

public class GetOrSendGiftActivity extends BaseActivity {
    /**
     * Intent extra key for the boolean mode: true selects the received list with the my_gift
     * title, false the spent list with the my_cost title.
     */
    public static final String GIFT_LIST_MODE_GET = "GetOrSendGiftActivity_mode";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    public static void launchGetGiftList(Activity activity) {
        Intent intent = new Intent(activity, GetOrSendGiftActivity.class);
        intent.putExtra(GetOrSendGiftActivity.GIFT_LIST_MODE_GET, true);
        activity.startActivity(intent);
    }
    public static void launchSendGiftList(Activity activity) {
        Intent intent = new Intent(activity, GetOrSendGiftActivity.class);
        intent.putExtra(GetOrSendGiftActivity.GIFT_LIST_MODE_GET, false);
        activity.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing extra defaults to true, so an intent built without either launcher shows the
        // received-gift list.
        boolean isGetGiftList = getIntent().getBooleanExtra(GIFT_LIST_MODE_GET,true);
        if (isGetGiftList) {
            mTvTitle.setText(getString(R.string.my_gift));
        } else {
            mTvTitle.setText(getString(R.string.my_cost));
        }
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // only when there is no saved state keeps exactly one fragment in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, GetOrSendGiftFragment.newInstance(isGetGiftList)).commit();
        }
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View view) {
        finish();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_base_framelayout;
    }

}
