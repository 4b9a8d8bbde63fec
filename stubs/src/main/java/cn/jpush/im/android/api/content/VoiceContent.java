// Stand-in for the JMessage IM SDK: a voice message body and its length in seconds (the in-memory chat makes none).
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public class VoiceContent extends MessageContent {
    private int duration;

    public int getDuration() { return duration; }

    @Override public ContentType getContentType() { return ContentType.voice; }
}
