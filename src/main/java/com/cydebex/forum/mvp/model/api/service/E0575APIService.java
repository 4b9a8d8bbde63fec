/*
 * Declares the app's HTTP contract with the forum server as a Retrofit interface: each method
 * becomes one request, its annotations decide where each argument goes, and the parsed reply
 * arrives through an RxJava Observable. Nearly every call targets the one script /app.php, where
 * the query parameter c picks a controller and a picks an action. Many methods therefore differ
 * only in those two values, or in whether the path fixes them or the caller passes them. Lookups
 * and profile updates send GET query strings, doLogin sends a form-encoded POST, and uploads send
 * multipart POSTs built from a map of named RequestBody parts. The methods hold no state and never
 * call one another, so any order between them comes from the server, as with getLoginUserInfo,
 * which is documented for use after login.
 */
package com.cydebex.forum.mvp.model.api.service;

import com.cydebex.forum.mvp.model.entity.ActivityDetailBean;
import com.cydebex.forum.mvp.model.entity.AlbumAddImagesResponse;
import com.cydebex.forum.mvp.model.entity.AlbumAddVideoResponse;
import com.cydebex.forum.mvp.model.entity.AlbumInfo;
import com.cydebex.forum.mvp.model.entity.BaseListResponse;
import com.cydebex.forum.mvp.model.entity.ChatCheckBean;
import com.cydebex.forum.mvp.model.entity.CoverBean;
import com.cydebex.forum.mvp.model.entity.DateEnrollListInfo;
import com.cydebex.forum.mvp.model.entity.DateInfo;
import com.cydebex.forum.mvp.model.entity.DateUsersLocList;
import com.cydebex.forum.mvp.model.entity.EnrollUserList;
import com.cydebex.forum.mvp.model.entity.FindDataInfo;
import com.cydebex.forum.mvp.model.entity.FriendInfo;
import com.cydebex.forum.mvp.model.entity.FriendList;
import com.cydebex.forum.mvp.model.entity.GetMoneyLogList;
import com.cydebex.forum.mvp.model.entity.GiftData;
import com.cydebex.forum.mvp.model.entity.GiftList;
import com.cydebex.forum.mvp.model.entity.GiftNotice;
import com.cydebex.forum.mvp.model.entity.GiftOrderInfo;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.MyDateListInfo;
import com.cydebex.forum.mvp.model.entity.NearbyInfo;
import com.cydebex.forum.mvp.model.entity.PersonData;
import com.cydebex.forum.mvp.model.entity.ProvincesInfo;
import com.cydebex.forum.mvp.model.entity.QCloundBean;
import com.cydebex.forum.mvp.model.entity.ResponseDataPercent;
import com.cydebex.forum.mvp.model.entity.ResponseWeiboPost;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.SearchHotWordsBean;
import com.cydebex.forum.mvp.model.entity.StarRank;
import com.cydebex.forum.mvp.model.entity.SystemNotice;
import com.cydebex.forum.mvp.model.entity.TopicList;
import com.cydebex.forum.mvp.model.entity.TopicResponse;
import com.cydebex.forum.mvp.model.entity.UnreadMsgNum;
import com.cydebex.forum.mvp.model.entity.UserIcon;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.model.entity.WeiboBean;
import com.cydebex.forum.mvp.model.entity.WeiboCateSubResponseBean;
import com.cydebex.forum.mvp.model.entity.WeiboInfo;
import com.cydebex.forum.mvp.model.entity.WeiboListResp;
import com.cydebex.forum.mvp.model.entity.WeiboNotice;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Paths begin with a slash, so Retrofit resolves them against the host root of the base URL and
 * drops any path the base URL has. Arguments bound with Query are added after the query string
 * already in the path. For example, operUser("FriendList") requests /app.php?c=User&a=FriendList.
 * Retrofit omits a Query argument that is null. A QueryMap or PartMap containing a null value
 * makes the call fail instead of sending it. The three overloads of operUser, and methods such as
 * followOper and weiboOper, leave the action to the caller. generateOrder fixes the action and
 * takes the controller from the caller.
 */
public interface E0575APIService {

    /**
     * 登录
     *
     * @param m 用户名
     * @param n 密码
     * @return UserInfo
     */
    @FormUrlEncoded
    @POST("/app.php?c=User&a=Login")
    Observable<UserInfo> doLogin(@Field("user") String m, @Field("password") String n);

