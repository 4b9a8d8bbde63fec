// Stand-in for ShareSDK OnekeyShare: show() opens a plain list dialog of the platforms (QQ, SinaWeibo, Wechat) and the
// custom buttons; picking a platform runs the customize callback and shares, which completes (ACTION_SHARE) through
// the callback; picking a custom button runs its click listener.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private final List<String> customLabels = new ArrayList<>();
    private final List<View.OnClickListener> customListeners = new ArrayList<>();
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    /**
     * These four do nothing here; OnekeyShare uses them to share without the edit page, set the
     * look, show as a dialog and skip client sign-on.
     */
    public void setSilent(boolean silent) {
    }

    public void setTheme(OnekeyShareTheme theme) {
    }

    public void setDialogMode(boolean dialogMode) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) { params.setTitle(title); }

    public void setText(String text) { params.setText(text); }

    /**
     * Here this only fills an unset URL; OnekeyShare keeps the title link as its own field.
     */
    public void setTitleUrl(String titleUrl) {
        if (params.getUrl() == null) params.setUrl(titleUrl);
    }

    public void setUrl(String url) { params.setUrl(url); }

    public void setImageUrl(String imageUrl) { params.setImageUrl(imageUrl); }

    public void setCallback(PlatformActionListener callback) { this.callback = callback; }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) { customizeCallback = callback; }

    /**
     * The logo is ignored here; OnekeyShare shows it as the button's icon.
     */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customLabels.add(label);
        customListeners.add(listener);
    }

    public void show(Context context) {
        final Platform[] platforms = {new QQ(), new SinaWeibo(), new Wechat()};
        final String[] items = new String[platforms.length + customLabels.size()];
        for (int i = 0; i < platforms.length; i++) items[i] = platforms[i].getName();
        for (int i = 0; i < customLabels.size(); i++) items[platforms.length + i] = customLabels.get(i);
        new AlertDialog.Builder(context).setItems(items, (dialog, which) -> {
            if (which < platforms.length) share(platforms[which]);
            else if (customListeners.get(which - platforms.length) != null) customListeners.get(which - platforms.length).onClick(null);
        }).show();
    }

    private void share(Platform platform) {
        Platform.ShareParams toShare = new Platform.ShareParams();
        toShare.setTitle(params.getTitle());
        toShare.setText(params.getText());
        toShare.setUrl(params.getUrl());
        toShare.setImageUrl(params.getImageUrl());
        if (customizeCallback != null) customizeCallback.onShare(platform, toShare);
        platform.setPlatformActionListener(callback);
        platform.share(toShare);
    }
}
