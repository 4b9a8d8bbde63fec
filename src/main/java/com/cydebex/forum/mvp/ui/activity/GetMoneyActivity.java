/*
 * Shows the withdrawal fragment in a framed container under a title taken from the launching
 * Intent. initData sets the title and adds the fragment on first creation only, and the left
 * button closes the screen.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.mvp.ui.fragment.GetMoneyFragment;

public class GetMoneyActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * The title travels under the "title" key. A null or empty title leaves the title view's
     * existing text unchanged.
     */
    public static void launch(Activity activity, String title) {
        Intent intent = new Intent(activity, GetMoneyActivity.class);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }

        GetMoneyFragment fragment = new GetMoneyFragment();
        // On recreation the fragment manager restores the earlier fragment, so the instance built
        // above is then left unused.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, fragment)
                    .commit();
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
