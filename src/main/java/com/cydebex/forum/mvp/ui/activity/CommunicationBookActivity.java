/*
 * Shows the user's friends as an indexed, searchable list from which to start a private chat.
 * initData sets the title and calls getData. When the friend list arrives, transData rebuilds
 * mDatas with a pinned customer-service entry followed by the friends, and updateView then wires
 * the RecyclerView, adapter, sticky-header decoration and IndexBar. Search text filters mDatas by
 * name or remark name, and every list, filtered or full, goes through setNewData, so the adapter,
 * index bar and decoration always hold the same list. Tapping a row asks the server for chat
 * permission first, while tapping an avatar opens UserInfoActivity.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.ChatCheckBean;
import com.cydebex.forum.mvp.model.entity.CommunicationBookBean;
import com.cydebex.forum.mvp.model.entity.FriendList;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.PersonData;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.utils.InputMethodUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.indexlib.IndexBar.widget.IndexBar;
import com.cydebex.forum.widget.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Implements the child-click listener so avatar taps registered in the adapter's convert reach
 * onItemChildClick.
 */
public class CommunicationBookActivity extends BaseActivity<NullPresenter> implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    private CommunicationBookAdapter mAdapter;
    /**
     * Full, unfiltered list, rebuilt by transData; search filters it and an empty search box
     * restores it.
     */
    private List<CommunicationBookBean> mDatas = new ArrayList<>();
    /**
     * Created in updateView, and setNewData dereferences it, so setNewData must not run before
     * updateView.
     */
    private SuspensionDecoration mDecoration;

    /**
     * Index tag of the pinned customer-service entry; transData sets no tag on friend entries.
     */
    private static final String INDEX_STRING_TOP = "↑";

    /**
     * Builds the component and injects this activity, filling repositoryManager and
     * rxErrorHandler, which the network calls below use.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }
    /**
     * Hands one list to the adapter, index bar and decoration together so rows, index letters and
     * group headers stay in step. runOnUiThread runs the block at once when already on the main
     * thread. It needs mAdapter and mDecoration, which updateView creates.
     */
    private void setNewData(List<CommunicationBookBean> datas){
        runOnUiThread(()->{
            mAdapter.setNewData(datas);
            mIndexBar.setNeedRealIndex(true)
                    .setmSourceDatas(datas)
                    .requestLayout();
            mDecoration.setmDatas(datas);
        });
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTvTitle.setText(getString(R.string.pick_to_chat));
        getData();
    }

    /**
     * Fetches the friend list on the io scheduler and delivers it on the main thread, bound to the
     * activity lifecycle; errors go to rxErrorHandler.
     */
    private void getData() {
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .getFriendList()
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<FriendList>(rxErrorHandler) {
                    @Override
                    public void onNext(FriendList t) {

                        // With a null response or null infos, both steps are skipped, so no
                        // adapter is created and the list stays empty.
                        if (t != null && t.getInfos() != null) {
                            // transData must run first because updateView passes mDatas to the
                            // decoration and to setNewData.
                            transData(t.getInfos());
                            updateView();
                        }
                    }
                });
    }

    /**
     * Builds the list UI after data arrives. The same layout manager is given to the index bar,
     * and the search subscription is made here, so search works only after a successful load.
     */
    private void updateView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRv.setLayoutManager(manager);
        mAdapter = new CommunicationBookAdapter();
        mAdapter.setOnItemChildClickListener(this);
         mRv.setAdapter(mAdapter);
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(this,mDatas));

        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(manager);
        // The position indexes the adapter's current data, which may be a search result rather
        // than mDatas.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            chatCheckPermission(mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getName());

        });
        setNewData(mDatas);
        // RxBinding emits the current text on subscribe, so an empty box immediately pushes mDatas
        // again; any non-empty text pushes the filtered subset.
        RxTextView.textChanges(mEtSearch)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(charSequence -> {
                    if (charSequence.length()>0){
                        setNewData(search(charSequence.toString()));
                    }else {
                        setNewData(mDatas);
                    }
                });
    }

    /**
     * Asks the server whether a private chat with this id is allowed. Status 1 opens ChatActivity
     * with the conversation id "user_" plus the id (id "42" gives "user_42"). Statuses -1, -2 and
     * -3 show the server's message in a confirm dialog, and any other status does nothing.
     */
    public void chatCheckPermission(String id, final String name) {
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .chatCheckPermission(id)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<ChatCheckBean>(rxErrorHandler) {
                    @Override
                    public void onNext(ChatCheckBean chatCheckBean) {
                        switch (chatCheckBean.getPrivate_chat_check_status()) {
                            case 1://可以直接私聊
                                ChatActivity.launch(CommunicationBookActivity.this, name, "user_" + id, "YOUR_CHAT_APP_ID");
                                break;
                            case -1:
                                AppManager.postConfirm("", chatCheckBean.getPrivate_chat_check_message(), "", null);
                                break;
                            case -2:
                                AppManager.postConfirm("", chatCheckBean.getPrivate_chat_check_message(), "", null);
                                break;
                            case -3:
                                AppManager.postConfirm("", chatCheckBean.getPrivate_chat_check_message(), "", null);
                                break;
                            default:
                                break;
                        }

                    }
                });
    }

    /**
     * Clears mDatas, adds the customer-service entry from global settings, then one bean per
     * friend in server order. Three friends give four entries. Only friend entries carry a remark
     * name (autoName).
     */
    private void transData(List<PersonData> infos) {
        mDatas.clear();
        CommunicationBookBean item = new CommunicationBookBean();
        GlobalSetting.OtherBean other = E0575Util.getGlobalSetting().getOther();
        item.setName(other.getCustomer_service_user_name());
        item.setGender(other.getCustomer_service_user_gender());
        item.setId(other.getCustomer_service_user_id());
        item.setHeadUrl(other.getCustomer_service_user_head_portrait());
        item.setTop(true);
        item.setBaseIndexTag(INDEX_STRING_TOP);
        mDatas.add(item);

        for (PersonData data : infos) {
            CommunicationBookBean bean = new CommunicationBookBean();
            bean.setGender(data.getGender());
            bean.setHeadUrl(data.getHead_portrait());
            bean.setName(data.getName());
            bean.setAutoName(data.getRemark_name());
            bean.setId(data.getId());
            bean.setTop(false);
            mDatas.add(bean);

        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout resource this screen inflates.
        return R.layout.act_communication_book;
    }


    /**
     * Starts the screen with no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, CommunicationBookActivity.class));
    }

    /**
     * Binds each CommunicationBookBean to one row of item_communication_book.
     */
    private class CommunicationBookAdapter extends BaseQuickAdapter<CommunicationBookBean, BaseViewHolder> {
        public CommunicationBookAdapter() {
            super(R.layout.item_communication_book);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommunicationBookBean item) {
            helper.setText(R.id.tv_name, item.getName());
            // A null or empty remark hides the label; remark "Ann" shows "(Ann)".
            if (TextUtils.isEmpty(item.getAutoName())) {
                helper.setVisible(R.id.tv_auto_name, false);
            } else {
                helper.setVisible(R.id.tv_auto_name, true);
                helper.setText(R.id.tv_auto_name, "(" + item.getAutoName() + ")");
            }
            // No image is loaded when the head URL is null or empty.
            if (!TextUtils.isEmpty(item.getHeadUrl())) {
                ImageUtils.loadRoundImage(mContext, item.getHeadUrl(), (ImageView) helper.getView(R.id.iv_icon));
            }
            RoundedImageView ivGender = helper.getView(R.id.iv_gender);
            // Gender "1" shows the man icon; any other value, null included, shows the woman icon.
            if ("1".equals(item.getGender())) {
                ivGender.setImageResource(R.drawable.ic_man_round);
            } else {
                ivGender.setImageResource(R.drawable.ic_woman_round);

            }
            // Routes avatar taps to onItemChildClick instead of the row click.
            helper.addOnClickListener(R.id.iv_icon);
            // The divider shows only between two rows with the same non-empty tag, and never on
            // the last row, which also keeps the +1 index in range. Tags A, A, B give a divider on
            // row 0 only.
            helper.setVisible(R.id.v_divider,helper.getAdapterPosition() != mData.size() - 1 &&
                    !TextUtils.isEmpty(item.getBaseIndexTag()) &&
                    item.getBaseIndexTag().equals(mData.get(helper.getAdapterPosition() + 1).getBaseIndexTag()));
        }
    }

    /**
     * Case-sensitive substring match on name, then on remark name. The else-if adds each bean at
     * most once, and mDatas order is kept. Query "an" matches name "Jane" or remark "Dan".
     */
    private List<CommunicationBookBean> search(String str) {
        List<CommunicationBookBean> ls = new ArrayList<>();
        for (CommunicationBookBean bean : mDatas) {
            if (bean.getName().contains(str)) {
                ls.add(bean);
            } else if (!TextUtils.isEmpty(bean.getAutoName()) && bean.getAutoName().contains(str)) {
                ls.add(bean);
            }
        }
        return ls;
    }

    /**
     * Back button closes the screen through finish below.
     */
    @OnClick({R.id.btn_left})
    void onLeftClick(View view) {
        finish();
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_icon) {
            UserInfoActivity.launch(this, ((CommunicationBookBean) adapter.getData().get(position)).getId());

        }
        return true;
    }

    @Override
    public void finish() {
        // Hides the soft keyboard before closing so it does not stay open over the previous
        // screen.
        InputMethodUtils.hideSoftInput(this);
        super.finish();
    }
}
