/*
 * A host screen for friends, fans, followed users, visitors and likes lists, chosen by the "type"
 * extra. initData sets the title, builds the matching PersonListFragment and adds it to
 * fl_container under its class name as tag. The right button opens a gender sheet. The sheet's
 * choice is written into that fragment's arguments and passed to refreshByGender, which reloads
 * the list.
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
import com.cydebex.forum.mvp.ui.fragment.PersonListFragment;
import com.cydebex.forum.widget.ActionSheetDialog;

/**
 * 关注/粉丝/私友/浏览列表
 */
public class PersonListActivity extends BaseActivity implements ActionSheetDialog.OnSheetItemClickListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.btn_left)
    ImageView mBtnLeft;

    @BindView(R.id.btn_right)
    Button mBtnRight;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * No main_id extra is set, so initData reads null for it; main_id is used only when type is 4.
     */
    public static void launch(Activity cxt, int type) {
        Intent intent = new Intent(cxt, PersonListActivity.class);
        intent.putExtra("type", type);
        cxt.startActivity(intent);
    }

    public static void launch(Activity cxt, int type, String main_id) {
        Intent intent = new Intent(cxt, PersonListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("main_id", main_id);
        cxt.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_base_framelayout;
    }

    /**
     * Left empty, so no dependencies are injected for this activity here.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mBtnRight.setBackgroundResource(R.drawable.btn_gender_pick);
        mBtnRight.setVisibility(View.VISIBLE);
        // A missing type defaults to 0, the friends list.
        int type = getIntent().getIntExtra("type", 0);
        String main_id = getIntent().getStringExtra("main_id");
        PersonListFragment personListFragment;
        // para1 equals type for 1 through 4. An unknown type leaves para1 at 0 and the title
        // unset.
        int para1 = 0;
        switch (type) {
            case 0:
                mTvTitle.setText(getString(R.string.my_friend));
                break;
            case 1:
                mTvTitle.setText(getString(R.string.my_fan));
                para1 = 1;
                break;
            case 2:
                mTvTitle.setText(getString(R.string.my_attention));
                para1 = 2;
                break;
            case 3:
                mTvTitle.setText(getString(R.string.my_visitor));
                para1 = 3;
                break;
            case 4:
                mTvTitle.setText(getString(R.string.common_like));
                para1 = 4;
                break;
        }
        // Only the likes list (type 4) takes main_id and two empty strings; every other type
        // passes just the list kind.
        if (4 == type) {
            personListFragment = PersonListFragment.newInstance(para1, main_id, "", "");
        } else {
            personListFragment = PersonListFragment.newInstance(para1);
        }
        // When the activity is recreated the fragment manager already holds the tagged fragment,
        // so the newly built one is discarded instead of adding a duplicate.
        if (getSupportFragmentManager().findFragmentByTag(PersonListFragment.class.getSimpleName()) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, personListFragment, PersonListFragment.class.getSimpleName()).commit();
        }
    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    void onRightBtnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                new ActionSheetDialog(this)
                        .builder()
                        .addSheetItem("全部", this)
                        .addSheetItem("只看美女♀", this)
                        .addSheetItem("只看帅哥♂", this)
                        .show();
                break;
        }
    }

    @Override
    public void onClick(int which) {
        // Found by the same tag used in initData; if it has not been added, the choice is ignored.
        PersonListFragment personListFragment = (PersonListFragment) getSupportFragmentManager()
                .findFragmentByTag(PersonListFragment.class.getSimpleName());
        if (personListFragment == null) return;
        Bundle arguments = personListFragment.getArguments();
        String gender = "";
        // Choices follow the sheet's item order: 1 is all and gives gender "", 2 is women and
        // gives "2", 3 is men and gives "1". Other values refresh with "" and leave the arguments
        // untouched.
        switch (which) {
            case 1:
                // The stored argument keeps the filter in the fragment's arguments, which are
                // saved with the fragment when the activity is recreated.
                arguments.putString("gender", "");
                break;
            case 2:
                gender = "2";
                arguments.putString("gender", "2");
                break;
            case 3:
                gender = "1";
                arguments.putString("gender", "1");
                break;
        }
        personListFragment.refreshByGender(gender);
    }
}
