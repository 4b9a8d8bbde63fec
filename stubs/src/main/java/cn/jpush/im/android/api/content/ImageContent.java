// Stand-in for the JMessage IM SDK: an image message body (a local file).
package cn.jpush.im.android.api.content;

import java.io.File;
import java.io.FileNotFoundException;

import cn.jpush.im.android.api.enums.ContentType;

public class ImageContent extends MessageContent {
    private final File file;

    public ImageContent(File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) throw new FileNotFoundException(String.valueOf(file));
        this.file = file;
    }

    public String getLocalPath() { return file.getAbsolutePath(); }

    @Override public ContentType getContentType() { return ContentType.image; }
}