    /**
     * 登陆后获取用户信息
     *
     * @return
     */
    @GET("/app.php?c=User&a=LoginInfo")
    Observable<UserInfo> getLoginUserInfo();

    /**
     * 发布动态文字内容
     *
     * @param params
     * @return ResponseWeiboPost
     */
    @POST("/app.php?c=QuanZi&a=MainAdd")
    Observable<ResponseWeiboPost> postVideoTextContent(@QueryMap HashMap<String, String> params);

    /**
     * 发布图片动态
     *
     * @param photos
     * @return ResponseWeiboPost
     */
    @Multipart
    @POST("/app.php?c=QuanZi&a=MainAdd")
    Observable<ResponseWeiboPost> postImageWeibo(@PartMap HashMap<String, RequestBody> photos);

    /**
     * 获取动态列表
     *
     * @param url
     * @param params
     * @return WeiboListResp
     */
    @GET
    Observable<WeiboListResp> getWeiboList(@Url String url, @QueryMap HashMap<String, String> params);

    /**
     * 查询动态详情
     *
     * @param main_id
     * @return WeiboInfo
     */
    @GET("/app.php?c=QuanZi&a=MainInfo")
    Observable<WeiboInfo> getWeiboDetailInfo(@Query("main_id") String main_id, @Query("page_params") String page_params);

    /**
     * 获取回复列表
     *
     * @param main_id
     * @return WeiboInfo
     */
    @GET("/app.php?c=QuanZi&a=MainInfo")
    Observable<WeiboInfo> getReplyList(@Query("main_id") String main_id, @Query("page_params") String pageParams);


    /**
     * Sends the same MainInfo action as getWeiboDetailInfo and getReplyList, and parses the reply
     * into the same WeiboInfo type, but passes only main_id, so the request carries no
     * page_params. If mainId is null, Retrofit drops the parameter entirely and the request names
     * no post.
     */
    @GET("/app.php?c=QuanZi&a=MainInfo")
    Observable<WeiboInfo> getWeiboById(@Query("main_id") String mainId);
    /**
     * 查询推荐
     *
     * @return
     */
    @GET("/app.php?c=User&a=Recommendlist")
    Observable<BaseListResponse<PersonData>> getRecommentList(@Query("show_location") String show_location, @Query("gender") String gender);

    /**
     * 查询附近
     *
     * @return
     */
    @GET("/app.php?c=User&a=LocationList")
    Observable<BaseListResponse<NearbyInfo>> getNearByList(@Query("gender") String gender, @Query("page_params") String page_params, @Query("longitude") String longitude, @Query("latitude") String latitude);

    /**
     * 更新位置
     *
     * @param longitude
     * @param latitude
     * @return Result
     */
    @GET("/app.php?c=User&a=LocationAdd")
    Observable<Result> updateLocation(@Query("longitude") String longitude, @Query("latitude") String latitude);

    /**
     * 用户列表查询
     *
     * @return
     */
    @GET("/app.php")
    Observable<BaseListResponse<PersonData>> getPersonList(@QueryMap HashMap<String, String> params);


    /**
     * 获取用户基本信息
     *
     * @param user_id
     * @param user_name
     * @return PersonData
     */
    @GET("/app.php?c=User&a=HomeInfo")
    Observable<PersonData> getUserHomeInfo(@Query("user_id") String user_id, @Query("user_name") String user_name, @Query("longitude") String longitude, @Query("latitude") String latitude);


    /**
     * 更新个人标签
     *
     * @param num
     * @return ResponseDataPercent
     */
    @GET("/app.php?c=User&a=UpdateLabels")
    Observable<ResponseDataPercent> updateTag(@Query("labels") String num);

    /**
     * 查询热门搜索
     *
     * @return
     */
    @GET("/app.php?c=Search&a=Index")
    Observable<SearchHotWordsBean> getHotSearchUsers();


    /**
     * 查询话题
     *
     * @return TopicList
     */
    @GET("/app.php?c=QuanZi&a=Topiclist")
    Observable<TopicList> getTopicList(@QueryMap HashMap<String, String> params);

    /**
     * 查询话题动态
     *
     * @param topic_name
     * @return
     */
    @GET("/app.php?c=QuanZi&a=TopicInfo")
    Observable<TopicResponse> getTopicWeiboList(@Query("topic_name") String topic_name);

