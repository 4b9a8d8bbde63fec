/*
 * Presenter for a paged, filterable list of forum posts, plus the moderator and like actions a
 * user can take on a post in that list. setParams must run first: it stores the filters and picks
 * the endpoint URL, and then refresh() or load() sends them with the current paging token. Each
 * response goes through getWeiboEntitys, which wraps the posts and records where a chosen post
 * sits in the list. pageParams is the state that links successive loads: empty means a fresh first
 * page, and each response replaces it with the server's next-page token. Action methods call the
 * model off the main thread, bind the call to the view's lifecycle, send errors to the injected
 * handler and update the view or the post's own fields only when the result passes
 * E0575Util.isValidResult.
 */
package com.cydebex.forum.mvp.presenter;

import android.text.TextUtils;
import android.view.View;

import cn.jpush.im.android.eventbus.EventBus;

import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.BasePresenter;
import com.cydebex.forum.mvp.contract.WeiboListFragContract;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.WeiboBean;
import com.cydebex.forum.mvp.model.entity.WeiboEntity;
import com.cydebex.forum.mvp.model.entity.WeiboListResp;
import com.cydebex.forum.mvp.model.entity.event.WeiboDataChangedEvent;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.Network;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 帖子列表 Presenter
 */

public class WeiboListFragPresenter extends BasePresenter<WeiboListFragContract.Model, WeiboListFragContract.View>{
    /**
     * Package-private so the members injector can assign it after construction; every subscription
     * in this class sends its errors here.
     */
    @Inject
    RxErrorHandler rxErrorHandler;
    private String categoryId;//论坛ID
    private String activityId;
    private String topicName;
    private String userId;
    private String userName;
    private String sortType;//排序类型
    /**
     * Chosen once in setParams from categoryId and never recomputed, so load() fails to reach a
     * valid endpoint if setParams has not run.
     */
    private String url;
    /*页码参数*/
    private String pageParams;

    /**
     * Read only by refresh(), so the first refresh never turns on the random flag.
     */
    private boolean isFirst = true;//是否首次刷新

    /*是否随机(推荐)*/
    private int is_rand = 0;

    /*需要记录列表位置的主题帖id*/
    public String mRefreshMainId;
    /*该主题帖在列表中的位置，位于最后一条时为 Integer.MIN_VALUE*/
    public int mRefreshMainPosition = Integer.MAX_VALUE;

