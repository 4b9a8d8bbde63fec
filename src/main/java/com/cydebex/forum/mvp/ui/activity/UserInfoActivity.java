/*
 * Shows one user's profile page and acts as the view that UserInfoPresenter drives: initData asks
 * the presenter for the profile, and the presenter calls back into updateViews and the other view
 * methods with the results. The first updateViews call records the user's id and name and only
 * then builds the three-tab pager, so the tab fragments are created with those identifiers. Tabs
 * other than the first, and the info and album fragments' contents, depend on whether the viewer's
 * own profile meets a completeness threshold. Cover changes go through the camera or image picker,
 * then a crop, then the presenter; album uploads and video posts also come back through
 * onActivityResult or events.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundLinearLayout;
import com.github.florent37.viewanimator.ViewAnimator;
import com.jakewharton.rxbinding2.view.RxView;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.base.BaseFragment;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerUserInfoComponent;
import com.cydebex.forum.di.module.UserInfoModule;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.integration.lifecycle.Lifecycleable;
import com.cydebex.forum.mvp.contract.UserInfoContract;
import com.cydebex.forum.mvp.model.entity.AlbumInfo;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.PersonData;
import com.cydebex.forum.mvp.model.entity.ResultImage;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.model.entity.event.SendGiftToPersonEvent;
import com.cydebex.forum.mvp.model.entity.event.VideoEditEvent;
import com.cydebex.forum.mvp.presenter.UserInfoPresenter;
import com.cydebex.forum.mvp.ui.fragment.MyInfoFragment;
import com.cydebex.forum.mvp.ui.fragment.MyPhotoFragment;
import com.cydebex.forum.mvp.ui.fragment.weibo.WeiboListFragment;
import com.cydebex.forum.utils.AndroidWorkaround;
import com.cydebex.forum.utils.BitmapUtil;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.FileUtil;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.utils.PermissionUtil;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.utils.ShareUtil;
import com.cydebex.forum.utils.StatusBarUtil;
import com.cydebex.forum.widget.ActionSheetDialog;
import com.cydebex.forum.widget.EditTextDialog;
import com.cydebex.forum.widget.IconsRow;
import com.cydebex.forum.widget.scrollablelayout.ScrollableLayout;
import com.cydebex.forum.widget.tablayout.SlidingTabLayout;
import com.cydebex.forum.widget.tablayout.listener.OnTabSelectListener;
import com.yalantis.ucrop.UCrop;

import github.chenupt.multiplemodel.viewpager.ModelPagerAdapter;
import github.chenupt.multiplemodel.viewpager.PagerModelManager;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import multi_image_selector.MultiImageSelectorActivity;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View {

    /**
     * Built once by getFragments in the fixed order posts, info, album; the indices 0, 1 and 2
     * used throughout this class rely on that order. It is null until the first updateViews call.
     */
    private ArrayList<BaseFragment> mFragmentlist;
    /**
     * Screen width in pixels; the cover is sized to this width with a 3:2 aspect ratio, and the
     * crop output is capped at the same size.
     */
    private int mCoverWidth;

    @BindView(R.id.sl_root)
    ScrollableLayout mSlRoot;
    @BindView(R.id.v_title_bar)
    View mVBar1;
    @BindView(R.id.ll_status_bar)
    LinearLayout mVBar;
    @BindView(R.id.btn_left)
    ImageView mIvLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.stl_title)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_gift)
    TextView mTvGift;
    @BindView(R.id.tv_fan)
    TextView mTvFan;
    @BindView(R.id.tv_friend)
    TextView mTvFriend;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.tv_follow_all_vips)
    TextView mTvFollowAllVips;
    @BindView(R.id.tv_vips)
    TextView mTvVips;
    @BindView(R.id.ir_icon_view)
    IconsRow mIconView;
    @BindView(R.id.iv_wallpaper)
    ImageView mIvCover;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.rl_icon)
    View mRlIcon;
    @BindView(R.id.iv_bottom_view_follow)
    ImageView mIvBottomFollow;
    @BindView(R.id.tv_bottom_view_follow)
    TextView mTvBottomFollow;
    @BindView(R.id.iv_bottom_view_add_friend)
    ImageView mIvBottomFriend;
    @BindView(R.id.tv_bottom_view_add_friend)
    TextView mTvBottomFriend;
    @BindView(R.id.ll_bottom_view_follow)
    View mBottomFollow;
    @BindView(R.id.ll_bottom_view_add_friend)
    View mBottomAddFriend;
    @BindView(R.id.ll_bottom_view)
    View mLlBottomView;
    @BindView(R.id.ll_bottom_view_gift)
    View mBottomGift;
    @BindView(R.id.tv_bottom_view_gift)
    TextView mTvGiftBottom;
    @BindView(R.id.iv_bottom_view_gift)
    ImageView mIvBottomGift;
    @BindView(R.id.vp_container)
    ViewPager mVpContent;
    @BindView(R.id.rl_vips)
    RelativeLayout mRlVips;
    @BindView(R.id.iv_bottom_view_chat)
    ImageView mIvBottonChat;
    @BindView(R.id.ll_bottom_view_chat)
    View mBottomChat;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.tv_stamp_desc)
    TextView mTvStampDesc;
    @BindView(R.id.tv_visitors_hint)
    TextView mTvVisitorHint;
    @BindView(R.id.ll_gift)
    LinearLayout mLlGift;
    @BindView(R.id.rll_stamp)
    RoundLinearLayout rllStamp;
    @BindView(R.id.rll_rank)
    RoundLinearLayout rllRank;
    @BindView(R.id.tv_stamp)
    TextView tvStamp;
    @BindView(R.id.tv_rank)
    TextView tvRank;

    @BindView(R.id.ll_user_desc)
    View mLlUserDesc;

    GlobalSetting mGlobalSetting;
    /**
     * Filled in initData from E0575Util.getCurrentUserInfo(); checkCompleteness reads its
     * completion percent.
     */
    UserInfo mUserInfo;

    /**
     * Both stay null until updateViews copies them from the loaded profile; they are then reused
     * for reloads, fragment arguments, gifts, sharing and reporting.
     */
    private String userId;
    private String userName;

    /**
     * Copied from the profile in updateViews and passed to the share sheet when the first menu
     * item is picked.
     */
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String shareImageUrl;

    /**
     * Read once in initData and reused whenever the profile is reloaded after a gift event.
     */
    private String mLatitude;
    private String mLongitude;

    /**
     * Camera output file, created by startCamera and kept until the request-10 result either crops
     * it or deletes it.
     */
    private File mTmpFile;

    /**
     * Opens the profile by user id; the presenter receives a null name in this case.
     */
    public static void launch(Context context, String userId) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    public static void launchById(Context context, String userId) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    /**
     * Opens the profile by name only, so initData passes a null id to the presenter.
     */
    public static void launchByName(Context context, String userName) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("user_name", userName);
        context.startActivity(intent);
    }

    /**
     * Requires mFragmentlist to be filled by getFragments, which happens inside this method before
     * the fragment list is read below.
     */
    private void initViewPager() {
        // With three pages, a limit of 3 keeps every fragment alive, so indices into mFragmentlist
        // always refer to live pages.
        mVpContent.setOffscreenPageLimit(3);
        // 创建PagerModelManager
        PagerModelManager manager = new PagerModelManager();
        // 添加Fragment数据
        List<String> titles = getTitles();
        manager.addCommonFragment(getFragments(), titles);

        ModelPagerAdapter pagerAdapter = new ModelPagerAdapter(getSupportFragmentManager(), manager);
        mVpContent.setAdapter(pagerAdapter);
        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A viewer whose own profile is below the threshold may only stay on the first tab
                // unless this is their own profile; any other page shows the warning and is then
                // pushed back.
                if (!checkCompleteness() && position != 0 && !E0575Util.isMyId(userId)) {
                    showWarning();
                    // The switch back to tab 0 waits 500 ms instead of happening inside the
                    // page-change callback, so the pager finishes its current selection before
                    // being moved again.
                    Observable.just(1).delay(500, TimeUnit.MILLISECONDS).compose(RxUtils.io_main()).subscribe(integer -> {
                        mTabLayout.setCurrentTab(0, true);
                    });
                } else {
                    // Tells the ScrollableLayout which fragment's content should receive the
                    // scroll once the header is collapsed.
                    mSlRoot.getHelper().setCurrentScrollableContainer(mFragmentlist.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabLayout.setTextSelectColor(E0575Util.getMainColor());
        mTabLayout.setIndicatorColor(E0575Util.getMainColor());
        mTabLayout.setViewPager(mVpContent);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
                BaseFragment baseFragment = mFragmentlist.get(position);
                // Reselecting a tab refreshes it: position 0 reloads posts, position 2 refreshes
                // the album, and the info tab at position 1 only scrolls to the top.
                if (position == 0) {
                    ((WeiboListFragment) baseFragment).refreshData();
                } else if (position == 2) {
                    ((MyPhotoFragment) baseFragment).onRefresh();
                } else {
                    ((MyInfoFragment) baseFragment).scroll2Top();
                }
            }
        });
        // Must be set before any page is selected, because onPageSelected does not fire for the
        // initial page.
        mSlRoot.getHelper().setCurrentScrollableContainer(mFragmentlist.get(0));
        // Fades the title bar in as the header scrolls away: fully transparent at the top, fully
        // opaque once currentY reaches maxY.
        mSlRoot.setOnScrollListener((currentY, maxY) -> {
            if (currentY <= 0) {
                mVBar.setAlpha(0);
                mVBar1.setAlpha(0);
                mTvTitle.setTextColor(Color.TRANSPARENT);
            } else if (currentY > 0 && currentY < maxY) {
                // For example currentY 150 and maxY 300 give percent 0.5, so both bars get alpha
                // 0.5.
                float percent = (float) currentY / maxY;
                mVBar.setAlpha(percent);
                mVBar1.setAlpha(percent);
                // Keeps white's RGB and puts the alpha in the top byte: 255 times 0.5 is 127.5,
                // cast to 127, so the text becomes white at alpha 0x7F.
                mTvTitle.setTextColor((Color.WHITE & 0x00FFFFFF) | ((int) (255 * percent) << 24));
            } else {
                mVBar.setAlpha(1f);
                mVBar1.setAlpha(1f);
                mTvTitle.setTextColor(Color.WHITE);
            }
        });
    }

    private boolean checkCompleteness() {
        // True when the current user's completion percent is at least the global minimum; for
        // example a minimum of 60 and a percent of 45 give false, so other users' extra tabs are
        // blocked.
        return E0575Util.getGlobalSetting().getUser().getOther_home_important_read_min_data_completion_percent() <= mUserInfo.getData_completion_percent();
    }

    /**
     * Builds the Dagger component with this activity as the module's view and injects mPresenter,
     * which initData uses.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserInfoComponent
                .builder()
                .appComponent(appComponent)
                .userInfoModule(new UserInfoModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_user_info;
    }

    /**
     * Prepares the screen, then starts the presenter's profile load; most of the page is filled
     * later by updateViews.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtil.setImgTransparent(this);
        // On devices with a navigation bar, the content view is adjusted through AndroidWorkaround
        // after the status bar is made transparent.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        mUserInfo = E0575Util.getCurrentUserInfo();
        mGlobalSetting = E0575Util.getGlobalSetting();
        // The cache directory must exist before picCrop writes cropped covers into it.
        FileUtil.createOrExistsDir(new File(FileUtil.IMAGE_CACHE_PATH));
        mBtnRight.setBackgroundResource(R.drawable.btn_bar_more);
        mBtnRight.setVisibility(View.VISIBLE);
        mVBar.setBackgroundColor(Color.TRANSPARENT);
        mCoverWidth = DisplayUtil.getScreenWidth(this);
        // Height is two thirds of the width; a 1080-pixel screen gives (1080 << 1) / 3 = 720.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mCoverWidth, (mCoverWidth << 1) / 3);
        mIvCover.setLayoutParams(layoutParams);
        Intent intent = getIntent();
        mLatitude = E0575Util.getLocation().getLatitude();
        mLongitude = E0575Util.getLocation().getLongitude();
        // One of the two extras may be null, depending on whether launch or launchByName was used.
        mPresenter.loadUserHomeData(intent.getStringExtra("user_id"), intent.getStringExtra("user_name"), mLongitude, mLatitude);
        mPresenter.getVideoKey();
        // Follows every user shown in the icon row with one batch request.
        mTvFollowAllVips.setOnClickListener(view -> {
            mPresenter.attentionBatchAdd(mIconView.getData());
        });
        mBtnRight.setOnClickListener(v -> {
            onRightBtnClick();
        });
        mIvIcon.setOnClickListener(v -> {
            // Tapping the avatar only plays a 300 ms pulse, scaling the container up by 10 percent
            // and back.
            ViewAnimator.animate(mRlIcon).duration(300).scale(1, 1.1f, 1).start();
        });
        // Opens the gift list only when the presenter reports gifts, passing whichever identifiers
        // updateViews has set so far.
        mLlGift.setOnClickListener(v -> {
            if (mPresenter.hasGift()) {
                Intent i = new Intent(this, ShowGiftActivity.class);
                if (!TextUtils.isEmpty(userId)) {
                    i.putExtra("user_id", userId);
                }
                if (!TextUtils.isEmpty(userName)) {
                    i.putExtra("user_name", userName);
                }
                startActivity(i);
            }
        });
        findViewById(R.id.btn_left).setOnClickListener(v -> finish());
    }

    /**
     * Reloads the profile when a gift was sent to the user shown here, so counters such as gifts
     * received refresh; events for other users, or arriving before userId is known, are ignored.
     */
    public void onEventMainThread(SendGiftToPersonEvent event) {
        if (userId != null && userId.equals(event.userId)) {
            mPresenter.loadUserHomeData(userId, userName, mLongitude, mLatitude);
        }
    }

    /**
     * 裁剪图片
     */
    private void picCrop(File f, String fileName) {
        // A missing source file silently skips the crop.
        if (f.exists()) {
            File cropImage = new File(FileUtil.IMAGE_CACHE_PATH, fileName);
            // A previous crop with the same file name is removed first so the new output takes its
            // place.
            if (cropImage.exists()) {
                cropImage.delete();
            }
            // Crops to 3:2 at most the cover size; UCrop returns to onActivityResult with
            // UCrop.REQUEST_CROP.
            UCrop.of(Uri.fromFile(f), Uri.fromFile(new File(FileUtil.IMAGE_CACHE_PATH, fileName)))
                    .withAspectRatio(3, 2)
                    .withMaxResultSize(mCoverWidth, mCoverWidth * 2 / 3)
                    .start(this);
        }
    }

    /**
     * 小视频sdk回调
     */
    public void onEvent(VideoEditEvent event) {
        // Posts the edited video with the pixel size of its thumbnail, read from the image file.
        String path = event.tcVideoFileInfo.getFilePath();
        String imgPath = event.tcVideoFileInfo.getThumbPath();
        int[] pics = FileUtil.getImageWidthHeight(imgPath);
        mPresenter.postUserAlbumVideo(path, imgPath, pics);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes pair with the launches in this class: 1 is the single cover pick, 39 is
        // album images, UCrop.REQUEST_CROP is the crop, 10 is the camera and 7 is a video result.
        if (resultCode == RESULT_OK && requestCode == 1) {
            List<ResultImage> images = data.getParcelableArrayListExtra("select_result");
            // Only the first selected image is cropped; its file name is the text after the last
            // slash, so "/sdcard/DCIM/a.jpg" yields "a.jpg".
            picCrop(new File(images.get(0).getRealPath()), images.get(0).getRealPath().substring(images.get(0).getRealPath().lastIndexOf('/') + 1));
        } else if (resultCode == RESULT_OK && requestCode == 39) {
            // Album images go straight to the presenter without cropping.
            ArrayList images = data.getParcelableArrayListExtra("select_result");
            mPresenter.postUserAlbum(images);
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // Only a crop output that exists on disk is uploaded as the new cover.
            final Uri resultUri = UCrop.getOutput(data);
            File file = new File(resultUri.getPath());
            if (file.exists()) {
                mPresenter.updateCover(file);
            }
        } else if (requestCode == 10) {
            // The camera branch runs for every result code: success crops the temp file, and
            // anything else deletes it and clears the field once the delete succeeds.
            if (resultCode == RESULT_OK) {
                if (mTmpFile != null) {
                    picCrop(mTmpFile, mTmpFile.getName());
                }
            } else {
                if (mTmpFile != null && mTmpFile.exists()) {
                    if (mTmpFile.delete()) {
                        mTmpFile = null;
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 7) {
            // When the flag asks for editing, the video chooser opens instead, and the result is
            // not posted here.
            boolean edit = data.getBooleanExtra("edit_video", false);
            if (edit) {
                TCVideoChooseActivity.launch(this);
                return;
            }
            // Only result code 0, which is also the default when the extra is absent, posts the
            // video with its cover image's dimensions.
            int result = data.getIntExtra("result", 0);
            String path = data.getStringExtra("path");
            String imgPath = data.getStringExtra("coverpath");
            switch (result) {
                case 0:
                    final int[] pics = FileUtil.getImageWidthHeight(imgPath);
                    mPresenter.postUserAlbumVideo(path, imgPath, pics);
                    break;
            }
        }
    }

    /**
     * Mode 1 starts the picker with count mode 0 under request 1, the cover path that gets
     * cropped; any other mode uses count mode 1 under request 39 for album uploads.
     */
    public void selectorImage(int mode) {
        if (mode != 1) {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            intent.putExtra("select_count_mode", 1);
            intent.putExtra("show_camera", true);
            startActivityForResult(intent, 39);
        } else {
            Intent openCameraIntent = new Intent(this, MultiImageSelectorActivity.class);
            openCameraIntent.putExtra("select_count_mode", 0);
            openCameraIntent.putExtra("show_camera", true);
            startActivityForResult(openCameraIntent, 1);
        }
    }

    /**
     * A failed temp-file creation clears mTmpFile and returns before the camera opens, so request
     * 10 never arrives without a file.
     */
    public void startCamera() {
        try {
            mTmpFile = FileUtil.createTmpFile(this);
        } catch (IOException e) {
            e.printStackTrace();
            mTmpFile = null;
            return;
        }
        Intent intent = BitmapUtil.buildImageCaptureIntent(this, mTmpFile);
        startActivityForResult(intent, 10);
    }

    /**
     * The sheet items are numbered from 1 in the order added: 1 is take photo and 2 is pick photo.
     */
    private void coverSelect() {
        ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = position -> {
            switch (position) {
                case 1:
                    // The camera starts only after the camera permission is granted; a denial does
                    // nothing.
                    PermissionUtil.requestCamera(this, granted -> {
                        if (granted) {
                            startCamera();
                        }
                    });
                    break;
                case 2:
                    selectorImage(1);
                    break;
            }
        };
        new ActionSheetDialog(this)
                .builder()
                .addSheetItem(getString(R.string.tip_take_photo_1), onSheetItemClickListener)
                .addSheetItem(getString(R.string.tip_pick_photo), onSheetItemClickListener)
                .show();
    }

    /**
     * Nothing happens until the presenter has a loaded profile; the menu text depends on its
     * flags.
     */
    private void onRightBtnClick() {
        PersonData personData = mPresenter.getUserInfo();
        if (personData == null) {
            return;
        }
        // Positions follow the order items are added below, so position 2 means change cover on
        // one's own profile and report on anyone else's; positions 3 to 6 exist only for other
        // users.
        ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = position -> {
            switch (position) {
                case 1:
                    ShareUtil.builder(UserInfoActivity.this)
                            .setTitle(shareTitle)
                            .setUrl(shareUrl)
                            .setContent(shareDesc)
                            .setImageUrl(shareImageUrl)
                            .setShareStatisticParams("user", userId)
                            .show();
                    break;
                case 2:
                    if (E0575Util.isMyId(userId)) {
                        coverSelect();
                    } else {
                        WebViewActivity.launch(UserInfoActivity.this, "https://app.forum.example/app.php?c=user&a=report&user_id=" + userId);
                    }
                    break;
                case 3:
                    mPresenter.operWeiboBlacklist();
                    break;
                case 4:
                    mPresenter.operBlacklist();
                    break;
                case 5:
                    // The memo name is sent to the presenter only when the dialog returns a
                    // result; a too-short entry is ignored.
                    EditTextDialog.OnTextResultListener onTextResultListener = new EditTextDialog.OnTextResultListener() {
                        @Override
                        public void onResult(String msg) {
                            mPresenter.updateMemoName(msg);
                        }

                        @Override
                        public void onResultTooShort() {

                        }
                    };
                    EditTextDialog dialog = new EditTextDialog(UserInfoActivity.this)
                            .builder()
                            .setTitle(getString(R.string.set_memo_name))
                            .setDefultContent(personData.getAuto_name())
                            .setOnTextResultListener(onTextResultListener);
                    dialog.setTextLengthRange(E0575Util.getUserNameMaxLength(), 0);
                    dialog.show();
                    break;
                case 6:
                    mPresenter.remindOper();
                    break;
            }
        };
        // Adding items in a different order would break the position mapping in the listener
        // above.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(UserInfoActivity.this)
                .builder();
        actionSheetDialog.addSheetItem(getString(R.string.share), onSheetItemClickListener);
        if (E0575Util.isMyId(userId)) {
            actionSheetDialog.addSheetItem(getString(R.string.change_cover), onSheetItemClickListener);
        } else {
            // Gender "1" picks the male pronoun, anything else the female one, and each toggle
            // item's label reflects its current "1" flag, so the same position can mean add or
            // remove.
            String pronoun = "1".equals(personData.getGender()) ? "他" : "她";
            int strOperBlackList = "1".equals(personData.getIs_black_all()) ? R.string.rid_in_blacklist : R.string.add_to_blacklist;
            int strRemind = "1".equals(personData.getIs_already_quanzi_add_remind()) ? R.string.hint_dont_tell_me_when_it_update_weibo : R.string.hint_tell_me_when_it_update_weibo;
            String strNotSeeTheyWeibo = "1".equals(personData.getIs_quanzi_shield_user_1()) ? String.format(getString(R.string.cancel_do_not_see_its_weibo), pronoun) : String.format(getString(R.string.do_not_see_its_weibo), pronoun);
            actionSheetDialog.addSheetItem(getString(R.string.report), onSheetItemClickListener)
                    .addSheetItem(strNotSeeTheyWeibo, onSheetItemClickListener)
                    .addSheetItem(getString(strOperBlackList), onSheetItemClickListener)
                    .addSheetItem(getString(R.string.set_memo_name), onSheetItemClickListener)
                    .addSheetItem(String.format(getString(strRemind), pronoun), onSheetItemClickListener);
        }
        actionSheetDialog.show();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Fills the page from a loaded profile and can run more than once, for example after a gift
     * reload; a null profile leaves the page unchanged.
     */
    @Override
    public void updateViews(PersonData personData) {
        if (personData == null) {
            return;
        }
        shareTitle = personData.getShare_title();
        shareDesc = personData.getShare_desc();
        shareUrl = personData.getShare_url();
        shareImageUrl = personData.getShare_image_url();
        // userId and userName must be set before initViewPager, because getFragments passes them
        // to the fragments.
        userId = personData.getId();
        userName = personData.getAuto_name();
        // Own profile hides the bottom bar of follow, friend, gift and chat actions.
        if (E0575Util.isMyId(userId)) {
            mLlBottomView.setVisibility(View.GONE);
        }
        mTvTitle.setText(personData.getAuto_name());
        // The pager is built only on the first call; later calls reuse the same fragments.
        if (mFragmentlist == null) {
            initViewPager();
        }
        // The info tab receives the whole profile as a Message with what set to 1.
        MyInfoFragment myInfoFragment = (MyInfoFragment) mFragmentlist.get(1);
        Message message = new Message();
        message.what = 1;
        message.obj = personData;
        myInfoFragment.setData(message);
        String pronoun = E0575Util.isMyId(personData.getId()) ? getString(R.string.me) : "1".equals(personData.getGender()) ? getString(R.string.he) : getString(R.string.she);
        int pronounGender = "1".equals(personData.getGender()) ? R.drawable.ic_man_round : R.drawable.ic_woman_round;
        mIvGender.setImageResource(pronounGender);
        String account;
        String desc;
        int start;
        // Own profile shows the all-time visitor count, anyone else's shows today's, and start is
        // where that number sits in the formatted text.
        if (E0575Util.isMyId(personData.getId())) {
            account = personData.getAll_user_visit_total_num();
            desc = String.format(getString(R.string.visitor_num), account);
            start = 2;
        } else {
            account = personData.getToday_user_visit_total_num();
            desc = String.format(getString(R.string.today_visitor_num), account);
            start = 4;
        }
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffbb24"));
        SpannableStringBuilder builder = new SpannableStringBuilder(desc);
        // The highlight assumes the number begins at offset start in the formatted string; with
        // start 4 and account "15" the span covers characters 4 to 6.
        builder.setSpan(span, start, account.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvVisitorHint.setText(builder);

        // Cover and avatar are loaded with the same color-filter transform.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new ColorFilterTransformation(Color.parseColor("#80404040")));
        ImageUtils.loadImage(this, personData.getCover_image_url(), mIvCover, requestOptions);

        ImageUtils.loadImage(this, personData.getHead_portrait(), mIvIcon, requestOptions);

        // The stamp and rank badges are shown only when their names are present.
        rllStamp.setVisibility(!TextUtils.isEmpty(personData.getStamp_name()) ? View.VISIBLE : View.GONE);
        rllRank.setVisibility(!TextUtils.isEmpty(personData.getMember_group_name()) ? View.VISIBLE : View.GONE);

        tvStamp.setText(personData.getStamp_name());
        tvRank.setText(personData.getMember_group_name());
        // The stamp's color is parsed only when both its name and color are present;
        // Color.parseColor throws on text it cannot parse.
        if (!TextUtils.isEmpty(personData.getStamp_name()) && !TextUtils.isEmpty(personData.getStamp_icon_color()))
            rllStamp.getDelegate().setBackgroundColor(Color.parseColor(personData.getStamp_icon_color()));
        if (!TextUtils.isEmpty(personData.getMember_group_name()))
            rllRank.getDelegate().setBackgroundColor(Color.parseColor(personData.getMember_group_icon_color()));

        // Badge taps open their description page only when a URL is present.
        rllStamp.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(personData.getStamp_descr_url()))
                WebViewActivity.launch(getContext(), personData.getStamp_descr_url());
        });
        tvRank.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(personData.getMember_group_descr_url()))
                WebViewActivity.launch(getContext(), personData.getMember_group_descr_url());
        });

        // The description text is set only when present; otherwise its view is hidden.
        if (TextUtils.isEmpty(personData.getStamp_descr())) {
            mTvStampDesc.setVisibility(View.GONE);
        } else {
            mTvStampDesc.setText(personData.getStamp_descr());
        }

        // The whole description row is hidden only when both the description and the title icon
        // URL are empty.
        if (TextUtils.isEmpty(personData.getStamp_descr()) && TextUtils.isEmpty(personData.getAppend_title_icon_url())) {
            mLlUserDesc.setVisibility(View.GONE);
        }

        mTvGiftBottom.setText(String.format(getString(R.string.send_gift), pronoun));
        mTvName.setText(personData.getAuto_name());
        mTvGift.setText(personData.getGift_receive_visit_site_total_num());
        mTvFan.setText(personData.getFan_user_total_num());
        mTvFriend.setText(personData.getFriend_user_total_num());
        mTvAttention.setText(personData.getAttention_user_total_num());
        mTvLike.setText(personData.getQuanzi_praise_visit_site_total_num());
        // Same "1" flag rules as updateFollowView and updateFriendView, applied here from the
        // loaded profile.
        if (personData.getIs_already_attention().equals("1")) {
            mIvBottomFollow.setBackgroundResource(R.drawable.btn_followed_bottom);
            mTvBottomFollow.setText(getString(R.string.unattention));
        } else {
            mIvBottomFollow.setBackgroundResource(R.drawable.btn_follow_bottom);
            mTvBottomFollow.setText(getString(R.string.attention));
        }
        if (personData.getIs_already_friend().equals("1")) {
            mIvBottomFriend.setBackgroundResource(R.drawable.btn_added_friend);
            mTvBottomFriend.setText(getString(R.string.unfriend));
        } else {
            mIvBottomFriend.setBackgroundResource(R.drawable.btn_add_friend);
            mTvBottomFriend.setText(getString(R.string.add_friend));
        }
        // Passing a null or empty list hides the suggested-users row.
        updateLikeView(personData.getPromote_users(), personData.getPromote_users_title());
        // Taps on follow are throttled so only the first within each second reaches the presenter,
        // and the subscription is bound to this activity's lifecycle.
        RxView.clicks(mBottomFollow)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle((Lifecycleable) this))
                .subscribe(o -> {
                    mPresenter.followOper();
                });
        mBottomAddFriend.setOnClickListener(v -> {
            mPresenter.friendOper();
        });
        // Uses the userId field, so the gift screen targets the user whose profile last loaded.
        mBottomGift.setOnClickListener(v -> SendGiftActivity.launchByUserId(this, userId));
        mBottomChat.setOnClickListener(v -> {
            mPresenter.checkChatPermission();
        });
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
    public Context getContext() {
        return UserInfoActivity.this;
    }

    /**
     * Applies the same color filter as updateViews so a newly uploaded cover looks like the loaded
     * one.
     */
    @Override
    public void setHomeCover(File file) {
        Glide.with(this)
                .load(file)
                .apply(RequestOptions.bitmapTransform(new ColorFilterTransformation(Color.parseColor("#80404040"))))
                .into(mIvCover);
    }

    /**
     * Simulates a tap on the add-friend button, reaching presenter.friendOper only after
     * updateViews has installed its listener.
     */
    @Override
    public void requestAddFriend() {
        mBottomAddFriend.performClick();
    }

    @Override
    public void setName(String name) {
        mTvName.setText(name);
    }

    /**
     * Switches the friend button between its added and add states without reloading the profile.
     */
    @Override
    public void updateFriendView(boolean isFriend) {
        if (isFriend) {
            mIvBottomFriend.setBackgroundResource(R.drawable.btn_added_friend);
            mTvBottomFriend.setText(getString(R.string.unfriend));
        } else {
            mIvBottomFriend.setBackgroundResource(R.drawable.btn_add_friend);
            mTvBottomFriend.setText(getString(R.string.add_friend));
        }
    }

    @Override
    public void updateFollowView(boolean isFollow) {
        if (isFollow) {
            mIvBottomFollow.setBackgroundResource(R.drawable.btn_followed_bottom);
            mTvBottomFollow.setText(getString(R.string.unattention));
        } else {
            mIvBottomFollow.setBackgroundResource(R.drawable.btn_follow_bottom);
            mTvBottomFollow.setText(getString(R.string.attention));
        }
    }

    /**
     * Album tab is index 2; this needs the pager built by the first updateViews call.
     */
    @Override
    public void addAlburmData(List<AlbumInfo.AlbumBean> albumBeans) {
        MyPhotoFragment myPhotoFragment = (MyPhotoFragment) mFragmentlist.get(2);
        myPhotoFragment.addData(albumBeans);
    }

    /**
     * Warns that the viewer must complete their own profile before seeing others' extra content,
     * and the confirm action opens the profile editor.
     */
    private void showWarning() {
        AppManager.postAlert("", "基于公平原则，查看他人更多照片或资料，您需先完善自己的资料", "", (dialog, which) -> {
            UserInfoEditActivity.launch(UserInfoActivity.this);
        }, "", null);
    }

    /**
     * Hides the suggested-users row when there are no users; otherwise sets its title and icons.
     */
    private void updateLikeView(List<PersonData.AttentionUser> users, String text) {
        if (users == null || users.isEmpty()) {
            mRlVips.setVisibility(View.GONE);
            return;
        }
        mTvVips.setText(text);
        mIconView.setData(users);
    }

    /**
     * Titles must stay in the same order as the fragments from getFragments.
     */
    private List<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.dynamic));
        titles.add(getString(R.string.info));
        titles.add(getString(R.string.album));
        return titles;
    }

    /**
     * Reads userId and userName, so it must run after updateViews has set them.
     */
    private List<BaseFragment> getFragments() {
        mFragmentlist = new ArrayList<>();
        WeiboListFragment weiboListFragment = WeiboListFragment.newInstance(UserInfoActivity.class.getSimpleName(), "", userId, userName, "");
        // Info and album content are unlocked for one's own profile or when the viewer passes
        // checkCompleteness.
        MyInfoFragment myInfoFragment = MyInfoFragment.newInstance(E0575Util.isMyId(userId) || checkCompleteness());
        MyPhotoFragment myPhotoFragment = MyPhotoFragment.newInstance(E0575Util.isMyId(userId) || checkCompleteness(), userId, userName);
        mFragmentlist.add(weiboListFragment);
        mFragmentlist.add(myInfoFragment);
        mFragmentlist.add(myPhotoFragment);
        return mFragmentlist;
    }
}
