/*
 * Runs the message search screen. fl_container holds either NewsSearchDefaultFragment (guide and
 * history) or PersonListNewFragment (results); the screen switches between them by hiding one and
 * showing or adding the other, finding each by its class simple-name tag. A search starts from the
 * keyboard's search action or from a keyword picked in the default fragment; it updates the
 * results, saves the keyword through the default fragment and hides the keyboard. The right button
 * clears the query back to the guide page or, when the field is empty, closes the screen.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.mvp.ui.fragment.NewsSearchDefaultFragment;
import com.cydebex.forum.mvp.ui.fragment.PersonListNewFragment;
import com.cydebex.forum.utils.InputMethodUtils;

/**
 * 消息 ——> 搜索页面
 */
public class NewsSearchActivity extends BaseActivity implements NewsSearchDefaultFragment.OnKeyWordsClickListener {
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    /**
     * Assigned in initData; every switching method dereferences it, so it must be set before any
     * search.
     */
    FragmentManager mFragmengMng;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, NewsSearchActivity.class));
    }

    /**
     * Left empty, so nothing is injected into this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_news_search;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setText(getString(R.string.confirm_dialog_cancel));

        mEtSearch.setFocusable(true);
        mEtSearch.setTextSize(14);
        // Only IME_ACTION_SEARCH starts a search, with the text as typed (an empty query
        // included); returning false leaves the action unconsumed, so the editor's default
        // handling still runs.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //具体搜索动作
                doSearch(mEtSearch.getText().toString());
            }
            return false;
        });

        mIvDelete.setVisibility(View.GONE);

        mFragmengMng = getSupportFragmentManager();
        showSearchGuidePage();
    }

    /**
     * 搜索默认页面
     */
    private void showSearchGuidePage() {
        // Hides the results if present, then shows the default fragment or, on the first call,
        // adds it.
        Fragment searchFragment = mFragmengMng.findFragmentByTag(PersonListNewFragment.class.getSimpleName());
        if (searchFragment != null){
            mFragmengMng.beginTransaction().hide(searchFragment).commit();
        }
        Fragment fragment = mFragmengMng.findFragmentByTag(NewsSearchDefaultFragment.class.getSimpleName());
        if (fragment != null){
            mFragmengMng.beginTransaction().show(fragment).commit();
        }else {
            NewsSearchDefaultFragment defaultFragment = new NewsSearchDefaultFragment();
            mFragmengMng.beginTransaction()
                    .add(R.id.fl_container, defaultFragment, NewsSearchDefaultFragment.class.getSimpleName())
                    .commit();
        }
    }

    /**
     * 展示搜索结果 状态页面
     */
    private void doSearch(String keyWords) {
        Fragment fragment = mFragmengMng.findFragmentByTag(NewsSearchDefaultFragment.class.getSimpleName());
        if (fragment != null){
            // The default fragment is hidden, not removed, so saveHistorySearchData below can
            // still find it by tag.
            mFragmengMng.beginTransaction().hide(fragment).commit();
        }
        Fragment fragmentList = mFragmengMng.findFragmentByTag(PersonListNewFragment.class.getSimpleName());
        // An existing list reruns through doResearch; the first search instead creates the list
        // with the keyword passed to newInstance. Either way the keyword is then saved and the
        // keyboard hidden.
        if (fragmentList != null){
            mFragmengMng.beginTransaction().show(fragmentList).commit();
            ((PersonListNewFragment) fragmentList).doResearch(keyWords);
        }else {
            PersonListNewFragment fragment1 = PersonListNewFragment.newInstance(10, "", "", keyWords);
            mFragmengMng.beginTransaction()
                    .add(R.id.fl_container, fragment1, PersonListNewFragment.class.getSimpleName())
                    .commit();
        }
        //保存搜索记录
        saveHistorySearchData(keyWords);
        //隐藏软键盘
        InputMethodUtils.hideSoftInput(mEtSearch);
    }

    @OnClick(R.id.btn_right)
    void onRightBtnClick(View v) {
        // A non-empty field is cleared and the guide page returns; an empty field closes the
        // screen.
        if (!TextUtils.isEmpty(mEtSearch.getText().toString())) {
            mEtSearch.setText("");
            showSearchGuidePage();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Covers every finish, including the back key's default one, so the keyboard closes first.
        InputMethodUtils.hideSoftInput(this);
        super.finish();
    }

    /**
     * 保存本地搜索记录
     */
    public void saveHistorySearchData(String keyWords) {
        // If the default fragment was never added, the keyword is not saved.
        Fragment fragment = mFragmengMng.findFragmentByTag(NewsSearchDefaultFragment.class.getSimpleName());
        if (fragment != null) {
            ((NewsSearchDefaultFragment) fragment).saveHistorySearchData(keyWords);
        }
    }

    /**
     * 关键词点击
     */
    @Override
    public void onClickKeyWords(String value) {
        mEtSearch.setText(value);
        // Puts the cursor after the filled text, e.g. "abc" sets the selection to 3, then searches
        // as if the text had been typed.
        mEtSearch.setSelection(value.length());
        doSearch(value);
    }
}
