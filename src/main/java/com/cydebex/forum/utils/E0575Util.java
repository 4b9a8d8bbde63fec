/*
 * Holds the app's shared static state and helpers: cookie values attached to requests, cached
 * global settings and the current user, the theme skin and main color, push registration, logout
 * and restart to the splash screen, and throttling of repeated attention messages. getCookieMap
 * draws on most of the rest: it signs a request token from getDeviceId, getUserAgent and a clock
 * corrected by mDeltaTime, and adds the site id from getGlobalSetting and the login key from
 * getCurrentUserInfo. Settings and user are cached in static fields, read lazily from config
 * files, and written back asynchronously on set. init should run before the first cookie map so a
 * stored clock offset is used, and restartApp clears the caches so the next read goes back to the
 * files.
 */
package com.cydebex.forum.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.model.UserInfo;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseApplication;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.Icon_Name;
import com.cydebex.forum.mvp.model.entity.Id_Name;
import com.cydebex.forum.mvp.model.entity.Location;
import com.cydebex.forum.mvp.model.entity.ProvincesInfo;
import com.cydebex.forum.mvp.model.entity.PushMessage;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.UserUnreadMsgBean;
import com.cydebex.forum.mvp.ui.activity.SplashActivity;
import com.cydebex.forum.utils.data.DataKeeper;
import multi_image_selector.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import skin.support.SkinCompatManager;
import skin.support.utils.SkinPreference;

public class E0575Util {

    private static final String TAG = E0575Util.class.getSimpleName();
    /**
     * Cookie names used as the keys of the map built by getCookieMap.
     */
    public static final String APP_SITE_ID = "sc0575app_site_id";
    public static final String APP_REQUEST_TOKEN = "sc0575app_request_token";
    public static final String APP_DEVICE_RESOLUTION = "sc0575app_device_resolution";
    public static final String APP_DEVICE_IMAGE_TYPE = "sc0575app_device_image_type";
    public static final String APP_DEVICE_ID = "sc0575app_device_id";
    public static final String APP_NETWORK_TYPE = "sc0575app_network_environment";
    public static final String APP_USER_LOGIN_KEY = "sc0575app_user_loginkey";
    /**
     * Values passed to toSplash and put under APP_START_TYPE so the splash screen knows why it was
     * opened.
     */
    public static final String START_TYPE_BY_SELF = "restart_by_self";
    public static final String TYPE_KICK_OUT = "restart_app_by_kickout";
    public static final String TYPE_LOGIN_ERROR = "login_error";
    public static final String TYPE_FROM_BACKGROUND = "type_from_background";
    /**
     * Honorific chosen by setCurrentUserInfo from the user's gender and prefixed by getOkString;
     * cleared by doLogout.
     */
    public static String mNeakName = "";
    public static String mSkinName = "";
    /**
     * Zero means "not resolved yet": getMainColor reads the color resource again on its next call.
     */
    private static int mMainColor = 0;
    private static GlobalSetting mGlobalSetting;
    private static com.cydebex.forum.mvp.model.entity.UserInfo mUserInfo;
    public static final String APP_START_TYPE = "start_type";
    public static UserInfo mImUserinfo;
    public static UserUnreadMsgBean mUserUnreadMsg = new UserUnreadMsgBean();
    public static boolean mShowGiftDialog;
    public static PushMessage mGiftMsg;
    /**
     * The map from the most recent getCookieMap call; each call replaces it with a new instance.
     */
    public static LinkedHashMap<String, String> mCookieMap;
    /**
     * Server time minus client time in milliseconds, added to the clock when the request token is
     * stamped; 0 means unknown, which lets setDeltaBetweenServerAndClientTime measure it.
     */
    public static long mDeltaTime;
    private static String USER_AGENT;//构建User-Agent
    public static Location mLocation;
    /**
     * Maps a name to the millisecond time it was last recorded by putAttentionMsgMap, kept at most
     * 16 entries.
     */
    private static HashMap<String, Long> mAttentionMsgMap = new HashMap<>(16);

    //获得一个动态的默认背景颜色

    public synchronized static int getMainColor() {
        // Resolved lazily, so after a skin change resets mMainColor to 0 the next call picks up
        // the color of the active skin.
        if (mMainColor == 0)
            mMainColor = DisplayUtil.getColor(BaseApplication.getInstance(), R.color.colorMain);
        return mMainColor;
    }

