// Stand-in for the JMessage IM SDK: message content kinds.
package cn.jpush.im.android.api.enums;

public enum ContentType { text, image, voice }
