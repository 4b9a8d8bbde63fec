// Stand-in for the JMessage IM SDK: a voice message body (a local file and its length in seconds).
package cn.jpush.im.android.api.content;

import java.io.File;
import java.io.FileNotFoundException;

import cn.jpush.im.android.api.enums.ContentType;

public class VoiceContent extends MessageContent {
    private final File file;
    private final int duration;

    public VoiceContent(File file, int duration) throws FileNotFoundException {
        if (file == null || !file.isFile()) throw new FileNotFoundException(String.valueOf(file));
        this.file = file;
        this.duration = duration;
    }

    public String getLocalPath() { return file.getAbsolutePath(); }

    public int getDuration() { return duration; }

    @Override public ContentType getContentType() { return ContentType.voice; }
}
