// Stand-in for the JMessage IM SDK: base of message contents.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public abstract class MessageContent {
    public abstract ContentType getContentType();
}