    /**
     * 搜索用户列表
     *
     * @param map
     * @return
     */
    @GET("/app.php?c=search&a=userlist")
    Observable<FriendList> getUserlist(@QueryMap HashMap<String, String> map);

    /**
     * 查询@好友列表
     *
     * @param map
     * @return
     */
    @GET("/app.php?c=user&a=friendly_relation_list")
    Observable<FriendList> getAt(@QueryMap HashMap<String, String> map);

    /**
     * 查询好友列表
     *
     * @return
     */
    @GET("/app.php?c=User&a=FriendList")
    Observable<FriendList> getFriendList();

    /**
     * 用户相关操作
     *
     * @param m
     * @return
     */
    @GET("/app.php?c=User")
    Observable<Result> operUser(@Query("a") String m);

    /**
     * 用户相关操作
     *
     * @param m
     * @return
     */
    @GET("/app.php?c=User")
    Observable<Result> operUser(@Query("a") String m, @Query("user_id") String id);

    /**
     * 用户相关操作
     *
     * @param params
     * @return
     */
    @GET("/app.php?c=User")
    Observable<Result> operUser(@QueryMap HashMap<String, String> params);

    /**
     * 用户相关操作
     *
     * @param params
     * @return
     */
    @GET("/app.php?c=User")
    Observable<UserInfo> operUserForUserInfo(@QueryMap HashMap<String, String> params);

    /**
     * 关注相关操作
     *
     * @param m
     * @param id
     * @return
     */
    @GET("/app.php?c=User")
    Observable<Result> followOper(@Query("a") String m, @Query("user_id") String id);

    /**
     * 用户相關黑名單
     *
     * @param m
     * @param id
     * @return
     */
    @GET("/app.php?c=User")
    Observable<Result> operUserBlacklist(@Query("a") String m, @Query("user_id") String id);


    /**
     * 微博相关操作
     *
     * @param map
     * @return
     */
    @GET("/app.php?c=QuanZi")
    Observable<Result> operQuanzi(@QueryMap HashMap<String, String> map);


    /**
     * 转发分享评论，点赞，取消点赞
     *
     * @param map
     * @return
     */
    @GET("/app.php?c=QuanZi")
    Observable<Result> weiboOper(@QueryMap HashMap<String, String> map);

    /**
     * 微博相关操作
     *
     * @param m
     * @return
     */
    @GET("/app.php?c=QuanZi")
    Observable<Result> weiboOper(@Query("a") String m, @Query("main_id") String id);


    /**
     * 微博相關黑名單
     *
     * @param m
     * @param type
     * @param id
     * @return
     */
    @GET("/app.php?c=QuanZi")
    Observable<Result> operWeiboBlacklist(@Query("a") String m, @Query("operate") String type, @Query("user_id") String id);

    /**
     * 用户话题关注
     *
     * @param m
     * @return
     */
    @GET("/app.php?c=user_quanzi_add_remind")
    Observable<Result> remindOper(@Query("a") String m, @Query("user_id") String id);


    /**
     * Uploads a cover image as a multipart POST to the coverimageadd action of the user controller
     * and parses the reply as CoverBean. Each map entry becomes one form-data part. The map key is
     * used as the part name, and the RequestBody supplies the bytes and content type, so the
     * caller decides the field names the server reads. postImageWeibo, postUserAlbum,
     * postUserAlbumVideo, updateUserIcon and postDate take the same kind of map.
     */
    @Multipart
    @POST("/app.php?c=user&a=coverimageadd")
    Observable<CoverBean> updateCover(@PartMap HashMap<String, RequestBody> params);


    /**
     * 相册
     *
     * @param params
     * @return
     */
    @Multipart
    @POST("/app.php?c=Album&a=PhotoAdd")
    Observable<List<AlbumAddImagesResponse>> postUserAlbum(@PartMap HashMap<String, RequestBody> params);

    /**
     * 相册
     *
     * @param params
     * @return
     */
    @Multipart
    @POST("/app.php?c=Album&a=VideoAdd")
    Observable<AlbumAddVideoResponse> postUserAlbumVideo(@PartMap HashMap<String, RequestBody> params);


    /**
     * 删除相册
     *
     * @param m
     * @param id
     * @return
     */
    @GET("/app.php?c=Album&a=Delete")
    Observable<Result> deleteAlbumPhoto(@Query("type") String m, @Query("id") String id);

