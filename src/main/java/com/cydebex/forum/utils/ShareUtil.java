/*
 * Builds and shows a one-key share dialog. builder() returns a Builder whose setters collect the
 * title, text, link, image, an optional result listener, share-statistic parameters and the report
 * and refresh options. show() copies these into an OnekeyShare set to dialog mode and adds custom
 * buttons: copy link always, report when addReportBtn() was called, and refresh when a WebView was
 * given. When the user picks a platform, the customize callback reads the builder's fields again.
 * It may report the share to the server through shareStatistic, and it rewrites the shared text
 * for that platform.
 */
package com.cydebex.forum.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.cydebex.forum.R;
import com.cydebex.forum.http.SilentHandleSubscriber;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ShareUtil {

    private static final String TAG = "ShareUtil";
    /**
     * Fallback image that show() uses when no image URL was set or the one set is empty.
     */
    private final static String DEFULT_IMAGE = "http://app.forum.example/static/app/logo.png?v=2";

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private Context context;
        private PlatformActionListener platformActionListener;
        private String title;
        private String content;
        private String url;
        private String imageUrl;
        private boolean showReportBtn = false;
        private WebView webView;
        /**
         * Both values must be non-empty, or show() sends no share statistic.
         */
        private String shareStatisticType, shareStatisticValue;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPlatformActionListener(PlatformActionListener platformActionListener) {
            this.platformActionListener = platformActionListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * The report button opens a WebViewActivity by casting the context, so the context must be
         * an Activity for that click to work.
         */
        public Builder addReportBtn() {
            this.showReportBtn = true;
            return this;
        }

        /**
         * The WebView is kept by reference; passing one is what turns on the refresh button, which
         * reloads that same view.
         */
        public Builder addRefreshBtn(WebView webView) {
            this.webView = webView;
            return this;
        }

        public void show() {
            OnekeyShare oks = new OnekeyShare();
            oks.setSilent(true);
            oks.setTheme(OnekeyShareTheme.CLASSIC);
            oks.setDialogMode(true);
            //关闭sso授权
            oks.disableSSOWhenAuthorize();

            // title标题，微信、QQ和QQ空间等平台使用
            oks.setTitle(title);
            // text是分享文本，所有平台都需要这个字段
            oks.setText(content);
            // titleUrl QQ和QQ空间跳转链接
            oks.setTitleUrl(url);
            // url在微信、微博，Facebook等平台中使用
            oks.setUrl(url);
            if (!TextUtils.isEmpty(imageUrl)) {
                oks.setImageUrl(imageUrl);
            } else {
                oks.setImageUrl(DEFULT_IMAGE);
            }
            if (platformActionListener != null) {
                oks.setCallback(platformActionListener);
            }

            // The copy-link button is added on every call, whatever the other options are.
            addCopyUrlBtn(oks, url);
            if (showReportBtn) {
                Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.logo_report);
                oks.setCustomerLogo(enableLogo,
                        "举报",
                        view -> {
                            // The title and link are URL-encoded as query parameters so the report
                            // page knows which page is reported.
                            WebViewActivity.launch((Activity) context,
                                    "https://app.forum.example/app.php?c=other&a=webviewreport&page_title=" + URLEncoder.encode(String.valueOf(title)) + "&page_url=" + URLEncoder.encode(url));
                        });
            }
            if (webView != null) {
                Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.refresh);
                oks.setCustomerLogo(enableLogo,
                        "刷新",
                        view -> {
                            webView.reload();
                        });
            }
            // Runs once for the chosen platform, and the order matters: statistic first, then the
            // SinaWeibo override, then an early return when content is set. Example: with empty
            // content, "Wechat" shares just the url, while "SinaWeibo" gets title+url either way.
            oks.setShareContentCustomizeCallback((platform, paramsToShare) -> {
                if (!TextUtils.isEmpty(shareStatisticType) && !TextUtils.isEmpty(shareStatisticValue)) {
                    shareStatistic(shareStatisticType, shareStatisticValue, platform.getName());
                }
                Log.d(TAG, "onShare: " + platform.getName());
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setText(title + url);
                }
                // When content was given, platforms other than SinaWeibo keep it as their text.
                if (!TextUtils.isEmpty(content)) {
                    return;
                }

                // contains("Wechat") matches both "Wechat" and "WechatMoments".
                if (platform.getName().equals("QQ")
                        || platform.getName().equals("QZone")
                        || platform.getName().contains("Wechat")) {
                    paramsToShare.setText(url);
                } else {
                    paramsToShare.setText(title + url);
                }

            });
            oks.show(context);
        }

        private void addCopyUrlBtn(OnekeyShare oks, final String url) {
            Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.logo_copy_url);
            oks.setCustomerLogo(enableLogo,
                    "复制链接",
                    view -> {
                        ClipboardUtil.copyToClipboardSupport(context, url);
                        AppManager.postToast("已复制到剪贴板");
                    });
        }

        public Builder setShareStatisticParams(String shareStatisticType, String shareStatisticValue) {
            this.shareStatisticType = shareStatisticType;
            this.shareStatisticValue = shareStatisticValue;
            return this;
        }

        /**
         * Picks the id parameter name from the content type; a type not listed keeps the initial
         * key.
         */
        private void shareStatistic(String type, String value, String platform) {
            String key = "";
            if ("activity".equals(type)) {
                key = "activity_id";
            } else if ("invite_activity".equals(type)) {
                key = "invite_activity_id";
            } else if ("user".equals(type)) {
                key = "to_user_id";
            } else if ("quanzi_topic".equals(type)) {
                key = "quanzi_topic_name";
            } else if ("quanzi_main".equals(type)) {
                key = "quanzi_main_id";
            } else if ("webview".equals(type)) {
                key = "url";
            }

            // Converts platform names to the values sent to the server; any other name becomes the
            // default value.
            switch (platform) {
                case "SinaWeibo":
                    platform = "sina_weibo";
                    break;
                case "Wechat":
                    platform = "wechat";
                    break;
                case "WechatMoments":
                    platform = "wechat_moments";
                    break;
                case "QZone":
                    platform = "qzone";
                    break;
                case "QQ":
                    platform = "qq";
                    break;
                default:
                    platform = "";
            }

            // LinkedHashMap keeps insertion order. Example: type "user", value "42" and platform
            // "QQ" give {to_user_id=42, platform=qq, content_type=user}.
            HashMap<String, String> map = new LinkedHashMap<>();
            map.put(key, value);
            map.put("platform", platform);
            map.put("content_type", type);

            // The request is created from the app's Retrofit instance and subscribed without
            // returning anything to the caller.
            E0575APIService service = ArmsUtils.obtainAppComponentFromContext(context).retrofit().create(E0575APIService.class);
            service.shareStatistic(map)
                    .compose(RxUtils.io_main())
                    .subscribe(new SilentHandleSubscriber<Result>());
        }
    }
}