    public synchronized static void setMainColor() {
        // Called from loadSkin's success callback so the cached color follows the newly loaded
        // skin.
        mMainColor = DisplayUtil.getColor(BaseApplication.getInstance(), R.color.colorMain);
    }

    public synchronized static void restoreDefaultTheme() {
        // Only "boy.skin" is restored here; any other skin is left in place, but the color cache
        // is reset either way.
        if ("boy.skin".equals(SkinPreference.getInstance().getSkinName()))
            SkinCompatManager.getInstance().restoreDefaultTheme();
        mMainColor = 0;
    }

    //判断action string
    public static boolean isValidResult(Result result){
        // Valid only when the result exists and its action is exactly "success_prompt_message";
        // any other action, including null, counts as failure.
        if(result!=null){
            if("success_prompt_message".equals(result.action)){
                return true;
            }
        }
        return false;
    }
    //生成Cookie

    /**
     * Map append to List
     */
    public synchronized static List<String> getCookieList() {
        // getCookieMap puts seven keys on every call, so the list holds seven "key=value" strings
        // in insertion order, for example "sc0575app_device_image_type=h".
        LinkedHashMap<String,String> map=getCookieMap();

        if (map == null || map.isEmpty())
            return null;
        List<String> infos=new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            infos.add(entry.getKey() + "=" + entry.getValue());
        }
        return infos;
    }
    /**
     * Built anew on each call, so the request token carries the current time and the login key is
     * the current user's, as in HttpCookieJar. The last map built is kept in mCookieMap.
     */
    public synchronized static LinkedHashMap<String, String> getCookieMap() {
        mCookieMap = new LinkedHashMap<>();
        DisplayMetrics dm = DisplayUtil.getDisplayMetrics(BaseApplication.getInstance());
        String res = dm.widthPixels + "x" + dm.heightPixels;
        int densityDpi = dm.densityDpi;
        // Buckets the density: up to 320 dpi gives "m", 321 to 480 gives "h", above 480 gives "x";
        // for example 440 dpi gives "h" and 560 dpi gives "x".
        String imageType = densityDpi <= 320 ? "m" : (densityDpi > 320 && densityDpi <= 480? "h" : "x");
        String userAgent = getUserAgent();
        // Seconds on the server-corrected clock: a client time of 1,000,000 ms with a delta of
        // 5,000 ms gives "1005".
        String timeStamp = String.valueOf((System.currentTimeMillis() + mDeltaTime) / 1000);
        // The string hashed for the token joins the salt, device id, user agent and timestamp with
        // underscores, so a change in any of them gives a different token.
        String str = "YOUR_TOKEN_SALT_" + getDeviceId(BaseApplication.getInstance()) + "_" + userAgent + "_" + timeStamp;
        String tokenMd5 = MD5Util.md5String(str);
        // The plain timestamp follows the hash after an underscore, for example "<md5>_1005".
        String loginToken = tokenMd5 + "_" + timeStamp;
        // Empty when no settings can be loaded.
        String region_id = getGlobalSetting() != null ? getGlobalSetting().getSite().getId() : "";

        mCookieMap.put(APP_SITE_ID, region_id);
        mCookieMap.put(APP_REQUEST_TOKEN, loginToken);
        mCookieMap.put(APP_DEVICE_RESOLUTION, res);
        mCookieMap.put(APP_DEVICE_IMAGE_TYPE, imageType);
        mCookieMap.put(APP_DEVICE_ID, getDeviceId(BaseApplication.getInstance()));
        mCookieMap.put(APP_NETWORK_TYPE, getNetworkType(BaseApplication.getInstance()));
        // An empty login key is sent when no user with a login key is stored.
        mCookieMap.put(APP_USER_LOGIN_KEY, isLogin() ? getCurrentUserInfo().getLogin_key() : "");
        return mCookieMap;
    }
    /**
     * Measures the offset only while mDeltaTime is 0, so the first successful parse in a process,
     * or a nonzero value loaded by init, stays in force.
     */
    public synchronized static void setDeltaBetweenServerAndClientTime(String timestamp) {
        if (mDeltaTime != 0)
            return;
        if (TextUtils.isEmpty(timestamp))
            return;
        // Parses header-style dates with English day and month names regardless of the device
        // locale.
        SimpleDateFormat serverFormatter = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        // Changes the default time zone of the whole process, which affects every later date
        // formatting that uses the default.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        try {
            long serverTimestamp = serverFormatter.parse(timestamp).getTime();
            long clientTimestamp = System.currentTimeMillis();
            mDeltaTime = serverTimestamp - clientTimestamp;
            // Persisted under the key that init reads back at startup.
            new DataKeeper(BaseApplication.getInstance(), "app_config").put("delta_timestamp", mDeltaTime);
        } catch (ParseException e) {
            // A parse failure leaves mDeltaTime at 0, so the next call with a timestamp tries
            // again.
            e.printStackTrace();
        }
    }

    public static String getNetworkType(Context context) {
        // Any network type other than the four mapped below, such as no connection, gives an empty
        // string.
        String strNetworkType = "";
        Network.NetWorkType netWorkType = Network.getNetworkType(context);
        if (netWorkType == Network.NetWorkType.Wifi) {
            strNetworkType = "wifi";
        } else if (netWorkType == Network.NetWorkType.Net2G) {
            strNetworkType = "2G";
        } else if (netWorkType == Network.NetWorkType.Net3G) {
            strNetworkType = "3G";
        } else if (netWorkType == Network.NetWorkType.Net4G) {
            strNetworkType = "4G";
        }
        return strNetworkType;
    }

    /**
     * Gives "35" followed by thirteen digits, each the length of a build field modulo 10, so a
     * 12-character field adds "2"; the result has 15 characters and is the same on devices with
     * identical build values.
     */
    public static String getPseudo_Unique_ID() {
        //We make use of the Build class to get various hardware information from the device:
        return "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
                + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)
                + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10);
    }

    public static String getIMEI(Context activity) {
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        //不读取设备IMEI，固定返回ff开头的占位值
        return "ff:ff:ff:ff:ff:ff";
    }

    public static String getAndroid_ID(Context context) {
        // The ANDROID_ID value from secure settings, one of the parts hashed by getDeviceId.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getWlanMacAddress(Context context) {
        // Reads the MAC of the current Wi-Fi connection; getDeviceId hashes whatever text this
        // returns.
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String address = info.getMacAddress();
        return address;
    }

    public static String getBTMacAddress() {
        // Empty when the device has no Bluetooth adapter.
        String address = "";
        BluetoothAdapter m_BluetoothAdapter = null; // Local Bluetooth adapter
        m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (m_BluetoothAdapter == null) {
            return "";
        }
        address = m_BluetoothAdapter.getAddress();
        return address;
    }

    public static String getDeviceId(Context context) {
        // A null part is joined as the text "null", so the hash still changes whenever any part
        // changes.
        String originalStr = getAndroid_ID(context) + getIMEI(context)+ getPseudo_Unique_ID() + getWlanMacAddress(context) + getBTMacAddress();
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        if (null == messageDigest) {
            return "";
        }
        byte[] inputBytes = originalStr.getBytes();
        // Only the first originalStr.length() bytes are hashed, which covers the whole string when
        // every character is one byte.
        messageDigest.update(inputBytes, 0, originalStr.length());
        byte[] encryptBytes = messageDigest.digest();
        StringBuilder hexSb = new StringBuilder();
        int byteLen = encryptBytes.length;
        for (int i = 0; i < byteLen; i++) {
            // Each digest byte becomes two hex digits; values up to 0xF get a leading zero, so
            // 0x0A becomes "0a", and the upper-cased result is 32 characters.
            int unsignedByte = encryptBytes[i] & 0xFF;
            if (unsignedByte <= 0xF) {
                hexSb.append("0");
            }
            hexSb.append(Integer.toHexString(unsignedByte));
        }
        return hexSb.toString().toUpperCase();
    }

    public static boolean isAllowVideoAutoPlay(Context context) {
        // Reads mUserInfo directly, so getCurrentUserInfo or setCurrentUserInfo must have loaded
        // it first. Status 1 allows playback on any network, status 2 only on Wi-Fi, and any other
        // value disallows it.
        if (mUserInfo.getVideo_auto_play_status() == 1 ||
                (mUserInfo.getVideo_auto_play_status() == 2 && Network.isWifiConnected(context)))
            return true;
        else
            return false;
    }

    public static void loadSkin(boolean pairGirl) {
        Log.d(TAG, "processid: " + android.os.Process.myPid());
        // False restores the default theme if any skin is set; true loads "boy.skin" unless it is
        // already active.
        if (!pairGirl) {
            if (!"".equals(SkinPreference.getInstance().getSkinName())) {
                SkinCompatManager.getInstance().restoreDefaultTheme();
                // Reset so getMainColor resolves the default theme's color again.
                mMainColor = 0;
            }
        } else {
            if (!"boy.skin".equals(SkinPreference.getInstance().getSkinName()))
                SkinCompatManager.getInstance().loadSkin("boy.skin", new SkinCompatManager.SkinLoaderListener() {
                    @Override
                    public void onStart() {
                        Log.e("initView", "onStart");
                    }

                    @Override
                    public void onSuccess() {
                        Log.e("initView", "onSuccess");
                        // The color is refreshed only after the skin has finished loading, so
                        // getMainColor then returns the new skin's value.
                        E0575Util.setMainColor();
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        Log.e("initView", "onFailed" + errMsg);
                    }
                }, 0);
        }
    }

    public static void registerPushService(Context context, String alias, String tag) {
        // Site id 0 (tag "site_id_0") means no registration is made at all. A non-zero callback
        // code is only logged.
        if (!"site_id_0".equals(tag)) {
            // JPush receives the alias and a one-element tag set.
            Set<String> set = new HashSet<>();
            set.add(tag);
            JPushInterface.setAliasAndTags(context, alias, set, (i, s, set1) -> {
                if (i != 0) {
                    Log.e("JPush", "Error Code: " + i + "! " + s);
                }
            });
        }
    }

    public static void setGlobalSetting(Context context,GlobalSetting dataModel){
        // The JSON write to global_setting.txt runs on an I/O thread, while the cache is set at
        // once, so callers see the new settings before the file is written.
        Observable.just(1).observeOn(Schedulers.io())
                .subscribe(integer -> FileUtil.saveConfigData("global_setting.txt",
                        ArmsUtils.obtainAppComponentFromContext(context).gson().toJson(dataModel),
                        context) );
        mGlobalSetting=dataModel;
    }

    public static boolean isAllowVideoPlay(Context context) {
        // Uses the same rule as isAllowVideoAutoPlay: status 1 always, status 2 only on Wi-Fi; it
        // also needs mUserInfo loaded beforehand.
        if (mUserInfo.getVideo_auto_play_status() == 1 ||
                (mUserInfo.getVideo_auto_play_status() == 2 && Network.isWifiConnected(context)))
            return true;
        else
            return false;
    }

    //获得GlobalSetting数据 json文件方式
    public synchronized static GlobalSetting getGlobalSetting(){
        // Loads in three steps: the cached value, then the saved config file, then the bundled
        // asset json/globalsetting.json. Being synchronized, concurrent first calls do not load
        // twice.
        if(mGlobalSetting!=null){
            return mGlobalSetting;
        }
        mGlobalSetting= (GlobalSetting) FileUtil.getConfigData("global_setting.txt",
                GlobalSetting.class,BaseApplication.getInstance());
        if(mGlobalSetting==null){
            String json= AssetsUtil.getStringAssets(BaseApplication.getInstance(),"json/globalsetting.json");
            mGlobalSetting=new Gson().fromJson(json,GlobalSetting.class);
        }
        return mGlobalSetting;
    }

    /**
     * 是否登录过
     */
    public static boolean isLogin(){
        // Logged in means a stored user whose login key is non-empty; getCurrentUserInfo is called
        // first so mUserInfo is loaded before it is read.
        return getCurrentUserInfo()!=null && !TextUtils.isEmpty(mUserInfo.getLogin_key());
    }

    public synchronized static com.cydebex.forum.mvp.model.entity.UserInfo getCurrentUserInfo(){
        // While no user file exists this returns null, and every call tries the file again.
        if(mUserInfo==null){
            mUserInfo= (com.cydebex.forum.mvp.model.entity.UserInfo) FileUtil.getConfigData("user_info.txt",
                    com.cydebex.forum.mvp.model.entity.UserInfo.class,BaseApplication.getInstance());
        }
        return mUserInfo;
    }

    public static String getOkString() {
        // The honorific applies only to a logged-in user, so a guest sees the bare text.
        if(isLogin()){
            return mNeakName+"知道了";
        }else{
            return "知道了";
        }
    }

    /**
     * 获取APP退出时的时间
     * @param context
     */
    public static String getExitTime(Context context) {
        // Empty when the app has never saved an exit time.
        return new DataKeeper(context, "app_local_config").get("app_exit_time", "");
    }

    public static void saveExitTime(Context context) {
        // Stored as the TimeUtils minute string, which isStayBackgroundTooLong splits into six
        // dash-separated fields.
        String curtime = TimeUtils.getCurrentMinute();
        new DataKeeper(context, "app_local_config").put("app_exit_time", curtime);
    }

    /**
     * 是否是进入后台过久
     * @param context
     */
    public static boolean isStayBackgroundTooLong(Context context) {
        String exittime = getExitTime(context);
        // Reads mGlobalSetting directly, so this is false until the settings have been loaded, and
        // also false when the interval setting is missing or not an integer.
        if (!TextUtils.isEmpty(exittime) && null != mGlobalSetting
                && mGlobalSetting.getAdv().getRun_background_again_show_interval_time()!=null 
                && NumberUtil.isInteger(mGlobalSetting.getAdv().getRun_background_again_show_interval_time()) ) {
            String now = TimeUtils.getCurrentMinute();
            String[] commit = exittime.split("-");
            String[] current = now.split("-");
            // A stored or current time without six fields gives false.
            if (commit.length == 6 && current.length == 6) {
                // Seconds between exit and now in whole clock minutes (the seconds fields are
                // taken out of intervalSec), against the configured interval in seconds. For
                // example, an exit at day 3 08:50 and a current time of day 3 09:00 gives 600,
                // which returns true for an interval of 600.
                int interval = TimeUtils.intervalSec(exittime, now)
                        - (Integer.parseInt(current[5]) - Integer.parseInt(commit[5]));
                if (interval >= Integer.parseInt(mGlobalSetting.getAdv().getRun_background_again_show_interval_time()))
                    return true;
            }
        }
        return false;
    }


    public static void setCurrentUserInfo(Context context,com.cydebex.forum.mvp.model.entity.UserInfo dataModel){
        Observable.just(1).observeOn(Schedulers.io())
                .subscribe(integer -> FileUtil.saveConfigData("user_info.txt",
                        ArmsUtils.obtainAppComponentFromContext(context).gson().toJson(dataModel),
                        context) );
        mUserInfo=dataModel;
        // Gender "1" selects the "boy.skin" skin; any other gender, or no user, selects none.
        mSkinName = mUserInfo != null && "1".equals(mUserInfo.getGender()) ? "boy.skin" : "";
        // Gender "1" and "2" each get their own honorific, other genders get an empty one, and
        // clearing the user sets the word used when nobody is logged in.
        if (mUserInfo != null) {
            if ("1".equals(mUserInfo.getGender()))
                mNeakName = "朕";
            else if ("2".equals(mUserInfo.getGender()))
                mNeakName = "本宫";
            else
                mNeakName = "";
        }else{
            mNeakName = "我";
        }
    }

    public static boolean isPasswordAllow(String content) {
        // Null is always rejected; without settings any non-null text is accepted.
        if (content == null)
            return false;
        if ( getGlobalSetting() == null) {
            return true;
        } else {
            int maxLength = getPasswordMaxLength();
            int minLength = getPasswordMinLength();
            // Both bounds are inclusive: with a minimum of 6 and a maximum of 20, lengths 5 and 21
            // fail while 6 and 20 pass.
            if (content.length() < minLength || content.length() > maxLength) {
                return false;
            } else {
                return true;
            }
        }
    }

    public static int getPasswordMinLength() {
        return getGlobalSetting(). getUser().getPassword_format().getMin_length();
    }

    public static int getPasswordMaxLength() {
        return getGlobalSetting(). getUser().getPassword_format().getMax_length();
    }

    public static boolean isMyId(String id) {
        // False when no user is logged in; otherwise the stored user's id must equal the given id
        // exactly.
        return isLogin() && getCurrentUserInfo().getId().equals(id);
    }

    public static List<Id_Name<String, String>> getQuanziSubList(boolean injectStaticList) {
        List<Id_Name<String, String>> list = new ArrayList<>();
        // Returns an empty list when the server gave no category list, even when injectStaticList
        // is true, because the return comes before the fixed entries are added.
        List<GlobalSetting.QuanziBean.CategorySubLoginuserSubscribeBean> subListAll = getGlobalSetting().getQuanzi().getCategory_sub_sort_all();
        if (subListAll == null)
            return list;
        // Fixed entries from the settings go first, then each category the user subscribes to
        // ("1"), in server order.
        if (injectStaticList)
            injectQuanziStaticList(list);
        for (GlobalSetting.QuanziBean.CategorySubLoginuserSubscribeBean bean : subListAll) {
            if ("1".equals(bean.getIs_subscribe())) {
                list.add(new Id_Name<>(bean.getId(), bean.getName()));
            }
        }
        return list;
    }

    public static List<Id_Name<String, String>> getQuanziSubList() {
        List<Id_Name<String, String>> list = new ArrayList<>();
        // Three fixed tabs in display order, identified by the ids "0", "-2" and "-1".
        list.add(new Id_Name<>("0", "新动态"));
        list.add(new Id_Name<>("-2", "推荐"));
        list.add(new Id_Name<>("-1", "朋友圈"));
        return list;
    }

    public static List<Icon_Name<Integer, String>> getQuanziHeadList() {
        // Five header entries, each pairing a drawable with its label in display order.
        List<Icon_Name<Integer, String>> list = new ArrayList<>();
        list.add(new Icon_Name<>(R.drawable.weibo_head_item1, "头条"));
        list.add(new Icon_Name<>(R.drawable.weibo_head_item2, "邀约"));
        list.add(new Icon_Name<>(R.drawable.weibo_head_item3, "活动"));
        list.add(new Icon_Name<>(R.drawable.weibo_head_item4, "话题"));
        list.add(new Icon_Name<>(R.drawable.weibo_head_item5, "资讯"));
        return list;
    }

    private static void injectQuanziStaticList(List<Id_Name<String, String>> list) {
        // Appends the configured entries unchanged; nothing is added when the list is null or
        // empty.
        List<Id_Name<String, String>> staticList = getGlobalSetting().getQuanzi().getCategory_fix_append();
        if (staticList == null || staticList.isEmpty())
            return;
        list.addAll(staticList);
    }

    public static List<GlobalSetting.QuanziBean.BanpostTimeBean> getQuanziBanTimeList(Context context) {
        return  getGlobalSetting().getQuanzi().getBanpost_time();
    }

    public static boolean isMyName(String selectedUserName) {
        // False when no user is logged in; otherwise the stored user's name must equal the given
        // one exactly.
        return isLogin() && getCurrentUserInfo().getName().equals(selectedUserName);
    }

    public static List<GlobalSetting.GiftBean.InfoBean> getGiftList() {
        return getGlobalSetting().getGift().getInfo();
    }

    public static List<String> getGiftNumList() {
        return getGlobalSetting().getGift().getNum_option();
    }

    public static int getLocationAddInterval() {
        int time = getGlobalSetting().getLocation().getSubmit_coordinate_interval_time();
        // A server value of 0 falls back to 1200, and any other value, such as 300, is used as
        // given.
        if (time == 0)
            time = 1200;//提交用户当前坐标距离上次提交时间间隔的默认值
        return time;
    }

    public static List<Id_Name<String, String>> getIncomeList() {
        // Turns each server income option into an (num, text) pair, in server order.
        List<Id_Name<String, String>> list = new ArrayList<>();
        List<GlobalSetting.UserBean.IncomeBean> serverList = getGlobalSetting().getUser().getIncome();
        for (GlobalSetting.UserBean.IncomeBean income : serverList) {
            list.add(new Id_Name<>(income.getNum(), income.getText()));
        }
        return list;
    }

    public static List<Id_Name<String, String>> getEmotionStatusList() {
        // Same conversion as getIncomeList, applied to the emotion-status options.
        List<Id_Name<String, String>> list = new ArrayList<>();
        List<GlobalSetting.UserBean.EmotionStatusBean> serverList = getGlobalSetting().getUser().getEmotion_status();
        for (GlobalSetting.UserBean.EmotionStatusBean status : serverList) {
            list.add(new Id_Name<>(status.getNum(), status.getText()));
        }
        return list;
    }

    public static int getUserNameMaxLength() {
        return getGlobalSetting().getUser().getName_format().getMax_length();
    }

    public static int getImageWidth() {
        return getGlobalSetting().getImage_upload().getMax_width();
    }

    public static int getImageHeight() {
        return getGlobalSetting().getImage_upload().getMax_height();
    }

    public static int getImageQuality() {
        return getGlobalSetting().getImage_upload().getCompression_quality();
    }


    public static List<Id_Name<String, String>> getShowTypeList() {
        List<Id_Name<String, String>> list = new ArrayList<>();
        // Same conversion, applied to the circle show-type options.
        List<GlobalSetting.QuanziBean.ShowTypeOptionBean> serverList = getGlobalSetting().getQuanzi().getShow_type_option();
        for (GlobalSetting.QuanziBean.ShowTypeOptionBean option :serverList) {
            list.add(new Id_Name<>(option.getNum(), option.getText()));
        }
        return list;
    }

    public static List<GlobalSetting.UserBean.ProfessionBean> getJobList() {
        // Returns a copy, so callers can change the list without changing the cached settings.
        List<GlobalSetting.UserBean.ProfessionBean> jobList = new ArrayList<>();
        jobList.addAll(getGlobalSetting().getUser().getProfession());
        return jobList;
    }

    public static int getHonorMaxLength() {
        return getGlobalSetting().getUser().getHonor_format().getMax_length();
    }

    public static ProvincesInfo getProvincesInfo(Context context) {
        // Reads and parses the bundled asset on every call, with no caching.
        String json =AssetsUtil.getStringAssets(context, "json/provincesinfo.json");
        return ArmsUtils.obtainAppComponentFromContext(context).gson().fromJson(json, ProvincesInfo.class);
    }


    public static int getUserNameMinLength() {
        return getGlobalSetting().getUser().getName_format().getMin_length();
    }

    public synchronized static String getUserAgent() {
        // Built once per process as
        // "sc0575app/<versionName>/<versionCode>/Android/<release>/<model>", so every request
        // token hashes the same agent.
        if (TextUtils.isEmpty(USER_AGENT)) {
            StringBuilder sb = new StringBuilder(64);
            sb.append("sc0575app");
            sb.append("/");
            sb.append(PackageUtil.getAppVersionName(BaseApplication.getInstance()));
            sb.append("/");
            sb.append(PackageUtil.getAppVersionCode(BaseApplication.getInstance()));
            sb.append("/");
            sb.append("Android");
            sb.append("/");
            sb.append(Build.VERSION.RELEASE);
            sb.append("/");
            sb.append(Build.MODEL);
            USER_AGENT = sb.toString();
        }
        return USER_AGENT;
    }

    public static boolean clearCacheMemory() {
        try {
            // Off the main thread nothing is cleared and false is returned; an exception also
            // gives false.
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(BaseApplication.getInstance()).clearMemory();
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int getUserRealNameMinLength() {
        // Read from the real-name format in settings, like the maximum below.
        return getGlobalSetting().getUser().getReal_name_format().getMin_length();
    }
    public static int getUserRealNameMaxLength() {
        return getGlobalSetting().getUser().getReal_name_format().getMax_length();
    }

    public static String getCurProcessName(Context context) {

        // Finds this process's name by matching its pid among the running app processes; null when
        // no entry matches.
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
    public synchronized static Location getLocation() {
        // Returns one shared instance that starts with empty coordinates; setLocation changes the
        // same object, so holders of it see the update.
        if (mLocation == null) {
            mLocation = new Location();
            mLocation.setLongitude("");
            mLocation.setLatitude("");
        }
        return mLocation;
    }

    public synchronized static void setLocation(String longitude, String latitude) {
        if (mLocation == null) {
            mLocation = new Location();
        }
        mLocation.setLongitude(longitude);
        mLocation.setLatitude(latitude);
    }

/////////////////// 重启 注销
public static void doLogout(String type) {
    // Deletes the stored user file before restarting, so the user caches are empty after the
    // restart and the user counts as logged out.
    mNeakName = "";
    FileUtil.deleteConfigFile("user_info.txt");
    restartApp(type);
}
    private static void restartApp(String type) {
        // Closes every activity, then drops the cached settings and user so they are reloaded from
        // the files on next use.
        ArmsUtils.obtainAppComponentFromContext(BaseApplication.getInstance()).appManager().killAll();
        mGlobalSetting = null;
        mUserInfo = null;
        toSplash(type);
    }

    public static void toSplash(String type) {
        // Returning from background opens the splash screen on top of the current activity in the
        // same task; nothing happens when there is no application or current activity.
        if (TYPE_FROM_BACKGROUND.equals(type)) {
            //从后台返回
            if (BaseApplication.getInstance() == null)
                return;
            Activity activity = ArmsUtils.obtainAppComponentFromContext(BaseApplication.getInstance())
                    .appManager()
                    .getCurrentActivity();
            if (activity == null)
                return;
            Intent intent = new Intent(activity, SplashActivity.class);
            intent.putExtra(APP_START_TYPE, TYPE_FROM_BACKGROUND);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(BaseApplication.getInstance(), SplashActivity.class);
            // Started from the application context rather than an activity, which Android only
            // allows with FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(APP_START_TYPE, type);//TYPE_LOGIN_ERROR,START_TYPE_BY_SELF,TYPE_KICK_OUT
            BaseApplication.getInstance().startActivity(intent);
        }
    }

    ////////// 删除所有认证信息
    public static void deleteAllAuth() {
        // Asks the server to delete the authentication data; only a result that passes
        // isValidResult leads to logout with an empty start type, and errors go to the app's
        // RxErrorHandler.
        ArmsUtils.obtainAppComponentFromContext(BaseApplication.getInstance()).retrofit()
                .create(E0575APIService.class)
                .authDelete()
                .compose(RxUtils.io_main())
                .subscribe(new ErrorHandleSubscriber<Result>(ArmsUtils.obtainAppComponentFromContext(BaseApplication.getInstance()).rxErrorHandler()) {

                    @Override
                    public void onNext(Result data) {
                        if (isValidResult(data)) {
                            E0575Util.doLogout("");
                        }
                    }
                });
    }

    //避免多次重复发送消息
    public static boolean hasSentMessage(String name) {
        // True means the name was recorded within the configured interval (in seconds, times 1000
        // for ms). Every path records the current time, so with a 60 s interval a record 30 s old
        // gives true and one 90 s old gives false, and either call restarts the wait.
        if (mAttentionMsgMap.size() == 0) {
            putAttentionMsgMap(name);
            return false;
        }
        for (HashMap.Entry<String, Long> entry : mAttentionMsgMap.entrySet()) {
            if (entry.getKey().equals(name)) {
                if (System.currentTimeMillis() - entry.getValue() >= getGlobalSetting().getUser().getAttent_notice_remind_interval_time()*1000) {
                    putAttentionMsgMap(name);
                    return false;
                }
                putAttentionMsgMap(name);
                return true;
            }
        }
        putAttentionMsgMap(name);
        return false;
    }


    private synchronized static void putAttentionMsgMap(String name) {
        // At 16 or more entries, every expired entry is dropped and then the oldest remaining one
        // is removed too. For example, 16 entries with 3 expired leave 12, and 13 after the new
        // put.
        if (mAttentionMsgMap.size() >= 16) {
            String name_temp = "";
            long time_min = Long.MAX_VALUE;
            Iterator<Map.Entry<String, Long>> iterator = mAttentionMsgMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Long> entry = iterator.next();
                if (System.currentTimeMillis() - entry.getValue() >= getGlobalSetting().getUser().getAttent_notice_remind_interval_time()*1000) {
                    iterator.remove();
                    continue;
                }
                if (entry.getValue() < time_min) {
                    time_min = entry.getValue();
                    name_temp = entry.getKey();
                }
            }
            // When every entry was expired, no extra entry is removed.
            if (!TextUtils.isEmpty(name_temp)) {
                mAttentionMsgMap.remove(name_temp);
            }
        }
        // Putting an existing name replaces its time instead of adding a second entry.
        mAttentionMsgMap.put(name, System.currentTimeMillis());
    }

    public static void init(BaseApplication baseApplication) {
        // Loads the stored clock offset, defaulting to 0, which lets
        // setDeltaBetweenServerAndClientTime measure a new one.
        mDeltaTime = new DataKeeper(baseApplication, "app_config").get("delta_timestamp", 0L);
    }
}
