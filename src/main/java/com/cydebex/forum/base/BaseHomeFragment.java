/*
 * Home-screen fragment base whose default reload only warns when offline. It also has a helper
 * that posts the combined unread count for the news tab.
 */
package com.cydebex.forum.base;

import cn.jpush.im.android.eventbus.EventBus;

import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.IPresenter;
import com.cydebex.forum.mvp.model.entity.event.UnreadMsgBottomBarEvent;
import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.utils.Network;

/**
 * 主页面的fragment基类
 * 预留一些可能会用到的方法
 */
public abstract class BaseHomeFragment<P extends IPresenter> extends BaseFragment<P> {

    public void reloadData() {
        if (!Network.isConnected(getContext()))
            AppManager.postToast("网络异常");
    }

    public void postUnreadMsgBottomBarEvent(int unReadMsgNumber, int unReadChatMsgNumber) {
        // Posts to the JPush IM EventBus default instance. For example, 3 unread messages and 2
        // unread chats post a count of 5.
        EventBus.getDefault().post(new UnreadMsgBottomBarEvent(MainActivity.TAB_NEWS, unReadMsgNumber + unReadChatMsgNumber));
    }
}
