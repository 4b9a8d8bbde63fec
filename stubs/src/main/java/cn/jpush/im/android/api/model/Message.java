// Stand-in for the JMessage IM SDK: one message of a Conversation of the in-memory chat.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

public class Message {
    private final Conversation conversation;
    private final MessageContent content;
    private final UserInfo from;
    private final MessageDirect direct;
    private final long createTime = System.currentTimeMillis();
    private MessageStatus status;
    private BasicCallback sendCallback;

    Message(Conversation conversation, MessageContent content, UserInfo from, MessageDirect direct) {
        this.conversation = conversation;
        this.content = content;
        this.from = from;
        this.direct = direct;
        this.status = direct == MessageDirect.send ? MessageStatus.created : MessageStatus.receive_success;
    }

    public MessageContent getContent() { return content; }

    public ContentType getContentType() { return content.getContentType(); }

    public MessageDirect getDirect() { return direct; }

    public MessageStatus getStatus() { return status; }

    public void setStatus(MessageStatus status) { this.status = status; }

    public UserInfo getFromUser() { return from; }

    public ConversationType getTargetType() { return conversation.getType(); }

    public long getCreateTime() { return createTime; }

    public Conversation getConversation() { return conversation; }

    public void setOnSendCompleteCallback(BasicCallback callback) { this.sendCallback = callback; }

    public BasicCallback getOnSendCompleteCallback() { return sendCallback; }
}
