/*
 * Shows one forum post's detail page: a header with the author, text, images or video, gifts,
 * likes and an optional activity panel, followed by a pageable list of comments. initData reads
 * the post id from the launching Intent, builds the comment adapter and asks the presenter to
 * refresh. The presenter answers through the contract callbacks: refreshComplete fills the adapter
 * and builds the header, loadComplete and loadEnd drive paging, and the like, follow and comment
 * callbacks patch parts of the header in place. The header view is inflated once and kept in
 * mHeaderView, and most header updates dereference it, so they depend on a first refreshComplete
 * having run. onEvent applies change broadcasts for the same post id, and any action it does not
 * handle falls back to a full refresh.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundLinearLayout;
import com.github.florent37.viewanimator.ViewAnimator;
import com.jakewharton.rxbinding2.view.RxView;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerWeiboDetailComponent;
import com.cydebex.forum.di.module.WeiboDetailModule;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.integration.lifecycle.Lifecycleable;
import com.cydebex.forum.mvp.contract.WeiboDetailContract;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.ImageBean;
import com.cydebex.forum.mvp.model.entity.WeiboBean;
import com.cydebex.forum.mvp.model.entity.WeiboInfo;
import com.cydebex.forum.mvp.model.entity.event.WeiboDataChangedEvent;
import com.cydebex.forum.mvp.presenter.WeiboDetailPresenter;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.IdHelper;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.ShareUtil;
import com.cydebex.forum.widget.ActionSheetDialog;
import com.cydebex.forum.widget.E0575VideoPlayer;
import com.cydebex.forum.widget.NoScrollGridView;
import com.cydebex.forum.widget.SpanTextView;
import com.cydebex.forum.widget.sparkbutton.SparkButton;

import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Detail screen for a single post; it is the presenter's view, the comment list's load-more
 * listener and the click handler for the bar buttons, the image thumbnails and the activity panel.
 */
