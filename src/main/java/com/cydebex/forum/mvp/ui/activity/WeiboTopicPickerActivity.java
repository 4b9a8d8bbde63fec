/*
 * Hosts a topic picker fragment and a topic list/search fragment in fl_container and switches
 * between them by hide and show, with mCurrentFragment holding the tag of the visible one. The
 * "type" extra sets the mode: with TYPE_SHOW a clicked topic opens TopicListActivity, and with any
 * other value the topic name is returned under TOPIC_NAME with RESULT_OK and the activity
 * finishes. While the list fragment is current, the back key returns to the picker instead of
 * closing.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.mvp.ui.fragment.WeiboTopicPickerFragment;
import com.cydebex.forum.mvp.ui.fragment.WeiboTopicPickerListFragment;
import com.cydebex.forum.utils.InputMethodUtils;

/**
 * Uses the raw BaseActivity with an empty setupActivityComponent, so nothing is injected here.
 */
public class WeiboTopicPickerActivity extends BaseActivity implements WeiboTopicPickerListFragment.OnItemClickListener {
    /**
     * TYPE_SHOW is also the default when the "type" extra is missing; onItemClickListener treats
     * every other value as pick mode.
     */
    public static final int TYPE_SHOW = 1;
    public static final int TYPE_PICK = 2;

    public static final String TOPIC_NAME = "topic_name";

    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;


    /**
     * Each fragment is tagged with its class simple name, so this string is also the lookup key
     * for findFragmentByTag.
     */
    private String mCurrentFragment;

    private int mType;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_base_framelayout;
    }
    public static void launch(Activity activity){
        launch(activity,TYPE_SHOW);
    }

    public static void launch(Activity activity,int type){
        Intent intent = new Intent(activity,WeiboTopicPickerActivity.class);
        intent.putExtra("type",type);
        // Started for result with request code 8, so a caller's onActivityResult sees pick results
        // under that code.
        activity.startActivityForResult(intent,8);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mBtnRight.setVisibility(View.INVISIBLE);
        mTvTitle.setText(getString(R.string.topic));

        mType = getIntent().getIntExtra("type",TYPE_SHOW);

        mCurrentFragment = WeiboTopicPickerFragment.class.getSimpleName();
        // After recreation the fragment manager restores fragments on its own; if the list
        // fragment came back visible it stays current, otherwise the picker is added only when no
        // fragment with its tag exists, which avoids a second copy on top of a restored one.
        Fragment restoredList = getSupportFragmentManager().findFragmentByTag(WeiboTopicPickerListFragment.class.getSimpleName());
        if (restoredList != null && !restoredList.isHidden()) {
            mCurrentFragment = WeiboTopicPickerListFragment.class.getSimpleName();
        } else if (getSupportFragmentManager().findFragmentByTag(mCurrentFragment) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_container, WeiboTopicPickerFragment.newInstance(mType), mCurrentFragment)
                    .commit();
        }

    }

    @Override
    public void onItemClickListener(String topicName) {
        // Show mode opens the topic's list screen and keeps this one open; pick mode ends here
        // with the result.
        if (TYPE_SHOW == mType){
            TopicListActivity.launch(this,topicName);
        }else {
            Intent intent = new Intent();
            intent.putExtra(TOPIC_NAME,topicName);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    public void switch2Search(){
        // Already on the list fragment, so nothing is hidden or added twice.
        if (mCurrentFragment.equals(WeiboTopicPickerListFragment.class.getSimpleName())) {
            return;
        }
        Fragment hidden = getSupportFragmentManager().findFragmentByTag(mCurrentFragment);
        if (hidden != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(hidden)
                    .commit();
        }
        // mCurrentFragment changes before the lookup, so the new tag is used both to find an
        // existing list fragment and to tag a new one.
        mCurrentFragment = WeiboTopicPickerListFragment.class.getSimpleName();
        Fragment show = getSupportFragmentManager().findFragmentByTag(mCurrentFragment);
        if (show != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .show(show)
                    .commit();
            ((WeiboTopicPickerListFragment)show).switch2Search();
        } else {
            Fragment dst = WeiboTopicPickerListFragment.newInstance(mType, true);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_container, dst, mCurrentFragment)
                    .commit();
        }

    }



    public void switch2List(){
        // Mirror of switch2Search: hides the current fragment, then shows the picker or adds it
        // when it was never created.
        if (mCurrentFragment.equals(WeiboTopicPickerFragment.class.getSimpleName())) {
            return;
        }
        Fragment hiddenFragment = getSupportFragmentManager().findFragmentByTag(mCurrentFragment);
        if (hiddenFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(hiddenFragment)
                    .commit();
        }
        mCurrentFragment = WeiboTopicPickerFragment.class.getSimpleName();
        Fragment showFragment = getSupportFragmentManager().findFragmentByTag(mCurrentFragment);
        if (showFragment == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_container, WeiboTopicPickerFragment.newInstance(mType), mCurrentFragment)
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .show(showFragment)
                    .commit();
        }
    }

    @Override
    public void finish() {
        // Hides the soft keyboard first so one opened in the search fragment does not stay up
        // after the screen closes.
        InputMethodUtils.hideSoftInput(this);
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the list fragment goes back to the picker and consumes the key; in every other
        // case default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && mCurrentFragment.equals(WeiboTopicPickerListFragment.class.getSimpleName())) {
            switch2List();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View view) {
        finish();
    }}
