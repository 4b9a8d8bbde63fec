/*
 * Runs a post's detail screen. It loads the post and its comment pages from the model, keeps the
 * first page's post in mWeiboInfo, and sends user actions through the model: delete, comment
 * removal, praise, follow, reminders, recommend and pin. Results update the view or mWeiboInfo on
 * the main thread. Requests are bound to the view's lifecycle, and errors go to the injected
 * rxErrorHandler. mNextPage carries the paging cursor between loadData calls, and an empty value
 * marks the next response as a first page. Methods that read mWeiboInfo.getMain() need a first
 * page to have arrived; the three getters guard against that.
 */
package com.cydebex.forum.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.eventbus.EventBus;

import com.cydebex.forum.R;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.BasePresenter;
import com.cydebex.forum.mvp.contract.WeiboDetailContract;
import com.cydebex.forum.mvp.model.entity.ChatCheckBean;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.model.entity.WeiboBean;
import com.cydebex.forum.mvp.model.entity.WeiboInfo;
import com.cydebex.forum.mvp.model.entity.event.WeiboDataChangedEvent;
import com.cydebex.forum.mvp.ui.activity.ChatActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.Network;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class WeiboDetailPresenter extends BasePresenter<WeiboDetailContract.Model, WeiboDetailContract.View> {
    /**
     * Set by field injection after the constructor has run, so it is still null inside the
     * constructor.
     */
    @Inject
    public RxErrorHandler rxErrorHandler;
    /**
     * Read once at construction; praise entries added later carry this user's name, id and
     * portrait.
     */
    private UserInfo userInfo;
    /**
     * Null until loadData receives a first page; it is replaced on each refresh.
     */
    public WeiboBean mWeiboInfo;
    /**
     * Cursor sent with the next page request; empty means the next response is treated as a first
     * page.
     */
    private String   mNextPage = "";

    @Inject
    public WeiboDetailPresenter(WeiboDetailContract.Model model, WeiboDetailContract.View rootView) {
        super(model, rootView);
        userInfo = E0575Util.getCurrentUserInfo();
    }

    /**
     * Clearing the cursor first makes loadData call refreshComplete and replace mWeiboInfo instead
     * of appending a page.
     */
    public void refresh(String weiboId){
        mNextPage = "";
        loadData(weiboId);
    }

    /** 拉黑 */
    public void addUser2Blacklist(String weiboId){
        // Needs mWeiboInfo loaded, since the target is the loaded post's author; the response
        // itself is not inspected.
        mModel.addUser2Blacklist(mWeiboInfo.getMain().getUser_id(), weiboId)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {

                    }
                });
    }

    /** 删除微博 */
    public void deleteWeibo(){
        // Only after E0575Util.isValidResult accepts the result does it post the change event and
        // close the screen; a rejected result leaves the screen open.
        mModel.deleteWeibo(mWeiboInfo.getMain().getId())
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (E0575Util.isValidResult(result)) {
                            EventBus.getDefault().post(new WeiboDataChangedEvent(0, mWeiboInfo.getMain().getId(), Integer.MAX_VALUE));
                            mRootView.getActivity().finish();
                        }
                    }
                });
    }

    /** 禁言（空实现） */
    public void banUserPost(String userId){
    }

    /** 检查私聊权限 */
    public void chatCheckPermission(final Context context, final String userId, final String nickname) {
        mModel.chatCheckPermission(userId)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ChatCheckBean>(rxErrorHandler) {
                    @Override
                    public void onNext(ChatCheckBean chatCheckBean) {
                        // Status -3, -2 or -1 shows the server's message in a confirm dialog.
                        // Status 1 opens the chat, where userId "42" becomes conversation id
                        // "user_42". Any other status, such as 0, does nothing.
                        switch (chatCheckBean.getPrivate_chat_check_status()) {
                            case -3:
                            case -2:
                            case -1:
                                AppManager.postConfirm("", chatCheckBean.getPrivate_chat_check_message(), "", null);
                                break;
                            case 1:
                                ChatActivity.launch(context, nickname, "user_" + userId, "YOUR_JMESSAGE_APP_KEY");
                                break;
                            default:
                        }
                    }
                });
    }

    /** 删除评论 */
    public void deleteComment(final String commentId){
        // The comment is removed locally only when the server result is valid, and the list is
        // matched by comment id.
        mModel.deleteComment(mWeiboInfo.getMain().getId(), commentId)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (E0575Util.isValidResult(result)) {
                            // Index i comes from mWeiboInfo's comment list but is used on the
                            // adapter, so both must keep the same order. updateCommentNum receives
                            // the list size read after adapter.remove.
                            for (int i = 0; i < mWeiboInfo.getComment().size(); i++) {
                                if (commentId.equals(mWeiboInfo.getComment().get(i).getId())) {
                                    mRootView.getAdapter().remove(i);
                                    EventBus.getDefault().post(new WeiboDataChangedEvent(5, mWeiboInfo.getMain().getId(), commentId, Integer.MAX_VALUE));
                                    mRootView.updateCommentNum(mWeiboInfo.getComment().size());
                                    // Stops at the first matching id; an id not in the list
                                    // changes nothing and posts no event.
                                    return;
                                }
                            }
                        }
                    }
                });
    }

    /** 关注/取消关注 */
    public void operUser(String operation, String targetId, final String sex) {
        // Only the exact string "AttentionAdd" takes the follow path; every other operation runs
        // the else branch.
        if (operation.equals("AttentionAdd")) {
            mModel.operUser(operation, targetId)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .<ChatCheckBean>flatMap(result -> {
                    // An empty action yields a source that never emits or completes, so the chain
                    // ends silently with no dialog, animation or message.
                    if (TextUtils.isEmpty(result.action)) {
                        return subscriber -> {};
                    }
                    String s;
                    // Only sex "1" picks 他; any other value, including null, picks 她, and the
                    // chosen word fills both placeholders of the prompt.
                    if ("1".equals(sex)) {
                        s = "他";
                    } else {
                        s = "她";
                    }
                    // The positive button calls remindAdd, which takes its user id from mWeiboInfo
                    // rather than from targetId.
                    AppManager.postAlert("", String.format(mRootView.getContext().getString(R.string.hint_whether_tell_me_when_it_update_weibo), s, s), mRootView.getContext().getString(R.string.special_focus), (dialog, which) -> {
                        remindAdd();
                    }, mRootView.getContext().getString(R.string.do_not_set), null);
                    mRootView.addFollowAnim();
                    // If a message to targetId is already recorded as sent, the chain ends here
                    // without a permission request.
                    if (E0575Util.hasSentMessage(targetId)) {
                        return subscriber -> {};
                    }
                    return mModel.checkChatPermission(targetId).compose(RxUtils.io_main());
                }).subscribe(chatCheckBean -> {
                    // An empty permission message means nothing is sent. Otherwise a status of 1
                    // sends one text message to "user_" + targetId.
                    if (TextUtils.isEmpty(chatCheckBean.getPrivate_chat_check_message())) {
                        return;
                    }
                    if (1 == chatCheckBean.getPrivate_chat_check_status()) {
                        Conversation conversation = Conversation.createSingleConversation("user_" + targetId, "YOUR_JMESSAGE_APP_KEY");
                        // createSingleConversation can yield null, and the send is skipped in that
                        // case.
                        if (conversation == null) {
                            return;
                        }
                        Message msg = conversation.createSendMessage(new TextContent(mRootView.getContext().getString(R.string.someone_follow_you)));
                        JMessageClient.sendMessage(msg);
                    }
                }, throwable -> rxErrorHandler.handleError(throwable));
        } else {
            // The unfollow animation runs on any response, without a validity check of the result.
            mModel.operUser(operation, targetId)
                    .compose(RxUtils.io_main())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                        @Override
                        public void onNext(Result result) {
                            mRootView.deleteFollowAnim();
                        }
                    });
        }
    }

    /**
     * Repeats the check-then-send steps of operUser's follow path, but for the loaded post's
     * author instead of a given target.
     */
    private void checkChatPermissionAndSend() {
        if (E0575Util.hasSentMessage(mWeiboInfo.getMain().getUser_id())) {
            return;
        }
        mModel.checkChatPermission(mWeiboInfo.getMain().getUser_id())
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ChatCheckBean>(rxErrorHandler) {
                    @Override
                    public void onNext(ChatCheckBean chatCheckBean) {
                        if (TextUtils.isEmpty(chatCheckBean.getPrivate_chat_check_message())) {
                            return;
                        }
                        if (1 == chatCheckBean.getPrivate_chat_check_status()) {
                            Conversation conversation = Conversation.createSingleConversation("user_" + mWeiboInfo.getMain().getUser_id(), "YOUR_JMESSAGE_APP_KEY");
                            if (conversation == null) {
                                return;
                            }
                            Message msg = conversation.createSendMessage(new TextContent(mRootView.getContext().getString(R.string.someone_follow_you)));
                            JMessageClient.sendMessage(msg);
                        }
                    }
                });
    }

    /** 订阅该用户的微博更新提醒 */
    public void remindAdd() {
        // Subscribes to the loaded post's author; the response is not inspected, and failures only
        // reach rxErrorHandler.
        mModel.remindAdd(mWeiboInfo.getMain().getUser_id())
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result o) {

                    }
                });
    }

    /** 请求微博详情数据 */
    public void loadData(String weiboID) {
        // Returns before any view callback, so no refresh or load indicator is ended by this call
        // when offline.
        if(!Network.isConnected(mRootView.getContext())){ // 无网络连接直接返回
            AppManager.postToast("网络异常");
            return;
        }
        mModel.getWeiboDetailInfo(weiboID, mNextPage)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<WeiboInfo>(rxErrorHandler){
                    @Override
                    public void onNext(WeiboInfo weiboInfo) {
                        // A response counts as data only if it carries a non-empty next cursor.
                        // For example, a first call sends "" and gets cursor "p2", so
                        // refreshComplete runs and mNextPage becomes "p2". The next call sends
                        // "p2"; a reply without a cursor then triggers loadEnd.
                        if(weiboInfo != null && !TextUtils.isEmpty(weiboInfo.getNext_page_params())){
                            if(TextUtils.isEmpty(mNextPage)){
                                // The view is notified before mWeiboInfo is assigned, so getters
                                // called from refreshComplete still see the previous value, which
                                // is null on a first load.
                                mRootView.refreshComplete(weiboInfo);
                                // mWeiboInfo holds the first page's post; its comment list is the
                                // adapter's data, to which later pages are added.
                                mWeiboInfo = weiboInfo.getInfos();
                            }else {
                                mRootView.loadComplete(weiboInfo);
                            }
                            // Stored after the view callbacks, so the empty/non-empty test above
                            // reflects the request just answered.
                            mNextPage = weiboInfo.getNext_page_params();
                        }else {
                            if(TextUtils.isEmpty(mNextPage)){
                                mRootView.refreshEnd();
                            }else {
                                mRootView.loadEnd();
                            }
                        }
                    }
                });
    }

    /** 点赞、取消点赞 */
    public void weiboOper(String operation, String id){
        // Local state changes on any onNext, without an isValidResult check; operations other than
        // the two cases leave it untouched.
        mModel.weiboOper(operation, id)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        switch (operation){
                            case "PraiseAdd":{
                                // The praise count is kept as a string, so it is parsed and
                                // rewritten; "5" becomes "6".
                                mWeiboInfo.getMain().setPraise_total_num((Integer.parseInt(mWeiboInfo.getMain().getPraise_total_num()) + 1) + "");
                                mWeiboInfo.setIs_already_praise("1");
                                WeiboBean.PraiseBean praiseBean = new WeiboBean.PraiseBean();
                                praiseBean.setUser_name(userInfo.getName());
                                praiseBean.setUser_id(userInfo.getId());
                                praiseBean.setUser_head_portrait(userInfo.getHead_portrait());
                                // Adds the current user as a praise entry so the list matches the
                                // new count.
                                mWeiboInfo.getPraise().add(praiseBean);
                                EventBus.getDefault().post(new WeiboDataChangedEvent(6, mWeiboInfo, Integer.MAX_VALUE));
                                mRootView.updateBottomView(true, "1".equals(mWeiboInfo.getIs_already_gift_presented()));
                                break;
                            }case "PraiseDelete":
                                mWeiboInfo.getMain().setPraise_total_num((Integer.parseInt(mWeiboInfo.getMain().getPraise_total_num()) - 1) + "");
                                mWeiboInfo.setIs_already_praise("0");
                                // Removes only the first entry whose user_id equals the current
                                // user's id; with no match the list is unchanged but the count
                                // still drops.
                                for (int i = 0; i < mWeiboInfo.getPraise().size(); i++) {
                                    if(mWeiboInfo.getPraise().get(i).getUser_id().equals(userInfo.getId())){
                                        mWeiboInfo.getPraise().remove(i);
                                        break;
                                    }
                                }
                                EventBus.getDefault().post(new WeiboDataChangedEvent(7, mWeiboInfo, Integer.MAX_VALUE));
                                mRootView.updateBottomView(false, "1".equals(mWeiboInfo.getIs_already_gift_presented()));
                                break;
                        }
                    }
                });
    }

    public void doClickPraise(){ // 点赞、取消点赞
        // With the praise state unknown (null or empty) no request is sent; "1" leads to a delete,
        // and any other value leads to an add.
        if(TextUtils.isEmpty(mWeiboInfo.getIs_already_praise())) return;

        String operation;
        if("1".equals(mWeiboInfo.getIs_already_praise())){ // 已点赞 >> 取消点赞
            operation = "PraiseDelete";
        }else { // 未点赞 >> 点赞
            operation = "PraiseAdd";
        }
        weiboOper(operation, mWeiboInfo.getMain().getId());
    }

    public String getMainId(){
        // 数据加载前该值为空
        if(mWeiboInfo == null) return null;
        return mWeiboInfo.getMain().getId();
    }
    /**
     * Unlike the other two getters, this returns an empty string instead of null before loading.
     */
    public String getUserName(){
        // 数据加载前该值为空
        if(mWeiboInfo == null) return "";
        return mWeiboInfo.getMain().getUser_name();
    }
    public WeiboBean.MainBean getWeiboInfo(){
        // 数据加载前该值为空
        if(mWeiboInfo == null) return null;
        return mWeiboInfo.getMain();
    }

    /**
     * The stored flag changes to "1" or "0" only when the server result is valid; here the
     * lifecycle binding is applied before the thread switch.
     */
    public void doRecommend(boolean isRecommend){
        if(isRecommend){
            mModel.recommendAdd(mWeiboInfo.getMain().getId())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .compose(RxUtils.io_main())
                    .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                        @Override
                        public void onNext(Result result) {
                            if (E0575Util.isValidResult(result)) {
                                mWeiboInfo.getMain().setIs_recommend("1");
                            }
                        }
                    });
        }else {
            mModel.recommendDel(mWeiboInfo.getMain().getId())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .compose(RxUtils.io_main())
                    .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                        @Override
                        public void onNext(Result result) {
                            if (E0575Util.isValidResult(result)) {
                                mWeiboInfo.getMain().setIs_recommend("0");
                            }
                        }
                    });
        }
    }

    /**
     * The request uses the weiboId argument, but the flag is written to mWeiboInfo's post, so the
     * two should refer to the same post.
     */
    public void doMainTop(String weiboId, boolean isTop){
        if(isTop){
            mModel.weiboTopAdd(weiboId)
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .compose(RxUtils.io_main())
                    .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                        @Override
                        public void onNext(Result result) {
                            if (E0575Util.isValidResult(result)) {
                                mWeiboInfo.getMain().setIs_top("1");
                            }
                        }
                    });
        }else {
            // Threads are set inline with subscribeOn(io) and observeOn(main) instead of through
            // RxUtils.io_main.
            mModel.weiboTopDel(weiboId)
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                        @Override
                        public void onNext(Result result) {
                            if (E0575Util.isValidResult(result)) {
                                mWeiboInfo.getMain().setIs_top("0");
                            }
                        }
                    });
        }
    }
}
