/*
 * Shows a list of people in a RecyclerView whose rows come from PersonListPresenter, with the
 * integer type argument choosing how the list behaves. Types 0, 1, 2, 6 and 7 show a search bar.
 * Types 0, 5, 6 and 7 show a delete button on each row, and the other types show a follow toggle.
 * Types 3 and 4 load one page only. Types 8 and 9 load in two phases, switching isRead to true and
 * refreshing again. Each filter change copies the fragment's fields into the presenter through
 * setParams before refresh, so the presenter only sees the query state as of the last setParams
 * call.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundLinearLayout;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseListFragment;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerPersonListComponent;
import com.cydebex.forum.di.module.PersonListModule;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.contract.PersonListContract;
import com.cydebex.forum.mvp.model.entity.PersonData;
import com.cydebex.forum.mvp.presenter.PersonListPresenter;
import com.cydebex.forum.mvp.ui.activity.UserInfoActivity;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.widget.ActionSheetDialog;
import com.cydebex.forum.widget.AtSearch;
import com.cydebex.forum.widget.sparkbutton.SparkButton;
import com.cydebex.forum.widget.sparkbutton.helpers.Utils;

/**
 * @描述 联系人列表
 */
public class PersonListNewFragment extends BaseListFragment<PersonListPresenter, PersonData> implements PersonListContract.View<PersonData>, ActionSheetDialog.OnSheetItemClickListener {
    /**
     * Filled in by the view binding; made visible and given a callback only for the search types
     * in initData.
     */
    @BindView(R.id.as_search)
    AtSearch asSearch;
    /**
     * Read from the "type" argument, defaulting to 0; it decides search, delete, load-more and
     * two-phase behaviour throughout the class.
     */
    private int type;                     //列表类型
    private String sex;                   //性别筛选
    private String mMainId;
    /**
     * Like mMainId, this is read from the arguments and only passed on to the presenter unchanged.
     */
    private String mSearchLable;          //搜索标签
    /**
     * Starts as the "keyword" argument and is replaced by the latest text from the search callback
     * in doResearch.
     */
    private Object mSearchKeywords;       //搜索关键字
    /**
     * Only ever set to true, by the footer click or by refreshEnd, so after the second phase
     * starts for types 8 and 9 it stays on.
     */
    private boolean isRead = false;
    /**
     * Only created in initAdapter for types 8 and 9, and it stays null for every other type.
     */
    private View footerView;

