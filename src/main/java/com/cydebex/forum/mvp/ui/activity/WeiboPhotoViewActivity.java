/*
 * Full-screen image pager that works in one of two modes set by intent extras. As a viewer it
 * shows "position of total", shares or saves the current image, and offers a scanned QR code on
 * long press. In pick mode a checkmark toggles each image into a selection list that is handed
 * back to the caller. initData reads the extras and then either calls processData, which sets up
 * the toolbars and installs ImagePreviewAdapter, or finishes when there are no images. The adapter
 * inflates one page per image, and long presses feed its Handler to build the action sheet;
 * IntentBuilder writes the extras this activity reads.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.Result;
import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.FileUtil;
import com.cydebex.forum.utils.QRCodeUtil;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.utils.SaveImageTask;
import com.cydebex.forum.utils.ShareUtil;
import com.cydebex.forum.widget.ActionSheetDialog;
import com.cydebex.forum.widget.cbdialog.ProgressHelper;
import com.cydebex.forum.widget.cbdialog.ProgressWheel;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeiboPhotoViewActivity extends BaseActivity {
    private static final String TAG = WeiboPhotoViewActivity.class.getSimpleName();

    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.rl_bottom_tool_num)
    RelativeLayout mRlBottomToolNum;
    @BindView(R.id.commit)
    Button mBtnCommit;
    @BindView(R.id.checkmark)
    ImageView mCbSelect;

    /**
     * Image paths or URLs from the "preview_photos" extra; a path containing ".gif" is shown as an
     * animation, anything else as a large zoomable image.
     */
    private List<String> mImages;
    /**
     * Index of the shown page, from "curr_pos" at start and updated on every page change; the
     * share and save sheet items use it to choose the image.
     */
    private int mIndex;
    /**
     * Rebuilt on each what=1 handler message; a what=2 message appends to whichever sheet was
     * built last.
     */
    private ActionSheetDialog mActionSheetDialog;
    /**
     * 分享所需数据
     */
    private String strContent;
    private String strTitle;
    private String strShareUrl;

    /**
     * Viewer-mode extras: mName and mUserUrl go to SaveImageTask, and mMainId, mUserId and mDateId
     * are checked in that order to pick the share statistic parameters.
     */
    private String mName;
    private String mUserUrl;
    private String mMainId;
    private String mDateId;
    private String mUserId;

    /**
     * Set from "mode_pick"; decides the toolbar layout, what back and image taps do, and whether
     * long presses scan for QR codes.
     */
    private boolean mPickMode;
    /**
     * Selection limit, defaulting to 9 when the extra is absent; only read in pick mode.
     */
    private int mMaxCount;
    /**
     * Paths picked so far, passed in by the caller or created empty, and returned in insertion
     * order through pickComplete.
     */
    private ArrayList<String> mPickedList;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mIndex = position;
                // In viewer mode the counter shows the one-based position, e.g. page index 2 reads
                // 3; in pick mode the checkmark instead mirrors whether this page's path is
                // already selected.
                if (!mPickMode) {
                    setCurrentPos(mIndex + 1);
                } else {
                    if (mPickedList != null && mPickedList.contains(mImages.get(position))) {
                        mCbSelect.setSelected(true);
                    } else {
                        mCbSelect.setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Every field is assigned inside this Observable before the subscriber runs, so
        // processData sees the complete state; a missing or empty image list closes the screen
        // instead.
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            Intent intent = getIntent();
            mPickMode = intent.getBooleanExtra("mode_pick", false);
            if (mPickMode) {
                mMaxCount = intent.getIntExtra("max_choose_count", 9);
            } else {
                strContent = intent.getStringExtra("content");
                strTitle = intent.getStringExtra("title");
                strShareUrl = intent.getStringExtra("url");
                mName = intent.getStringExtra("user_name");
                mUserUrl = intent.getStringExtra("user_url");
                mMainId = intent.getStringExtra("main_id");
                mUserId = intent.getStringExtra("user_id");
                mDateId = intent.getStringExtra("date_id");
            }
            // Defaults to the first image; processData relies on it being a valid index into
            // mImages.
            mIndex = intent.getIntExtra("curr_pos", 0);
            mImages = intent.getStringArrayListExtra("preview_photos");
            mPickedList = intent.getStringArrayListExtra("picked_list");
            if (mImages != null && !mImages.isEmpty()) {
                e.onNext(true);
            } else {
                e.onNext(false);
            }
            e.onComplete();
        }).compose(RxUtils.io_main()).subscribe(aBoolean -> {
            if (aBoolean) {
                processData();
            } else {
                finish();
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(this::onClick);
    }

    /**
     * Requires a non-empty mImages with mIndex inside it, since both branches index or size the
     * list. With an existing selection the commit button is enabled and labelled with its count,
     * e.g. two picks fill R.string.complete_num with 2; with none, an empty list is created and
     * the button starts disabled.
     */
    private void processData() {
        if (mPickMode) {
            mCbSelect.setVisibility(View.VISIBLE);
            mRlBottomToolNum.setVisibility(View.GONE);
            mBtnCommit.setVisibility(View.VISIBLE);
            if (mPickedList != null && !mPickedList.isEmpty()) {
                mBtnCommit.setEnabled(true);
                mBtnCommit.setText(String.format(getString(R.string.complete_num), mPickedList.size()));
                if (mPickedList.contains(mImages.get(mIndex))) {
                    mCbSelect.setSelected(true);
                }
            } else {
                mPickedList = new ArrayList<>();
                mBtnCommit.setEnabled(false);
            }
        } else {
            mCbSelect.setVisibility(View.GONE);
            setCurrentPos(mIndex + 1);
            mRlBottomToolNum.setVisibility(View.VISIBLE);
            mBtnCommit.setVisibility(View.GONE);
        }

        // The adapter must be set first, because ViewPager ignores setCurrentItem while it has no
        // adapter and would stay on page 0.
        mViewPager.setAdapter(new ImagePreviewAdapter());
        mViewPager.setCurrentItem(mIndex);
    }

    /**
     * Shows the total through R.string.picture_count and the given one-based position as plain
     * text.
     */
    private void setCurrentPos(int position) {
        mTvCount.setText(String.format(getString(R.string.picture_count), mImages.size()));
        mTvPosition.setText(position + "");
    }

    /**
     * Back in pick mode returns the selection with finish_pick false; commit returns it with
     * finish_pick true; the checkmark toggles the current page.
     */
    @OnClick({R.id.iv_back, R.id.commit, R.id.checkmark})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (mPickMode) {
                    pickComplete(false);
                } else {
                    finish();
                }
                break;
            case R.id.commit:
                pickComplete(true);
                break;
            case R.id.checkmark:
                checkClick();
                break;
            default:
                break;
        }
    }

    /**
     * The caller gets RESULT_OK either way and tells "done" from "back" by the finish_pick flag.
     */
    private void pickComplete(boolean finishPick) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("picked_list", mPickedList);
        intent.putExtra("finish_pick", finishPick);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Works on the pager's current item. Removing a picked path always succeeds, but adding is
     * refused with a toast once the size reaches mMaxCount; with a limit of 9 and 9 picked, a
     * tenth tap changes nothing. The button is then disabled with the plain label at zero picks,
     * or enabled with the count otherwise.
     */
    private void checkClick() {
        String path = mImages.get(mViewPager.getCurrentItem());
        if (mPickedList == null) {
            mPickedList = new ArrayList<>();
        }
        if (mPickedList.contains(path)) {
            mCbSelect.setSelected(false);
            mPickedList.remove(path);
        } else {
            if (mMaxCount <= mPickedList.size()) {
                AppManager.postToast(getString(R.string.msg_amount_limit));
                return;
            }
            mCbSelect.setSelected(true);
            mPickedList.add(path);
        }
        if (mPickedList.isEmpty()) {
            mBtnCommit.setEnabled(false);
            mBtnCommit.setText(R.string.complete);
        } else {
            mBtnCommit.setText(String.format(getString(R.string.complete_num), mPickedList.size()));
            mBtnCommit.setEnabled(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back in pick mode also goes through pickComplete(false), so the caller still
        // receives the current selection; viewer mode keeps the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mPickMode) {
            pickComplete(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_weibo_photoview;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    /**
     * One page per entry in mImages; each page view is added to the container and is itself the
     * key object that isViewFromObject compares by identity.
     */
    public class ImagePreviewAdapter extends PagerAdapter {

        /**
         * Decoded QR text per image; a null value records that no code was found, so that image is
         * not scanned again.
         */
        private HashMap<String, String> mQRCodes = new HashMap<>();
        /**
         * Bound to the main thread that creates the adapter, which lets the scan thread post UI
         * work. what=1 builds and shows a new sheet with share and save items, plus a QR item when
         * the text is non-empty; what=2 appends a QR item to the sheet already built.
         */
        private Handler mHandler = new Handler(msg -> {
            if (msg.what == 1) {
                final String result = (String) msg.obj;

                mActionSheetDialog = new ActionSheetDialog(WeiboPhotoViewActivity.this)
                        .builder();
                mActionSheetDialog.addSheetItem(getString(R.string.share), index ->
                        {
                            ShareUtil.Builder builder = ShareUtil.builder(WeiboPhotoViewActivity.this)
                                    .setUrl(strShareUrl)
                                    .setTitle(strTitle)
                                    .setImageUrl(mImages.get(mIndex))
                                    .setContent(strContent)
                                    .addReportBtn();
                            // Only the first non-empty id among main, user and date is sent as
                            // statistic parameters.
                            if (!TextUtils.isEmpty(mMainId)) {
                                builder.setShareStatisticParams("quanzi_main", mMainId);
                            } else if (!TextUtils.isEmpty(mUserId)) {
                                builder.setShareStatisticParams("user", mUserId);
                            } else if (!TextUtils.isEmpty(mDateId)) {
                                builder.setShareStatisticParams("invite_activity", mDateId);
                            }
                            builder.show();
                        })
                        .addSheetItem(getString(R.string.save_picture), index -> new SaveImageTask(WeiboPhotoViewActivity.this).execute(mImages.get(mIndex), mName, mUserUrl));
                if (!TextUtils.isEmpty(result)) {
                    mActionSheetDialog.addSheetItem(getString(R.string.qrcode), index -> handleStringResult(result));
                }
                mActionSheetDialog.show();

            } else if (msg.what == 2) {
                final String result = (String) msg.obj;
                mActionSheetDialog.addDynamicSheetItem(getString(R.string.qrcode), index -> handleStringResult(result));
            }

            return true;
        });


        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View inflate = LayoutInflater.from(WeiboPhotoViewActivity.this).inflate(R.layout.item_photoview, container, false);
            ProgressWheel pb = inflate.findViewById(R.id.pb);
            final ProgressHelper mProgressHelper = new ProgressHelper(WeiboPhotoViewActivity.this);
            mProgressHelper.setProgressWheel(pb);
            mProgressHelper.setBarColor(E0575Util.getMainColor());
            mProgressHelper.spin();
            final String s = mImages.get(position);
            pb.setVisibility(View.VISIBLE);
            // Any path containing ".gif" anywhere is treated as animated; the ViewStub inflated
            // decides which widget the page holds.
            if (s.contains(".gif")) {
                ImageView imageView = (ImageView) ((ViewStub) inflate.findViewById(R.id.vb_imageview)).inflate();
                Glide.with(WeiboPhotoViewActivity.this)
                        .asGif()
                        .load(s)
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                mProgressHelper.stopSpinning();
                                pb.setVisibility(View.GONE);
                                // Returning false lets Glide go on with its default handling of
                                // the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                mProgressHelper.stopSpinning();
                                pb.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
                imageView.setOnClickListener(v -> onImageClick());
                imageView.setOnLongClickListener(v -> {
                    imageOnLongClick(s, v);
                    return true;
                });
            } else {
                LargeImageView imageView = (LargeImageView) ((ViewStub) inflate.findViewById(R.id.vb_largeimageview)).inflate();
                imageView.setEnabled(true);
                // Local files are decoded directly; anything else is first downloaded to a file by
                // Glide, since this widget is fed through FileBitmapDecoderFactory.
                if (FileUtil.isFileExists(s)) {
                    mProgressHelper.stopSpinning();
                    pb.setVisibility(View.GONE);
                    imageView.setImage(new FileBitmapDecoderFactory(s));
                } else {
                    Glide.with(WeiboPhotoViewActivity.this)
                            .asFile()
                            .load(s)
                            .into(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                    mProgressHelper.stopSpinning();
                                    pb.setVisibility(View.GONE);
                                    imageView.setImage(new FileBitmapDecoderFactory(resource));
                                }
                            });
                }
                imageView.setOnClickListener(v -> onImageClick());
                imageView.setOnLongClickListener(v -> {
                    imageOnLongClick(s, v);
                    return true;
                });
            }
            container.addView(inflate);
            return inflate;
        }

        /**
         * The sheet is shown at once: with the cached QR text if this image was scanned before,
         * otherwise without a QR item while a new thread scans it. If that scan finds text, it
         * posts what=2 so the item is added to the sheet already on screen.
         */
        private void imageOnLongClick(String imageUrl, View v) {
            //选图模式下不识别二维码
            if (mPickMode) {
                return;
            }
            String result = null;
            if (mQRCodes.containsKey(imageUrl)) {
                result = mQRCodes.get(imageUrl);
            } else {
                new Thread(() -> {
                    Result result1 = QRCodeUtil.parseQRcode(WeiboPhotoViewActivity.this, imageUrl);
                    v.destroyDrawingCache();
                    String result11 = null;
                    if (result1 != null) {
                        result11 = result1.getText();
                    }
                    // Cached even when null, so later long presses skip the scan.
                    mQRCodes.put(imageUrl, result11);
                    showQrcodeActionSheetDialogOnLongClick(imageUrl, result11);
                }).start();
            }
            showActionSheetDialog(result);

        }

        /**
         * Does nothing when there is no image path, no decoded text or no sheet to add to yet.
         */
        private void showQrcodeActionSheetDialogOnLongClick(String s, String result) {
            if (TextUtils.isEmpty(s) || TextUtils.isEmpty(result) || (mActionSheetDialog == null)) {
                return;
            }
            Message msg = mHandler.obtainMessage();
            msg.what = 2;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }

        private void showActionSheetDialog(String result) {
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }

        /**
         * Text containing "http" anywhere opens in WebViewActivity; any other text goes to
         * ResultActivity under the "result" key.
         */
        private void handleStringResult(String result) {
            if (result.contains("http")) {
                WebViewActivity.launch(WeiboPhotoViewActivity.this, result);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                startActivity(new Intent(WeiboPhotoViewActivity.this, ResultActivity.class).putExtras(bundle));
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * A tap closes the viewer; in pick mode taps are ignored, so only back and commit end the
         * screen.
         */
        private void onImageClick() {
            if (!mPickMode) {
                finish();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Fluent builder for the extras read in initData; build returns the same Intent object every
     * time, so later setter calls change an intent already handed out.
     */
    public static class IntentBuilder {

        private Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, WeiboPhotoViewActivity.class);
        }

        public IntentBuilder maxChooseCount(int maxCount) {
            mIntent.putExtra("max_choose_count", maxCount);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> photos) {
            mIntent.putStringArrayListExtra("picked_list", photos);
            return this;
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            mIntent.putStringArrayListExtra("preview_photos", photos);
            return this;
        }

        public IntentBuilder currentPosition(int position) {
            mIntent.putExtra("curr_pos", position);
            return this;
        }

        /**
         * Without this call "mode_pick" is absent and the activity runs as a viewer.
         */
        public IntentBuilder setPickMode() {
            mIntent.putExtra("mode_pick", true);
            return this;
        }

        public IntentBuilder setShareInfo(String title, String content, String url) {
            mIntent.putExtra("content", content);
            mIntent.putExtra("url", url);
            mIntent.putExtra("title", title);
            return this;
        }

        /**
         * userId is only appended to a fixed address to form user_url; mainId later selects the
         * quanzi_main share statistic.
         */
        public IntentBuilder setWeiboInfo(String mainId, String name, String userId) {
            mIntent.putExtra("user_name", name);
            mIntent.putExtra("user_url", "http://app.example/u/?" + userId);
            mIntent.putExtra("main_id", mainId);
            return this;
        }

        public Intent build() {
            return mIntent;
        }

        /**
         * The share item uses date_id only when main_id and user_id are both empty.
         */
        public IntentBuilder setDateInfo(String id) {
            mIntent.putExtra("date_id", id);
            return this;
        }
    }
}
