/*
 * A general-purpose activity whose launch Intent carries an integer type plus optional extras
 * under short string keys. The newIntent overloads write those extras, and initData reads them
 * back, sets the title and right-hand top-bar control, chooses a fragment, then calls
 * replaceFragment. Clicks on the top bar's left and right controls are handed to the current
 * fragment, if there is one.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.cydebex.forum.mvp.ui.fragment.PersonListNewFragment;
import com.cydebex.forum.mvp.ui.fragment.WeiboGoldFragment;
import com.cydebex.forum.mvp.ui.fragment.weibo.WeiboFragment;
import com.cydebex.forum.mvp.ui.fragment.weibo.WeiboListFragment;

import java.util.ArrayList;

/**
 * 通用activity
 *
 */
public class SimpleActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Launch type read from key "0": 0 shows a list fragment, 1 a person list, 2 a gold-reward
     * page.
     */
    private int type;
    private Intent mIntent;
    private String value1;
    private String value2;
    private ArrayList<String> value3;
    private Parcelable mParcelable;
    /**
     * Person-list variant from key "4"; it is -1 when the extra was never set.
     */
    private int value4;

    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, SimpleActivity.class);
        intent.putExtra("0", type);
        return intent;
    }

    public static Intent newIntent(Context context, int type, Parcelable parcelable) {
        Intent intent = newIntent(context, type);
        intent.putExtra("p", parcelable);
        return intent;
    }

    /**
     * Null or empty strings are not stored, so the matching getStringExtra in initData returns
     * null for them.
     */
    public static Intent newIntent(Context context, int type, String value1, String value2) {
        Intent intent = newIntent(context, type);
        if (!TextUtils.isEmpty(value1))
            intent.putExtra("1", value1);
        if (!TextUtils.isEmpty(value2))
            intent.putExtra("2", value2);
        return intent;
    }

    public static Intent newIntent(Context context, int type, String value1, String value2, ArrayList<String> value3) {
        Intent intent = newIntent(context, type, value1, value2);
        if (value3 != null)
            intent.putStringArrayListExtra("3", value3);
        return intent;
    }

    /**
     * value4 is always stored, even a negative one, so initData only falls back to -1 when an
     * overload without value4 was used.
     */
    public static Intent newIntent(Context context, int type, String value1, String value2, ArrayList<String> value3, int value4) {
        Intent intent = newIntent(context, type, value1, value2, value3);
        intent.putExtra("4", value4);
        return intent;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        type = intent.getIntExtra("0", 0);
        value1 = intent.getStringExtra("1");
        value2 = intent.getStringExtra("2");
        value3 = intent.getStringArrayListExtra("3");
        mParcelable = intent.getParcelableExtra("p");
        value4 = intent.getIntExtra("4", -1);
        // This local variable hides the field. Below, this.type is the launch type and the local
        // type is the list type passed to PersonListNewFragment.
        int type = 0;
        switch (this.type) {
            case 0:
                // A String argument picks the String overload below, which writes the custom title
                // view rather than Activity.setTitle(CharSequence).
                setTitle(value1);
                setFragment(WeiboListFragment.newInstance(WeiboFragment.class.getSimpleName(), value2, "", "", "", "", true));
                break;
            case 1:
                useRight1(R.drawable.btn_gender_pick);
                // If value4 is outside 0 to 4 (for example the default -1), no title is set and
                // the local type stays 0. The fragment is then built as if for case 0.
                switch (value4) {
                    case 0://我的朋友
                        mTvTitle.setText(getString(R.string.my_friend));
                        type = 0;
                        break;
                    case 1://关注我的人
                        mTvTitle.setText("关注我的人");
                        type = 1;
                        break;
                    case 2://我关注的人
                        mTvTitle.setText("我关注的人");
                        type = 2;
                        break;
                    case 3://我的访客
                        mTvTitle.setText(getString(R.string.my_visitor));
                        type = 3;
                        break;
                    case 4://点赞
                        mTvTitle.setText(getString(R.string.common_like));
                        type = 4;
                        break;
                }
                // Only the like list (value4 = 4) is also given value1. For example, type 1 with
                // value4 4 gives the common_like title and newInstance(4, value1, "", "").
                if (4 == type) {
                    setFragment(PersonListNewFragment.newInstance(type, value1, "", ""));
                } else {
                    setFragment(PersonListNewFragment.newInstance(type));
                }
                break;
            case 2:
                mTvTitle.setText("金币奖励");
                useRight2("完成");
                setFragment(WeiboGoldFragment.newInstance(value1));
                break;
        }
        // Runs after the switch, so it sees whatever fragment the chosen case set.
        replaceFragment();
    }

    /**
     * Shows the image button with the given background and hides the text control, so only one
     * right-hand control is visible at a time.
     */
    public void useRight1(int backgroundRes) {
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setBackgroundResource(backgroundRes);
        mTvRight.setVisibility(View.GONE);
    }

    /**
     * Opposite of useRight1: hides the image button and shows the given text in the text control.
     */
    public void useRight2(String text) {
        mBtnRight.setVisibility(View.GONE);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(text);
    }

    @Override
    public int initView(@Nullable final Bundle savedInstanceState) {
        // Returns the layout resource id rather than inflating a view here.
        return R.layout.act_base_framelayout;
    }


    @OnClick({R.id.btn_left, R.id.tv_title, R.id.btn_right, R.id.tv_right})
    public void onViewClicked(View view) {
        // Both right-hand controls trigger the same fragment action, whichever of them useRight1
        // or useRight2 left visible.
        switch (view.getId()) {
            case R.id.btn_left:
                if (null != getFragment())
                    getFragment().clickTopBarLeft();
                break;
            case R.id.btn_right:
                if (null != getFragment())
                    getFragment().clickTopBarRight();
                break;
            case R.id.tv_right:
                if (null != getFragment())
                    getFragment().clickTopBarRight();
                break;
            // Title clicks are received but do nothing.
            case R.id.tv_title:
                break;
        }
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }
}
