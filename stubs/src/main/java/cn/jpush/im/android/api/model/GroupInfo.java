// Stand-in for the JMessage IM SDK: group profile (the in-memory chat has no groups).
package cn.jpush.im.android.api.model;

public abstract class GroupInfo {
    public abstract long getGroupID();

    public abstract String getGroupName();
}
