/*
 * Lists the users that match a label passed in the "label" extra. The title is the label followed
 * by the Chinese word for users, and the list is a PersonListFragment in the container. launch is
 * the only place that writes the extra. Dagger's simple activity component supplies the base-class
 * members before initData runs.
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
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.fragment.PersonListFragment;

public class SearchLabelActivity extends BaseActivity<NullPresenter> {

    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        String label = intent.getStringExtra("label");
        mTvTitle.setText(label +"用户");

        // A fragment is built on every initData, but only added on a fresh start. After
        // re-creation, the restored fragment stays and this new one is discarded.
        PersonListFragment fragment = PersonListFragment.newInstance(10, "", label, "");
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
    }

    /**
     * The extra key must match the "label" read in initData.
     */
    public static void launch(Context context, String label) {
        Intent intent = new Intent(context, SearchLabelActivity.class);
        intent.putExtra("label", label);
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View v) {
        finish();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_base_framelayout;
    }
}
