/*
 * Shows a paged list of topics from the topic-list API and reports the name of a tapped topic to
 * the hosting activity. A newInstance overload packs type, search-header flag, recommend flag and
 * sort type into the arguments, and initData reads them back. In header mode initData builds the
 * list itself and adds a search bar instead of calling the base setup. loadData sends the page
 * cursor, search term and flags, and onNext routes the reply to refreshComplete, loadComplete,
 * refreshEnd or loadEnd. pageParam is the shared cursor: refreshData empties it and each reply
 * that carries a cursor replaces it.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseListFragment;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleFragmentComponent;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.TopicInfo;
import com.cydebex.forum.mvp.model.entity.TopicList;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.utils.InputMethodUtils;
import com.cydebex.forum.utils.RxUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 话题列表（用户用于添加话题）
 */
public class WeiboTopicPickerListFragment extends BaseListFragment<NullPresenter, TopicInfo> {

    /**
     * Values read from the arguments in initData; mType 1 adds is_must_have_data to each request,
     * and mNeedHeader switches between the pull-to-refresh list and the search-bar list.
     */
    private int mType;
    private boolean mNeedHeader;
    private EditText mEditText;
    private OnItemClickListener itemClickListener;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.pullRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Starts empty, so requests send an empty search_keyword until the search action sets it.
     */
    private String mSearchWords = "";//搜索词

    private int mIsRecommend;//是否是推荐话题列表

    private String mListType;//列表排序类型

    /**
     * Must be implemented by the hosting activity, which onAttach casts to this type; it receives
     * the tapped topic's name.
     */
    public interface OnItemClickListener {
        void onItemClickListener(String topicName);
    }


    /**
     * Defaults to type 1 (is_must_have_data sent), no search header, not recommended and no sort
     * type.
     */
    public static WeiboTopicPickerListFragment newInstance() {
        return newInstance(1, false);
    }

    public static WeiboTopicPickerListFragment newInstance(int type, boolean needSearchHeader) {
        return newInstance(type, needSearchHeader, 0, null);
    }

    public static WeiboTopicPickerListFragment newInstance(int type, boolean needSearchHeader, String listSortType) {
        return newInstance(type, needSearchHeader, 0, listSortType);
    }

    public static WeiboTopicPickerListFragment newInstance(int type, boolean needSearchHeader, int isRecommend) {
        return newInstance(type, needSearchHeader, isRecommend, null);
    }

