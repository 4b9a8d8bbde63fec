// Stand-in for the JMessage IM SDK: callback of JMessageClient.getUserInfo (responseCode 0 = success).
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.UserInfo;

public abstract class GetUserInfoCallback {
    public abstract void gotResult(int responseCode, String responseMessage, UserInfo info);
}
