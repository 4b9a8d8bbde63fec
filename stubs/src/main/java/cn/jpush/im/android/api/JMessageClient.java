// Stand-in for the JMessage IM SDK: an in-memory chat for this app's tests and start. Users registered here can log
// in (unknown user or wrong password fails through the callback); the logged-in user's conversations, messages and
// unread counts live in memory; arriving messages are posted as events on cn.jpush.im.android.eventbus.EventBus.
// Callbacks run on the main thread (at once when called there). Methods marked "stand-in only" are not SDK API: they
// play the IM server's part (another user sends, a kick-out, a notification tap) for tests.
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    public static final int ERR_NOT_LOGGED_IN = 871300;
    public static final int ERR_INVALID_PARAMETER = 871301;
    public static final int ERR_USER_NOT_EXIST = 801003;
    public static final int ERR_WRONG_PASSWORD = 801004;
    public static final int ERR_USER_EXISTS = 898001;
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, Map<String, Conversation>> books = new HashMap<>();
    private static UserInfo me;
    private static int notificationFlag = 7;

    public static void init(Context context, boolean msgRoaming) {
    }

    public static synchronized void setNotificationFlag(int flag) { notificationFlag = flag; }

    public static synchronized int getNotificationFlag() { return notificationFlag; }

    public static void registerEventReceiver(Object receiver) { EventBus.getDefault().register(receiver); }

    public static void register(String userName, String password, BasicCallback callback) {
        int code;
        synchronized (JMessageClient.class) {
            if (isEmpty(userName) || isEmpty(password)) code = ERR_INVALID_PARAMETER;
            else if (passwords.containsKey(userName)) code = ERR_USER_EXISTS;
            else {
                passwords.put(userName, password);
                user(userName);
                code = 0;
            }
        }
        answer(callback, code, null);
    }

    public static void login(String userName, String password, BasicCallback callback) {
        int code;
        List<Object> events = new ArrayList<>();
        synchronized (JMessageClient.class) {
            String known = passwords.get(userName);
            if (known == null) code = ERR_USER_NOT_EXIST;
            else if (!known.equals(password)) code = ERR_WRONG_PASSWORD;
            else {
                me = user(userName);
                code = 0;
                for (Conversation c : book(userName).values()) {
                    List<Message> offline = c.takeOfflineMessages();
                    if (!offline.isEmpty()) events.add(new OfflineMessageEvent(c, offline));
                }
            }
        }
        answer(callback, code, events);
    }

    public static synchronized void logout() { me = null; }

    public static synchronized UserInfo getMyInfo() { return me; }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        int code = ERR_NOT_LOGGED_IN;
        synchronized (JMessageClient.class) {
            if (me != null && info != null) {
                if (field == UserInfo.Field.nickname) me.setNickname(info.getNickname());
                code = 0;
            }
        }
        answer(callback, code, null);
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        int code;
        synchronized (JMessageClient.class) {
            if (me == null) code = ERR_NOT_LOGGED_IN;
            else if (avatar == null || !avatar.isFile()) code = ERR_INVALID_PARAMETER;
            else {
                me.setAvatarFile(avatar);
                code = 0;
            }
        }
        answer(callback, code, null);
    }

    /** The logged-in user's conversations, newest first; null when nobody is logged in. */
    public static synchronized List<Conversation> getConversationList() {
        if (me == null) return null;
        List<Conversation> list = new ArrayList<>(book(me.getUserName()).values());
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMsgDate(), a.getLastMsgDate()));
        return list;
    }

    public static synchronized Conversation getSingleConversation(String userName) {
        return me == null ? null : conversationOf(me.getUserName(), userName, false);
    }

    public static Conversation getSingleConversation(String userName, String appKey) { return getSingleConversation(userName); }

    public static synchronized boolean deleteSingleConversation(String userName) {
        return me != null && book(me.getUserName()).remove(userName) != null;
    }

    public static boolean deleteGroupConversation(long groupId) { return false; }

    public static synchronized int getAllUnReadMsgCount() {
        int n = 0;
        if (me != null) for (Conversation c : book(me.getUserName()).values()) n += c.getUnReadMsgCnt();
        return n;
    }

    /** Sends a message made by a conversation of the logged-in user: the target gets it in its own conversation. */
    public static void sendMessage(Message message) {
        int code;
        Message arrived = null;
        synchronized (JMessageClient.class) {
            Conversation c = message.getConversation();
            if (me == null || c.getOwner() != me) {
                message.setStatus(MessageStatus.send_fail);
                code = ERR_NOT_LOGGED_IN;
            } else {
                message.setStatus(MessageStatus.send_success);
                arrived = deliver(me, c.getTargetId(), message.getContent());
                code = 0;
            }
        }
        if (arrived != null) EventBus.getDefault().post(new MessageEvent(arrived));
        answer(message.getOnSendCompleteCallback(), code, null);
    }

    /**
     * Stand-in only: the IM service's admin side registers a user with a nickname (or sets the password and nickname of
     * one it has), as an app's server does for its own users.
     */
    public static synchronized void registerUser(String userName, String password, String nickname) {
        passwords.put(userName, password);
        user(userName).setNickname(nickname);
    }

    /** Stand-in only: owner's conversation with target (made when create is true); users unknown so far get a profile. */
    public static synchronized Conversation conversationOf(String owner, String target, boolean create) {
        Map<String, Conversation> book = book(owner);
        Conversation c = book.get(target);
        if (c == null && create) book.put(target, c = new Conversation(user(owner), user(target)));
        return c;
    }

    /**
     * Stand-in only: fromUser sends content to toUser. If toUser is logged in a MessageEvent is posted (on the calling
     * thread), otherwise an OfflineMessageEvent follows at toUser's next login. Returns toUser's copy of the message.
     */
    public static Message deliverMessage(String fromUser, String toUser, MessageContent content) {
        Message arrived;
        Message stored;
        synchronized (JMessageClient.class) {
            conversationOf(fromUser, toUser, true).createSendMessage(content).setStatus(MessageStatus.send_success);
            arrived = deliver(user(fromUser), toUser, content);
            stored = conversationOf(toUser, fromUser, false).getLatestMessage();
        }
        if (arrived != null) EventBus.getDefault().post(new MessageEvent(arrived));
        return stored;
    }

    /** Stand-in only: the IM side logs the current user out (e.g. a login elsewhere) and posts LoginStateChangeEvent. */
    public static void kickOut() {
        UserInfo was;
        synchronized (JMessageClient.class) {
            was = me;
            me = null;
        }
        if (was != null) EventBus.getDefault().post(new LoginStateChangeEvent());
    }

    /** Stand-in only: the user taps the notification of a received message. */
    public static void clickNotification(Message message) {
        EventBus.getDefault().post(new NotificationClickEvent(message));
    }

    /** Stand-in only: forgets every user, conversation and message. */
    public static synchronized void reset() {
        passwords.clear();
        users.clear();
        books.clear();
        me = null;
        notificationFlag = 7;
    }

    private static Message deliver(UserInfo from, String to, MessageContent content) {
        boolean online = me != null && me.getUserName().equals(to);
        Message m = conversationOf(to, from.getUserName(), true).receive(content, online);
        return online ? m : null;
    }

    private static UserInfo user(String name) {
        UserInfo u = users.get(name);
        if (u == null) users.put(name, u = new UserInfo(name));
        return u;
    }

    private static Map<String, Conversation> book(String owner) {
        Map<String, Conversation> book = books.get(owner);
        if (book == null) books.put(owner, book = new LinkedHashMap<>());
        return book;
    }

    private static boolean isEmpty(String s) { return s == null || s.isEmpty(); }

    private static String message(int code) {
        switch (code) {
            case 0: return "Success";
            case ERR_NOT_LOGGED_IN: return "user not logged in";
            case ERR_INVALID_PARAMETER: return "invalid parameter";
            case ERR_USER_NOT_EXIST: return "user not exist";
            case ERR_WRONG_PASSWORD: return "invalid password";
            default: return "user exist";
        }
    }

    private static void answer(BasicCallback callback, int code, List<Object> events) {
        onMain(() -> {
            if (callback != null) callback.gotResult(code, message(code));
            if (events != null) for (Object e : events) EventBus.getDefault().post(e);
        });
    }

    private static void onMain(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null || main == Looper.myLooper()) r.run();
        else new Handler(main).post(r);
    }
}
