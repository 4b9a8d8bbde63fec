// Stand-in for the JMessage IM SDK: conversation kinds (the in-memory chat only makes single ones).
package cn.jpush.im.android.api.enums;

public enum ConversationType { single, group }