public class WeiboDetailActivity extends BaseActivity<WeiboDetailPresenter> implements WeiboDetailContract.View, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    /**
     * Intent extra key for the post id; launch writes it and initData reads it back into mMainId.
     */
    public static final String EXTRA_WEIBO_ID = "WeiboDetailActivity_id";

    /**
     * Header view added to the adapter on the first updateWeiboHeaderView call and reused
     * afterwards; the like, gift, activity and follow helpers all look their views up inside it.
     */
    private View mHeaderView;
    /**
     * Follow button and comment-count label; both are fetched from the header each time it is
     * rebound, so they are null before the first refresh.
     */
    private RelativeLayout rlFollow;
    private TextView tvCommentNum;
    private BaseQuickAdapter mAdapter;
    /**
     * How many like avatars fit across the screen: screen width divided by 38dp (a 26dp icon plus
     * 6dp margin on each side). Stays 0 until updateLikeView or addLikeUser computes it.
     */
    private int likeUserMaxNum;
    @BindView(R.id.lv_weibo_reply)
    RecyclerView mRvReply;
    @BindView(R.id.ll_chat)
    LinearLayout mLlChat;
    @BindView(R.id.ll_fee)
    LinearLayout mLlFee;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.ll_like)
    LinearLayout mLlLike;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_like)
    SparkButton mSbLike;
    /**
     * Simple class name of the launching page; onClick uses it to avoid reopening the activity
     * list when this page was opened from there.
     */
    private String mStartFrom;
    private String mMainId;
    /**
     * Author id, name and gender, copied in refreshComplete before the header is rebound, because
     * the header and follow actions read these fields rather than the post data.
     */
    private String mUserId;
    private String mUserName;
    private String mUserGender;
    /**
     * Number of images in the post; setMultiMedia uses it to choose between the video,
     * single-image and grid layouts.
     */
    private int mImageSize;
    private ImageView ivUnfollow;
    private ImageView ivFollowed;
    /**
     * True between onPause and onResume; the delayed video autoplay checks it so playback does not
     * start after the page has gone to the background.
     */
    private boolean mIsPaused;

    /**
     * @param className 来源页面的类名
     * @param activity  跳转的 activity
     * @param detailId  微博详情id
     */
    public static void launch(String className, Activity activity, String detailId) {
        // Two extras are written: the post id under EXTRA_WEIBO_ID and the caller's class name
        // under "class_name"; initData reads both.
        Intent intent = new Intent(activity, WeiboDetailActivity.class);
        intent.putExtra(EXTRA_WEIBO_ID, detailId);
        intent.putExtra("class_name", className);
        activity.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity in the module and injects it, which
        // supplies mPresenter for the calls made in initData and later.
        DaggerWeiboDetailComponent
                .builder()
                .appComponent(appComponent)
                .weiboDetailModule(new WeiboDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the content layout id; the base class inflates it, and the @BindView fields come
        // from that layout.
        return R.layout.act_weibo_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTvTitle.setText(getString(R.string.detail));
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setBackgroundResource(R.drawable.btn_bar_more);
        mBtnLeft.setBackgroundResource(R.drawable.icon_arrow_l);
        // The id must be read before refresh is called below, and it is also the key onEvent
        // matches broadcasts against.
        mMainId = getIntent().getStringExtra(EXTRA_WEIBO_ID);
        mStartFrom = getIntent().getStringExtra("class_name");
        initAdapter();
        // throttleFirst lets the first tap in each one-second window through and drops the rest,
        // so a quick double tap sends only one praise request; the lifecycle binding ends the
        // subscription with the activity.
        RxView.clicks(mLlLike)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle((Lifecycleable) WeiboDetailActivity.this))
                .subscribe(o -> mPresenter.doClickPraise());
        // Starts the first load; the results come back through refreshComplete, which builds the
        // header, or through refreshEnd, which shows the empty view.
        mPresenter.refresh(mMainId);

        mBtnLeft.setOnClickListener(v -> finish());
        mBtnRight.setOnClickListener(this);
        mLlFee.setOnClickListener(this);
        mLlChat.setOnClickListener(this);
        mLlComment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Until the presenter holds post data, every click, including the image taps handled
        // below, is ignored.
        if (mPresenter == null || mPresenter.getWeiboInfo() == null) return;
        WeiboBean.MainBean weiboInfo = mPresenter.getWeiboInfo();
        switch (v.getId()) {
            case R.id.btn_right:
                showManageMenu(weiboInfo);
                break;
            case R.id.ll_comment:
                // Opens the reply screen for the post itself: no reply-to name, no comment id and
                // position -1. This activity's hashCode is passed along, just as it is for replies
                // to a single comment.
                WeiboReplyActivity.launch(WeiboDetailActivity.this, "", weiboInfo.getId(), "", -1, hashCode());
                break;
            case R.id.ll_fee:
                SendGiftActivity.launchByWeiboId(WeiboDetailActivity.this, weiboInfo.getId());
                break;
            case R.id.ll_chat:
                mPresenter.chatCheckPermission(WeiboDetailActivity.this, weiboInfo.getUser_id(), weiboInfo.getUser_name());
                break;
            // This id only receives clicks after updateActivityHeaderView has registered this
            // listener on the activity panel.
            case R.id.rl_activity:
                // When the page was opened from the activity list, nothing happens, so tapping the
                // panel does not start a second copy of that list.
                if (!ActivityListActivity.class.getSimpleName().equals(mStartFrom)) {
                    ActivityListActivity.launch(WeiboDetailActivity.this, weiboInfo.getActivity_id(), weiboInfo.getActivity_name());
                    finish();
                }
                break;
            default:
                break;
        }
        // Image thumbnails are not in the switch and fall through to the default case; each of the
        // nine possible ids, from iv_image0 to iv_image8, is resolved by name and compared with
        // the clicked view's id.
        for (int i = 0; i < 9; i++) {
            if (IdHelper.getViewID(WeiboDetailActivity.this, "iv_image" + i) == v.getId()) {
                // 模糊图片需先送礼才能查看大图
                if (mAdapter.getData() != null && "1".equals(weiboInfo.getIs_image_blur())) {
                    AppManager.postAlert("", getString(R.string.send_gift_see_pic), E0575Util.mNeakName + getString(R.string.i_see), (dialog, j) -> {
                        SendGiftActivity.launchByWeiboId(WeiboDetailActivity.this, weiboInfo.getId());
                    }, "", null);
                } else {
                    // Opens the photo viewer at index i, the position of the tapped thumbnail.
                    startPhotoActivity(i, weiboInfo);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Setting the flag before the delayed autoplay runs lets that callback skip starting
        // playback; releaseAllVideos stops anything already playing.
        mIsPaused = true;
        JZVideoPlayer.releaseAllVideos();
    }

    private void initAdapter() {
        mRvReply.setLayoutManager(new LinearLayoutManager(this));
        // Adapter for comment rows; the header view is added to it later, so each comment row's
        // position counts that header.
        mAdapter = new WeiboReplyAdapter(R.layout.item_weibo_detail_reply);
        // Scrolling to the end calls onLoadMoreRequested, which asks the presenter for the next
        // page of comments.
        mAdapter.setOnLoadMoreListener(this, mRvReply);
        mAdapter.openLoadAnimation(1);
        mRvReply.setAdapter(mAdapter);
        // Tapping a comment opens the reply screen addressed to that comment, passing its author
        // name, id and list position.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            WeiboBean.CommentBean commentBean = (WeiboBean.CommentBean) adapter.getItem(position);
            WeiboReplyActivity.launch(WeiboDetailActivity.this, commentBean.getUser_auto_name(), mPresenter.getMainId(), commentBean.getId(), position, this.hashCode());
        });
    }

    /**
     * Fills the gifts section. It is hidden when the total gift count is empty or "0"; otherwise
     * the label shows the giver count and the grid lists the givers.
     */
    private void updateGiftView(WeiboBean weiboInfo) {
        if (TextUtils.isEmpty(weiboInfo.getMain().getGift_presented_total_num()) ||
                "0".equals(weiboInfo.getMain().getGift_presented_total_num())) {
            mHeaderView.findViewById(R.id.rl_gift).setVisibility(View.GONE);
            return;
        }
        NoScrollGridView gridView = mHeaderView.findViewById(R.id.gv_gift);
        mHeaderView.findViewById(R.id.rl_gift).setVisibility(View.VISIBLE);
        ((TextView) mHeaderView.findViewById(R.id.tv_gift_num)).setText(String.format(getString(R.string.fee_people_num), weiboInfo.getMain().getGift_presented_user_total_num()));
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The row count is parsed from the giver-count string, so a non-numeric value
                // makes Integer.parseInt throw NumberFormatException when the grid lays out.
                return Integer.parseInt(weiboInfo.getMain().getGift_presented_user_total_num());
            }

            @Override
            public Object getItem(int position) {
                return weiboInfo.getGift_presented().get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // Inflates a row only when there is no recycled view; a recycled row is
                    // rebound below with the current giver's avatar, name and amount.
                    convertView = LayoutInflater.from(WeiboDetailActivity.this).inflate(R.layout.item_gift_user, null);
                }
                WeiboBean.GiftPresented giftPresented = weiboInfo.getGift_presented().get(position);
                ImageUtils.loadRoundImage(WeiboDetailActivity.this, giftPresented.getUser_head_portrait(), ((ImageView) convertView.findViewById(R.id.iv_icon)));
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(giftPresented.getUser_name());
                ((TextView) convertView.findViewById(R.id.tv_value)).setText(String.format(getString(R.string.price), giftPresented.getGift_total_money()));
                return convertView;
            }
        });
        // Tapping a giver opens that user's profile.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            UserInfoActivity.launch(WeiboDetailActivity.this, weiboInfo.getGift_presented().get(position).getUser_id());
        });

    }

    /**
     * Rebuilds the like row from scratch. Existing avatars are cleared first so repeated calls do
     * not pile up, the row is hidden for an empty or "0" count, and otherwise it draws min(count,
     * likeUserMaxNum) avatars.
     */
    @Override
    public void updateLikeView(String likeNum, List<WeiboBean.PraiseBean> likeIcons) {
        RelativeLayout rlLike = mHeaderView.findViewById(R.id.rl_like);
        TextView tvLikeNum = mHeaderView.findViewById(R.id.tv_like_num);
        LinearLayout llLikeContainer = mHeaderView.findViewById(R.id.ll_like);
        llLikeContainer.removeAllViews();
        if (TextUtils.isEmpty(likeNum) || "0".equals(likeNum)) {
            rlLike.setVisibility(View.GONE);
            return;
        }
        rlLike.setVisibility(View.VISIBLE);
        tvLikeNum.setText(getString(R.string.like_people_num, likeNum));
        // Example: a 1080px wide screen at density 3 gives 38dp = 114px, so 1080 / 114 = 9
        // avatars; a like count of "12" then draws 9.
        likeUserMaxNum = DisplayUtil.getScreenWidth(WeiboDetailActivity.this) / (DisplayUtil.dip2px(WeiboDetailActivity.this, 38));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(WeiboDetailActivity.this, 26), DisplayUtil.dip2px(WeiboDetailActivity.this, 26));
        layoutParams.setMargins(DisplayUtil.dip2px(WeiboDetailActivity.this, 6), 0, DisplayUtil.dip2px(WeiboDetailActivity.this, 6), 0);
        // likeIcons is indexed by i, so it needs at least as many entries as the avatars drawn
        // here.
        for (int i = 0; i < Integer.parseInt(likeNum); i++) {
            if (likeUserMaxNum <= i) {
                break;
            }
            ImageView imageView = new ImageView(WeiboDetailActivity.this);
            imageView.setLayoutParams(layoutParams);
            ImageUtils.loadRoundImage(WeiboDetailActivity.this, likeIcons.get(i).getUser_head_portrait(), imageView);
            // Copies the loop index into an effectively final local so the click lambda can
            // capture it.
            final int finalI = i;
            imageView.setOnClickListener(v -> {
                UserInfoActivity.launch(WeiboDetailActivity.this, likeIcons.get(finalI).getUser_id());
            });
            llLikeContainer.addView(imageView);
        }
    }

    /**
     * Lays out the single-image header: the tapped view routes to onClick as index 0, a hint is
     * shown for show types containing "long", and the view size comes from
     * DisplayUtil.getDisplayWH using the show type, the full size and the thumbnail size.
     */
    private void setImage(WeiboBean.MainBean body) {
        ImageView ivImage = mHeaderView.findViewById(IdHelper.getViewID(WeiboDetailActivity.this, "iv_image0"));
        ivImage.setOnClickListener(this);
        ImageBean showImageBean = body.getImage().get(0);
        TextView tvLongHint = mHeaderView.findViewById(R.id.tv_long_pic_hint);
        if (showImageBean.getShow_type().contains("long")) {
            tvLongHint.setVisibility(View.VISIBLE);
        } else {
            tvLongHint.setVisibility(View.GONE);
        }
        int[] wh = DisplayUtil.getDisplayWH(WeiboDetailActivity.this, showImageBean.getShow_type(), showImageBean.getWidth(), showImageBean.getHeight(),
                showImageBean.getThumb_width(), showImageBean.getThumb_height());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wh[0], wh[1]);
        ivImage.setLayoutParams(params);
        if (body != null) {
            // Loads the first thumbnail, passing the blur flag, the long flag, and a GIF flag that
            // is true when the thumbnail URL contains ".gif".
            loadWeiboImage(body.getImage().get(0).getThumb_url(), "1".equals(body.getIs_image_blur()), showImageBean.getShow_type().contains("long"), body.getImage().get(0).getThumb_url().contains(".gif"), ivImage, mHeaderView.findViewById(IdHelper.getViewID(WeiboDetailActivity.this, "iv_gif0")));
        }
    }

    /**
     * Shared loader for header thumbnails. Blurred images hide the GIF badge and go through Glide
     * with a BlurTransformation (radius 25, sampling 4); other images show the badge only for GIFs
     * and are center-cropped, with the content background color as placeholder and error image.
     */
    private void loadWeiboImage(String imageUrl, boolean isBlur, boolean isLong, boolean isGif, ImageView ivImage, View ivGif) {
        if (isBlur) {
            ivGif.setVisibility(View.GONE);
            Glide.with(WeiboDetailActivity.this).load(imageUrl).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 4))).into(ivImage);
        } else {
            ivGif.setVisibility(isGif ? View.VISIBLE : View.GONE);
            ImageUtils.loadImage(WeiboDetailActivity.this, imageUrl, ivImage,
                    isLong ? new RequestOptions().centerCrop().placeholder(R.color.colorContentViewBackground).error(R.color.colorContentViewBackground) :
                            new RequestOptions().centerCrop().placeholder(R.color.colorContentViewBackground).error(R.color.colorContentViewBackground));
        }
    }

    /**
     * Fits the video preview to the screen. Example: screen 1080px and 24dp = 72px gives maxW 1008
     * and maxH 504; a 1920x1080 preview exceeds 504 on both sides, so the long side becomes 1008
     * and the size is 1008x567. A 480x640 preview stays at long side 504, giving 378x504. A 0x0
     * size divides by zero and throws ArithmeticException.
     */
    private int[] getDisplayVideoImageSize(int iWidth, int iHeight) {
        int padding = DisplayUtil.dip2px(WeiboDetailActivity.this, 24);
        // 左右24dp的外边距
        int maxW = DisplayUtil.getScreenWidth(WeiboDetailActivity.this) - padding;
        // 长边默认取可用宽度的一半
        int maxH = maxW / 2;
        // 宽高均超过一半可用宽度时,长边取整个可用宽度
        if (iWidth > maxH && iHeight > maxH) {
            maxH = maxW;
        }
        // 按长边等比例缩放
        if (iWidth >= iHeight) {
            iHeight = (iHeight * maxH) / iWidth;
            iWidth = maxH;
        } else {
            iWidth = (iWidth * maxH) / iHeight;
            iHeight = maxH;
        }
        return new int[]{iWidth, iHeight};
    }

    private void setVideo(WeiboBean.MainBean body) {
        // A missing video URL or missing preview image hides the player and skips all setup.
        if (TextUtils.isEmpty(body.getVideo().getVideo_url()) ||
                TextUtils.isEmpty(body.getVideo().getPreview_image_url())) {
            mHeaderView.findViewById(R.id.video).setVisibility(View.GONE);
            return;
        }
        // The preview width and height arrive as strings and are parsed here; a non-numeric value
        // throws NumberFormatException.
        int[] imgW_H = getDisplayVideoImageSize(Integer.parseInt(body.getVideo().getPreview_image_width()), Integer.parseInt(body.getVideo().getPreview_image_height()));
        mHeaderView.findViewById(R.id.video).setVisibility(View.VISIBLE);
        E0575VideoPlayer videoPlayer = mHeaderView.findViewById(R.id.video);
        //设置视频宽高
        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        layoutParams.width = imgW_H[0];
        layoutParams.height = imgW_H[1];
        videoPlayer.setLayoutParams(layoutParams);
        //显示预览图
        ImageUtils.loadImage(WeiboDetailActivity.this, body.getVideo().getPreview_image_url(), videoPlayer.thumbImageView);
        // setUp must come before startVideo; the scheduled start below relies on the player having
        // been given this URL.
        videoPlayer.setUp(body.getVideo().getVideo_url(), 1, "");
        // Autoplay only happens when E0575Util.isAllowVideoPlay returns true; otherwise the player
        // waits with its preview image shown.
        if (E0575Util.isAllowVideoPlay(WeiboDetailActivity.this)) {
            //延迟300毫秒播放视频
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                // The callback can fire after the user has left the page; the paused flag stops it
                // from starting playback in the background.
                if (mIsPaused) return;
                videoPlayer.startVideo();
            }, 300);
        }
    }

    /**
     * Picks the media layout from mImageSize: 0 means a video (or nothing, when the video fields
     * are empty), 1 means one sized image, and 2 or more means filling the grid views named
     * iv_image<i>, each with its badge iv_gif<i>.
     */
    private void setMultiMedia(WeiboBean.MainBean body) {
        if (mImageSize == 0) {
            setVideo(body);
            return;
        }
        if (mImageSize == 1) {
            setImage(body);
            return;
        }

        for (int i = 0; i < mImageSize; i++) {
            ImageView imageView = mHeaderView.findViewById(IdHelper.getViewID(WeiboDetailActivity.this, "iv_image" + i));
            imageView.setOnClickListener(this);
            if (body != null) {
                loadWeiboImage(body.getImage().get(i).getThumb_url(), "1".equals(body.getIs_image_blur()), body.getImage().get(i).getShow_type().contains("long"),
                        body.getImage().get(i).getThumb_url().contains(".gif"), imageView, mHeaderView.findViewById(IdHelper.getViewID(WeiboDetailActivity.this, "iv_gif" + i)));
            }
        }
    }

    @Override
    public void updateBottomView(boolean isLike, boolean isSend) {
        // The like animation plays only when the state is liked; the selected and checked states
        // are then set either way, so an unlike simply turns the icon off.
        if (isLike) {
            playLikeAnimation();
        }
        mLlLike.setSelected(isLike);
        mSbLike.setChecked(isLike);
        mLlFee.setSelected(isSend);
    }

    @Override
    public void refreshComplete(WeiboInfo info) {
        // The author fields are stored before updateWeiboHeaderView, which reads mUserGender and
        // mUserName while binding the header.
        mUserGender = info.getInfos().getMain().getUser_gender();
        mUserId = info.getInfos().getMain().getUser_id();
        mUserName = info.getInfos().getMain().getUser_auto_name();
        // Replaces the comment list with the first page before the header is built, and the header
        // is then added to the same adapter.
        mAdapter.setNewData(info.getInfos().getComment());
        updateWeiboHeaderView(info.getInfos());
        // An activity_id of "0" means the post belongs to no activity, so the activity panel stays
        // as the layout defines it.
        if (!"0".equals(info.getInfos().getMain().getActivity_id())) {
            updateActivityHeaderView(info.getActivity());
        }
    }

    @Override
    public void loadComplete(WeiboInfo data) {
        // Appends the next page and clears the adapter's loading state so a later scroll can
        // request another page.
        mAdapter.addData(data.getInfos().getComment());
        mAdapter.loadMoreComplete();
    }

    @Override
    public void refreshEnd() {
        // Shown when the first load ends without data.
        mAdapter.setEmptyView(R.layout.base_empty);
    }

    @Override
    public void loadEnd() {
        // No more pages: marks paging finished and hides the load-more footer.
        mAdapter.loadMoreEnd();
        mAdapter.loadMoreHide();
    }

    @Override
    public void updateCommentNum(int num) {
        // tvCommentNum is set only once the header has been bound, so calls that come earlier are
        // ignored.
        if (tvCommentNum != null)
            tvCommentNum.setText(String.format(getString(R.string.comment_people_num), num));
    }

    @Override
    public void addLikeUser(String num, WeiboBean.PraiseBean praiseBean) {
        TextView tvLikeNum = mHeaderView.findViewById(R.id.tv_like_num);
        tvLikeNum.setText(getString(R.string.like_people_num, num));
        // Computes the avatar capacity here too, in case a like arrives before updateLikeView has
        // run.
        if (likeUserMaxNum == 0) likeUserMaxNum = DisplayUtil.getScreenWidth(WeiboDetailActivity.this) / (DisplayUtil.dip2px(WeiboDetailActivity.this, 38));
        if (likeUserMaxNum < Integer.parseInt(num)) return;
        RelativeLayout rlLike = mHeaderView.findViewById(R.id.rl_like);
        LinearLayout llLikeContainer = mHeaderView.findViewById(R.id.ll_like);
        rlLike.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(WeiboDetailActivity.this, 26), DisplayUtil.dip2px(WeiboDetailActivity.this, 26));
        layoutParams.setMargins(DisplayUtil.dip2px(WeiboDetailActivity.this, 6), 0, DisplayUtil.dip2px(WeiboDetailActivity.this, 6), 0);
        ImageView iv = new ImageView(WeiboDetailActivity.this);
        iv.setLayoutParams(layoutParams);
        ImageUtils.loadRoundImage(WeiboDetailActivity.this, praiseBean.getUser_head_portrait(), iv);
        iv.setOnClickListener(v -> {
            UserInfoActivity.launch(WeiboDetailActivity.this, praiseBean.getUser_id());
        });
        llLikeContainer.addView(iv);
    }

    @Override
    public void deleteLikeUser(String num, String tag) {
        RelativeLayout rlLike = mHeaderView.findViewById(R.id.rl_like);
        TextView tvLikeNum = mHeaderView.findViewById(R.id.tv_like_num);
        LinearLayout llLikeContainer = mHeaderView.findViewById(R.id.ll_like);
        if ("0".equals(num)) {
            llLikeContainer.removeAllViews();
            rlLike.setVisibility(View.GONE);
        } else {
            rlLike.setVisibility(View.VISIBLE);
            tvLikeNum.setText(getString(R.string.like_people_num, num));
            View likeView = mHeaderView.findViewWithTag(tag);
            if (likeView != null) llLikeContainer.removeView(likeView);
        }
    }

    private void share(WeiboBean.MainBean weiboInfo) {
        // Opens the share sheet with the post's share fields plus a report button, and tags
        // sharing statistics with the post id.
        ShareUtil.builder(WeiboDetailActivity.this)
                .setUrl(weiboInfo.getShare_url())
                .setTitle(weiboInfo.getShare_title())
                .setImageUrl(weiboInfo.getShare_image_url())
                .setContent(weiboInfo.getShare_desc())
                .addReportBtn()
                .setShareStatisticParams("quanzi_main", weiboInfo.getId())
                .show();
    }

    /**
     * Handles a post-change broadcast. It acts when the event carries this post's data, or this
     * post's main_id (a visibility change). Any unlisted action reloads the whole page.
     */
    public void onEvent(WeiboDataChangedEvent event) {
        // Matches either by the post data carried in the event or by its main_id alone; events for
        // other posts are ignored.
        if ((event.weiboData != null && event.weiboData.getMain().getId().equals(mMainId)) ||
                TextUtils.equals(event.main_id, mMainId)) {
            // Action codes handled here: 6 and 7 redraw the like row from the event's post data, 4
            // appends a new comment, 5 removes a deleted comment, 8 changes the visibility type,
            // and any other code reloads the page.
            switch (event.actiton) {
                case 6:
                    updateLikeView(event.weiboData.getMain().getPraise_total_num(), event.weiboData.getPraise());
                    break;
                case 7:
                    updateLikeView(event.weiboData.getMain().getPraise_total_num(), event.weiboData.getPraise());
                    break;
                case 4:
                    if (event.commentBean != null) {
                        mAdapter.addData(event.commentBean);
                        // The count shown is the number of comments currently held by the adapter.
                        updateCommentNum(mAdapter.getData().size());
                    }
                    break;
                case 5:
                    List<WeiboBean.CommentBean> data = mAdapter.getData();
                    // Only the first comment whose id matches is removed; the loop stops right
                    // after it.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getId().equals(event.commentId)) {
                            mAdapter.remove(i);
                            updateCommentNum(mAdapter.getData().size());
                            break;
                        }
                    }
                    break;
                case 8:
                    String eventMainId = event.main_id;
                    // A show_type of 0 is stored as 1, and any other value is kept, so 3 stays 3.
                    int showType = event.show_type == 0 ? 1 : event.show_type;
                    mPresenter.getWeiboInfo().setShow_type(showType);
                    break;
                default:
                    mPresenter.refresh(mMainId);
                    break;
            }
        }
    }

    /**
     * Builds a sheet with one entry per ban duration from the global settings and passes the
     * chosen duration's number to the presenter.
     */
    private void banPost() {
        List<GlobalSetting.QuanziBean.BanpostTimeBean> banpostTimeBeans = E0575Util.getQuanziBanTimeList(getContext());
        ActionSheetDialog.OnSheetItemClickListener listener = pos -> {
            // Subtracts one from pos, so this relies on the dialog numbering its items from 1:
            // item 1 maps to banpostTimeBeans[0].
            mPresenter.banUserPost(banpostTimeBeans.get(pos - 1).getNum());
        };
        ActionSheetDialog dialog = new ActionSheetDialog(WeiboDetailActivity.this).builder();
        for (GlobalSetting.QuanziBean.BanpostTimeBean banpostTimeBean : banpostTimeBeans) {
            dialog.addSheetItem(banpostTimeBean.getName(), listener);
        }
        dialog.show();
    }

    /**
     * Builds the "more" sheet. Share is always present; every other entry appears only when its
     * server flag equals "1", and the recommend and top entries switch between setting and
     * cancelling according to the post's current state.
     */
    private void showManageMenu(WeiboBean.MainBean weiboInfo) {
        ActionSheetDialog dialog = new ActionSheetDialog(WeiboDetailActivity.this).builder();
        dialog.addSheetItem(getString(R.string.share), pos -> share(weiboInfo));
        if ("1".equals(weiboInfo.getIs_allow_report())) {
            dialog.addSheetItem(getString(R.string.report),
                    pos -> WebViewActivity.launch(WeiboDetailActivity.this,
                            "http://app.forum.example/app.php?c=QuanZi&a=Report&main_id=" + weiboInfo.getId()));
        }
        if ("1".equals(weiboInfo.getIs_allow_delete())) {
            dialog.addSheetItem(getString(R.string.delete), pos -> {
                mPresenter.deleteWeibo();
            });
        }
        if ("1".equals(weiboInfo.getIs_allow_user_shielduser())) {
            dialog.addSheetItem(getString(R.string.forbid_its_weibo), pos -> {
                mPresenter.addUser2Blacklist("user");
            });
        }
        if ("1".equals(weiboInfo.getIs_allow_admin_shielduser())) {
            dialog.addSheetItem(getString(R.string.forbid_my_weibo), pos -> {
                mPresenter.addUser2Blacklist("admin");
            });
        }
        if ("1".equals(weiboInfo.getIs_allow_admin_banpostuser())) {
            dialog.addSheetItem(getString(R.string.slient_user), pos -> {
                WeiboSlientActivity.launch(WeiboDetailActivity.this, mUserId);
            });
        }
        if ("1".equals(weiboInfo.getIs_allow_admin_recommend())) {
            if ("1".equals(weiboInfo.getIs_recommend())) {
                dialog.addSheetItem(getString(R.string.cancel_commend), pos -> {
                    mPresenter.doRecommend(false);
                });
            } else {
                dialog.addSheetItem(getString(R.string.commend), pos -> {
                    mPresenter.doRecommend(true);
                });
            }
        }
        if ("1".equals(weiboInfo.getIs_allow_admin_top())) {
            if ("1".equals(weiboInfo.getIs_top())) {
                dialog.addSheetItem(getString(R.string.cancel_stick), pos -> {
                    mPresenter.doMainTop(weiboInfo.getId(), false);
                });
            } else {
                // Setting a post to the top opens a separate screen, while cancelling it (above)
                // calls the presenter directly.
                dialog.addSheetItem(getString(R.string.stick), pos -> {
                    AddWeiboTopActivity.launch(WeiboDetailActivity.this,
                            weiboInfo.getId());
                });
            }
        }
        if ("1".equals(weiboInfo.getIs_allow_admin_show_type())) {
            dialog.addSheetItem(getString(R.string.sheet_weibo_visiable_state), pos -> {
                Intent weiboVisiableIntent = new Intent(getContext(), WeiboVisiableSettingActivity.class);
                weiboVisiableIntent.putExtra("main_id", weiboInfo.getId());
                weiboVisiableIntent.putExtra("show_type", weiboInfo.getShow_type());
                // Opens the visibility settings with the post id and its current show type, using
                // request code 300.
                startActivityForResult(weiboVisiableIntent, 300);
            });
        }
        if ("1".equals(weiboInfo.getIs_allow_admin_gcoin_number_edit())) {
            dialog.addSheetItem(getString(R.string.jinbi), pos -> {
                startActivity(SimpleActivity.newIntent(getContext(), 2, weiboInfo.getId(), null));
            });
        }
        dialog.show();
    }

    /**
     * Because && binds tighter than ||, a non-null post opens the viewer only when it is not
     * blurred and the tapped image has a non-empty HD URL; the viewer gets all image URLs, the
     * start index, and the share and author details.
     */
    private void startPhotoActivity(int currentPos, WeiboBean.MainBean showBean) {
        if (showBean == null || !"1".equals(showBean.getIs_image_blur()) &&
                (!TextUtils.isEmpty(showBean.getImage().get(currentPos).getHd_url()))) {
            startActivity(new WeiboPhotoViewActivity.IntentBuilder(WeiboDetailActivity.this)
                    .previewPhotos(showBean.getImageStringList())
                    .currentPosition(currentPos)
                    .setShareInfo(showBean.getShare_title(), showBean.getShare_desc(), showBean.getShare_url())
                    .setWeiboInfo(showBean.getId(), showBean.getUser_name(), showBean.getUser_id())
                    .build());
        }
    }

    private void playLikeAnimation() {
        // Forces the checked state before the animation so the button ends up filled even if it
        // was not checked.
        mSbLike.setChecked(true);
        mSbLike.playAnimation();
    }

    /**
     * Binds one comment row: avatar, name, time, highlighted content and gender icon, plus a menu
     * button offering delete or report.
     */
    private class WeiboReplyAdapter extends BaseQuickAdapter<WeiboBean.CommentBean, BaseViewHolder> {

        public WeiboReplyAdapter(int layoutRes) {
            super(layoutRes);
        }

        @Override
        protected void convert(BaseViewHolder helper, WeiboBean.CommentBean item) {
            final ImageView ivIcon = helper.getView(R.id.iv_icon);
            final ImageView ivGender = helper.getView(R.id.iv_gender);
            final ImageView ivArrow = helper.getView(R.id.iv_arrow);
            final SpanTextView tvContent = helper.getView(R.id.tv_content);
            // Registers child click ids with the base adapter; the avatar and arrow also get their
            // own click listeners below.
            helper.addOnClickListener(R.id.iv_arrow)
                    .addOnClickListener(R.id.iv_icon)
                    .addOnClickListener(R.id.tv_content);
            tvContent.setContent(item.getDetailRealContent(), item.getContent_match_keywords());
            ImageUtils.loadRoundImage(mContext, item.getUser_head_portrait(), ivIcon);
            helper.setText(R.id.tv_name, item.getUser_auto_name());
            helper.setText(R.id.tv_time, item.getTime());
            // Gender "1" shows the male icon, and any other value shows the female icon.
            if ("1".equals(item.getUser_gender())) {
                ivGender.setImageResource(R.drawable.ic_man_round);
            } else {
                ivGender.setImageResource(R.drawable.ic_woman_round);
            }

            ivIcon.setOnClickListener(v -> UserInfoActivity.launchById(WeiboDetailActivity.this, item.getUser_id()));
            ivArrow.setOnClickListener(v -> {
                ActionSheetDialog dialog = new ActionSheetDialog(WeiboDetailActivity.this).builder();
                // The menu holds one item: delete when the comment allows it, otherwise report,
                // which opens a web page with the post id and comment id.
                dialog.addSheetItem(getString("1".equals(item.getIs_allow_delete()) ? R.string.delete : R.string.report), pos -> {
                    if ("1".equals(item.getIs_allow_delete())) {
                        mPresenter.deleteComment(item.getId());
                    } else {
                        String mainId = mPresenter.getMainId();
                        String commonId = item.getId();
                        String uri = "https://app.forum.example/app.php?c=quanzi&a=report" + "&main_id=" + mainId + "&comment_id=" + commonId;
                        WebViewActivity.launch(WeiboDetailActivity.this, uri);
                    }
                }).show();
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next page for the same post id; the result comes back through loadComplete
        // or loadEnd.
        mPresenter.loadData(mMainId);
    }

    @Override
    public void deleteFollowAnim() {
        rlFollow.setVisibility(View.VISIBLE);
        ViewAnimator.animate(rlFollow)
                .duration(400)
                .fadeIn()
                .start();
        ViewAnimator.animate(ivFollowed)
                .duration(400)
                .fadeOut()
                .custom((view, value) -> {
                    // The visibility change waits for the end of the animation, so the fade-out
                    // stays visible while it runs.
                    if (value == 1f) {
                        ivFollowed.setVisibility(View.INVISIBLE);
                    }
                }, 0f, 1f)
                .start();
        ViewAnimator.animate(ivUnfollow)
                .duration(400)
                .translationX(40, 0)
                .start();
    }

    @Override
    public void addFollowAnim() {
        ivFollowed.setVisibility(View.VISIBLE);
        ViewAnimator.animate(ivFollowed)
                .duration(400)
                .fadeIn()
                .start();
        ViewAnimator.animate(ivUnfollow)
                .duration(400)
                .translationX(0, 40)
                .custom((view, value) -> {
                    if (value == 1f) {
                        rlFollow.setVisibility(View.INVISIBLE);
                    }
                }, 0f, 1f)
                .start();
        ViewAnimator.animate(rlFollow)
                .duration(400)
                .fadeOut()
                .start();
    }

    @Override
    public void updateWeiboHeaderView(WeiboBean weiboData) {
        if (mHeaderView == null) {
            int imageSize = weiboData.getMain().getImage().size();
            // Counts 2 and 4, 3 and 6, and 5 and 7 share a layout, with the first part hidden for
            // the smaller count; for example, 5 images use header_weibo_pic_5_7 without ll_part_1.
            // Every other count loads the layout named header_weibo_pic_<n>.
            switch (imageSize) {
                default:
                    mHeaderView = LayoutInflater.from(WeiboDetailActivity.this).inflate(IdHelper.getLayout(WeiboDetailActivity.this, "header_weibo_pic_" + weiboData.getMain().getImage().size()), null);
                    break;
                case 2:
                case 4:
                    mHeaderView = LayoutInflater.from(WeiboDetailActivity.this).inflate(R.layout.header_weibo_pic_2_4, null);
                    if (imageSize == 2) {
                        mHeaderView.findViewById(R.id.ll_part_1).setVisibility(View.GONE);
                    }
                    break;
                case 3:
                case 6:
                    mHeaderView = LayoutInflater.from(WeiboDetailActivity.this).inflate(R.layout.header_weibo_pic_3_6, null);
                    if (imageSize == 3) {
                        mHeaderView.findViewById(R.id.ll_part_1).setVisibility(View.GONE);
                    }
                    break;
                case 5:
                case 7:
                    mHeaderView = LayoutInflater.from(WeiboDetailActivity.this).inflate(R.layout.header_weibo_pic_5_7, null);
                    if (imageSize == 5) {
                        mHeaderView.findViewById(R.id.ll_part_1).setVisibility(View.GONE);
                    }
                    break;
            }
            mAdapter.addHeaderView(mHeaderView);
        }
        ImageView iv_icon = mHeaderView.findViewById(R.id.iv_icon);
        ImageView iv_gender = mHeaderView.findViewById(R.id.iv_gender);
        // These references are kept in fields because the follow animations and updateCommentNum
        // use them outside this method.
        ivUnfollow = mHeaderView.findViewById(R.id.iv_follow);
        ivFollowed = mHeaderView.findViewById(R.id.iv_followed);
        TextView tv_username = mHeaderView.findViewById(R.id.tv_username);
        TextView tv_time = mHeaderView.findViewById(R.id.tv_time);
        TextView tv_loc_desc = mHeaderView.findViewById(R.id.tv_loc_desc);
        SpanTextView tv_content = mHeaderView.findViewById(R.id.tv_content);
        TextView tvLikeMore = mHeaderView.findViewById(R.id.tv_like_more);
        LinearLayout llRecomment = mHeaderView.findViewById(R.id.ll_recomment);
        tvCommentNum = mHeaderView.findViewById(R.id.tv_comment_num);
        rlFollow = mHeaderView.findViewById(R.id.rl_follow);

        iv_icon.setOnClickListener(v -> {
            UserInfoActivity.launchById(WeiboDetailActivity.this, mUserId);
        });
        // Tapping the followed badge unfollows the author and the follow button follows them; both
        // pass the stored author id and gender to the presenter.
        ivFollowed.setOnClickListener(v -> {
            mPresenter.operUser("AttentionDelete", mUserId, mUserGender);
        });
        rlFollow.setOnClickListener(v -> mPresenter.operUser("AttentionAdd", mUserId, mUserGender));
        tvLikeMore.setOnClickListener(v -> {
            // Opens the full list of users who liked this post.
            startActivity(SimpleActivity.newIntent(getActivity(), 1, mMainId, "", null, 4));
        });

        iv_icon.setFocusable(true);
        iv_icon.setFocusableInTouchMode(true);
        ImageUtils.loadRoundImage(WeiboDetailActivity.this, weiboData.getMain().getUser_head_portrait(), iv_icon);
        // Gender "1" and "2" each show an icon; any other value hides it.
        if ("1".equals(mUserGender)) {
            iv_gender.setVisibility(View.VISIBLE);
            iv_gender.setBackgroundResource(R.drawable.ic_man_round);
        } else if ("2".equals(mUserGender)) {
            iv_gender.setVisibility(View.VISIBLE);
            iv_gender.setBackgroundResource(R.drawable.ic_woman_round);
        } else {
            iv_gender.setVisibility(View.GONE);
        }

        tv_username.setText(mUserName);
        tv_time.setText(weiboData.getMain().getTime());
        if (TextUtils.isEmpty(weiboData.getMain().getContent())) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setContent(weiboData.getMain().getContent(), weiboData.getMain().getContent_match_keywords());
        }
        // Must be set before setMultiMedia, which branches on it.
        mImageSize = weiboData.getMain().getImage().size();
        setMultiMedia(weiboData.getMain());
        if (!TextUtils.isEmpty(weiboData.getMain().getLocation_address())) {
            tv_loc_desc.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_loc);
            drawable.setBounds(0, 0, DisplayUtil.dip2px(WeiboDetailActivity.this, 12), DisplayUtil.dip2px(WeiboDetailActivity.this, 12));
            tv_loc_desc.setCompoundDrawables(drawable, null, null, null);
            tv_loc_desc.setText(weiboData.getMain().getLocation_address());
        } else {
            tv_loc_desc.setVisibility(View.GONE);
        }
        // The count shown here is the size of the comment list that came with the post data, and
        // the section is hidden when that list is empty.
        if (weiboData.getComment().isEmpty()) {
            llRecomment.setVisibility(View.GONE);
        } else {
            llRecomment.setVisibility(View.VISIBLE);
            tvCommentNum.setText(String.format(getString(R.string.comment_people_num), weiboData.getComment().size()));
        }
        // An already-followed author shows only the followed badge; otherwise only the follow
        // button is shown.
        if ("1".equals(weiboData.getMain().getIs_already_attent())) {
            rlFollow.setVisibility(View.GONE);
            ivFollowed.setVisibility(View.VISIBLE);
        } else {
            rlFollow.setVisibility(View.VISIBLE);
            ivFollowed.setVisibility(View.GONE);
        }

        RoundLinearLayout rllRank = mHeaderView.findViewById(R.id.rll_rank);
        rllRank.setVisibility(!TextUtils.isEmpty(weiboData.getMain().getMember_group_name()) ? View.VISIBLE : View.GONE);
        ((TextView) mHeaderView.findViewById(R.id.tv_rank)).setText(weiboData.getMain().getMember_group_name());
        if (!TextUtils.isEmpty(weiboData.getMain().getMember_group_icon_color())) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as one missing the leading '#'.
            rllRank.getDelegate().setBackgroundColor(Color.parseColor(weiboData.getMain().getMember_group_icon_color()));
        }

        RoundLinearLayout rllStamp = mHeaderView.findViewById(R.id.rll_stamp);
        rllStamp.setVisibility(!TextUtils.isEmpty(weiboData.getMain().getStamp_name()) ? View.VISIBLE : View.GONE);
        ((TextView) mHeaderView.findViewById(R.id.tv_stamp)).setText(weiboData.getMain().getStamp_name());
        if (!TextUtils.isEmpty(weiboData.getMain().getStamp_icon_color())) {
            rllStamp.getDelegate().setBackgroundColor(Color.parseColor(weiboData.getMain().getStamp_icon_color()));
        }
        // The stamp and rank badges open their description page only when a URL is present;
        // otherwise the tap does nothing.
        rllStamp.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(weiboData.getMain().getStamp_descr_url())) {
                WebViewActivity.launch(getContext(), weiboData.getMain().getStamp_descr_url());
            }
        });
        rllRank.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(weiboData.getMain().getMember_group_descr_url())) {
                WebViewActivity.launch(getContext(), weiboData.getMain().getMember_group_descr_url());
            }
        });
        // A post that is already liked replays the like animation through updateBottomView each
        // time the header is rebound.
        updateBottomView("1".equals(weiboData.getIs_already_praise()), "1".equals(weiboData.getIs_already_gift_presented()));

        updateGiftView(weiboData);
        updateLikeView(weiboData.getMain().getPraise_total_num(), weiboData.getPraise());
    }

    @Override
    public void updateActivityHeaderView(WeiboInfo.ActivityBean activityBean) {
        mHeaderView.findViewById(R.id.rl_activity).setVisibility(View.VISIBLE);
        mHeaderView.findViewById(R.id.rl_activity).setOnClickListener(this);
        TextView tv_activity_name = mHeaderView.findViewById(R.id.tv_activity_name);
        TextView tv_activity_num = mHeaderView.findViewById(R.id.tv_activity_num);
        TextView tv_activity_user = mHeaderView.findViewById(R.id.tv_activity_user);
        ImageView[] iv_activity_imgs = {mHeaderView.findViewById(R.id.iv_activity_img0),
                mHeaderView.findViewById(R.id.iv_activity_img1),
                mHeaderView.findViewById(R.id.iv_activity_img2)};

        tv_activity_name.setText(activityBean.getName());
        tv_activity_user.setText("@" + mUserName + "已参加");

        // Each part is skipped when its count is "0". Example: 12 posts and 30 images give
        // "已有12人互动  共30张照片".
        StringBuilder desc = new StringBuilder();
        if (!"0".equals(activityBean.getQuanzi_main_total_num())) {
            desc.append("已有");
            desc.append(activityBean.getQuanzi_main_total_num());
            desc.append("人互动  ");
        }
        if (!"0".equals(activityBean.getQuanzi_image_total_num())) {
            desc.append("共");
            desc.append(activityBean.getQuanzi_image_total_num());
            desc.append("张照片");
        }
        tv_activity_num.setText(desc.toString());

        // With no recent posts the thumbnails are left as the layout defines them.
        if (activityBean.getQuanzi_newest_main_infos() == null || activityBean.getQuanzi_newest_main_infos().size() <= 0) {
            return;
        }
        // Fills at most three slots; slots without a post are set to INVISIBLE, which keeps their
        // space in the row.
        for (int i = 0; i < 3; i++) {
            if (i < activityBean.getQuanzi_newest_main_infos().size()) {
                Glide.with(WeiboDetailActivity.this).load(activityBean.getQuanzi_newest_main_infos().get(i).getImage_url()).into(iv_activity_imgs[i]);
                final int index = i;
                iv_activity_imgs[i].setOnClickListener(v -> {
                    // Opens the tapped post in a new detail page with this class name as its
                    // source, so the activity panel there can still open the activity list.
                    WeiboDetailActivity.launch(WeiboDetailActivity.class.getSimpleName(), WeiboDetailActivity.this,
                            activityBean.getQuanzi_newest_main_infos().get(index).getId());
                });
            } else {
                iv_activity_imgs[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
