// Stand-in for the JPush SDK: result of setAliasAndTags (responseCode 0 = success).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
