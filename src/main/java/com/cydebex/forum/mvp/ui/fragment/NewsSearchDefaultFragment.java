/*
 * Default page of the user search screen, with two grids that each have a header. One grid shows
 * recent search words stored in DataKeeper under "search_history", and the other shows hot
 * keywords fetched from the API. initData adds both headers, starts the hot-word request and loads
 * the history off the caller's thread. Both grids use SearchAdapter; tapping a word records it
 * with saveHistorySearchData and passes it to the host's OnKeyWordsClickListener. History is
 * newest-first with no repeats, and the last entry is dropped when it already holds six. Each
 * change is written back to DataKeeper.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseFragment;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleFragmentComponent;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.SearchHotWordsBean;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.activity.NewsSearchActivity;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.utils.data.DataKeeper;
import com.cydebex.forum.widget.GridViewWithHeaderAndFooter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class NewsSearchDefaultFragment extends BaseFragment<NullPresenter> {


    @BindView(R.id.gv_history_search)
    GridViewWithHeaderAndFooter mGvHistorySearch;
    @BindView(R.id.gv_hot_search)
    GridViewWithHeaderAndFooter mGvHotSearch;

    /**
     * The history adapter gets this same list instance, so edits made here followed by
     * notifyDataSetChanged update the grid directly.
     */
    private List<String> mSearchHistoryData;
    private List<String> mHotSearchData;
    private SearchAdapter mSearchAdapter;
    //持久类管理
    @Inject
    DataKeeper mDataKeeper;

    /**
     * Set in onAttach only when the host is NewsSearchActivity, and cleared in onDetach.
     */
    private OnKeyWordsClickListener mKeyClickListener;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleFragmentComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied.
        return layoutInflater.inflate(R.layout.frag_user_search_default_page, null);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        RelativeLayout relativeLayout;
        TextView hotSearchText = new TextView(getContext());
        hotSearchText.setText(getString(R.string.hot_search));
        // TextView.setTextSize(float) treats the value as scaled pixels, so this is 20sp.
        hotSearchText.setTextSize(20);
        relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.ui_search_history_bar, null);
        View iv_delete = relativeLayout.findViewById(R.id.iv_delete);
        // Deleting clears the list in memory and in DataKeeper, then hides the whole history grid
        // including its header.
        iv_delete.setOnClickListener(v -> {
            clearHistoryData();

            //清空记录后，把历史搜索隐藏掉
            mGvHistorySearch.setVisibility(View.GONE);
        });
        mGvHotSearch.addHeaderView(hotSearchText);
        mGvHistorySearch.addHeaderView(relativeLayout);
        //请求热搜词
        getHotSearchWords();

        // DataKeeper is read inside an Observable so the read runs on the scheduler set by
        // RxUtils.io_main. A null result becomes an empty list, so the subscriber can call isEmpty
        // and the adapter can call size.
        Observable.create((ObservableOnSubscribe<List<String>>) e -> {
            List<String> historySearchWrods = getHistorySearchWrods();
            if (historySearchWrods == null)
                historySearchWrods = new ArrayList<>();
            e.onNext(historySearchWrods);
            e.onComplete();
        }).compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(list -> {
                    mSearchHistoryData = list;
                    // An empty history hides the grid, but the adapter is still set on it.
                    // saveHistorySearchData can therefore show the grid again and refresh the same
                    // list.
                    if (mSearchHistoryData.isEmpty()) {
                        mGvHistorySearch.setVisibility(View.GONE);
                    }
                    mSearchAdapter = new SearchAdapter(mSearchHistoryData);
                    mGvHistorySearch.setAdapter(mSearchAdapter);

                });
    }

    private void clearHistoryData() {
        // If the history has not finished loading, there is nothing to clear and nothing is
        // written.
        if (mSearchHistoryData == null)
            return;
        mSearchHistoryData.clear();
        mDataKeeper.putList("search_history", mSearchHistoryData);
        if (mSearchAdapter != null)
            mSearchAdapter.notifyDataSetChanged();
    }


    @Override
    public void setData(@Nullable Object o) {

    }


    /**
     * Example with history [a,b,c,d,e,f]: key "c" is removed, leaving five entries, so nothing is
     * trimmed and the result is [c,a,b,d,e,f]. Key "g" finds six entries, drops "f" and gives
     * [g,a,b,c,d,e].
     */
    public void saveHistorySearchData(String key) {
        if (mGvHistorySearch.getVisibility() == View.GONE) {
            mGvHistorySearch.setVisibility(View.VISIBLE);
        }
        // This branch runs when the stored history has not been loaded yet; it starts a new list
        // holding only this key.
        if (mSearchHistoryData == null) {
            mSearchHistoryData = new ArrayList<>();
            mSearchHistoryData.add(key);
        } else {

            if (mSearchHistoryData.contains(key)) {
                // List.remove(Object) drops the first equal entry, so a repeated word moves to the
                // front instead of appearing twice.
                mSearchHistoryData.remove(key);
            }
            if (mSearchHistoryData.size() == 6) {
                mSearchHistoryData.remove(5);
            }

            mSearchHistoryData.add(0, key);

        }
        mDataKeeper.putList("search_history", mSearchHistoryData);
        if (mSearchAdapter != null)
            mSearchAdapter.notifyDataSetChanged();
    }

    public void getHotSearchWords() {
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .getHotSearchUsers()
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<SearchHotWordsBean>(rxErrorHandler) {
                    @Override
                    public void onNext(SearchHotWordsBean hotWordsBean) {
                        // A null keyword list leaves the hot grid with no adapter, so only its
                        // header shows. Request failures go to rxErrorHandler.
                        if (hotWordsBean.getUser_hot_keywords() == null)
                            return;
                        mHotSearchData = hotWordsBean.getUser_hot_keywords();
                        mGvHotSearch.setNumColumns(3);
                        mGvHotSearch.setAdapter(new SearchAdapter(mHotSearchData));
                    }
                });
    }

    private List<String> getHistorySearchWrods() {
        // initData treats a null result from DataKeeper as an empty history.
        return mDataKeeper.getList("search_history");
    }

    public interface OnKeyWordsClickListener {
        void onClickKeyWords(String key);
    }

    /**
     * Holds a reference to the list it is given rather than a copy, so notifyDataSetChanged shows
     * edits made to that list.
     */
    private class SearchAdapter extends BaseAdapter {

        private List<String> mData;

        SearchAdapter(List<String> mData) {
            this.mData = mData;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is the position itself, so it stays stable only while the list is
            // unchanged.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                // Inflates only when no recycled view is offered; a reused view gets new text and
                // a new listener below.
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_search, null);
            }
            TextView tvItem = (TextView) view.findViewById(R.id.tv_item);
            tvItem.setText(mData.get(position));
            final String key = mData.get(position);
            // The click listener is replaced on each getView, so it always uses this position's
            // key. Tapping a hot word also adds it to the search history.
            tvItem.setOnClickListener(v -> {
                saveHistorySearchData(key);
                if (mKeyClickListener != null) {
                    mKeyClickListener.onClickKeyWords(key);
                }
            });
            return view;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NewsSearchActivity) {
            // The cast assumes NewsSearchActivity implements OnKeyWordsClickListener; any other
            // host leaves the listener null and taps only update the history.
            mKeyClickListener = (OnKeyWordsClickListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that taps after detaching do not call into the old activity.
        mKeyClickListener = null;
    }
}
