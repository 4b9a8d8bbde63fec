package com.cydebex.forum.app.interfaces;

import com.cydebex.forum.mvp.model.entity.UserInfo;

public interface OnUserResultHandler1 {
    void onHandle(UserInfo userInfo);
}