    /**
     * 查询相册列表
     *
     * @param user_id
     * @return
     */
    @GET("/app.php?c=Album&a=List")
    Observable<AlbumInfo> getUserPhotoList(@Query("user_id") String user_id, @Query("page_params") String page_params);

    /**
     * 更新用户头像
     *
     * @param map
     * @return
     */
    @Multipart
    @POST("/app.php?c=User&a=UpdateHeadPortrait")
    Observable<UserIcon> updateUserIcon(@PartMap HashMap<String, RequestBody> map);

    /**
     * 更新用户昵称
     *
     * @param name
     * @return
     */
    @GET("/app.php?c=User&a=UpdateName")
    Observable<ResponseDataPercent> updateUserName(@Query("name") String name);

    /**
     * 更新用户真实名字
     *
     * @param name
     * @return
     */
    @GET("/app.php?c=User&a=UpdateRealName")
    Observable<Result> updateUserRealName(@Query("real_name") String name);

    /**
     * 更新用户情感状态
     *
     * @param emotion_Status
     * @return
     */
    @GET("/app.php?c=User&a=UpdateEmotionStatus")
    Observable<Result> updateEmotionStatus(@Query("num") String emotion_Status);

    /**
     * 更新用户自己的职业
     *
     * @param num
     * @return ResponseDataPercent
     */
    @GET("/app.php?c=User&a=UpdateProfession")
    Observable<ResponseDataPercent> updateJob(@Query("num") String num);

    /**
     * 更新个人信息设置
     *
     * @param num
     * @return ResponseDataPercent
     */
    @GET("/app.php?c=User&a=UpdateIncome")
    Observable<ResponseDataPercent> updateIncome(@Query("num") String num);

    /**
     * 更新个人信息设置
     *
     * @param msg
     * @return ResponseDataPercent
     */
    @GET("/app.php?c=User&a=UpdateSelfIntroduction")
    Observable<ResponseDataPercent> updateUserIntro(@Query("self_introduction") String msg);

    /**
     * 更新个人荣誉
     *
     * @param msg
     * @return
     */
    @GET("/app.php?c=User&a=UpdateHonor")
    Observable<ResponseDataPercent> updateUserHonor(@Query("honor") String msg);

    /**
     * 更新个生日
     *
     * @param msg
     * @return ResponseDataPercent
     */
    @GET("/app.php?c=User&a=UpdateBirthTime")
    Observable<ResponseDataPercent> updateBirthday(@Query("birth_time") String msg);

    /**
     * 更新qq
     *
     * @param msg
     * @return Result
     */
    @GET("/app.php?c=User&a=UpdateQQ")
    Observable<Result> updateQQ(@Query("qq") String msg);

    /**
     * 更新用户身高
     *
     * @param num
     * @return ResponseDataPercent
     */
    @GET("/app.php?c=User&a=UpdateHeight")
    Observable<ResponseDataPercent> updateHeight(@Query("num") String num);

    /**
     * 更新个人信息设置
     *
     * @param num
     * @return ResponseDataPercent
     */
    @GET("/app.php?c=User&a=UpdateWeight")
    Observable<ResponseDataPercent> updateWeight(@Query("num") String num);

    /**
     * 更新个人信息设置
     *
     * @param province
     * @param city
     * @return ResponseDataPercent
     */
    @GET("/app.php?c=User")
    Observable<ResponseDataPercent> updateLocation(@Query("a") String m, @Query("province") String province, @Query("city") String city);


    /**
     * 微博通知
     *
     * @param is_read
     * @param page
     * @param m
     * @return
     */
    @GET("/app.php?c=QuanZi&a=NoticeList")
    Observable<WeiboNotice> getNoticeList(@Query("is_read") String is_read, @Query("page_params") String page, @Query("operation_type") String m);

    /**
     * 微博通知
     *
     * @param code
     * @return
     */
    @GET("/app.php?c=QuanZi&a=NoticeDelete")
    Observable<Result> cleanWeiboNotice(@Query("operation_type") String code);

    /**
     * 获取未读通知
     *
     * @return
     */
    @GET("/app.php?c=User&a=UnreadMessageNum")
    Observable<UnreadMsgNum> getNotice();

