/*
 * Presenter for a user's home page that sends the view's actions (follow, friend, blacklist,
 * remark name, album upload, cover, chat) to the model and applies the results to the view.
 * loadUserHomeData stores the loaded PersonData in mData, and almost every other action reads the
 * user id and current flags from it, so it must have delivered first. On a valid result, each
 * action flips the matching "0"/"1" flag in mData, so the next call picks the opposite server
 * action. Video upload is a two-step flow: getVideoKey stores a signature, postUserAlbumVideo
 * pushes the file to the video publisher, and postAlbumVideo then registers the returned ids with
 * the server.
 */
package com.cydebex.forum.mvp.presenter;

import android.text.TextUtils;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;

import com.cydebex.forum.R;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.BasePresenter;
import com.cydebex.forum.mvp.contract.UserInfoContract;
import com.cydebex.forum.mvp.model.entity.AlbumAddImagesResponse;
import com.cydebex.forum.mvp.model.entity.AlbumAddVideoResponse;
import com.cydebex.forum.mvp.model.entity.AlbumInfo;
import com.cydebex.forum.mvp.model.entity.ChatCheckBean;
import com.cydebex.forum.mvp.model.entity.CoverBean;
import com.cydebex.forum.mvp.model.entity.PersonData;
import com.cydebex.forum.mvp.model.entity.QCloundBean;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.ResultImage;
import com.cydebex.forum.mvp.ui.activity.ChatActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.FileUtil;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.EditTextDialog;
import com.tencent.rtmp.ugc.TXRecordCommon;
import com.tencent.rtmp.ugc.TXUGCPublish;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.Model, UserInfoContract.View> {

    /**
     * Profile of the shown user, assigned only by loadUserHomeData; holds the "0"/"1" string flags
     * that the toggle methods read to choose an action and then rewrite after a success.
     */
    private PersonData mData;
    // 用于上传视频文件
    private String mCosSignature;

    /**
     * Field-injected after the constructor runs; every ErrorHandleSubscriber below passes errors
     * to it, so a presenter built without member injection would hand those subscribers a null
     * handler.
     */
    @Inject
    RxErrorHandler rxErrorHandler;

    @Inject
    public UserInfoPresenter(UserInfoContract.Model model, UserInfoContract.View rootView) {
        super(model, rootView);
    }



    public void getVideoKey() {
        mModel.getQcloudAssign().compose(RxUtils.io_main()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<QCloundBean>(rxErrorHandler) {
                    @Override
                    public void onNext(QCloundBean s) {
                        // Only a non-empty signature replaces the stored one, so an empty response
                        // keeps whatever signature an earlier call saved.
                        if (!TextUtils.isEmpty(s.getApi_sign())) {
                            mCosSignature = s.getApi_sign();
                        }
                    }
                });
    }

    public void attentionBatchAdd(List<PersonData.AttentionUser> datas) {
        if (datas == null) {
            return;
        }
        // Joins all ids into one comma-separated string so a single request follows them all, e.g.
        // ids 7, 9 and 12 give "7,9,12"; an empty list emits "" and still makes the request.
        Observable.create(emitter -> {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < datas.size(); i++) {
                PersonData.AttentionUser attentionUser = datas.get(i);
                if (i == datas.size() - 1) {
                    builder.append(attentionUser.getId());
                } else {
                    builder.append(attentionUser.getId());
                    builder.append(",");
                }
            }
            emitter.onNext(builder.toString());
            emitter.onComplete();
        }).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(userId -> mModel.attentionBatchAdd((String)userId, "user_home_recommend")
                        .compose(RxUtils.io_main()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                            @Override
                            public void onNext(Result result) {
                                if (!E0575Util.isValidResult(result)) {
                                    return;
                                }
                                // After the batch follow succeeds, each followed user gets a
                                // notification chat message, subject to the per-user checks in
                                // checkChatPermissionAndSend.
                                for (PersonData.AttentionUser attentionUser : datas) {
                                    checkChatPermissionAndSend(attentionUser.getId());
                                }
                            }
                        }));
    }

    public void doAddFriend(String msg) {
        mModel.addFriend(mData.getId(), msg).compose(RxUtils.io_main()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (!E0575Util.isValidResult(result)) {
                            return;
                        }
                        // Local state is changed only after the server accepts, so the next
                        // friendOper call goes to deleteFriend.
                        mData.setIs_already_friend("1");
                        mRootView.updateFriendView(true);
                    }
                });
    }

    public void deleteFriend() {
        mModel.deleteFriend(mData.getId()).compose(RxUtils.io_main()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (!E0575Util.isValidResult(result)) {
                            return;
                        }
                        mData.setIs_already_friend("0");
                        mRootView.updateFriendView(false);
                    }
                });
    }

    public void updateMemoName(String name) {
        // LinkedHashMap keeps the parameters in insertion order, with the action name "a" first.
        HashMap<String, String> mapOper = new LinkedHashMap<>();

        mapOper.put("a", "RemarkNameEdit");
        mapOper.put("remark_user_id", mData.getId());
        mapOper.put("remark_user_name", name);

        mModel.userOper(mapOper).compose(RxUtils.io_main()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (!E0575Util.isValidResult(result)) {
                            return;
                        }
                        mData.setAuto_name(name);
                        mRootView.setName(name);
                    }
                });
    }

    public void postUserAlbumVideo(String videoFilePath, String videoImagePath, int[] imageWidthHeight) {
        // getVideoKey must have stored a signature first; without one the upload is abandoned with
        // a toast.
        if (TextUtils.isEmpty(mCosSignature)) {
            AppManager.postToast("上传视频错误：没有签名...");
            return;
        }
        AppManager.postToast("正在上传视频...");

        TXRecordCommon.TXPublishParam publishParam = new TXRecordCommon.TXPublishParam();
        publishParam.signature = mCosSignature;
        publishParam.videoPath = videoFilePath;
        publishParam.coverPath = videoImagePath;
        TXUGCPublish videoPublish = new TXUGCPublish(mRootView.getContext());
        videoPublish.setListener(new TXRecordCommon.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
            }

            @Override
            public void onPublishComplete(TXRecordCommon.TXPublishResult result) {
                // Return code 0 means success; only then are the publisher's video id, URL and
                // cover URL sent on to the server, and any other code is shown in a toast.
                if (result.retCode == 0) {
                    postAlbumVideo(result, videoFilePath, videoImagePath, imageWidthHeight);
                } else {
                    AppManager.postToast("上传失败：错误码" + result.retCode);
                }
            }
        });

        // Upload runs asynchronously; the result arrives through the listener set above, and
        // progress callbacks are ignored.
        videoPublish.publishVideo(publishParam);

    }

    private void postAlbumVideo(TXRecordCommon.TXPublishResult result, String videoFilePath, String videoImagePath, int[] imageWidthHeight) {
        HashMap<String, RequestBody> map = new LinkedHashMap<>();
        map.put("qcloud_remote_id", RequestBody.create(MediaType.parse("text/plain"), result.videoId));
        map.put("qcloud_url", RequestBody.create(MediaType.parse("text/plain"), result.videoURL));
        map.put("qcloud_cover_url", RequestBody.create(MediaType.parse("text/plain"), result.coverURL));

        // Sizes are read from the local files that were uploaded, not from the publish result.
        map.put("file_size", RequestBody.create(MediaType.parse("text/plain"), FileUtil.getFileSizeByPath(videoFilePath)));
        map.put("preview_image_size", RequestBody.create(MediaType.parse("text/plain"), FileUtil.getFileSizeByPath(videoImagePath)));
        // Preview dimensions are sent only when the array holds exactly two values, width first,
        // then height.
        if (imageWidthHeight != null && imageWidthHeight.length == 2) {
            map.put("preview_image_width", RequestBody.create(MediaType.parse("text/plain"), "" + imageWidthHeight[0]));
            map.put("preview_image_height", RequestBody.create(MediaType.parse("text/plain"), "" + imageWidthHeight[1]));
        }

        mModel.postUserAlbumVideo(map)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<AlbumAddVideoResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(AlbumAddVideoResponse result) {
                        // An empty id means the server did not create the album entry, so the view
                        // is not changed.
                        if (TextUtils.isEmpty(result.getId())) {
                            return;
                        }
                        List<AlbumInfo.AlbumBean> albumBeans = new ArrayList<>();
                        AlbumInfo.AlbumBean albumBean = new AlbumInfo.AlbumBean();
                        albumBean.setPreview_image_url(result.getPreview_image_url());
                        albumBean.setVideo_url(result.getVideo_url());
                        albumBean.setId(result.getId());
                        albumBean.setType(result.getType());
                        // The single new entry is wrapped in a list because the view's add method
                        // takes a list.
                        albumBeans.add(albumBean);
                        mRootView.addAlburmData(albumBeans);
                    }
                });
    }

    public void postUserAlbum(List<ResultImage> images) {
        HashMap<String, RequestBody> imgBodyList = new LinkedHashMap<>();
        // Files with an empty path, that don't exist or are zero bytes are skipped, but the index
        // still counts them, so valid files at positions 0 and 2 get keys "image_0" and "image_2".
        for (int i = 0; i < images.size(); i++) {
            String filePath = images.get(i).getThumbPath();
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists() && file.length() > 0) {
                    RequestBody requestBody =
                            RequestBody.create(MediaType.parse("multipart/form-data"), file);

                    // Key embeds a quoted filename after the part name, e.g. index 0 and file
                    // a.jpg give image_0"; filename="a.jpg.
                    imgBodyList.put("image_" + i + "\"; filename=\"" + file.getName(), requestBody);
                }
            }
        }

        mModel.postUserAlbum(imgBodyList)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<AlbumAddImagesResponse>>(rxErrorHandler) {
                    @Override
                    public void onNext(List<AlbumAddImagesResponse> plist) {
                        List<AlbumInfo.AlbumBean> beans = new ArrayList<>();
                        // Response list is walked from last to first, so [A, B, C] reaches the
                        // view as [C, B, A].
                        for (int i = plist.size() - 1; i >= 0; i--) {
                            AlbumAddImagesResponse data = plist.get(i);
                            AlbumInfo.AlbumBean bean = new AlbumInfo.AlbumBean();
                            bean.setType(data.getType());
                            bean.setId(data.getId());
                            bean.setHd_url(data.getHd_url());
                            bean.setThumb_url(data.getThumb_url());
                            beans.add(bean);
                        }

                        mRootView.addAlburmData(beans);
                    }
                });

    }

    public void checkChatPermission() {
        mModel.checkChatPermission(mData.getId())
                .compose(RxUtils.io_main()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ChatCheckBean>(rxErrorHandler) {
                    @Override
                    public void onNext(ChatCheckBean bean) {
                        if (bean == null) {
                            return;
                        }
                        // Status 1 opens chat; -1 and -3 show the server's message in a confirm
                        // dialog; -2 shows it in an alert whose button asks the view to start
                        // adding a friend; any other status does nothing.
                        switch (bean.getPrivate_chat_check_status()) {
                            case -3:
                            case -1:
                                AppManager.postConfirm("", bean.getPrivate_chat_check_message(), "",
                                        null);
                                break;
                            case 1:
                                // 跳转到聊天
                                ChatActivity.launch(mRootView.getContext(), mData.getAuto_name(),
                                        "user_" + mData.getId(), "YOUR_JMESSAGE_APP_KEY");
                                break;
                            case -2:
                                AppManager.postAlert("", bean.getPrivate_chat_check_message(), "",
                                        (dialog, which) -> mRootView.requestAddFriend(), "", null);
                                break;
                        }
                    }
                });
    }

    public void loadUserHomeData(String userId, String channelId, String fromPage, String url) {
        // Null or empty arguments are all normalised to "" before being sent.
        userId = TextUtils.isEmpty(userId) ? "" : userId;
        channelId = TextUtils.isEmpty(channelId) ? "" : channelId;
        fromPage = TextUtils.isEmpty(fromPage) ? "" : fromPage;
        url = TextUtils.isEmpty(url) ? "" : url;

        mModel.getUserHomeInfo(userId, channelId, fromPage, url)
                .compose(RxUtils.io_main()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PersonData>(rxErrorHandler) {
                    @Override
                    public void onNext(PersonData personData) {
                        // Response without an id is dropped, so mData keeps its previous value, or
                        // stays null on the first load.
                        if (personData == null || TextUtils.isEmpty(personData.getId())) {
                            return;
                        }
                        // View is updated before mData is replaced, so mData still holds the
                        // previous profile while updateViews runs.
                        mRootView.updateViews(personData);
                        mData = personData;
                    }
                });
    }

    public void updateCover(File file) {
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("image\"; filename=\"" + file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        mModel.updateCover(params).compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<CoverBean>(rxErrorHandler) {
                    @Override
                    public void onNext(CoverBean bean) {
                        if (bean == null || !TextUtils.isEmpty(bean.getCover_status())) {
                            // 更新封面
                            mRootView.setHomeCover(file);
                        }
                    }
                });
    }

    /**
     * 微博黑名单
     */
    public void operWeiboBlacklist() {
        HashMap<String, String> mapOper = new LinkedHashMap<>();

        // Action follows the current flag: "1" means the user is already shielded, so the request
        // removes the shield; any other value adds it.
        mapOper.put("a", "1".equals(mData.getIs_quanzi_shield_user_1()) ? "ShieldUserDelete" :
                "ShieldUserAdd");
        mapOper.put("operate", "1");
        mapOper.put("user_id", mData.getId());
        mapOper.put("type", "user");
        mapOper.put("from_view_page", "user_home");

        mModel.weiboOper(mapOper).compose(RxUtils.io_main()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (!E0575Util.isValidResult(result)) {
                            return;
                        }
                        // Only "1" flips to "0"; any other value, null included, becomes "1".
                        mData.setIs_quanzi_shield_user_1("1".equals(mData.getIs_quanzi_shield_user_1()) ? "0" : "1");

                    }
                });
    }

    /**
     * 黑名单
     */
    public void operBlacklist() {
        // Removing from the blacklist runs at once; adding is asked about first in a dialog whose
        // confirm button calls addBlacklist.
        if ("1".equals(mData.getIs_black_all())) {
            delBlacklist();
        } else {

            AppManager.postAlert("", mRootView.getContext().getString(R.string.hint_add_blacklist),
                    mRootView.getContext().getString(R.string.ok), (dialog, which) -> addBlacklist(), "", null);
        }
    }

    public void delBlacklist() {
        HashMap<String, String> mapOper = new LinkedHashMap<>();

        mapOper.put("a", "BlackDelete");
        mapOper.put("user_id", mData.getId());
        mapOper.put("from_view_page", "user_home");

        mModel.userOper(mapOper).compose(RxUtils.io_main()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (!E0575Util.isValidResult(result)) {
                            return;
                        }
                        mData.setIs_black_all("0");

                    }
                });
    }

    public void addBlacklist() {
        HashMap<String, String> mapOper = new LinkedHashMap<>();

        mapOper.put("a", "BlackAdd");
        mapOper.put("user_id", mData.getId());
        mapOper.put("from_view_page", "user_home");

        mModel.userOper(mapOper).compose(RxUtils.io_main()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (!E0575Util.isValidResult(result)) {
                            return;
                        }
                        mData.setIs_black_all("1");

                    }
                });
    }


    private void checkChatPermissionAndSend(String userId) {
        // Users for whom E0575Util.hasSentMessage returns true are skipped with no request.
        if (E0575Util.hasSentMessage(userId)) {
            return;
        }
        mModel.checkChatPermission(userId).compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<ChatCheckBean>(rxErrorHandler) {
                    @Override
                    public void onNext(ChatCheckBean checkBean) {
                        // Message is sent only when the server allows private chat (status 1); the
                        // conversation id is the user id prefixed with "user_".
                        if (1 == checkBean.getPrivate_chat_check_status()) {
                            Conversation conversation = Conversation.createSingleConversation("user_" + userId, "YOUR_JMESSAGE_APP_KEY");
                            if (conversation == null) {
                                return;
                            }
                            TextContent content = new TextContent(mRootView.getContext().getString(R.string.someone_follow_you));
                            JMessageClient.sendMessage(conversation.createSendMessage(content));
                        }
                    }
                });
    }

    private void showRemindDialog(String gender) {
        // Gender "1" selects "他" and any other value, null included, selects "她"; the same pronoun
        // fills both placeholders of the format string.
        String hisHer = "1".equals(gender) ? "他" : "她";
        AppManager.postAlert("", String.format(mRootView.getContext().getString(R.string.hint_whether_tell_me_when_it_update_weibo), hisHer, hisHer), mRootView.getContext().getString(R.string.special_focus),
                (dialog, which) -> remindOper(), mRootView.getContext().getString(R.string.do_not_set), null);
    }

    /**
     * 关注、取消关注
     */
    public void followOper() {
        HashMap<String, String> mapOper = new LinkedHashMap<>();

        // "1" means already followed, so the request unfollows; any other value follows.
        mapOper.put("a", "1".equals(mData.getIs_already_attention()) ? "AttentionDelete" :
                "AttentionAdd");
        mapOper.put("user_id", mData.getId());

        mModel.userOper(mapOper).compose(RxUtils.io_main()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (!E0575Util.isValidResult(result)) {
                            return;
                        }
                        if ("1".equals(mData.getIs_already_attention())) {
                            mData.setIs_already_attention("0");
                            mRootView.updateFollowView(false);
                        } else {
                            // A new follow also offers the remind dialog and sends the followed
                            // user a chat notification; unfollowing does neither.
                            mData.setIs_already_attention("1");
                            mRootView.updateFollowView(true);
                            //关注成功
                            showRemindDialog(mData.getGender());
                            checkChatPermissionAndSend(mData.getId());
                        }
                    }
                });
    }

    /**
     * 好友、取消好友
     */
    public void friendOper() {
        // Flag "1" means already friends, so the call removes the friendship; anything else starts
        // an add request.
        if ("1".equals(mData.getIs_already_friend())) {//好友->删除好友
            deleteFriend();
        } else {//非好友->添加好友
            addFriend();
        }
    }

    /**
     * 加好友
     */
    private void addFriend() {
        // Verify type "1" refuses requests, "2" asks for a verification message first, "3" adds
        // with an empty message; any other value does nothing.
        switch (mData.getAdd_friend_verify_type()) {
            case "1": {
                AppManager.postToast("当前用户拒绝加好友");
            }
            break;
            case "2": {//输入验证消息
                new EditTextDialog(mRootView.getContext()).builder()
                        .setTitle("请输入验证消息")
                        .setOnTextResultListener(new EditTextDialog.OnTextResultListener() {
                            @Override
                            public void onResult(String msg) {
                                doAddFriend(msg);
                            }

                            @Override
                            public void onResultTooShort() {

                            }
                        }).show();
            }
            break;
            case "3": {//直接添加
                doAddFriend("");
            }
            break;
        }
    }

    public void remindOper() {
        // Flag "1" means reminders are on, so the request deletes them; otherwise it adds them,
        // and the flag is flipped only after a valid result.
        String operType = "1".equals(mData.getIs_already_quanzi_add_remind()) ? "delete" : "add";
        mModel.remindOper(operType, mData.getId()).compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (!E0575Util.isValidResult(result)) {
                            return;
                        }
                        if ("1".equals(mData.getIs_already_quanzi_add_remind())) {
                            mData.setIs_already_quanzi_add_remind("0");
                        } else {
                            mData.setIs_already_quanzi_add_remind("1");
                        }
                    }
                });
    }


    public boolean hasGift() {
        // Any value other than exactly "0" counts as having gifts, so "3" or a null count both
        // return true.
        return !"0".equals(mData.getGift_receive_all_site_total_num());
    }

    public PersonData getUserInfo() {
        return mData;
    }
}
