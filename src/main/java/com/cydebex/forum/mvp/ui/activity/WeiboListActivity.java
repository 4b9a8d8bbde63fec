/*
 * Shows a list of posts filtered by category, user id, user name or topic, all read from the
 * launch extras, and hosts a WeiboListFragment that loads and displays the list. The right
 * title-bar button changes with those extras. With no user given it opens a menu to share the list
 * or start a new post in one of four modes. For the current user's own list it opens a menu for
 * post history or sharing. For another user's list it shares at once. Every share goes through
 * shareWeiboList, which takes its image URL from the hosted fragment.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.WeiboNoticeListActivity;
import com.cydebex.forum.mvp.ui.fragment.weibo.WeiboListFragment;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.ShareUtil;
import com.cydebex.forum.widget.ActionSheetDialog;

import java.net.URLEncoder;

public class WeiboListActivity extends BaseActivity<NullPresenter> {
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    TextView mTvRight;
    private String mCateId;
    private String mUserId;
    private String mUserName;
    private String mTopic;
    /**
     * Logged-in user read at the end of initData; the own-list and other-user branches of
     * onRightBtnClick dereference it.
     */
    private UserInfo mUserInfo;
    /**
     * Either the fragment the fragment manager already holds in the container or a new one added
     * by initData; shareWeiboList reads its share image.
     */
    private WeiboListFragment weiboListFragment;
    /**
     * Set only in initData, when at least one of user id or name is given and it matches the
     * current user; it selects the second branch of onRightBtnClick.
     */
    private boolean mMyWeiboList = false;

    /**
     * The extra keys here must match the ones initData reads. Any argument may be null, and a null
     * or empty title leaves the layout's default header text.
     */
    public static void launch(Activity activity, String weiboCateId, String userId, String userName, String topic, String title) {
        Intent intent = new Intent(activity, WeiboListActivity.class);
        intent.putExtra("weibo_cate_id", weiboCateId);
        intent.putExtra("user_id", userId);
        intent.putExtra("user_name", userName);
        intent.putExtra("topic", topic);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * Returns whatever the header currently shows: the launch title, the layout default, or a
     * later setTitle value.
     */
    public String getTitleName() {
        return mTvTitle.getText().toString();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_weibo_list;
    }

    /**
     * Icon choice, for example: both user id and name empty gives the post icon; user id equal to
     * the current user's gives the more icon and sets mMyWeiboList; any other user gives the share
     * icon. The empty check runs first, so an own-list match needs at least one of the two to be
     * set.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent data = getIntent();
        mCateId = data.getStringExtra("weibo_cate_id");
        mUserId = data.getStringExtra("user_id");
        mUserName = data.getStringExtra("user_name");
        mTopic = data.getStringExtra("topic");
        String title = data.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        if (TextUtils.isEmpty(mUserId) && TextUtils.isEmpty(mUserName)) {
            mBtnRight.setBackgroundResource(R.drawable.btn_weibo_post);
        } else if (E0575Util.isMyId(mUserId) || E0575Util.isMyName(mUserName)) {
            mMyWeiboList = true;
            mBtnRight.setBackgroundResource(R.drawable.btn_bar_more);
        } else {
            mBtnRight.setBackgroundResource(R.drawable.btn_webview_share);
        }
        // Made visible for every list first, so the category check below can still override it
        // with GONE.
        mBtnRight.setVisibility(View.VISIBLE);
        // These categories get no right button
        if (TextUtils.equals("-5", mCateId) || TextUtils.equals("-4", mCateId) || TextUtils.equals("-3", mCateId)) {
            mBtnRight.setVisibility(View.GONE);
        }
        // Looking in the container first keeps the fragment the system restores after recreation,
        // instead of adding a second one on top of it.
        weiboListFragment = (WeiboListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (weiboListFragment == null) {
            // The fragment key is the class's simple name, an underscore and the header text, so a
            // title "X" gives "WeiboListActivity_X"; the title must already be set by the lines
            // above for it to be included.
            weiboListFragment = WeiboListFragment.newInstance(WeiboListActivity.class.getSimpleName() + "_" + mTvTitle.getText().toString(), mCateId, mUserId, mUserName, mTopic);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, weiboListFragment).commit();
        }
        mUserInfo = E0575Util.getCurrentUserInfo();
    }

    /**
     * Both buttons share this handler through the view binding, so the view id decides between
     * closing the screen and the right-button action.
     */
    @OnClick({R.id.btn_left, R.id.btn_right})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                onRightBtnClick();
                break;
            default:
                break;
        }
    }

    /**
     * The branches follow the same order as the icon choice in initData: no user given, own list,
     * then other users. When both a user id and a name are present, the id branch wins and the
     * name branch is never reached.
     */
    private void onRightBtnClick() {
        if (TextUtils.isEmpty(mUserId) && TextUtils.isEmpty(mUserName)) {
            ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = which -> {
                switch (which) {
                    case 1:
                        // The category id takes precedence over the topic; with neither set the
                        // link stays empty and is shared that way.
                        String shareLink = "";
                        if (!TextUtils.isEmpty(mCateId)) {
                            shareLink = "http://app.forum.example/app.php?c=quanzi&a=sharelist&category_id=" + mCateId;
                        } else if (!TextUtils.isEmpty(mTopic)) {
                            shareLink = "http://app.forum.example/app.php?c=quanzi&a=sharelist&topic_name=" + URLEncoder.encode(mTopic);
                        }
                        String titleName = mTvTitle.getText().toString();
                        // A header containing the fixed phrase gets a fixed share title. Any other
                        // header is inserted into the share_weibo_title format string.
                        if (titleName.contains("推荐动态")) {
                            titleName = "分享推荐动态";
                        } else {
                            titleName = String.format(getString(R.string.share_weibo_title), titleName);
                        }
                        shareWeiboList(shareLink, titleName);
                        break;
                    case 2:
                        // Items 2 to 5 open the post screen with start modes 0 to 3 respectively.
                        startWeiboPostActvity(0);
                        break;
                    case 3:
                        startWeiboPostActvity(1);
                        break;
                    case 4:
                        startWeiboPostActvity(2);
                        break;
                    case 5:
                        startWeiboPostActvity(3);
                        break;
                    default:
                        break;
                }
            };
            new ActionSheetDialog(this)
                    .builder()
                    .addSheetItem(getString(R.string.share), onSheetItemClickListener)
                    .addSheetItem(getString(R.string.tip_take_photo), onSheetItemClickListener)
                    .addSheetItem(getString(R.string.pick_from_album), onSheetItemClickListener)
                    .addSheetItem(getString(R.string.words), onSheetItemClickListener)
                    .addSheetItem(getString(R.string.video), onSheetItemClickListener)
                    .show();
        } else if (mMyWeiboList) {
            ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = which -> {
                switch (which) {
                    case 1:
                        WeiboNoticeListActivity.launch(this);
                        break;
                    case 2:
                        // Builds the link and title from the logged-in user's own id and name in
                        // mUserInfo, not from the launch extras.
                        shareWeiboList("http://app.forum.example/app.php?c=quanzi&a=sharelist&user_id=" + mUserInfo.getId(), String.format(WeiboListActivity.this.getString(R.string.share_weibo_title), mUserInfo.getName()));
                        break;
                }
            };
            new ActionSheetDialog(this)
                    .builder()
                    .addSheetItem(getString(R.string.check_weibo_history), onSheetItemClickListener)
                    .addSheetItem(getString(R.string.share_my_weibo), onSheetItemClickListener)
                    .show();
        } else if (!TextUtils.isEmpty(mUserId)) {
            // The header text is the fallback name; it is swapped for the current user's name only
            // when the ids match.
            String name = mTvTitle.getText().toString();
            if (mUserId.equals(mUserInfo.getId())) {
                name = mUserInfo.getName();
            }
            shareWeiboList("http://app.forum.example/app.php?c=quanzi&a=sharelist&user_id=" + mUserId, String.format(WeiboListActivity.this.getString(R.string.share_weibo_title), name));
        } else if (!TextUtils.isEmpty(mUserName)) {
            String name = mTvTitle.getText().toString();
            if (mUserName.equals(mUserInfo.getName())) {
                name = mUserInfo.getName();
            }
            // The user name goes into the link through URLEncoder, so spaces and non-ASCII
            // characters survive in the query string.
            shareWeiboList("http://app.forum.example/app.php?c=quanzi&a=sharelist&user_name=" + URLEncoder.encode(mUserName), String.format(WeiboListActivity.this.getString(R.string.share_weibo_title), name));
        }
    }

    /**
     * Shared content is the title, a space and the URL. The image comes from the fragment, so this
     * must run only after initData has set weiboListFragment.
     */
    private void shareWeiboList(String url, String titleName) {
        ShareUtil.builder(this)
                .setUrl(url)
                .setTitle(titleName)
                .setImageUrl(weiboListFragment.getShareImageUrl())
                .setContent(titleName + " " + url)
                .show();
    }

    /**
     * Changes only the header. The fragment key built in initData keeps the old title, while later
     * shares read the new text.
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Passes the start mode and the list's topic, which may be null, to the post screen and starts
     * it for a result.
     */
    public void startWeiboPostActvity(int startMode) {
        Intent intent = new Intent(this, WeiboPostActivity.class);
        intent.putExtra("start_mode", startMode);
        intent.putExtra("topic", mTopic);
        startActivityForResult(intent, 4);
    }
}
