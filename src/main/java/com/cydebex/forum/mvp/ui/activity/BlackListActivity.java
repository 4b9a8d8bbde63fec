/*
 * Shows a user list under a title chosen from an int "type" extra, placing a PersonListNewFragment
 * for that type in the shared frame container. The launch overloads start the screen with or
 * without the extra. initData reads the type, sets the title text and adds the fragment only on
 * first creation. The left button closes the screen.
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
import com.cydebex.forum.mvp.ui.fragment.PersonListNewFragment;

/**
 * <pre>
 *     desc   : 黑名单
 * </pre>
 */
public class BlackListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * The type given here is passed unchanged to the fragment, and 5 and 6 also pick their own
     * titles.
     */
    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, BlackListActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * Leaves out the extra, so initData falls back to 7 and shows the plain blacklist.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, BlackListActivity.class));
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout id; the fragment goes into its fl_container.
        return R.layout.act_base_framelayout;
    }

    /**
     * Left empty, so this screen requests no injection from the app component.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 5: own weibo blocklist, 6: other's weibo blocklist, otherwise the plain blacklist
        int type = getIntent().getIntExtra("type", 7);
        String title = "";
        if (type == 5) {
            title = getString(R.string.my_weibo_backlist);
        } else if (type == 6) {
            title = getString(R.string.other_weibo_backlist);
        } else {
            title = getString(R.string.blacklist);
        }
        mTvTitle.setText(title);
        // After recreation, the fragment manager restores the fragment it already had, so adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, PersonListNewFragment.newInstance(type)).commit();
        }
    }

    /**
     * The binding routes left-button clicks here, which closes the screen.
     */
    @OnClick(R.id.btn_left)
    void onLeftClick(View view) {
        finish();
    }
}
