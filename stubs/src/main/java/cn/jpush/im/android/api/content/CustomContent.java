// Stand-in for the JMessage IM SDK: a custom message body (string key/values).
package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.im.android.api.enums.ContentType;

public class CustomContent extends MessageContent {
    private final Map<String, String> values = new HashMap<>();

    public void setStringValue(String key, String value) { values.put(key, value); }

    public String getStringValue(String key) { return values.get(key); }

    public void setAllValues(Map<? extends String, ? extends String> all) { values.putAll(all); }

    public Map<String, String> getAllStringValues() { return new HashMap<>(values); }

    @Override public ContentType getContentType() { return ContentType.custom; }
}
