// Stand-in for the JMessage IM SDK: posted at login, once per conversation that got messages while logged out.
package cn.jpush.im.android.api.event;

import java.util.List;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

public class OfflineMessageEvent {
    private final Conversation conversation;
    private final List<Message> messages;

    public OfflineMessageEvent(Conversation conversation, List<Message> messages) {
        this.conversation = conversation;
        this.messages = messages;
    }

    public Conversation getConversation() { return conversation; }

    public List<Message> getOfflineMessageList() { return messages; }
}