    /**
     * 新用户通知
     *
     * @return
     */
    @GET("/app.php?c=User&a=FriendNoticeList")
    Observable<BaseListResponse<FriendInfo>> getNewFriendList(@Query("is_read") String flag, @Query("page_params") String page);

    /**
     * 礼物通知
     *
     * @param flag
     * @return
     */
    @GET("/app.php?c=User&a=GiftNoticeList")
    Observable<GiftNotice> getNewGiftList(@Query("is_read") String flag, @Query("page_params") String page);

    /**
     * 系统信息
     *
     * @param flag
     * @return
     */
    @GET("/app.php?c=User&a=SystemNoticeList")
    Observable<SystemNotice> getSystemNoticeList(@Query("is_read") String flag, @Query("page_params") String page);


    /**
     * 新好友信息删除
     *
     * @return
     */
    @GET("/app.php?c=User&a=FriendDelete")
    Observable<Result> deleteFriend(@Query("user_id") String id);

    /**
     * 新用户通知操作
     *
     * @param flag
     * @return
     */
    @GET("/app.php?c=User&a=FriendVerifySuccess")
    Observable<Result> verifyFriendAccept(@Query("notice_id") String flag);

    /**
     * 获取星光榜具体数据
     *
     * @return
     */

    @GET
    Observable<StarRank> getStarRankList(@Url String url, @Query("gender") String gender);


    /**
     * 查询用户礼物数据
     *
     * @param user_id
     * @return
     */
    @GET("/app.php?c=User&a=GiftStatistics")
    Observable<GiftData> getUserGiftList(@Query("user_id") String user_id, @Query("user_name") String user_name);

    /**
     * 聊天前检查用户权限
     *
     * @param user_id
     * @return
     */
    @GET("/app.php?c=User&a=ChatPrivateCheck")
    Observable<ChatCheckBean> checkChatPermission(@Query("user_id") String user_id);

    /**
     * 清空系統消息
     *
     * @return
     */
    @GET("/app.php?c=User&a=SystemNoticeDelete")
    Observable<Result> clearSystemNotice();

    /**
     * 清空关注消息
     *
     * @return
     */
    @GET("/app.php?c=User&a=AttentionNoticeDelete")
    Observable<Result> clearAttentionNotice();

    /**
     * 获星光榜和熱門微博單頁數據
     *
     * @param params
     * @return
     */
    @GET("/app.php?c=User")
    Observable<StarRank> getRankList(@Query("a") String a, @Query("id") String id, @Query("rule_type") String params, @Query("gender") String gender, @Query("show_location") String show_location);


    /**
     * 获取城市数据
     *
     * @return
     */
    @GET("/app.php?c=Other&a=Area")
    Observable<ProvincesInfo> getLocationConfig();

    /**
     * 获取腾讯云签名
     *
     * @return QCloundBean
     */
    @GET("/app.php?c=qcloud&a=apisign")
    Observable<QCloundBean> getQcloudAssign();

    /**
     * app 错误日志
     *
     * @param type,content
     * @return
     */
    @GET("/app.php?c=other&a=apperrorloginsert")
    Observable<Result> postAppError(@Query("type") String type, @Query("content") String content);

    /**
     * 第三方登录
     *
     * @param third_party
     * @param unique_id
     * @param open_id
     * @param user_id
     * @param nick_name
     * @param head_portrait
     * @param gender
     * @return
     */

    @GET("/app.php?c=User&a=AuthThirdPartyLogin")
    Observable<UserInfo> auth2Login(@Query("third_party") String third_party, @Query("unique_id") String unique_id,
                                    @Query("open_id") String open_id, @Query("user_id") String user_id,
                                    @Query("nick_name") String nick_name, @Query("head_portrait") String head_portrait, @Query("gender") String gender);

    /**
     * 第三方账号绑定
     *
     * @param third_party
     * @param unique_id
     * @param open_id
     * @param user_id
     * @param nick_name
     * @param head_portrait
     * @param gender
     * @return
     */
    @GET("/app.php?c=User&a=AuthThirdPartyAdd")
    Observable<Result> auth2Bind(@Query("third_party") String third_party, @Query("unique_id") String unique_id,
                                 @Query("open_id") String open_id, @Query("user_id") String user_id,
                                 @Query("nick_name") String nick_name, @Query("head_portrait") String head_portrait, @Query("gender") String gender);

    /**
     * 第三方账号解绑
     *
     * @return
     */
    @GET("/app.php?c=User&a=AuthThirdPartyDelete&third_party=all")
    Observable<Result> authDelete();


