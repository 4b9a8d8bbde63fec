// Stand-in for the JMessage IM SDK: posted when the logged-in user is logged out by the IM side (e.g. kicked out).
package cn.jpush.im.android.api.event;

public class LoginStateChangeEvent {
}