    /**
     * Stores every value under the keys that initData reads back. No "gender" key is written, so
     * sex starts as null for fragments made this way.
     */
    public static PersonListNewFragment newInstance(int type, String id, String mSearchLable, String mSearchKeywords) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("main_id", id);
        bundle.putString("label", mSearchLable);
        bundle.putString("keyword", mSearchKeywords);
        PersonListNewFragment fragment = new PersonListNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the type is stored, so initData reads main_id, label, keyword and gender as null.
     */
    public static PersonListNewFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        PersonListNewFragment fragment = new PersonListNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Building the component and injecting fills mPresenter, which initData and every refresh path
     * call into.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerPersonListComponent
                .builder()
                .appComponent(appComponent)
                .personListModule(new PersonListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_ attributes on the layout's root element
        // are not applied.
        return inflater.inflate(R.layout.frag_per_new_list, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            type = bundle.getInt("type", 0);
            sex = bundle.getString("gender");
            mMainId = bundle.getString("main_id");
            mSearchLable = bundle.getString("label");
            mSearchKeywords = bundle.getString("keyword");
        }
        // The query is handed to the presenter before super.initData, so any load the base class
        // starts already uses these parameters.
        mPresenter.setParams(type, sex, mMainId, mSearchLable, mSearchKeywords, isRead);
        // Types 3 and 4 are shown as a single page, so paging is switched off before the base list
        // is set up.
        if (type == 3 || type == 4) {
            setEnableLoadMore(false);
        }
        super.initData(savedInstanceState);
        //设置搜索面板与回调
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 6:
            case 7:
                // The search bar is only made visible for these types, so any other type leaves it
                // as the layout sets it.
                asSearch.setVisibility(View.VISIBLE);
                // Each submitted key replaces the whole keyword and reloads from the first page
                // through doResearch.
                asSearch.setCallBack(new AtSearch.CallBack() {
                    @Override
                    public void back(String key) {
                        doResearch(key);
                    }
                });
                // Any change of scroll state, such as starting a drag, takes focus away from the
                // search field. Only onScrollStateChanged does any work here.
                mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        asSearch.clearFous();
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
                break;
        }
    }

    @Override
    protected void initAdapter(LinearLayoutManager manager) {
        super.initAdapter(manager);
        // For the two-phase types, a "check more" footer lets the user start the second phase by
        // hand.
        if (hasHistoryData()) {
            footerView = LayoutInflater.from(getContext()).inflate(R.layout.ui_footer_check_more, null);
            ((TextView) footerView.findViewById(R.id.tv_get)).setTextColor(E0575Util.getMainColor());
            // The footer removes itself before the reload so it cannot be tapped twice. It then
            // follows the same path as the automatic switch in refreshEnd: isRead becomes true,
            // the params are pushed, and the list refreshes.
            footerView.setOnClickListener(v -> {
                mAdapter.removeAllFooterView();
                isRead = true;
                mPresenter.setParams(type, sex, mMainId, mSearchLable, mSearchKeywords, isRead);
                mPresenter.refresh();
            });
            mAdapter.addFooterView(footerView);
        }
    }

    @Override
    protected void bindListView(BaseViewHolder helper, PersonData data) {
        TextView tv_username = helper.getView(R.id.tv_username);
        RoundLinearLayout llSex = helper.getView(R.id.ll_sex);
        ImageView ivSex = helper.getView(R.id.iv_sex);

        // An age of "0" hides the age view, but its text is still set below.
        helper.setVisible(R.id.tv_age, !TextUtils.equals("0", data.getAge()));
        helper.setText(R.id.tv_age, data.getAge())
                .setText(R.id.tv_honor, data.getHonor())
                .setText(R.id.tv_stamp, data.getStamp_name());

        helper.setVisible(R.id.rll_stamp, !TextUtils.isEmpty(data.getStamp_name()));
        RoundLinearLayout rllStamp = helper.getView(R.id.rll_stamp);
        // Color.parseColor throws on a malformed colour, so the stamp colour is parsed only when a
        // stamp name and a stamp colour exist.
        if (!TextUtils.isEmpty(data.getStamp_name()) && !TextUtils.isEmpty(data.getStamp_icon_color())) {
            rllStamp.getDelegate().setBackgroundColor(Color.parseColor(data.getStamp_icon_color()));
        }
        rllStamp.setOnClickListener(v -> WebViewActivity.launch(getContext(), data.getStamp_descr_url()));

        helper.setVisible(R.id.rll_rank, !TextUtils.isEmpty(data.getMember_group_name()));
        helper.setText(R.id.tv_rank, data.getMember_group_name());
        RoundLinearLayout rllRank = helper.getView(R.id.rll_rank);
        // The rank colour is parsed whenever the colour string is non-empty, even when the rank
        // name is empty and the badge is hidden.
        if (!TextUtils.isEmpty(data.getMember_group_icon_color())) {
            rllRank.getDelegate().setBackgroundColor(Color.parseColor(data.getMember_group_icon_color()));
        }
        // A view keeps only its last click listener, so this replaces the one set just above. With
        // this listener the stamp page opens only when a description URL exists.
        rllStamp.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(data.getStamp_descr_url())) {
                WebViewActivity.launch(getContext(), data.getStamp_descr_url());
            }
        });
        rllRank.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(data.getMember_group_descr_url())) {
                WebViewActivity.launch(getContext(), data.getMember_group_descr_url());
            }
        });

        // The icon is made visible again first because rows are recycled and an earlier row may
        // have hidden it. Gender "1" gets the boy icon on blue and "2" the girl icon on pink, and
        // any other value hides the icon and leaves the badge colour untouched.
        ivSex.setVisibility(View.VISIBLE);
        if ("1".equals(data.getGender())) {
            Glide.with(getContext()).load(R.drawable.at_boy).into(ivSex);
            llSex.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.blue_4cd3ea));
        } else if ("2".equals(data.getGender())) {
            Glide.with(getContext()).load(R.drawable.at_girl).into(ivSex);
            llSex.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_ff79b8));
        } else {
            ivSex.setVisibility(View.GONE);
        }

        ImageUtils.loadRoundImage(getContext(), data.getHead_portrait(), (ImageView) helper.getView(R.id.iv_icon));
        tv_username.setText(data.getAuto_name());
        // Row spacing is only adjusted for search types. Because rows are recycled, both branches
        // set the height and padding. A row at click position 0 gets 74dp with no top padding, and
        // any other row gets 84dp with 10dp of top padding, which is 10dp taller to hold that
        // padding.
        if (isSearch()) {
            RelativeLayout rlBg = helper.getView(R.id.rl_bg);
            if (helper.getClickPosition() == 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlBg.getLayoutParams();
                layoutParams.height = Utils.dp2px(74);
                rlBg.setPadding(Utils.dp2px(12), 0, 0, 0);
                rlBg.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlBg.getLayoutParams();
                layoutParams.height = Utils.dp2px(84);
                rlBg.setPadding(Utils.dp2px(12), Utils.dp2px(10), 0, 0);
                rlBg.setLayoutParams(layoutParams);
            }
        }

        SparkButton ivFollow = helper.getView(R.id.iv_follow);
        FrameLayout flFollow = helper.getView(R.id.fl_follow);
        // For delete types, tapping the follow container asks the presenter to delete this person
        // at the row's position. The follow button is hidden so only the delete icon shows.
        if (type == 7 || type == 5 || type == 6 | type == 0) {
            ImageView ivDelete = helper.getView(R.id.iv_delete);
            ivDelete.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.iv_delete);
            flFollow.setOnClickListener(v -> mPresenter.deleteUser(data, helper.getClickPosition()));
            ivFollow.setVisibility(View.GONE);
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            // An attention flag of "1" shows the button as checked and replays its animation each
            // time the row is bound. Any other value shows it unchecked.
            ivFollow.setVisibility(View.VISIBLE);
            if ("1".equals(data.getIs_already_attention())) {
                ivFollow.setChecked(true);
                ivFollow.playAnimation();
            } else {
                ivFollow.setChecked(false);
            }
            flFollow.setOnClickListener(v -> mPresenter.doFollow(data, v, helper.getClickPosition()));
        }
    }

    /**
     * Loading indicators, launching activities and closing are not handled by this view, so these
     * contract callbacks do nothing.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {
    }

    /**
     * Asks for confirmation with an OK and a Cancel button. Only OK runs the presenter's clean
     * call, and Cancel has no listener.
     */
    public void cleanNotice() {
        AppManager.postAlert("", getString(R.string.hint_delete_all_message),getString(R.string.ok), (dialog, which) -> mPresenter.doCleanAttentionNotice(), getString(R.string.cancel), null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The person is looked up in the adapter's current data at the tapped position, and their
        // profile is opened by id.
        PersonData personData = (PersonData) adapter.getData().get(position);
        UserInfoActivity.launchById(getActivity(), personData.getId());
    }

    private boolean hasHistoryData() {
        return type == 8 || type == 9;
    }

    private boolean isSearch() {
        return (type == 2 || type == 1 || type == 0 || type == 6 || type == 7);
    }

    @Override
    public void refreshEnd() {
        // Finishing the refresh animation comes first so the refresh indicator is stopped on every
        // branch.
        mPrlRefresh.finishRefresh();
        // For types 8 and 9, the first end of a refresh turns on isRead, removes the footer and
        // reloads at once. An end while isRead is already true clears the list and shows the empty
        // layout.
        if (hasHistoryData()) {
            if (isRead) {
                mPrlRefresh.finishRefresh();
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(R.layout.base_empty);
            } else {
                isRead = true;
                mAdapter.removeFooterView(footerView);
                mPresenter.setParams(type, sex, mMainId, mSearchLable, mSearchKeywords, isRead);
                mPresenter.refresh();
            }
        } else {
            // Other types clear the adapter data before handing on to the base class handling.
            mAdapter.setNewData(null);
            super.refreshEnd();
        }
    }


    @Override
    public void clickTopBarRight() {
        // The three items are "all", "only women" and "only men". This fragment is their listener,
        // so a choice arrives in onClick.
        new ActionSheetDialog(getContext())
                .builder()
                .addSheetItem("全部", this)
                .addSheetItem("只看美女♀", this)
                .addSheetItem("只看帅哥♂", this)
                .show();
    }

    /**
     * Only the keyword changes; the type, sex, id, label and isRead state are kept and the list
     * reloads.
     */
    public void doResearch(String s) {
        mSearchKeywords = s;
        mPresenter.setParams(type, sex, mMainId, mSearchLable, mSearchKeywords, isRead);
        mPresenter.refresh();
    }

    public void refreshByGender(String sex) {
        this.sex = sex;
        // The list scrolls back to the top before reloading, so the new results are seen from
        // their first row.
        mRvList.smoothScrollToPosition(0);
        mPresenter.setParams(type, sex, mMainId, mSearchLable, mSearchKeywords, isRead);
        mPresenter.refresh();
    }


    @Override
    public void onClick(int which) {
        String item = "";
        switch (which) {
            case 1:
                item = "";
                break;
            case 2:
                item = "2";
                break;
            case 3:
                item = "1";
                break;
        }
        refreshByGender(item);
    }

    @Override
    public void remove(int position) {
        // Called back by the presenter, for example after a delete, with the row position that was
        // passed to it.
        mAdapter.remove(position);
    }

    @Override
    protected int getItemResId() {
        return R.layout.item_person_list_new;
    }
}
