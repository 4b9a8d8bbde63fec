/*
 * Shows a single page of recommended members of the opposite gender and lets the user follow them
 * one at a time or all at once. initData reads the signed-in user's gender and then starts the
 * base list fragment's load. loadData fetches the list and passes a non-null result to
 * processData, and refreshComplete puts the rows into the adapter. bindListView wires each row's
 * follow button to addFollow or deleteFollow; on a valid result these flip the row's
 * is_already_attention flag in the adapter data and redraw that row. A successful follow, whether
 * single or batch, calls checkChatPermissionAndSend to send a private text message, and a single
 * follow also offers a reminder dialog.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundLinearLayout;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseListFragment;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleFragmentComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.BaseListResponse;
import com.cydebex.forum.mvp.model.entity.ChatCheckBean;
import com.cydebex.forum.mvp.model.entity.PersonData;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.sparkbutton.SparkButton;

import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class NewMemberRecommendFragment extends BaseListFragment<NullPresenter,PersonData> {
    /**
     * Read only in initData; it stays null when E0575Util.getCurrentUserInfo returns null.
     */
    private UserInfo mUserInfo;
    /**
     * Gender code of the signed-in user, where "1" and "2" are the codes the row binding treats as
     * boy and girl; loadData sends the other code.
     */
    private String mGender = "";
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleFragmentComponent.builder()
        .appComponent(appComponent)
        .build()
        .inject(this);
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // mGender stays "" when no user is signed in, so the request in loadData asks for gender
        // "1". super.initData comes last: its first refresh calls loadData, which reads mGender.
        mUserInfo = E0575Util.getCurrentUserInfo();
        if(mUserInfo!=null){
            mGender = mUserInfo.getGender();
        }
        super.initData(savedInstanceState);
    }
    @Override
    public void refreshComplete(List<PersonData> list) {
        mPrlRefresh.finishRefresh();
        mAdapter.setNewData(list);
        mAdapter.loadMoreEnd();
        mPrlRefresh.setEnabled(false);
    }
    @Override
    protected int getItemResId() {
        return R.layout.item_person_list_new;
    }
    @Override
    protected void loadData() {
        super.loadData();
        // recommend members of the opposite gender
        repositoryManager.obtainRetrofitService(E0575APIService.class)
        .getRecommentList("2","1".equals(mGender)?"2":"1")
        .compose(RxLifecycleUtils.bindToLifecycle(this))
        .compose(RxUtils.io_main())
        .subscribe(new ErrorHandleSubscriber<BaseListResponse<PersonData>>(rxErrorHandler) {
            @Override
            public void onNext(BaseListResponse<PersonData> baseListResponse) {
                if(baseListResponse.getInfos()!=null){
                    processData(baseListResponse);
                }
            }
        });
    }
    
    @Override
    protected void bindListView(final BaseViewHolder baseViewHolder, final PersonData item) {
        TextView tvUsername = baseViewHolder.getView(R.id.tv_username);
        ImageView ivSex = baseViewHolder.getView(R.id.iv_sex);
        // An age of "0" hides the age label, so "0" never appears in the row.
        baseViewHolder.setVisible(R.id.tv_age, !TextUtils.equals("0",item.getAge()));
        // The stamp badge is shown only when the member has a stamp name; the rank badge below
        // follows the same rule with the member group name.
        baseViewHolder.setVisible(R.id.rll_stamp, !TextUtils.isEmpty(item.getStamp_name()));
        baseViewHolder.setText(R.id.tv_age,item.getAge())
        .setText(R.id.tv_honor,item.getHonor())
        .setText(R.id.tv_stamp,item.getStamp_name());
        RoundLinearLayout rllStamp = baseViewHolder.getView(R.id.rll_stamp);
        // The badge background is changed only when the server sends a colour string;
        // Color.parseColor accepts forms such as "#RRGGBB".
        if (!TextUtils.isEmpty(item.getStamp_icon_color())) {
            rllStamp.getDelegate().setBackgroundColor(Color.parseColor(item.getStamp_icon_color()));
        }
        baseViewHolder.setVisible(R.id.rll_rank, !TextUtils.isEmpty(item.getMember_group_name()));
        baseViewHolder.setText(R.id.tv_rank, item.getMember_group_name());
        RoundLinearLayout rllRank = baseViewHolder.getView(R.id.rll_rank);
        if (!TextUtils.isEmpty(item.getMember_group_icon_color())) {
            rllRank.getDelegate().setBackgroundColor(Color.parseColor(item.getMember_group_icon_color()));
        }

        // Tapping a badge opens its description page in WebViewActivity only when a URL is
        // present; otherwise the tap does nothing.
        rllStamp.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(item.getStamp_descr_url())) {
                WebViewActivity.launch(getContext(), item.getStamp_descr_url());
            }
        });
        rllRank.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(item.getMember_group_descr_url())) {
                WebViewActivity.launch(getContext(), item.getMember_group_descr_url());
            }
        });
        RoundLinearLayout llSex = baseViewHolder.getView(R.id.ll_sex);
        // The icon is made visible again on every bind because this row view may be reused after
        // an earlier bind hid it.
        ivSex.setVisibility(View.VISIBLE);
        // Gender "1" shows the boy icon on a blue background and "2" the girl icon on a pink one;
        // any other value hides the icon.
        if("1".equals(item.getGender())){
            Glide.with(getContext()).load(R.drawable.at_boy).into(ivSex);
            llSex.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(),R.color.blue_4cd3ea));
        }else if("2".equals(item.getGender())){
            Glide.with(getContext()).load(R.drawable.at_girl).into(ivSex);
            llSex.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(),R.color.red_ff79b8));
        }else{
            ivSex.setVisibility(View.GONE);
        }
        ImageUtils.loadRoundImage(getContext(),item.getHead_portrait(), (ImageView) baseViewHolder.getView(R.id.iv_icon));
        tvUsername.setText(item.getAuto_name());
        SparkButton ivFollow = baseViewHolder.getView(R.id.iv_follow);
        FrameLayout flFollow = baseViewHolder.getView(R.id.fl_follow);
        ivFollow.setVisibility(View.VISIBLE);
        // The follow button's checked state mirrors the row's flag, where "1" means already
        // followed.
        if("1".equals(item.getIs_already_attention())){
            ivFollow.setChecked(true);
        }else{
            ivFollow.setChecked(false);
        }
        // The flag is read when the row is tapped, not when it is bound, so once addFollow sets it
        // to "1" the next tap unfollows. The click position indexes the adapter data, and the
        // adapter position chooses which row to redraw.
        baseViewHolder.getView(R.id.fl_follow).setOnClickListener(v -> {
            if("1".equals(item.getIs_already_attention())){
                deleteFollow(item.getId(),baseViewHolder.getClickPosition(),baseViewHolder.getAdapterPosition());
            }else{
                ivFollow.playAnimation();
                addFollow(item.getId(),baseViewHolder.getClickPosition(),baseViewHolder.getAdapterPosition());
            }
        });
    }
    /**
     * Follows the user with id auroi. itemPost is the index into the adapter data and pos is the
     * row to redraw; the flag is set before notifyItemChanged so the rebind shows the button as
     * checked.
     */
    private void addFollow(String auroi,int itemPost,int pos){
        repositoryManager.obtainRetrofitService(E0575APIService.class)
        .followOper("AttentionAdd",auroi)
        .compose(RxUtils.io_main())
        .compose(RxLifecycleUtils.bindToLifecycle(this))
        .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
            @Override
            public void onNext(Result baseObjectRes) {
                if(!E0575Util.isValidResult(baseObjectRes )){
                    return;
                }
                PersonData personData = (PersonData) mAdapter.getItem(itemPost);
                personData.setIs_already_attention("1");
                mAdapter.notifyItemChanged(pos);
                showRemindDialog(personData.getId(),personData.getGender());
                checkChatPermissionAndSend(personData.getId());
            }
        });
    }
    /**
     * A sex of "1" gives 他 and anything else gives 她, and the same pronoun fills both placeholders
     * in the prompt. Only the positive button acts, by calling remindAdd; the negative button has
     * no listener.
     */
    private void showRemindDialog(String uid,String sex){
        String sexRef;
        if("1".equals(sex)){
            sexRef = "他";
        }else{
            sexRef = "她";
        }
        AppManager.postAlert( "",  String.format(getString(R.string.hint_whether_tell_me_when_it_update_weibo),sexRef,sexRef),
        getString(R.string.special_focus),(dialog,which)-> remindAdd(uid), getString(R.string.do_not_set), null);
    }
    
    /**
     * Sends the add-reminder request; the result is not examined, and errors go only to
     * rxErrorHandler.
     */
    private void remindAdd(String uid){
        repositoryManager.obtainRetrofitService(E0575APIService.class)
        .remindOper("add",uid)
        .compose(RxUtils.io_main())
        .compose(RxLifecycleUtils.bindToLifecycle(this))
        .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
            @Override
            public void onNext(Result baseObjectRes) {

            }
        });
    }
    
    /**
     * Mirrors addFollow: it sets the flag to "0" and redraws the row, with no dialog and no
     * message.
     */
    private void deleteFollow(String auroi,int itemPost,int pos){
        repositoryManager.obtainRetrofitService(E0575APIService.class)
        .followOper("AttentionDelete",auroi)
        .compose(RxUtils.io_main())
        .compose(RxLifecycleUtils.bindToLifecycle(this))
        .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
            @Override
            public void onNext(Result baseObjectRes) {
                if(!E0575Util.isValidResult(baseObjectRes)){
                    return;
                }
                PersonData personData = (PersonData) mAdapter.getItem(itemPost);
                personData.setIs_already_attention("0");
                mAdapter.notifyItemChanged(pos);
            }
        });
    }
    /**
     * Every row is marked followed and redrawn once the server accepts the request. Ids are joined with
     * commas, for example ids 7, 9 and 12 give "7,9,12". An empty list still sends a request with
     * "".
     */
    public void followAll(){
        StringBuilder stringBuilder = new StringBuilder();
        List<PersonData> data = mAdapter.getData();
        PersonData personData;
        // Adds a comma after every id except the last, so a single row gives just its id with no
        // comma.
        for (int i = 0; i < data.size(); i++) {
            personData = data.get(i);
            //拼接
            if(i==data.size()-1){
                stringBuilder.append(personData.getId());
            }else{
                stringBuilder.append(personData.getId()).append(",");
            }
        }
        repositoryManager.obtainRetrofitService(E0575APIService.class)
        .attentionBatchAdd(stringBuilder.toString(),"user_home_recommend")
        .compose(RxUtils.io_main())
        .compose(RxLifecycleUtils.bindToLifecycle(this))
        .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
            @Override
            public void onNext(Result response) {
                if(!E0575Util.isValidResult(response )){
                    return;
                }
                //关注成功发送一条消息
                for(PersonData p:data){
                    p.setIs_already_attention("1");
                    checkChatPermissionAndSend(p.getId());
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    
    /**
     * 发送私聊
     * @param uid 聊天对象id
     */
    private void checkChatPermissionAndSend(String uid){
        // Returns before any network call when a message to this user is already recorded, so a
        // user gets at most one message from this path.
        if(E0575Util.hasSentMessage(uid)){
            //已经发过私聊信息
            return;
        }
        //查看聊天权限
        repositoryManager.obtainRetrofitService(E0575APIService.class)
            .checkChatPermission(uid)
            .compose(RxUtils.io_main())
            .compose(RxLifecycleUtils.bindToLifecycle(NewMemberRecommendFragment.this))
            .subscribe(new ErrorHandleSubscriber<ChatCheckBean>(rxErrorHandler) {
                @Override
                public void onNext(ChatCheckBean checkBean) {
                    // Only a status of 1 leads to a message; any other value sends nothing.
                    if(1==checkBean.getPrivate_chat_check_status()){
                        // The JMessage user name is "user_" followed by the forum id, for example
                        // "user_42" for id 42; if no conversation can be created, nothing is sent.
                        Conversation conversation =  Conversation.createSingleConversation("user_"+uid, "YOUR_JMESSAGE_APPKEY");
                        if(conversation== null){
                            return;
                        }
                        TextContent textContent = new TextContent(getString(R.string.someone_follow_you));
                        Message message = conversation.createSendMessage(textContent);
                        // The message is sent without waiting for the outcome, and nothing in this
                        // method records that it was sent.
                        JMessageClient.sendMessage(message);
                    }
                }
            });
    }

}
