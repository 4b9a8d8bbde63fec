/*
 * Callback of operUserForUserInfo; it receives only a user whose id is non-empty.
 */
package com.cydebex.forum.app.interfaces;

import com.cydebex.forum.mvp.model.entity.UserInfo;

public interface OnUserInfoResultHandler {
    void onHandle(UserInfo userInfo);
}
