// Stand-in for the JMessage IM SDK: message delivery state.
package cn.jpush.im.android.api.enums;

public enum MessageStatus { created, send_success, send_fail, receive_success }