    /**
     * 更新支付宝提现账户
     *
     * @param m
     * @return
     */
    @GET("/app.php?c=User&a=UpdateAlipayCashAccount")
    Observable<Result> updateAlipay(@Query("alipay_cash_account") String m);


    /**
     * 上报IM登录日志
     *
     * @param map
     * @return
     */
    @GET("/app.php?c=other&a=imLoginLogInsert")
    Observable<Result> postImLoginError(@QueryMap HashMap<String, String> map);

    /**
     * 获取礼物数据列表
     *
     * @param a
     * @param page
     * @return
     */
    @GET("/app.php?c=User")
    Observable<GiftList> getGenOrSendList(@Query("a") String a, @Query("page_params") String page);


    /**
     * 生成订单号
     *
     * @return
     */

    @GET("/app.php?a=GiftAdd")
    Observable<GiftOrderInfo> generateOrder(
            @Query("c") String c,
            @Query("transaction_type") String Transaction_type,
            @Query("gift_id") String Type,
            @Query("gift_num") String num,
            @Query("user_id") String user_id,
            @Query("main_id") String main_id);


    /**
     * 提现
     */
    @GET("/app.php?c=User&a=GiftCashApply")
    Observable<Result> getMoney();
    /**
     * 提现记录
     */
    @GET("/app.php?c=User&a=GiftCashList")
    Observable<GetMoneyLogList> getCashList(@Query("page_params") String page_params);
    /**
     * 修改金币数量
     */
    @GET("/app.php?c=gcoin&a=edit_number")
    Observable<Result> gcoinEdit(@Query("type") String type, @Query("quanzi_main_id") String quanzi_main_id, @Query("operate_type") String operate_type,
                                 @Query("operate_num") String operate_num, @Query("reason") String reason);

    /**
     * 添加地址坐标
     *
     * @param longitude
     * @param latitude
     * @return
     */
    @GET("/app.php?c=User&a=LocationAdd")
    Observable<Result> addLocation(@Query("longitude") String longitude, @Query("latitude") String latitude);

    /**
     * 查询角標
     *
     * @return
     */
    @GET("/app.php?c=Other&a=FindIndex")
    Observable<FindDataInfo> getFindData();

    /**
     * 获取全局设置
     *
     * @return
     */
    @GET("/app.php?c=Other&a=GlobalSetting")
    Observable<GlobalSetting> getGlobalSetting();


    /**
     * 添加黑名单
     *
     * @return
     */
    @GET("/app.php?c=QuanZi&a=ShieldUserAdd")
    Observable<Result> addUser2Blacklist(@Query("user_id") String user_id, @Query("type") String type);

    /**
     * 更新videoAutoPlay状态
     *
     * @param video_auto_play_status
     * @return
     */
    @GET("/app.php?c=User&a=UpdateVideoAutoPlayStatus")
    Observable<Result> setVideoAutoPlayStatus(@Query("video_auto_play_status") String video_auto_play_status);

    /**
     * 添加好友
     *
     * @param user_id
     * @param m
     * @return
     */
    @GET("/app.php?c=User&a=FriendAdd")
    Observable<Result> addFriend(@Query("user_id") String user_id, @Query("reason") String m);

    /**
     * 批量关注
     *
     * @param ids
     * @return
     */
    @GET("/app.php?c=User&a=AttentionBatchAdd")
    Observable<Result> attentionBatchAdd(@Query("user_ids") String ids, @Query("page_location") String from);

    /**
     * 添加禁言
     *
     * @param user_id
     * @param bantime
     * @param type
     * @return
     */
    @GET("/app.php?c=QuanZi&a=BanpostUserAdd")
    Observable<Result> banUserPost(@Query("user_id") String user_id, @Query("type") String type, @Query("banpost_time") String bantime);

    /**
     * 获取活动参与者
     *
     * @param m
     * @param status
     * @return
     */
    @GET("/app.php?c=invite&a=applyuserinfos")
    Observable<EnrollUserList> getEnrollUserList(@Query("status") String m, @Query("join_status") String status, @Query("activity_id") String activity_id);

    /**
     * 活动参与者地址
     *
     * @param activity_id
     * @return
     */
    @GET("/app.php?c=Invite&a=ApplyUserCoordinate")
    Observable<DateUsersLocList> getDateUsersLocation(@Query("activity_id") String activity_id);


