/*
 * Hosts a full-screen WebView that loads a URL from the launching Intent, injects stored cookies
 * and exposes native features to the page. A WVJB-style bridge client takes payment requests from
 * page scripts, and a JS interface receives share metadata. The activity also routes app-scheme
 * and site links to native screens, handles file upload, APK downloads, fullscreen video,
 * geolocation and JS dialogs, and shows save/scan sheets on a long press of an image. Payment
 * results come back through PayEvent and are answered through the single pending callback in
 * mPayCallback, which each new payment request replaces.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.eventbus.EventBus;

import com.alipay.sdk.app.PayTask;
import com.google.zxing.Result;
import com.sharesdk.js.ShareSDKUtils;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.http.UpdateApkTask;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.entity.PayResult;
import com.cydebex.forum.mvp.model.entity.event.PayEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.ArmsUtils;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.InputMethodUtils;
import com.cydebex.forum.utils.LogUtils;
import com.cydebex.forum.utils.PermissionUtil;
import com.cydebex.forum.utils.QRCodeUtil;
import com.cydebex.forum.utils.SaveImageTask;
import com.cydebex.forum.utils.ShareUtil;
import com.cydebex.forum.utils.StringCodingUtils;
import com.cydebex.forum.widget.ActionSheetDialog;
import com.cydebex.forum.widget.WVJBWebViewClient;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.Observable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class WebViewActivity extends BaseActivity<NullPresenter> {
    private static final String TAG = WebViewActivity.class.getSimpleName();

    /**
     * Intent extra key read in initData and written by launch; when it is absent or empty,
     * initData falls back to the Intent's data URI.
     */
    public static final String URL = "WebViewActivity_URL";
    @BindView(R.id.wv_main)
    WebView mWvMain;
    @BindView(R.id.pb_loading)
    ProgressBar mProgressBar;
    @BindView(R.id.btn_more)
    Button mBtnMore;
    @BindView(R.id.fl_content)
    FrameLayout mContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ui_title_bar_webview)
    LinearLayout ll_top;
    @BindView(R.id.content)
    RelativeLayout mRlWebViewContainer;

    /**
     * Set by onShowCustomView so that onHideCustomView can tell the WebView the fullscreen view
     * was dismissed.
     */
    private WebChromeClient.CustomViewCallback mCallBack;
    /**
     * Holds the page's single pending file-chooser callback. openFileChooser ignores new requests
     * while it is non-null, so every path that ends a pick (deny, cancel, result) must deliver a
     * value and reset it to null, or later uploads are blocked.
     */
    private ValueCallback<Uri> mUploadMessage;

    /**
     * The four share fields are filled by GetMetaDataJs from the page's meta tags, cleared in
     * onPageStarted, and read by more(); a null or empty value makes more() fall back to the title
     * text or mCurrentUrl.
     */
    private String mMetaShareTitle;
    private String mMetaShareDesc;
    private String mMetaShareImageUrl;
    private String mMetaShareUrl;

    private WebSettings settings;

    /**
     * Logs the script result only; nothing in this class passes it to executeJavascript.
     */
    private WVJBWebViewClient.JavascriptCallback jsGetMetaDataCallback = value ->
            Log.d(TAG, "onReceiveValue: " + value);
    /**
     * Receives the content of the page's navbar-menu meta element, requested at the end of
     * jsGetTitleCallback. Only the exact value "hidden" changes anything, and it hides the More
     * button again after the title callback made it visible.
     */
    private WVJBWebViewClient.JavascriptCallback jsGetBtnMoreVisibleCallback
            = new WVJBWebViewClient.JavascriptCallback() {

        @Override
        public void onReceiveValue(final String value) {
            // The callback may arrive off the UI thread, so the view change is posted with
            // runOnUiThread.
            if ("hidden".equals(value)) {
                runOnUiThread(() -> mBtnMore.setVisibility(View.INVISIBLE));
            }
        }
    };
    private MyWebViewClient mWvClient;
    private WVJBWebViewClient.WVJBResponseCallback mPayCallback;

    /**
     * URL of the last finished page, used by more() as the share URL when the page declared none.
     */
    private String mCurrentUrl;
    /**
     * Receives the value of document.title after each page finishes and shows it in the title bar.
     */
    private WVJBWebViewClient.JavascriptCallback jsGetTitleCallback = new WVJBWebViewClient.JavascriptCallback() {
        @Override
        public void onReceiveValue(String val) {

            runOnUiThread(() -> {
                LogUtils.debugInfo(val);
                String unicode = null;
                if (val != null && val.contains("u") && !val.contains("\\u")) {
                    String escaped = val.replaceAll("u", "\\\\u");
                    try {
                        unicode = StringCodingUtils.decodeUnicode(escaped);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (mTvTitle != null) {
                    if (unicode == null) {
                        mTvTitle.setText(val);
                    } else {
                        mTvTitle.setText(unicode);
                    }
                }
                // The More button is hidden in onPageStarted and made visible here, then the
                // page's meta setting is queried to decide whether to hide it again.
                mBtnMore.setVisibility(View.VISIBLE);

                String jsCode = "document.getElementById('" + "sc0575app" + "_view_navbar_menus_buttons').content";
                mWvClient.executeJavascript(jsCode, jsGetBtnMoreVisibleCallback);
            });
        }
    };
    /**
     * Cache of QR decode results keyed by image URL. A null value is stored when decoding found
     * nothing, so later long presses on the same image skip the decode and show only the save
     * option. Accesses are guarded by the activity's monitor.
     */
    private HashMap<String, String> mQRCodes = new HashMap<>();
    /**
     * Created during field initialisation, so it runs on the thread that built the activity; both
     * message kinds are posted to it from background or UI threads and handled in order, which
     * makes message 1 always build the dialog before message 2 can extend it.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Message 1 carries [imageUrl] or [imageUrl, qrText] and builds a new action sheet
            // with a save item plus a scan item when QR text is present.
            if (msg.what == 1) {
                ArrayList<String> data = (ArrayList<String>) msg.obj;
                String url = data.get(0);
                String qrcodeContent = null;
                if (data.size() == 2) {
                    qrcodeContent = data.get(1);
                }

                mActionSheetDialog = new ActionSheetDialog(WebViewActivity.this)
                        .builder();
                mActionSheetDialog.addSheetItem(getString(R.string.save_picture), view -> {
                            new SaveImageTask(WebViewActivity.this).execute(url, "", "");
                        });
                if (!TextUtils.isEmpty(qrcodeContent)) {
                    String finalQrcodeContent = qrcodeContent;
                    mActionSheetDialog.addSheetItem(getString(R.string.scan_qrcode_picture),
                            view -> {
                                handleStringResult(finalQrcodeContent);
                            });
                }
                mActionSheetDialog.show();
            } else if (msg.what == 2) {
                String content = (String) msg.obj;
                mActionSheetDialog.addDynamicSheetItem(
                        getString(R.string.scan_qrcode_picture), view -> {
                            handleStringResult(content);
                        });
            }
            return true;
        }
    });
    /**
     * The sheet created by message 1; message 2 and showQrcodeActionSheetDialogOnLongClick rely on
     * it being non-null.
     */
    ActionSheetDialog mActionSheetDialog;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra(URL);

        if (TextUtils.isEmpty(url)) {
            Uri data = intent.getData();
            url = data.toString();
        }

        injectCookies();
        // Hides the soft keyboard after a 300 ms delay.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> {
                    InputMethodUtils.hideSoftInput(this);
                });
        mWvMain.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings = mWvMain.getSettings();
        String userAgent = settings.getUserAgentString();
        // Appends " |" and the app's marker to the default user agent so the server can recognise
        // requests made from this app.
        userAgent += " |" + E0575Util.getUserAgent();
        settings.setUserAgentString(userAgent);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDatabaseEnabled(true);

        // Geolocation permissions are stored in a private "database" directory of the application.
        String dir = this.getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(dir);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= 8) {
            settings.setPluginState(WebSettings.PluginState.ON);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        mWvClient = new MyWebViewClient(mWvMain);
        mWvMain.setWebViewClient(mWvClient);
        mWvMain.setWebChromeClient(new MyWebChromeClient());

        // Only APK or generic binary downloads are handled; every other MIME type is ignored. The
        // download is handed to the UpdateApkTask service with the URL under the "url" extra once
        // storage is mounted and write permission is granted; a denied permission silently drops
        // it.
        mWvMain.setDownloadListener((final String url1, final String userAgent1, final String contentDisposition, final String mimetype, long contentLength) -> {
            LogUtils.debugInfo(url1);

            if (!mimetype.equals("application/vnd.android.package-archive")
                    && !mimetype.equals("application/octet-stream")) {
                return;
            }
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断SDcard是否可用
                AppManager.postToast(getString(R.string.hint_check_SDCard));
                return;
            }

            PermissionUtil.request(WebViewActivity.this, granted -> {
                if (granted) {
                    Intent apkIntent = new Intent(WebViewActivity.this, UpdateApkTask.class);
                    apkIntent.putExtra("url", url1);
                    startService(apkIntent);
                }
            }, "android.permission.WRITE_EXTERNAL_STORAGE");
        });

        // Passes both the WebView and the bridge client to the share SDK, so it must run after
        // mWvClient is created and installed.
        ShareSDKUtils.prepare(mWvMain, mWvClient);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWvMain.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // Only image hit types are consumed; returning false for other targets keeps the WebView's
        // default long-press behaviour such as text selection.
        mWvMain.setOnLongClickListener(view -> {
            WebView.HitTestResult result = ((WebView) view).getHitTestResult();
            int type = result.getType();
            if (type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                    || type == WebView.HitTestResult.IMAGE_TYPE) {
                // 进行后续操作,可得到图像的url   
                String imgUrl = result.getExtra();
                Log.d(TAG, "onLongClick: " + imgUrl);
                onLongClickPic(imgUrl);
                return true;
            }

            return false;

        });

        // The name "java_meta" must match the window.java_meta calls injected in onPageFinished.
        mWvMain.addJavascriptInterface(new GetMetaDataJs(), "java_meta");
        mWvMain.loadUrl(url);
    }

    /**
     * Shows the save sheet at once and decodes a QR code at most once per image URL. On a cache
     * hit the stored result is used directly. On a miss the sheet is posted without the scan item
     * and a background thread decodes the image, stores the result (null included) and posts
     * message 2 so the scan item can be added later. Synchronisation guards mQRCodes between the
     * UI thread and the decode threads.
     */
    synchronized private void onLongClickPic(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (mQRCodes.containsKey(url)) {
            String result = mQRCodes.get(url);
            showActionSheetDialogOnLongClick(url, result);
        } else {
            showActionSheetDialogOnLongClick(url, null);
            Thread thread = new Thread(() -> {
                Result result = QRCodeUtil.parseQRcode(WebViewActivity.this, url);
                String resultStr = null;
                if (result != null) {
                    resultStr = result.getText();
                }
                synchronized (WebViewActivity.this) {
                    mQRCodes.put(url, resultStr);
                }
                showQrcodeActionSheetDialogOnLongClick(url, resultStr);
            });
            thread.start();
        }
    }

    /**
     * 显示二维码选项
     *
     * @param url
     * @param qrcode
     */
    private void showQrcodeActionSheetDialogOnLongClick(String url, String qrcode) {
        // Nothing is added when decoding found no text or when no sheet has been created yet.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(qrcode)) {
            return;
        }
        if (mActionSheetDialog == null) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = 2;
        msg.obj = qrcode;
        mHandler.sendMessage(msg);
    }

    /**
     * Packs the image URL and optional QR text into a list for message 1; an empty QR string is
     * left out, so the list has size 1 and no scan item is shown.
     */
    private void showActionSheetDialogOnLongClick(String url, String qrcode) {
        Message msg = mHandler.obtainMessage();
        msg.what = 1;

        ArrayList<String> data = new ArrayList<>();
        data.add(url);
        if (!TextUtils.isEmpty(qrcode)) {
            data.add(qrcode);
        }
        msg.obj = data;
        mHandler.sendMessage(msg);
    }

    /**
     * QR text containing "http" is opened through launch, which may route it to a native screen;
     * any other text is shown in ResultActivity under the "result" key.
     */
    private void handleStringResult(String str) {
        Log.d(TAG, "handleStringResult: " + str);
        if (str.contains("http")) {
            launch(WebViewActivity.this, str);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("result", str);
            Intent intent = new Intent(WebViewActivity.this, ResultActivity.class);
            startActivity(intent.putExtras(bundle));
        }
    }

    /**
     * Opens the WeChat launcher activity in a new task; used when a link targets the WeChat host.
     */
    private static void startWeChatApp(Context context) {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(componentName);
        context.startActivity(intent);
    }

    /**
     * Writes every stored cookie string to every configured cookie domain, then syncs the cookie
     * store. With two domains and three cookies that makes six setCookie calls; when either list
     * is empty nothing is written, but the sync still runs.
     */
    private void injectCookies() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        List<String> domains = E0575Util.getGlobalSetting().getWebview().getCookie_domain();
        List<String> cookieList = E0575Util.getCookieList();
        if (!domains.isEmpty() && cookieList != null && !cookieList.isEmpty()) {
            for (String domain : domains) {
                for (String str : cookieList) {
                    cookieManager.setCookie(domain, str);
                }
            }
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Opens the gallery with request code 1, which onActivityResult matches. When write permission
     * is denied, null is delivered at once so the page's chooser ends and mUploadMessage is free
     * again.
     */
    private void selectorImage() {

        PermissionUtil.requestWrite(this, granted -> {
            if (granted) {
                Intent i = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, 1);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 1 is handled here; without a pending callback the result is dropped.
        // Any result other than RESULT_OK answers the page with null.
        if (requestCode == 1) {
            if (null == mUploadMessage) {
                return;
            }

            if (resultCode != Activity.RESULT_OK) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            } else {
                initUploadMessage(data);
            }
        }
        // The super call runs for every request code, including after the upload result was
        // handled.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 将选中的图片回传给网页
     */
    private void initUploadMessage(Intent data) {
        // Tries to turn the picked content URI into a file path through the DATA column. If the
        // query gives no cursor, no row or no such column, the original URI is passed to the page
        // instead.
        Uri originalUri = data.getData();
        String[] filePathColumn = {android.provider.MediaStore.Images.Media.DATA};
        Cursor cursor = this.getContentResolver()
                .query(originalUri, filePathColumn, null, null, null);
        String picturePath = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (columnIndex >= 0) {
                        picturePath = cursor.getString(columnIndex);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        if (picturePath == null) {
            mUploadMessage.onReceiveValue(originalUri);
            mUploadMessage = null;
            return;
        }

        File temp = new File(picturePath);
        mUploadMessage.onReceiveValue(Uri.fromFile(temp));
        mUploadMessage = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back navigates the web history while there is one; otherwise the default key handling
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWvMain.canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Steps back in the web history or finishes the activity when there is no history.
     */
    private void goBack() {

        if (mWvMain == null) {
            return;
        }
        if (mWvMain.canGoBack()) {
            mWvMain.goBack();
        } else {
            finish();
        }

    }

    @OnClick(R.id.btn_cancel)
    void close(View view) {
        finish();
    }

    /**
     * Builds the share sheet, preferring the page's meta values and falling back to the current
     * title and mCurrentUrl. The image and description are set only when the page provided them.
     */
    @OnClick(R.id.btn_more)
    void more(View view) {
        String currentTtile = mTvTitle.getText().toString();
        String url = TextUtils.isEmpty(mMetaShareUrl) ? mCurrentUrl : mMetaShareUrl;
        ShareUtil.Builder builder = ShareUtil.builder(this).setUrl(url)
                .setTitle(TextUtils.isEmpty(mMetaShareTitle) ? currentTtile : mMetaShareTitle)
                .addReportBtn()
                .addRefreshBtn(mWvMain)
                .setShareStatisticParams("webview", url);
        if (!TextUtils.isEmpty(mMetaShareImageUrl)) {
            builder.setImageUrl(mMetaShareImageUrl);
        }
        if (!TextUtils.isEmpty(mMetaShareDesc)) {
            builder.setContent(mMetaShareDesc);
        }
        builder.show();

    }

    /**
     * 处理 "sc0575app://" 系列路由及站内链接
     *
     * @param context 上下文
     * @param url     路由的url地址
     * @return 已处理时返回 true
     */
    private static boolean handleE0575Schemes(Context context, String url) {
        // Returns true when the URL was handled natively, so callers must not load it. Checked in
        // order: the app scheme, the site's app.php action links, the WeChat host, and the site's
        // /u/ profile link.
        Uri uri = Uri.parse(url);
        Activity topActivity =
                ArmsUtils.obtainAppComponentFromContext(context).appManager().getCurrentActivity();
        // Every app-scheme URL returns true, even an unknown host that matches no case, so such
        // links are never loaded by the WebView.
        if ("sc0575app".equals(uri.getScheme())) {
            switch (String.valueOf(uri.getHost())) {
                case "webview-openview":
                    // Rebuilds the target URL from the query: the "url" value is appended as-is
                    // and every other pair as "&key=value", in query order. For url=P and y=2 the
                    // result is "P&y=2"; if "url" is not the first key, its value follows the
                    // extra pairs.
                    Set<String> queryKeys = uri.getQueryParameterNames();

                    StringBuilder urlBuilder = new StringBuilder();
                    for (String key : queryKeys) {
                        if (key.equals("url")) {
                            urlBuilder.append(uri.getQueryParameter(key));
                        } else {
                            urlBuilder.append("&").append(key).append("=")
                                    .append(uri.getQueryParameter(key));
                        }
                    }
                    WebViewActivity.launch(context, urlBuilder.toString());
                    break;

                case "webview-closeview":
                    // Closes the top activity only when it is a WebViewActivity; otherwise the
                    // link does nothing.
                    if (topActivity instanceof WebViewActivity) {
                        topActivity.finish();
                    }
                    break;
                case "quanzi-info":
                    WeiboDetailActivity.launch(WebViewActivity.class.getSimpleName(),
                            topActivity,
                            uri.getQueryParameter("main_id"));
                    break;
                case "quanzi-infoadd":
                    AppManager.postToast("发布圈子");
                    break;

                case "quanzi-list":
                    String topicName = "";
                    String categoryId = "";
                    String userId = "";
                    String userName = "";
                    String title = "";
                    // Only one filter is taken, tried in the order topic, category, user id, user
                    // name. The value is everything after the first marker, so "…?category_id=7"
                    // gives "7", and any later parameters stay in the value.
                    String url1 = uri.toString();
                    if (url1.contains("topic_name=")) {
                        url1 = url1.split("topic_name=")[1];
                        topicName = URLDecoder.decode(url1);
                        title = topicName;

                    } else if (url1.contains("category_id=")) {
                        categoryId = url1.split("category_id=")[1];
                    } else if (url1.contains("user_id=")) {
                        userId = url1.split("user_id=")[1];
                    } else if (url1.contains("user_name")) {
                        String[] splits = url1.split("user_name=");
                        try {
                            userName = URLDecoder.decode(splits[1], "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        title = userName + "的动态";

                    }
                    // A topic goes to TopicListActivity, unless the top activity is already a
                    // topic list whose name contains this topic; every other filter opens
                    // WeiboListActivity.
                    if (TextUtils.isEmpty(topicName)) {
                        WeiboListActivity.launch(topActivity, categoryId, userId,
                                userName, "", title);
                    } else {
                        if (topActivity != null && topActivity instanceof TopicListActivity
                                && ((TopicListActivity) topActivity).mTopicName.contains(topicName)) {
                            // 已在该话题页，不跳转
                        } else {
                            TopicListActivity.launch(context, topicName);
                        }
                    }
                    break;
                case "quanzi-topic-list":
                    WeiboTopicPickerActivity.launch(topActivity, 1);
                    break;
                case "user-home":
                    if (!TextUtils.isEmpty(uri.getQueryParameter("user_id"))) {
                        UserInfoActivity.launchById(context, uri.getQueryParameter("user_id"));
                    } else if (!TextUtils.isEmpty(uri.getQueryParameter("user_name"))) {
                        String userName1 = uri.getQueryParameter("user_name");
                        // A leading "@" is removed and spaces become "+", so "@ab c" is looked up
                        // as "ab+c".
                        if (userName1.indexOf("@") == 0) {
                            userName1 = userName1.substring(1).replace(' ', '+');
                        }

                        UserInfoActivity.launchByName(context, userName1);
                    }
                    break;
                case "activity-info":
                    ActivityListActivity.launch(context,
                            uri.getQueryParameter("id"), "");
                    break;
                case "invite-activity-info":
                    DateDetailActivity.launch(context, uri.getQueryParameter("id"));
                    break;
                default:
            }
            return true;
        } else if ("app.forum.example".equals(uri.getHost()) && "/app.php".equals(uri.getPath())) {
            // Site links are matched on the "c" and "a" query values; a combination not listed
            // returns false so the page loads normally.
            switch (String.valueOf(uri.getQueryParameter("c"))) {
                case "quanzi":
                    switch (String.valueOf(uri.getQueryParameter("a"))) {
                        case "share":
                            WeiboDetailActivity.launch(WebViewActivity.class.getSimpleName(),
                                    topActivity,
                                    uri.getQueryParameter("main_id"));
                            break;
                        case "sharelist":
                            String topicName1 = uri.getQueryParameter("topic_name");
                            // A topic name takes priority; without it the list is filtered by
                            // category, user id or decoded user name, and a title is built only
                            // when a user name is present.
                            if (!TextUtils.isEmpty(topicName1)) {
                                try {
                                    TopicListActivity.launch(context,
                                            URLDecoder.decode(topicName1, "UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                String categoryId1 = uri.getQueryParameter("category_id");
                                String userId1 = uri.getQueryParameter("user_id");
                                String userName2 = uri.getQueryParameter("user_name");
                                try {
                                    userName2 = TextUtils.isEmpty(userName2) ? null
                                            : URLDecoder.decode(userName2, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                WeiboListActivity.launch(topActivity, categoryId1, userId1,
                                        userName2, topicName1,
                                        TextUtils.isEmpty(userName2) ? null : userName2 + "的动态");
                            }
                            break;
                        default:
                            return false;
                    }
                    break;

                case "Invite":
                    if ("ActivityInfo".equals(uri.getQueryParameter("a"))) {
                        DateDetailActivity.launch(context, uri.getQueryParameter("id"));
                    } else {
                        return false;
                    }
                    break;
                case "invite":
                    if ("activityshareinfo".equals(uri.getQueryParameter("a"))) {
                        DateDetailActivity.launch(context, uri.getQueryParameter("id"));
                    } else {
                        return false;
                    }
                    break;
                case "activity":
                    if ("shareinfo".equals(uri.getQueryParameter("a"))) {
                        ActivityListActivity.launch(context,
                                uri.getQueryParameter("id"), "");
                    } else {
                        return false;
                    }
                    break;
                case "user":
                    if ("homeshareinfo".equals(uri.getQueryParameter("a"))) {
                        UserInfoActivity.launchById(context,
                                uri.getQueryParameter("user_id"));
                    } else {
                        return false;
                    }
                    break;
                default:
                    return false;
            }
            return true;
        } else if ("weixin.qq.com".equals(uri.getHost())) {
            startWeChatApp(context);

            return true;
        } else if ("app.forum.example".equals(uri.getHost()) && "/u/".equals(uri.getPath())) {
            // The text after the first '?' is used as the user id, so "…/u/?123" opens the profile
            // for "123"; without a '?' the link is loaded normally.
            int indexOfSplitter = url.indexOf('?');
            if (indexOfSplitter == -1) {
                return false;
            } else {
                // 问号后的内容即用户 id
                UserInfoActivity.launchById(context, url.substring(indexOfSplitter + 1));
                return true;
            }
        }

        return false;
    }

    /**
     * Public entry point: empty URLs are ignored, routed URLs open their native screen, and
     * anything else starts a new WebViewActivity with the URL extra.
     */
    public static void launch(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!handleE0575Schemes(context, url)) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(URL, url);
                context.startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {

        // The WebView is detached from its container before it is stopped and destroyed; the
        // pending pay callback is dropped, so a later PayEvent is ignored.
        mRlWebViewContainer.removeView(mWvMain);
        mWvMain.stopLoading();
        mWvMain.getSettings().setJavaScriptEnabled(false);
        mWvMain.clearHistory();
        mWvMain.removeAllViews();
        mWvMain.destroy();

        mPayCallback = null;

        super.onDestroy();
    }

    /**
     * Removes every cookie from the shared cookie store and syncs it, which also affects other
     * WebViews in the app.
     */
    public void clearCookies() {
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(WebViewActivity.this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieSyncManager.sync();
    }

    /**
     * Bridge client of this activity. The default handler ignores unregistered messages, and the
     * two payment handlers store their response callback in mPayCallback for onEventMainThread.
     */
    private class MyWebViewClient extends WVJBWebViewClient {

        public MyWebViewClient(WebView webview) {
            super(webview, (data, function) -> {
            });

            // order_data is URL-decoded before payment; if reading or decoding fails, the
            // exception is printed and no callback is stored. The callback is assigned after
            // payByAlipay starts its thread, and the result is delivered later through an event.
            registerHandler("sc0575app_alipay", (data, function) -> {
                try {
                    String orderData = URLDecoder.decode(((JSONObject) data)
                            .getString("order_data"), "utf-8");
                    payByAlipay(orderData);
                    mPayCallback = function;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // The callback is stored even when payByWechat fails inside its own try block, so the
            // page then waits for a PayEvent.
            registerHandler("sc0575app_wechatpay", (data, function) -> {
                payByWechat((JSONObject) data);
                mPayCallback = function;
            });
        }

        @Override
        public void onPageStarted(WebView view, String url,
                                  Bitmap favicon) {
            mBtnMore.setVisibility(View.INVISIBLE);
            mMetaShareTitle = null;
            mMetaShareDesc = null;
            mMetaShareImageUrl = null;
            mMetaShareUrl = null;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            executeJavascript("document.title", jsGetTitleCallback);

            // Each script reads a meta tag's content and passes it to java_meta. If the tag is
            // missing, querySelector returns null and the script throws before calling Java, so
            // that field stays null from onPageStarted.
            view.loadUrl("javascript:window.java_meta.getShareTitle" +
                    "(document.querySelector('meta[id=\"sc0575app_share_title\"]')" +
                    ".getAttribute('content'));");
            view.loadUrl("javascript:window.java_meta.getShareDesc" +
                    "(document.querySelector('meta[id=\"sc0575app_share_desc\"]')" +
                    ".getAttribute('content'));");
            view.loadUrl("javascript:window.java_meta.getShareImageUrl" +
                    "(document.querySelector('meta[id=\"sc0575app_share_image_url\"]')" +
                    ".getAttribute('content'));");
            view.loadUrl("javascript:window.java_meta.getShareUrl" +
                    "(document.querySelector('meta[id=\"sc0575app_share_url\"]')" +
                    ".getAttribute('content'));");
            mCurrentUrl = url;
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (handleE0575Schemes(WebViewActivity.this, url)) {
                return true;
            } else if (url.startsWith("tel:")) {
                url = url.startsWith("tel://") ? url.replace("tel://", "tel:") : url;
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.startsWith("wvjbscheme://")) { // 处理 Js Bridge
                return super.shouldOverrideUrlLoading(view, url);
            } else if (url.startsWith("javascript:")) {
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                // 注意顺序 http协议判断要放在最后
                if (url.contains("://") && !url.startsWith("http://")
                        && !url.startsWith("https://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    injectCookies();
                    return super.shouldOverrideUrlLoading(view, url);
                }

            }
        }
    }

    /**
     * 释放所有Webview绑定的回调
     */
    public void releaseAllWebViewCallback() {
        if (Build.VERSION.SDK_INT < 16) {
            try {
                Field field = WebView.class.getDeclaredField("mWebViewCore");
                field = field.getType().getDeclaredField("mBrowserFrame");
                field = field.getType().getDeclaredField("sConfigCallback");
                field.setAccessible(true);
                field.set(null, null);
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {
            }
        } else {
            try {
                Field sConfigCallback = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
                if (sConfigCallback != null) {
                    sConfigCallback.setAccessible(true);
                    sConfigCallback.set(null, null);
                }
            } catch (NoSuchFieldException e) {
            } catch (ClassNotFoundException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }


    /**
     * Handles fullscreen video, file choosers, geolocation prompts, progress and JS dialogs.
     */
    private class MyWebChromeClient extends WebChromeClient {


        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            mWvMain.setVisibility(View.GONE);
            mContent.setVisibility(View.VISIBLE);
            mContent.addView(view);
            mCallBack = callback;
            ll_top.setVisibility(View.GONE);
            enterFullScreen();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {

            if (mCallBack != null) {
                mCallBack.onCustomViewHidden();
            }

            mWvMain.setVisibility(View.VISIBLE);
            mContent.removeAllViews();
            mContent.setVisibility(View.GONE);
            ll_top.setVisibility(View.VISIBLE);
            exitFullScreen();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();

        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> filePathCallback,
                                    String acceptType) {
            if (mUploadMessage != null) {
                return;
            }
            mUploadMessage = filePathCallback;
            selectorImage();
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback
                , FileChooserParams fileChooserParams) {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            String acceptType = "";

            for (int i = 0; i < acceptTypes.length; i++) {
                String mime = acceptTypes[i];
                if (mime != null && mime.length() != 0) {
                    acceptType += mime + ";";
                }
            }

            acceptType = acceptType.length() == 0 ? "*/*" : acceptType;
            openFileChooser(new ValueCallback<Uri>() {
                @Override
                public void onReceiveValue(Uri uri) {
                    filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
                }
            }, acceptType, "filesystem");
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Asks the user; either answer calls invoke with retain set to false, so the WebView
            // does not remember the decision.
            showAlert(origin + " 请求获取您的位置信息", "", (dialog, which) -> {
                callback.invoke(origin, true, false);
            }, "", (dialog, which) -> {
                callback.invoke(origin, false, false);
            });
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgressBar != null) {
                // Progress 0 is shown as 5 so a thin bar is visible at once; the bar hides only
                // when progress reaches exactly 100.
                if (newProgress < 100) {
                    mProgressBar.setVisibility(View.VISIBLE);
                } else if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }

                if (newProgress == 0) {
                    mProgressBar.setProgress(5);
                } else {
                    mProgressBar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            showAlert(message, "", (dialog, which) -> {
                result.confirm();
            });
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            showAlert(message, "", (dialog, which) -> {
                result.confirm();
            }, "", (dialog, which) -> {
                result.cancel();
            });
            return true;

        }
    }

    /**
     * Opens the given file as an APK through the system installer in a new task.
     */
    private void openFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_webview;
    }

    /**
     * Receives share metadata from the scripts injected in onPageFinished; each method only stores
     * its argument in the field that more() reads.
     */
    final public class GetMetaDataJs {
        @JavascriptInterface
        public void getShareTitle(String title) {
            mMetaShareTitle = title;
        }

        @JavascriptInterface
        public void getShareImageUrl(String url) {
            mMetaShareImageUrl = url;
        }

        @JavascriptInterface
        public void getShareDesc(String desc) {
            mMetaShareDesc = desc;
        }

        @JavascriptInterface
        public void getShareUrl(String url) {
            mMetaShareUrl = url;
        }
    }

    /*
    * 接收支付返回结果
    * */

    public void onEventMainThread(PayEvent payEvent) {
        // Answers the page once per payment: with no pending callback the event is ignored, and
        // the callback is cleared in finally even when building or sending the JSON fails.
        if (mPayCallback == null) {
            return;
        }
        try {
            // Type 0 carries the WeChat response fields and type 1 the Alipay result status, each
            // sent to the page as strings; any other type sends nothing but still clears the
            // callback.
            if (payEvent.type == 0) {
                JSONObject respByJson = new JSONObject();
                respByJson.put("errCode", String.valueOf(payEvent.data.wechatResultData.errCode));
                respByJson.put("errStr", String.valueOf(payEvent.data.wechatResultData.errStr));
                respByJson.put("type", String.valueOf(payEvent.data.wechatResultData.getType()));
                mPayCallback.callback(respByJson);
            } else if (payEvent.type == 1) {
                JSONObject respByJson = new JSONObject();
                respByJson.put("resultStatus",
                        String.valueOf(payEvent.data.alipayResultData.getResultStatus()));
                mPayCallback.callback(respByJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mPayCallback = null;
        }
    }

    /*
    微信支付
     */
    private void payByWechat(JSONObject data) {
        // Copies the page's order fields into a PayReq and sends it; note that appId is read from
        // "open_id". A missing key throws before sendReq, so no request is made.
        IWXAPI wx_api = WXAPIFactory.createWXAPI(WebViewActivity.this, null);
        wx_api.registerApp("YOUR_WECHAT_APP_ID");

        PayReq req = new PayReq();
        try {
            req.appId = data.getString("open_id");
            req.partnerId = data.getString("partner_id");
            req.packageValue = data.getString("package_value");
            req.prepayId = data.getString("prepay_id");
            req.nonceStr = data.getString("nonce_str");
            req.timeStamp = data.getString("timestamp");
            req.sign = data.getString("sign");

            wx_api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
    支付宝支付
     */
    private void payByAlipay(String orderData) {

        // PayTask.pay blocks until the payment screen returns, so it runs on its own thread. The
        // outcome is posted as a type 1 PayEvent with code 0, -2 for "6001" or -11 for any other
        // status, and onEventMainThread forwards it to the page.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(WebViewActivity.this);
            String result = alipay.pay(orderData, true);
            PayResult payResult = new PayResult(result);
            String resultStatus = payResult.getResultStatus();
            // resultStatus 为“8000”或“9000”时按成功处理
            if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "9000")) {
                // 发送支付成功事件
                EventBus.getDefault().post(
                        new PayEvent(1,
                                0, new PayEvent.PayResultData(payResult)));
            } else {

                if (TextUtils.equals(resultStatus, "6001")) {
                    EventBus.getDefault().post(new PayEvent(1, -2,
                            new PayEvent.PayResultData(payResult)));

                } else {
                    EventBus.getDefault().post(new PayEvent(1, -11,
                            new PayEvent.PayResultData(payResult)));
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Non-cancelable alert with a default title and OK label; the button colour is applied after
     * show() because AlertDialog creates its buttons only then.
     */
    private void showAlert(String message, String btnLabel,
                           DialogInterface.OnClickListener onClickListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton(TextUtils.isEmpty(btnLabel) ? "确定" : btnLabel, onClickListener)
                .create();
        alertDialog.show();
        Button btnOK = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btnOK.setTextColor(E0575Util.getMainColor());
    }

    /**
     * Two-button variant used for confirms and the location prompt; empty labels fall back to the
     * default OK and cancel texts.
     */
    private void showAlert(String message, String btnLabel1,
                           DialogInterface.OnClickListener onClickListener, String btnLabel2,
                           DialogInterface.OnClickListener onClickListener2) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton(TextUtils.isEmpty(btnLabel1) ? "确定" : btnLabel1, onClickListener)
                .setNegativeButton(TextUtils.isEmpty(btnLabel2) ? "取消" : btnLabel2, onClickListener2)
                .create();
        alertDialog.show();
        Button btnOK = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btnOK.setTextColor(E0575Util.getMainColor());
        Button btnCancel = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnCancel.setTextColor(E0575Util.getMainColor());

    }

    @Override
    protected void onPause() {
        super.onPause();
        // JavaScript is turned off while paused and back on in onResume; settings is set in
        // initData, which must have run before these callbacks.
        mWvMain.onPause();
        settings.setJavaScriptEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWvMain != null) {
            mWvMain.onResume();
            settings.setJavaScriptEnabled(true);
        }
    }

}
