/*
 * Carries a message string for a password error notification.
 */
package com.cydebex.forum.event;

/**
 * <pre>
 *     desc  : 全局可使用的Event
 * </pre>
 */

public class PasswordErrorEvent {
    public String msg;

    public PasswordErrorEvent(String msg) {
        this.msg = msg;
    }
}