    @Inject
    public WeiboListFragPresenter(WeiboListFragContract.Model model, WeiboListFragContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Null or empty arguments become "", so the request map in load() always holds a string for
     * each key, never null.
     */
    public void setParams( String categoryId, String activityId, String topicName, String userId, String userName, String sortType) {
        this.categoryId = TextUtils.isEmpty(categoryId)?"":categoryId;
        this.activityId = TextUtils.isEmpty(activityId)?"":activityId;
        this.topicName = TextUtils.isEmpty(topicName)?"":topicName;
        this.userId = TextUtils.isEmpty(userId)?"":userId;
        this.userName = TextUtils.isEmpty(userName)?"":userName;
        this.sortType = TextUtils.isEmpty(sortType)?"":sortType;

        this.url = getUrl();
    }

    /**
     * 根据不同的分类id获取接口地址
     */
    private String getUrl() {
        // Only the ids "0", "-3", "-4" and "-5" get their own endpoint; any other value, including
        // "-2" and "", falls through to the MainList URL.
        if ("0".equals(categoryId)) {
            return "http://app.forum.example/app.php?c=other&a=contentlist";
        } else if ("-3".equals(categoryId)) {
            return "http://app.forum.example/app.php?c=Article&a=List";
        } else if ("-4".equals(categoryId)) {
            return "http://app.forum.example/app.php?c=Activity&a=List";
        } else if("-5".equals(categoryId)){
            return "http://app.forum.example/app.php?c=Invite&a=ActivityList";
        } else {
            return "http://app.forum.example/app.php?c=QuanZi&a=MainList";
        }
    }

    /**
     * Clearing pageParams before load() makes the response take the refreshComplete path instead
     * of loadComplete.
     */
    public void refresh(){
        pageParams = "";
        // Only from the second refresh on, and only for category "-2", is_rand becomes 1; nothing
        // in this class sets it back to 0, so it stays 1 for later loads.
        if(!isFirst && "-2".equals(categoryId) && is_rand==0){
            /*此参数为返回列表中的推荐值*/
            is_rand = 1;
        }
        load();
        // Set after load() returns, but load() only starts the request, so this flag flips before
        // the response arrives.
        isFirst = false;
    }

    /**
     * Wraps each bean in a WeiboEntity in order and, when mRefreshMainId is set, stores where that
     * post sits. For 5 beans with the match at index 2, mRefreshMainPosition becomes 2; with the
     * match at index 4 it becomes Integer.MIN_VALUE. When there is no match the field keeps its
     * previous value, and when there are several matches the last one wins.
     */
    private List<WeiboEntity> getWeiboEntitys(List<WeiboBean> weiboBeans){
        List<WeiboEntity> entities = new ArrayList<>();
        if(!weiboBeans.isEmpty()){
            for(int i=0;i<weiboBeans.size();i++){
                if(!TextUtils.isEmpty(mRefreshMainId) && mRefreshMainId.equals(weiboBeans.get(i).getMain().getId())){
                    // The last item gets the sentinel Integer.MIN_VALUE instead of its index, as
                    // the field's comment says.
                    if(i == weiboBeans.size() -1 ){//最后一条数据
                        mRefreshMainPosition = Integer.MIN_VALUE;
                    }else{
                        mRefreshMainPosition = i;
                    }
                }
                entities.add(new WeiboEntity(weiboBeans.get(i)));
            }
        }
        return entities;
    }
    /**
     * 版主班主封账号
     */
    public void banUserPost(String userId,String overtime){
        // The response is ignored; only failures reach rxErrorHandler.
        mModel.banUserPost(userId,overtime)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                    }
                });
    }

    /**
     * 点赞
     * @param data 数据实体
     */
    private void likeAdd(WeiboBean data, View mainLike) {
        // Called only through doClickLike, when the post is not yet marked as praised.
        mModel.likeAdd(data.getMain().getId())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (!E0575Util.isValidResult(result)) {
                            return;
                        }

                        // The count is held as a string: "7" is parsed, becomes 8, and is written
                        // back as "8" before the view is told.
                        int likeCount = Integer.parseInt(data.getMain().getPraise_total_num())+1;

                        data.getMain().setPraise_total_num(likeCount+"");
                        data.setIs_already_praise("1");

                        mRootView.likeAdd(likeCount,mainLike);//更新界面
                    }
                });
    }

    /**
     * 取消点赞
     * @param data 数据实体
     */
    private void likeDel(WeiboBean data, View mainLike) {
        // Same flow as likeAdd, but it uses a consumer pair in place of ErrorHandleSubscriber, so
        // the second lambda passes errors to the handler.
        mModel.likeDel(data.getMain().getId())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .compose(RxUtils.io_main())
                .subscribe(result -> {
                    if (!E0575Util.isValidResult(result)) {
                        return;
                    }

                    // For example, "8" becomes 7; the post is then marked as not praised with "0".
                    int likeCount = Integer.parseInt(data.getMain().getPraise_total_num())-1;

                    data.getMain().setPraise_total_num(likeCount+"");
                    data.setIs_already_praise("0");

                    mRootView.likeDel(likeCount,mainLike);//更新界面
                }, throwable -> rxErrorHandler.handleError(throwable));
    }

    public void doClickLike(WeiboBean data, View mainLike) {
        // Only the exact string "1" counts as praised; null or any other value leads to likeAdd.
        if ("1".equals(data.getIs_already_praise())) {
            // 已经点赞，取消点赞
            likeDel(data, mainLike);
        } else {
            // 未点赞，我要点赞
            likeAdd(data, mainLike);
        }
    }

    /**
     * 更新指定位置帖子
     */
    public void handlePushMsg(String mainId, int delIndex){
        // Fetches one post by id again and replaces the entry at delIndex in the view; deletePic
        // also uses it to redraw a post after removing a picture.
        mModel.getWeiboById(mainId)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .compose(RxUtils.io_main())
                .subscribe(info->{
                    // A response without infos leaves the list unchanged.
                    if(info.getInfos()!=null) {
                        mRootView.updateWeibo(delIndex,new WeiboEntity(info.getInfos()));
                    }
                }, throwable -> rxErrorHandler.handleError(throwable));
    }

    /**
     * 推荐加精帖子
     */
    public void doRecommend(WeiboBean data, boolean isAdd) {
        // Both branches change only the local is_recommend flag, and only after a valid result;
        // the view is not told here.
        if(isAdd){//加精
            mModel.recommendAdd(data.getMain().getId())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .compose(RxUtils.io_main())
                    .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                        @Override
                        public void onNext(Result result) {
                            if (E0575Util.isValidResult(result)) {
                                data.getMain().setIs_recommend("1");
                            }
                        }
                    });
        }else{//取消精品
            mModel.recommendDel(data.getMain().getId())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .compose(RxUtils.io_main())
                    .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                        @Override
                        public void onNext(Result result) {
                            if (E0575Util.isValidResult(result)) {
                                data.getMain().setIs_recommend("0");
                            }
                        }
                    });
        }
    }

    public void doMainTop(String mainId,boolean isUp){
        if(isUp) {
            // Pinning ignores the result, while unpinning below reloads the whole list after a
            // valid result.
            mModel.weiboTopAdd(mainId)
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .compose(RxUtils.io_main())
                    .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                        @Override
                        public void onNext(Result result) {
                        }
                    });
        }else{
            // Threads are set directly here instead of through RxUtils.io_main(), and observeOn
            // runs before the lifecycle binding.
            mModel.weiboTopDel(mainId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                        @Override
                        public void onNext(Result result) {
                            if (E0575Util.isValidResult(result)) {
                                mRootView.refreshData();
                            }
                        }
                    });
        }
    }

    /**
     * 版主班主举报
     */
    public void reportWeibo(String mainId){
        // Opens the report page in a web view, with the post id appended as the main_id query
        // value.
        WebViewActivity.launch(mRootView.getActivity(),"http://app.forum.example/app.php?c=QuanZi&a=Report&main_id="+mainId);
    }

    /**
     * 版主班主删除帖子
     */
    public void deleteWeibo(String mainId){
        // The list is not changed directly; after a valid result, subscribers to the posted event
        // are left to update it.
        mModel.weiboDelete(mainId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if(E0575Util.isValidResult(result)){
                            // The event carries type 0, the post id and the view's hash code,
                            // which lets listeners tell which view started the delete.
                            EventBus.getDefault().post(new WeiboDataChangedEvent(0,mainId, mRootView.getHashCode()));//删帖成功，通知帖子列表，待更新
                        }
                    }
                });
    }

    /**
     * 版主班主加入黑名单和加入VIP用户黑名单
     */
    public void addUser2Blacklist(WeiboBean data ,boolean vip) {
        // The vip flag chooses the list type sent to the server: "admin" when true, "user" when
        // false.
        mModel.weiboBlacklistAdd(data.getMain().getUser_id(),vip?"admin":"user")
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (E0575Util.isValidResult(result) && mRootView != null) {
                            mRootView.weiboBlacklistAdd(data.getMain().getUser_id());
                        }
                    }
                });
    }

    /**
     * Loads the page named by pageParams: an empty value gives the first page and any other value
     * gives the next page.
     */
    public void load(){
        // With no connection it only shows a toast and returns, so the view gets no refreshEnd or
        // loadEnd call for this attempt.
        if(!Network.isConnected(mRootView.getContext())){
            AppManager.postToast("网络异常");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // When the category id is the string "2147483647", the category_id key is left out of the
        // request.
        if(!"2147483647".equals(categoryId))
            params.put("category_id", categoryId);

        params.put("user_id", userId);
        params.put("user_name", userName);
        params.put("topic_name", topicName);
        params.put("page_params", pageParams);
        params.put("activity_id", activityId);//活动 id
        params.put("list_sort_type", sortType);
        params.put("is_rand", String.valueOf(is_rand));

        // The model gets the URL chosen in setParams together with this parameter map.
        mModel.getWeiboList(url,params)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<WeiboListResp>(rxErrorHandler) {
                    @Override
                    public void onNext(WeiboListResp weiboListResp) {
                        // A response is shown only if it carries a next-page token; a null
                        // response or an empty token ends the list, and that response's infos are
                        // not passed to the view.
                        if (weiboListResp == null || TextUtils.isEmpty(weiboListResp.getNext_page_params())) {

                            // pageParams is still the token used for this request, so an empty
                            // value here means the response belongs to a refresh.
                            if (TextUtils.isEmpty(pageParams)) mRootView.refreshEnd();
                            else mRootView.loadEnd();
                            return;
                        }
                        if (TextUtils.isEmpty(pageParams)) {
                            mRootView.refreshComplete(getWeiboEntitys(weiboListResp.getInfos()), weiboListResp.getHeader(),weiboListResp.getView_navigation_title());
                        } else {
                            mRootView.loadComplete(getWeiboEntitys(weiboListResp.getInfos()));
                        }
                        // The token is saved only after the view has the items, and the next
                        // load() sends it.
                        pageParams = weiboListResp.getNext_page_params();// 页码更新
                    }
                });
    }

    public void deletePic(String weiboId, String picUrl, int position) {
        // After a valid delete, handlePushMsg fetches the post again so the item at position shows
        // the picture removed.
        mModel.deletePicture(weiboId, picUrl)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .compose(RxUtils.io_main())
                .subscribe(result->{
                    if (E0575Util.isValidResult(result)) {
                        handlePushMsg(weiboId,position);
                    }
                }, throwable -> rxErrorHandler.handleError(throwable));
    }
}