    /**
     * 确认参加活动
     *
     * @param m
     * @param status
     * @param id
     * @return
     */
    @GET("/app.php?c=Invite")
    Observable<Result> setDateStatus(@Query("a") String m, @Query("status") String status, @Query("id") String id);

    /**
     * 我舉辦的活動
     *
     * @param m
     * @param status
     * @return
     */
    @GET("/app.php?c=Invite&a=MyAddActivityList")
    Observable<MyDateListInfo> getMyDateList(@Query("page_params") String m, @Query("status") String status);

    /**
     * 我參加的活動
     *
     * @param m
     * @param status
     * @param join_status
     * @return
     */
    @GET("/app.php?c=Invite&a=MyApplyActivityList")
    Observable<DateEnrollListInfo> getDateEnrollList(@Query("page_params") String m, @Query("status") String status, @Query("join_status") String join_status);

    /**
     * 报名活动
     *
     * @param activity_id
     * @param phone_num
     * @param location_address
     * @param location_coordinate
     * @param extra_user_num
     * @param remark
     * @return
     */
    @GET("/app.php?c=Invite&a=ActivityApply")
    Observable<Result> dateAdd(@Query("activity_id") String activity_id, @Query("phone_num") String phone_num, @Query("location_address") String location_address,
                               @Query("location_coordinate") String location_coordinate, @Query("extra_user_num") String extra_user_num, @Query("remark") String remark);

    /**
     * 获取活动详细信息
     *
     * @param id
     * @return
     */
    @GET("/app.php?c=Activity&a=Info")
    Observable<ActivityDetailBean> getActivityInfo(@Query("id") String id);

    /**
     * 获取活动详细信息
     *
     * @param id
     * @return
     */
    @GET("/app.php?c=Invite&a=ActivityInfo")
    Observable<DateInfo> getDateInfo(@Query("id") String id);

    /**
     * 添加活动
     *
     * @param url
     * @param jsonObject
     * @return
     */
    @Multipart
    @POST
    Observable<Result> postDate(@Url String url, @PartMap HashMap<String, RequestBody> jsonObject);
    /**
     * 分享行为统计
     *
     * @return
     */
    @GET("/app.php?c=other&a=sharebehavioradd")
    Observable<Result> shareStatistic(@QueryMap HashMap<String, String> map);

    /**
     * 分类订阅
     *
     */
    @GET("/app.php?c=QuanZi&a=CategorySubscribe")
    Observable<WeiboCateSubResponseBean> subscribCategory(@Query("ids") String ids);

    /**
     * 记录发现角标操作
     */
    @GET("/app.php?c=Other&a=FindMenuClickAdd")
    Observable<Result> findMenuClickAdd(@Query("id") String id);
    /**
     * 设置热门微博可见性
     */
    @GET("/app.php?c=QuanZi&a=MainUpdate")
    Observable<Result> setWeiboVisiable(@Query("main_id") String id, @Query("show_type") String type);
    /**
     * 聊天前检查用户权限
     *
     * @param user_id
     * @return
     */
    @GET("/app.php?c=User&a=ChatPrivateCheck")
    Observable<ChatCheckBean> chatCheckPermission(@Query("user_id") String user_id);

    /**
     * 发送错误信息到服务器
     */
    @GET("/app.php?c=other&a=apperrorloginsert")
    Observable<Result> imLoginErrorPost(@Query("content") String content);
    /**
     * 删除
     */
    @GET("/app.php?c=QuanZi&a=MainDelete")
    Observable<Result> deleteWeibo(@Query("main_id") String id);

    /**
     * 热门微博推荐
     */
    @GET("/app.php?c=QuanZi&a=TopAdd")
    Observable<Result> weiboTopAdd(@Query("main_id") String id, @Query("scope_type") String type,
                                   @Query("time") String time,@Query("location") String location);
    /**
     * 微博评论回复
     *@param paramsMap
     */
    @GET("/app.php?c=QuanZi&a=CommentAdd")
    Observable<WeiboBean.CommentBean> postComment(@QueryMap HashMap<String, String> paramsMap);

    /**
     * 删除评论回复
     *@param id
     */
    @GET("/app.php?c=QuanZi&a=CommentDelete")
    Observable<Result> deleteComment(@Query("comment_id") String id);
}
