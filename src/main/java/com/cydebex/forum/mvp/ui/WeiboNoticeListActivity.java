/*
 * Shows one kind of notice list on a single screen. A static launcher puts the kind into the
 * intent under "type", and initData picks the title from it and adds the list fragment, tagged
 * with its simple class name. The right-hand text button later finds that fragment by the same tag
 * to clear all notices, and the back arrow just finishes the screen.
 */
package com.cydebex.forum.mvp.ui;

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
import com.cydebex.forum.mvp.ui.fragment.weibo.WeiboNoticeListFragment;

public class WeiboNoticeListActivity extends BaseActivity {
    /**
     * Values read back from the "type" extra; each selects its own title, and any other value,
     * including the empty string, falls back to the general notice title.
     */
    public static final String TYPE_PRAISE = "quanzi_praise_insert";
    public static final String TYPE_COMMENT = "quanzi_comment_insert";
    public static final String TYPE_AT = "quanzi_atuser_insert";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * Launches with an empty type, which reaches the default branch in initData and shows the
     * general title.
     */
    public static void launch(Activity activity) {
        launch(activity, "");
    }

    public static void launch(Activity activity, String type) {
        Intent i = new Intent(activity, WeiboNoticeListActivity.class);
        // The key "type" must match the one read in initData.
        i.putExtra("type", type);
        activity.startActivity(i);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The layout has both a button and a text view on the right; hiding the button leaves the
        // "clear all" text as the only right-hand control.
        mTvRight.setText(getString(R.string.clear_all));
        mBtnRight.setVisibility(View.GONE);
        mTvRight.setVisibility(View.VISIBLE);

        String type = getIntent().getStringExtra("type");

        switch (type) {
            case TYPE_PRAISE:
                mTvTitle.setText(getString(R.string.weibo_notice_praise));
                break;
            case TYPE_COMMENT:
                mTvTitle.setText(getString(R.string.weibo_notice_comment));
                break;
            case TYPE_AT:
                mTvTitle.setText(getString(R.string.weibo_notice_at));
                break;
            default:
                mTvTitle.setText(getString(R.string.weibo_notice));
                break;
        }

        // Runs only on first creation; after a restore the fragment manager brings back the saved
        // fragment, and adding another would stack a second list in the container.
        if (savedInstanceState == null) {
            // The tag given here is the one onRightBtnClick looks up.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, WeiboNoticeListFragment.newInstance(type), WeiboNoticeListFragment.class.getSimpleName())
                    .commit();
        }
    }

    @OnClick(R.id.tv_right)
    void onRightBtnClick(View v) {
        // The lookup is null while the fragment is not added, and then the click does nothing.
        Fragment f = getSupportFragmentManager().findFragmentByTag(WeiboNoticeListFragment.class.getSimpleName());
        if (null != f) {
            ((WeiboNoticeListFragment) f).cleanNotice();
        }
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View v) {
        finish();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // This layout supplies the fl_container that the fragment is added to.
        return R.layout.act_base_framelayout;
    }
}
