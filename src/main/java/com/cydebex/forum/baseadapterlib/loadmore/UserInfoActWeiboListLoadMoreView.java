package com.cydebex.forum.baseadapterlib.loadmore;

import com.cydebex.forum.R;

/**
 * Footer of the lists inside the user page (posts, album): lighter and on the page background, so
 * it blends with the profile below the tabs.
 */
public class UserInfoActWeiboListLoadMoreView extends SimpleLoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.load_more_user_info;
    }
}
