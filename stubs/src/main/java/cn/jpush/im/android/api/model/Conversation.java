// Stand-in for the JMessage IM SDK: a single chat of the logged-in user with one target user, held in memory by
// JMessageClient (messages in time order, an unread count, messages received while logged out).
package cn.jpush.im.android.api.model;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;

public class Conversation {
    private final UserInfo owner;
    private final UserInfo target;
    private final long created = System.currentTimeMillis();
    private final List<Message> messages = new ArrayList<>();
    private final List<Message> offline = new ArrayList<>();
    private int unread;

    /** Made by JMessageClient only: owner's conversation with target. */
    public Conversation(UserInfo owner, UserInfo target) {
        this.owner = owner;
        this.target = target;
    }

    /** The logged-in user's conversation with userName (made when missing); null when nobody is logged in. */
    public static Conversation createSingleConversation(String userName) {
        UserInfo me = JMessageClient.getMyInfo();
        return me == null ? null : JMessageClient.conversationOf(me.getUserName(), userName, true);
    }

    public static Conversation createSingleConversation(String userName, String appKey) {
        return createSingleConversation(userName);
    }

    public ConversationType getType() { return ConversationType.single; }

    public String getTargetId() { return target.getUserName(); }

    public Object getTargetInfo() { return target; }

    public String getTitle() { return target.getDisplayName(); }

    public UserInfo getOwner() { return owner; }

    public synchronized long getLastMsgDate() {
        return messages.isEmpty() ? created : messages.get(messages.size() - 1).getCreateTime();
    }

    public synchronized Message getLatestMessage() { return messages.isEmpty() ? null : messages.get(messages.size() - 1); }

    /** Up to limit messages, skipping the offset newest ones, in time order. */
    public synchronized List<Message> getMessagesFromNewest(int offset, int limit) {
        int end = Math.max(0, messages.size() - offset);
        return new ArrayList<>(messages.subList(Math.max(0, end - limit), end));
    }

    public synchronized int getUnReadMsgCnt() { return unread; }

    public synchronized boolean resetUnreadCount() {
        unread = 0;
        return true;
    }

    public synchronized Message createSendMessage(MessageContent content) {
        Message m = new Message(this, content, owner, MessageDirect.send);
        messages.add(m);
        return m;
    }

    public Message createSendTextMessage(String text) { return createSendMessage(new TextContent(text)); }

    public Message createSendImageMessage(File image) throws FileNotFoundException {
        return createSendMessage(new ImageContent(image));
    }

    /** Used by JMessageClient: stores a message from the target; online=false keeps it for the next login. */
    public synchronized Message receive(MessageContent content, boolean online) {
        Message m = new Message(this, content, target, MessageDirect.receive);
        messages.add(m);
        unread++;
        if (!online) offline.add(m);
        return m;
    }

    /** Used by JMessageClient at login: the messages received while logged out (then forgotten). */
    public synchronized List<Message> takeOfflineMessages() {
        List<Message> list = new ArrayList<>(offline);
        offline.clear();
        return list;
    }
}