    /**
     * All other overloads end here; the bundle keys must match the ones initData reads, and a null
     * listSortType is stored as is and later sent as an empty string.
     */
    public static WeiboTopicPickerListFragment newInstance(int type, boolean needSearchHeader, int isRecommend, String listSortType) {
        WeiboTopicPickerListFragment fragment = new WeiboTopicPickerListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("need_search_header", needSearchHeader);
        bundle.putInt("is_recommend", isRecommend);
        bundle.putString("list_sort_type", listSortType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getScrollableView() {
        return mRvList;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleFragmentComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_list, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Fails if the fragment was not created through newInstance, since getArguments() would
        // then be null.
        Bundle arguments = getArguments();
        mType = arguments.getInt("type");
        mNeedHeader = arguments.getBoolean("need_search_header");
        mIsRecommend = arguments.getInt("is_recommend");
        mListType = arguments.getString("list_sort_type");
        if (!mNeedHeader) {
            super.initData(savedInstanceState);
        } else {
            // Header mode skips super.initData and starts no load here; the list fills only after
            // a search action or onTabReselect.
            mRefreshLayout.setEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            mRvList.setLayoutManager(layoutManager);
            initAdapter(layoutManager);
            addHeader(initHeaderView());
        }
    }

    @Override
    protected void refreshData() {
        // An empty cursor makes onNext treat the reply as a first page, so it replaces the list
        // rather than appending to it.
        pageParam = "";
        loadData();
    }

    @Override
    public void refreshEnd() {
        if (!mNeedHeader)
            mPrlRefresh.finishRefresh();
        // Empties the list, so a first page that comes back without a next cursor ends as an empty
        // list.
        mAdapter.setNewData(null);
    }

    @Override
    public void refreshComplete(List<TopicInfo> data) {
        if (!mNeedHeader && null != mPrlRefresh) {//防止空指针
            mPrlRefresh.finishRefresh();
        }
        mAdapter.setNewData(data);
    }

    @Override
    public void loadData() {
        // LinkedHashMap keeps the parameters in insertion order.
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("page_params", pageParam);
        params.put("search_keyword", mSearchWords);//搜索词
        if (1 == mType) {
            params.put("is_must_have_data", "1");
        }
        if (mIsRecommend == 1) {
            params.put("is_recommend", "1");
        }
        // A null or empty sort type is still sent, as an empty string.
        if (TextUtils.isEmpty(mListType)) {
            params.put("list_sort_type", "");
        } else {
            params.put("list_sort_type", mListType);
        }
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .getTopicList(params)
                .compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<TopicList>(rxErrorHandler) {
                    @Override
                    public void onNext(TopicList topicList) {
                        // Only next_page_params decides the branch, not whether infos is empty.
                        // Example: pageParam "" and a reply with cursor "p2" calls refreshComplete
                        // and stores "p2"; the next load sends "p2" and calls loadComplete; a
                        // later reply without a cursor calls loadEnd.
                        if (topicList != null && !TextUtils.isEmpty(topicList.getNext_page_params())) {
                            if (!TextUtils.isEmpty(pageParam)) {
                                loadComplete(topicList.getInfos());
                            } else {
                                refreshComplete(topicList.getInfos());
                            }
                            // Stored after the list update, so the check above still sees the
                            // cursor that was sent.
                            pageParam = topicList.getNext_page_params();
                        } else {
                            if (!TextUtils.isEmpty(pageParam)) {
                                loadEnd();
                            } else {
                                refreshEnd();
                            }
                        }
                    }
                });
    }

    @Override
    protected int getItemResId() {
        // Recommended lists use the larger item layout, whose height bindListView sets.
        if (1 == mIsRecommend) {
            return R.layout.item_big_topic_list;
        }
        return R.layout.item_topic_list;
    }

    @Override
    protected View initHeaderView() {
        if (mNeedHeader) {
            return initSearchHeader();
        }
        return super.initHeaderView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The listener gets only the topic name; a missing listener is skipped.
        TopicInfo item = (TopicInfo) adapter.getItem(position);
        if (itemClickListener != null) itemClickListener.onItemClickListener(item.getName());
    }

    @Override
    protected void bindListView(BaseViewHolder holder, TopicInfo item) {
        if (1 == mIsRecommend) {
            // Row height becomes half of the screen width minus 24 dp. Example: if the screen is
            // 1080 px wide and dip2px gives 72 for 24 dp, height = (1080 - 72) / 2 = 504 px.
            ViewGroup.LayoutParams baseParams = holder.<RelativeLayout>getView(R.id.rl_parent).getLayoutParams();
            int height = (DisplayUtil.getScreenWidth(getContext())
                    - DisplayUtil.dip2px(getContext(), 24)) / 2;
            baseParams.height = height;
        }
        StringBuilder stringBuilder = new StringBuilder(item.getImage_total_num())
                .append("张照片").append("   ")
                .append(item.getUser_total_num())
                .append("人互动");
        holder.<TextView>getView(R.id.tv_topic_desc).setText(stringBuilder.toString());
        String topicName = item.getName();
        // The name is shown wrapped in # marks.
        holder.<TextView>getView(R.id.tv_topic_name).setText("#" + topicName + "#");
        ImageUtils.loadImage(getContext(), item.getIcon_url(), holder.<ImageView>getView(R.id.iv_image));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement OnItemClickListener.
        itemClickListener = (OnItemClickListener) activity;
    }

    private View initSearchHeader() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ui_topic_search_title_bar, null);
        // mEditText must be set before showKeyboard, which uses it.
        mEditText = view.findViewById(R.id.et_search);
        showKeyboard();
        // Only the IME search action starts a search: it stores the typed text and refreshes from
        // the first page. Returning false also leaves the action to default handling.
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mSearchWords = mEditText.getText().toString();
                onRefresh(mPrlRefresh);
            }
            return false;
        });
        return view;
    }

    private void showKeyboard() {
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        // The no-argument Handler binds to the calling thread's Looper, so the soft input is
        // requested 300 ms later on that thread.
        new Handler().postDelayed(() -> InputMethodUtils.showSoftInput(mEditText), 300);
    }

    /**
     * 切换到搜索：弹出键盘并清空输入和列表
     */
    public void switch2Search() {
        // Needs header mode, since mEditText is set only by initSearchHeader. mSearchWords is not
        // cleared, so the old term stays in use until the next search action.
        showKeyboard();
        mEditText.setText("");
        mAdapter.setNewData(null);
    }

    /**
     * 二次选中，刷新列表
     */
    public void onTabReselect() {
        // Header mode disables the refresh layout, so this calls onRefresh directly, reusing the
        // last submitted search term.
        if (!mNeedHeader) {
            mPrlRefresh.autoRefresh();
        } else {
            onRefresh(mPrlRefresh);
        }
    }
}
