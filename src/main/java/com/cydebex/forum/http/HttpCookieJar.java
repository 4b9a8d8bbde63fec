/*
 * Supplies the cookies OkHttp attaches to each request, all on one fixed domain: display size and
 * density class, network type, a hashed device identifier, the login key, a timestamped MD5
 * request token and the site id. Cookies sent by the server are never stored. Display values and
 * the device id are computed on first need and kept in static fields, so every instance in the
 * process shares them. The token's timestamp adds E0575Util's server clock offset, which
 * GlobalHttpHandlerImpl updates from response Date headers.
 */
package com.cydebex.forum.http;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.MD5Util;
import com.cydebex.forum.utils.Network;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class HttpCookieJar implements CookieJar {

    private final Context mContext;
    /**
     * Static caches filled lazily; once set, they are not recomputed for the life of the process.
     */
    private static String DEVICE_ID;
    private static String DEVICE_RESOLUTION;
    private static String DEVICE_IMAGE_TYPE;
    private static String USER_AGENT;
    private static String SITE_ID;

    /**
     * Cookie names sent with every request.
     */
    public static final String APP_NETWORK_TYPE = "sc0575app_network_environment";
    public static final String APP_DEVICE_ID = "sc0575app_device_id";
    public static final String APP_DEVICE_IMAGE_TYPE = "sc0575app_device_image_type";
    public static final String APP_DEVICE_RESOLUTION = "sc0575app_device_resolution";
    public static final String APP_REQUEST_TOKEN = "sc0575app_request_token";
    public static final String APP_USER_LOGIN_KEY = "sc0575app_user_loginkey";
    public static final String APP_SITE_ID = "sc0575app_site_id";

    public HttpCookieJar(Context context) {
        mContext = context;
    }


    /**
     * Cookies set by the server are discarded; loadForRequest rebuilds the whole list from local
     * state each time.
     */
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
    }

    /**
     * 一次性，接口请求通过设置cookie
     * @param url
     * @return
     */
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {

        // Resolution and image type are computed together, on the first request only.
        if(DEVICE_RESOLUTION == null || DEVICE_IMAGE_TYPE == null) {
            DisplayMetrics dm = DisplayUtil.getDisplayMetrics(mContext);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            // Width by height in pixels; a width of 1080 and a height of 1920 give "1080x1920".
            DEVICE_RESOLUTION = width+"x"+height;

            int dpi = dm.densityDpi;
            // Density class: up to 320 dpi is "m", 321 to 480 is "h", above 480 is "x"; for
            // example, 440 dpi gives "h".
            if (dpi <= 320) {
                DEVICE_IMAGE_TYPE = "m";
            } else if (dpi > 320 && dpi <= 480) {
                DEVICE_IMAGE_TYPE = "h";
            } else {
                DEVICE_IMAGE_TYPE = "x";
            }
        }

        String USER_AGENT = E0575Util.getUserAgent();

        // Seconds after adding the server offset in milliseconds; 1,700,000 ms plus an offset of
        // 300,000 ms gives "2000".
        String timestamp = "" + ((System.currentTimeMillis() + E0575Util.mDeltaTime) / 1000);
        // MD5 of the salt, device id, user agent and timestamp joined by underscores, followed by
        // "_" and the same timestamp in clear text, so the server can recompute the hash.
        String token = MD5Util.md5String("YOUR_TOKEN_SALT_"+ getDeviceId() +"_" + USER_AGENT + "_" + timestamp) + "_" + timestamp;

        // Falls back to an empty site id when no global setting is loaded.
        String siteId = "";
        if(E0575Util.getGlobalSetting() != null) {
            siteId = E0575Util.getGlobalSetting().getSite().getId();
        }

        List<Cookie> list = new ArrayList<>();
        list.add(new Cookie.Builder().domain("app.forum.example").name(APP_DEVICE_RESOLUTION).value(DEVICE_RESOLUTION).build());
        list.add(new Cookie.Builder().domain("app.forum.example").name(APP_DEVICE_IMAGE_TYPE).value(DEVICE_IMAGE_TYPE).build());
        list.add(new Cookie.Builder().domain("app.forum.example").name(APP_NETWORK_TYPE).value(getNetworkType(mContext)).build());
        list.add(new Cookie.Builder().domain("app.forum.example").name(APP_DEVICE_ID).value(getDeviceId()).build());
        // Empty login key when no user is logged in.
        list.add(new Cookie.Builder().domain("app.forum.example").name(APP_USER_LOGIN_KEY).value(E0575Util.isLogin() ? E0575Util.getCurrentUserInfo().getLogin_key() : "").build());
        list.add( new Cookie.Builder().domain("app.forum.example").name(APP_REQUEST_TOKEN).value(token).build());
        list.add(new Cookie.Builder().domain("app.forum.example").name(APP_SITE_ID).value(siteId).build());

        return list;
    }

    /**
     * Maps the Network type to a label; any type other than Wi-Fi, 2G, 3G or 4G gives an empty
     * string.
     */
    public static String getNetworkType(Context context){
        String result = "";
        Network.NetWorkType nettype = Network.getNetworkType(context);
        if(nettype == Network.NetWorkType.Wifi)
            result = "wifi";
        else if(nettype == Network.NetWorkType.Net2G)
            result = "2G";
        else if(nettype == Network.NetWorkType.Net3G)
            result = "3G";
        else if(nettype == Network.NetWorkType.Net4G)
            result = "4G";
        return result;
    }

    /**
     * Computes the device hash once and caches it in the static DEVICE_ID.
     */
    public String getDeviceId(){
        if(DEVICE_ID == null)
            DEVICE_ID = HttpCookieJar.getE0575_Device_ID(mContext);
        return DEVICE_ID;
    }

    public static String getAndroid_ID(Context mContext) {
        String android_id = Settings.Secure.getString(mContext.getContentResolver(), "android_id");
        return android_id;
    }

    public static String getWlanMacAddress(Context mContext) {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }

    /**
     * Empty string on devices without a Bluetooth adapter.
     */
    public static String getBTMacAddress() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (null == adapter) {
            return "";
        }
        return adapter.getAddress();
    }

    /**
     * "35" followed by 13 digits, each the length of one Build field modulo 10; a BRAND of
     * "google" contributes 6.
     */
    public static String getPseudo_Unique_ID(){
        long length10 = 10;
        return "35"
                + Build.BOARD.length() % length10
                + Build.BRAND.length() % length10
                + Build.CPU_ABI.length() % length10
                + Build.DEVICE.length() % length10
                + Build.DISPLAY.length() % length10
                + Build.HOST.length() % length10
                + Build.ID.length() % length10
                + Build.MANUFACTURER.length() % length10
                + Build.MODEL.length() % length10
                + Build.PRODUCT.length() % length10
                + Build.TAGS.length() % length10
                + Build.TYPE.length() % length10
                + Build.USER.length() % length10;
    }

    public static String getIMEI(Context mContext) {
        TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "ff:ff:ff:ff:ff:ff";
        return imei;
    }

    /**
     * Concatenates the Android ID, the IMEI value, the Build-derived digits and both MAC
     * addresses, then returns their MD5 as 32 uppercase hex characters, or an empty string when
     * MD5 is unavailable.
     */
    public static String getE0575_Device_ID(Context mContext) {
        String str = HttpCookieJar.getAndroid_ID(mContext)
                + HttpCookieJar.getIMEI(mContext)
                + HttpCookieJar.getPseudo_Unique_ID()
                + HttpCookieJar.getWlanMacAddress(mContext)
                + HttpCookieJar.getBTMacAddress();
        MessageDigest localMessageDigest;
        try {
            localMessageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
            localNoSuchAlgorithmException.printStackTrace();
            return "";
        }
        if (localMessageDigest == null)
            return "";

        byte[] localObject = str.getBytes();
        localMessageDigest.update(localObject, 0, str.length());
        localObject = localMessageDigest.digest();
        StringBuilder localStringBuilder = new StringBuilder();
        for (int i = 0; i < localObject.length; i++) {
            // Masks the signed byte to 0–255 and pads single hex digits, so a byte of 10 becomes
            // "0a" rather than "a" before uppercasing.
            int j = 0xFF & localObject[i];
            if (j <= 15)
                localStringBuilder.append("0");
            localStringBuilder.append(Integer.toHexString(j));
        }
        return localStringBuilder.toString().toUpperCase();
    }
}
