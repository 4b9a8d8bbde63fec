/*
 * Composes and sends a short post made of text plus up to nine images or one video, with an
 * optional location, topic, mentions and visibility setting. initData reads the "start_mode" extra
 * and either opens the camera, image picker or video setup at once, imports content shared from
 * another app, or starts as a plain text post. The list mImages is shared by the grid adapter and
 * the presenter, and ends with an empty ResultImage that serves as the "add" cell while fewer than
 * nine images are present. Child screens report back through onActivityResult by request code, and
 * the presenter sends the post and calls back the loading and compress dialog methods here.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.baidu.mapapi.search.core.PoiInfo;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerWeiboPostComponent;
import com.cydebex.forum.di.module.WeiboPostModule;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.integration.lifecycle.Lifecycleable;
import com.cydebex.forum.mvp.contract.WeiboPostContract;
import com.cydebex.forum.mvp.model.entity.Id_Name;
import com.cydebex.forum.mvp.model.entity.ResultImage;
import com.cydebex.forum.mvp.model.entity.event.VideoEditEvent;
import com.cydebex.forum.mvp.presenter.WeiboPostPresenter;
import com.cydebex.forum.mvp.ui.adapter.DragAdapter;
import com.cydebex.forum.mvp.ui.adapter.EmojiAdapter;
import com.cydebex.forum.utils.ArmsUtils;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.FileUtil;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.utils.InputMethodUtils;
import com.cydebex.forum.widget.ItemTouchHelperCb;
import com.cydebex.forum.utils.LogUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.data.DataKeeper;
import com.cydebex.forum.widget.ActionSheetDialog;
import com.cydebex.forum.widget.E0575VideoPlayer;
import com.cydebex.forum.widget.EmotionsDB;
import com.cydebex.forum.widget.SpaceItemDecoration;
import com.cydebex.forum.widget.SuperTextView;
import com.cydebex.forum.widget.cbdialog.CBDialogBuilder;
import com.tencent.rtmp.ugc.TXRecordCommon;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import multi_image_selector.MultiImageSelectorActivity;
import multi_image_selector.PreviewPhotoViewActivity;

import skin.support.content.res.SkinCompatResources;

/**
 * Acts as the presenter's view and as a video record listener, whose three callbacks are left
 * empty.
 */
public class WeiboPostActivity extends BaseActivity<WeiboPostPresenter> implements WeiboPostContract.View, TXRecordCommon.ITXVideoRecordListener {

    @BindView(R.id.rv_images)
    RecyclerView mRvImages;

    /**
     * Injected list shared with the grid adapter and passed to the presenter after every change;
     * in image mode its last element is the empty add placeholder while fewer than nine images are
     * held.
     */
    @Inject
    ArrayList<ResultImage> mImages;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @Inject
    DataKeeper mDataKeeper;
    @BindView(R.id.tv_image_desc)
    TextView mTvImageDesc;
    @BindView(R.id.stv_location)
    SuperTextView mStvLocation;
    @BindView(R.id.stv_who_can_see)
    SuperTextView mStvShowType;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.iv_publish_addface)
    ImageView mIvAddFace;
    @BindView(R.id.tv_count)
    TextView mTvWordsLeftNum;
    @BindView(R.id.rv_emoji)
    RecyclerView mRvEmoji;


    //标识是否从拍照或者相册直接跳入过来
    //默认从拍照
    public static final int START_WITH_CAMERA = 0;
    //默认从选择图片
    public static final int START_WITH_IMAGE_PICKER = 1;
    //默认从发表文本
    public static final int START_WITH_TEXT = 2;
    //默认从发表视频
    public static final int START_WITH_VIDEO = 3;
    //默认从第三方调起
    public static final int START_WITH_NULL = Integer.MAX_VALUE;
    //微博的主题id
    private String mActId;

    @Inject
    CBDialogBuilder mDialogBuilder;
    /**
     * Chosen once in initData from the intent; a share from another app is switched to
     * START_WITH_IMAGE_PICKER, so later code only sees camera, picker, text or video.
     */
    private int mStartMode;
    /**
     * Upper limit for images, used for the picker count, placeholder handling and the hidden tenth
     * cell.
     */
    private static final int Image_MAX_NUMBER = 9;
    @BindView(R.id.panel_root)
    KPSwitchFSPanelLinearLayout mPanelRoot;
    @BindView(R.id.rl_parent)
    LinearLayout rl_parent;

    private DragAdapter<ResultImage, BaseViewHolder> mImagesAdapter;
    /**
     * Width and height of the video cover, read from the cover file and sent with a video post.
     */
    private int mImageWidthHeight[];
    private CBDialogBuilder mCompressDialog;
    private String mVideoImagePath;
    private String mVideoPath;
    /**
     * True while this screen was opened straight into a camera, picker or video step, so
     * cancelling that first step closes the screen; any successful result clears it.
     */
    private boolean bForceFinish;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_weibo_post;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerWeiboPostComponent
                .builder()
                .appComponent(appComponent)
                .weiboPostModule(new WeiboPostModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter.init();

        Intent intent = getIntent();
        // No "start_mode" extra means the screen was opened by another app sharing content.
        mStartMode = intent.getIntExtra("start_mode",START_WITH_NULL);

        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setText(getString(R.string.send));

        mTvTitle.setText(getString(R.string.weibo_post));

        // One limit from the global settings drives both the input length filter and the
        // remaining-words counter.
        int main_content_max_length = E0575Util.getGlobalSetting().getQuanzi().getMain_content_max_length();
        mTvWordsLeftNum.setText(getString(R.string.post_words_num_left, main_content_max_length));

        mEtContent.setFilters(new InputFilter[] {new InputFilter.LengthFilter(main_content_max_length)});
        initGridView();
        RxTextView.textChanges(mEtContent)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle((Lifecycleable) this))
                .subscribe(charSequence -> {
                    // Shows limit minus current length, e.g. a limit of 140 with 20 characters
                    // typed shows 120.
                    mTvWordsLeftNum.setText(getString(R.string.post_words_num_left, main_content_max_length - mEtContent.getText().length()));
                });

        String topic = intent.getStringExtra("topic");
        // A topic passed in is wrapped in '#', so "news" and "#news" both become "#news#", with
        // the cursor at the end.
        if(!TextUtils.isEmpty(topic)){
            if(!topic.endsWith("#")){
                topic = topic+"#";
            }
            if(!topic.startsWith("#")){
                topic = "#"+topic;
            }
            mEtContent.setText(topic);
            mEtContent.setSelection(topic.length());
        }

        mActId = intent.getStringExtra("weibo_cate_id");

        // Links the emoji panel with the soft keyboard; showing the panel marks the face button
        // selected and takes focus from the text field, and hiding it gives focus back.
        KeyboardUtil.attach(this,mPanelRoot);
        KPSwitchConflictUtil.attach(mPanelRoot, mIvAddFace, mEtContent,
                (switchToPanel) -> {
                    if (switchToPanel) {
                        mIvAddFace.setSelected(true);
                        mEtContent.clearFocus();
                    } else {
                        mIvAddFace.setSelected(false);
                        mEtContent.requestFocus();
                    }
                });

        initEmoji();

        // Camera, picker and video starts set bForceFinish so that backing out of the first step
        // also leaves this screen.
        if(mStartMode == START_WITH_VIDEO){
            mTvImageDesc.setVisibility(View.GONE);
            mPresenter.initVideo();

            bForceFinish = true;
        }
        else if(mStartMode == START_WITH_CAMERA){
            Intent intentTakePhoto = new Intent(this, MultiImageSelectorActivity.class);
            intentTakePhoto.putExtra("only_take_photo",true);
            startActivityForResult(intentTakePhoto, 1);

            bForceFinish = true;
        }
        else if(mStartMode == START_WITH_IMAGE_PICKER)
        {
            Intent intentTakePhoto = new Intent(this, MultiImageSelectorActivity.class);
            startActivityForResult(intentTakePhoto, 1);

            bForceFinish = true;
        }
        else if(mStartMode == START_WITH_NULL)
        {
            // The presenter reads the shared intent, the mode becomes image picker so the post is
            // sent as an image post, and the grid is redrawn after the import.
            mPresenter.shareFormOtherProg(getIntent());
            mStartMode = START_WITH_IMAGE_PICKER;
            mImagesAdapter.notifyDataSetChanged();

            bForceFinish = false;
        }
        else
        {
            bForceFinish = false;
            // Text mode starts with the emoji panel invisible, which still keeps its space in the
            // layout.
            mPanelRoot.setVisibility(View.INVISIBLE);
        }


        // Once the user has dismissed the image hint (see hideImageDesc), it stays hidden in
        // non-video modes; video mode hid it already.
        if( (mStartMode == START_WITH_CAMERA || mStartMode == START_WITH_IMAGE_PICKER || mStartMode == START_WITH_NULL || mStartMode == START_WITH_TEXT)
                && mDataKeeper.get("hide_post_image_hint",false)){
            mTvImageDesc.setVisibility(View.GONE);
        }

        // Only writes a debug log two seconds after setup.
        mEtContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.debugInfo("KeyboardUtil");


            }
        }, 2000);
    }

    /**
     * Eight-column emoji grid; a tap inserts the emoji key string at the start of the current
     * selection.
     */
    private void initEmoji() {
        mRvEmoji.setLayoutManager(new GridLayoutManager(this, 8));
        EmojiAdapter emojiAdapter = new EmojiAdapter(Arrays.asList(EmotionsDB.getWeiboEmojiKeyList()));
        mRvEmoji.setAdapter(emojiAdapter);
        emojiAdapter.setOnItemClickListener((adapter, view, position) -> {
            mEtContent.getText().insert(mEtContent.getSelectionStart(), (String)adapter.getItem(position));
        });
    }


    private int itemWidth;
    private void initGridView() {
        // Four columns sharing the screen width minus 48dp, e.g. a 1080px screen at density 3
        // gives (1080 - 144) / 4 = 234px; convert uses this as the cell height.
        itemWidth = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this,48))/4;

        // Adds the empty placeholder that shows as the add button.
        mImages.add(new ResultImage());

        if(mStartMode == START_WITH_VIDEO)
            mImagesAdapter = new MyAdapter(R.layout.item_weibo_post_video, mImages);
        else
            mImagesAdapter = new MyAdapter(R.layout.item_weibo_post_image, mImages);

        mRvImages.setLayoutManager(new GridLayoutManager(this, 4));

        // Drag support goes through the adapter's onItemMove, which keeps the placeholder in
        // place.
        ItemTouchHelperCb itemTouchHelperCb = new ItemTouchHelperCb(mImagesAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCb);
        itemTouchHelper.attachToRecyclerView(mRvImages);

        mRvImages.setAdapter(mImagesAdapter);
        mImagesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The last item with no real path is the placeholder, so it opens the picker or video
            // recorder; any other cell offers preview or delete.
            if(position == mImages.size()-1 && TextUtils.isEmpty(mImages.get(position).getRealPath()))
            {
                if(mStartMode != START_WITH_VIDEO)
                    startMultiImagePicker();
                else
                    takeVideo();
            }
            else
                showImagePreviewOrDelete(position);
        });

        SpaceItemDecoration mItemDecoration = new SpaceItemDecoration(DisplayUtil.dip2px(this, 8));
        mRvImages.addItemDecoration(mItemDecoration);
    }

    /**
     * Grid adapter whose layout and binding depend on whether the post is a video.
     */
    class MyAdapter extends DragAdapter<ResultImage, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<ResultImage> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ResultImage item) {
            // Video cells show the cover with a play icon; an empty item shows only the add
            // background with the bitmap cleared.
            if(mStartMode == START_WITH_VIDEO){
                ImageView imageView = helper.getView(R.id.iv_vedio_image);
                ImageView ivPlay = helper.getView(R.id.iv_vedio_play);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.height = itemWidth;
                imageView.setLayoutParams(layoutParams);

                if(TextUtils.isEmpty(item.getRealPath())){
                    imageView.setBackgroundResource(R.drawable.btn_weibo_post_image_add);
                    imageView.setImageBitmap(null);
                    ivPlay.setVisibility(View.GONE);
                }
                else {
                    ImageUtils.loadImage(WeiboPostActivity.this, "file://"+ item.getRealPath(), imageView);
                    ivPlay.setVisibility(View.VISIBLE);
                }
            }
            else {
                ImageView imageView = helper.getView(R.id.iv_image);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.height = itemWidth;
                imageView.setLayoutParams(layoutParams);

                // In image mode an empty thumb path marks the placeholder; at adapter position
                // nine (after nine images) the whole cell is hidden.
                if (TextUtils.isEmpty(item.getThumbPath())) {
                    imageView.setBackgroundResource(R.drawable.btn_weibo_post_image_add);
                    if(helper.getAdapterPosition() == Image_MAX_NUMBER)
                        helper.convertView.setVisibility(View.GONE);
                    else
                        imageView.setImageResource(R.drawable.btn_weibo_post_image_add);
                } else {
                    ImageUtils.loadImage(WeiboPostActivity.this, "file://" + item.getThumbPath(), imageView);
                }
            }
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // A move is applied only when both positions are within the presenter's image count,
            // so the placeholder can neither be dragged nor be a target, e.g. with 3 images 0→2
            // moves and 1→3 is ignored.
            int imageCount = mPresenter.getImageCount();
            if(!(fromPosition <imageCount && toPosition < imageCount))
                return;

            ResultImage remove = mData.remove(fromPosition);
            mData.add(toPosition,remove);
            notifyItemMoved(fromPosition, toPosition);        }
    }

    /**
     * Sheet with preview and delete; in video mode preview plays mVideoPath full screen and delete
     * also removes the video file before clearing the path.
     */
    private void showImagePreviewOrDelete(int position) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
        actionSheetDialog.builder().addSheetItem(getString(R.string.preview), (which) -> {
            if(mStartMode == START_WITH_VIDEO){
                E0575VideoPlayer.startFullscreen(this, E0575VideoPlayer.class, mVideoPath);
            }
            else
                startImagePreview(position);
        }).addSheetItem(getString(R.string.delete), (which) -> {
            if(mStartMode == START_WITH_VIDEO)
            {
                try {
                    FileUtil.deleteFile(mVideoPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mVideoPath = null;

                removeImageData(position);
            }
            else
                removeImageData(position);
        });
        actionSheetDialog.show();
    }

    /**
     * Video mode removes the item, hands the list to the presenter, then puts the placeholder
     * back.
     */
    private void removeImageData(int position) {
        if(mStartMode == START_WITH_VIDEO){
            mImages.remove(position);
            mPresenter.setImages(mImages);

            mImages.add(new ResultImage());
            mImagesAdapter.setNewData(mImages);
            return;
        }

        // With nine images no placeholder exists, so after removing one the placeholder must be
        // added back; otherwise the placeholder is already present and the item is removed through
        // the adapter, which was given mImages as its data.
        if(mPresenter.getImageCount() == Image_MAX_NUMBER) {
            mImages.remove(position);
            mPresenter.setImages(mImages);

            mImages.add(new ResultImage());
            mImagesAdapter.setNewData(mImages);
        }
        else {
            mImagesAdapter.remove(position);
            mPresenter.setImages(mImages);
        }
    }

    /**
     * Sends the whole list to the preview screen under request code 6; the edited list comes back
     * through setNewImageData.
     */
    private void startImagePreview(int position) {
        Intent intent = new Intent(this, PreviewPhotoViewActivity.class);
        intent.putParcelableArrayListExtra("image_list", mImages);
        intent.putExtra("index", position);
        startActivityForResult(intent, 6);
    }

    private void startMultiImagePicker() {
        // 打开选择,本次允许选择的数量
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // The list size includes the placeholder, so this equals nine minus the images held, e.g.
        // 3 images plus placeholder gives 9 - 4 + 1 = 6.
        intent.putExtra("max_select_count", Image_MAX_NUMBER - mImages.size() + 1);
        startActivityForResult(intent, 1);
    }

    @OnClick({R.id.btn_left,R.id.btn_right,
            R.id.iv_publish_addtopic, R.id.iv_publish_addat,
            R.id.tv_image_desc,R.id.stv_who_can_see, R.id.stv_location,
            R.id.et_content
    })
    void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                onRightBtnClick();
                break;
            case R.id.iv_publish_addat:
                // Mention picker answers under request code 3.
                Intent intent = new Intent(this, UserAtPickerActivity.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.iv_publish_addtopic:
                // The topic picker is launched with code 2; its topic is read back under case 8.
                WeiboTopicPickerActivity.launch(this, 2);
                break;
            case R.id.et_content:
                mIvAddFace.setSelected(false);
                break;
            case R.id.tv_image_desc:
                hideImageDesc(view);
                break;
            case R.id.stv_location:
                mPresenter.toLocationPickerActivity();
                break;
            case R.id.stv_who_can_see:
                showTypePicker();
                break;
        }
    }

    /**
     * Sheet items report a 1-based index, so which-1 selects the entry, e.g. the first item gives
     * which 1 and index 0; the choice sets the presenter's show type and the row label and icon.
     */
    private void showTypePicker() {
        List<Id_Name<String, String>> showTypeList = E0575Util.getShowTypeList();

        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder();
        ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = which -> {
            mPresenter.setShowType(showTypeList.get(which-1).getId());
            mStvShowType.setRightString(showTypeList.get(which-1).getName());

            mStvShowType.setLeftIcon(SkinCompatResources.getInstance().getDrawable(R.drawable.ic_who_can_see));
        };

        for (Id_Name<String, String> it : showTypeList) {
            actionSheetDialog.addSheetItem(it.getName(),onSheetItemClickListener);
        }
        actionSheetDialog.show();
    }

    /**
     * Stores the flag so the hint also stays hidden when the screen is opened again.
     */
    private void hideImageDesc(View view) {
        mDataKeeper.put("hide_post_image_hint",true);
        view.setVisibility(View.GONE);
    }

    private void takeVideo(){
        TCVideoRecordActivity.launch(this);
    }

    /**
     * Video posts send the file and cover paths, trimmed text, topic id and cover size; all other
     * modes send text and topic id, the images being held by the presenter.
     */
    private void onRightBtnClick() {
        if(START_WITH_VIDEO == mStartMode ){
            mPresenter.postVideoWeibo(mVideoPath, mVideoImagePath, mEtContent.getText().toString().trim(), mActId, mImageWidthHeight);
        }
        else
            mPresenter.postImageWeibo(mEtContent.getText().toString().trim(),mActId);
    }

    /**
     * Takes an edited video and its cover, replaces the grid with the single cover item and reads
     * the cover size for posting.
     */
    public void onEvent(VideoEditEvent event) {
        mVideoPath = event.tcVideoFileInfo.getFilePath();
        mVideoImagePath = event.tcVideoFileInfo.getThumbPath();

        ArrayList<ResultImage> resultImages = new ArrayList<>();
        resultImages.add(new ResultImage(mVideoImagePath, null));
        setImageData(resultImages);

        mImageWidthHeight = FileUtil.getImageWidthHeight(mVideoImagePath);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Any successful result means the user got past the first step, so later cancels no longer
        // close the screen.
        if (resultCode == Activity.RESULT_OK) {
            bForceFinish = false;
            switch (requestCode) {
                case 3:
                    // Each picked name is appended as "@name ", e.g. ["a", "b"] gives "@a @b ",
                    // then the cursor moves to the end.
                    List<String> after_at = data.getStringArrayListExtra("at_result");
                    StringBuilder builder = new StringBuilder();
                    for (String t: after_at) {
                        builder.append("@");
                        builder.append(t);
                        builder.append(" ");
                    }
                    mEtContent.append(builder.toString());
                    mEtContent.setSelection(mEtContent.length());
                    break;

                case 5:
                    if(data != null){
                        String poiInfoJson = data.getStringExtra("poi_selected");
                        // The location comes as JSON and is parsed with the app's Gson into a map
                        // PoiInfo for the presenter.
                        PoiInfo poiInfo = ArmsUtils.obtainAppComponentFromContext(this).gson().fromJson(poiInfoJson, PoiInfo.class);
                        mPresenter.setPoi(poiInfo);
                    }
                    break;
                case 8:
                    String stringExtra = data.getStringExtra("topic_name");
                    mEtContent.append("#"+stringExtra+"#");
                    mEtContent.setSelection(mEtContent.length());
                    break;

                //预览图
                case 6:
                    // The preview screen returns the full edited list, which replaces the current
                    // one.
                    ArrayList<ResultImage> imagesPreview = data.getParcelableArrayListExtra("result");
                    setNewImageData(imagesPreview);
                    break;

                //选择图片
                case 1:
                    // New picks are appended after the current images by setImageData.
                    ArrayList<ResultImage> imagePickeres = data.getParcelableArrayListExtra("select_result");
                    setImageData(imagePickeres);
                    mImagesAdapter.setNewData(mImages);
                    break;

                //录制短视频
                case 7:
                    boolean edit_video = data.getBooleanExtra("edit_video",false);
                    // Choosing to edit opens the video chooser and returns early, skipping
                    // super.onActivityResult; the edited video arrives later through onEvent.
                    if(edit_video){
                        TCVideoChooseActivity.launch(this);
                        return;
                    }

                    int result = data.getIntExtra("result",0);
                    String videoPath = data.getStringExtra("path");
                    String videoImagePath = data.getStringExtra("coverpath");

                    // A nonzero recorder result is treated as failure and leaves the current video
                    // as it is.
                    if(result != 0)
                        return;

                    mVideoPath = videoPath;
                    mVideoImagePath = videoImagePath;
                    mImageWidthHeight = FileUtil.getImageWidthHeight(mVideoImagePath);

                    ArrayList<ResultImage> resultImages = new ArrayList<>();
                    resultImages.add(new ResultImage(mVideoImagePath, null));
                    setImageData(resultImages);
                    break;
                default:
                    break;
            }
        }
        else if(resultCode == Activity.RESULT_CANCELED){
            // Goes through finish(), so a prefilled topic still brings up the quit confirmation
            // before closing.
            if(bForceFinish)
                finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Closes at once only when the text is empty and no images are held, or no presenter
        // exists yet; otherwise asks for confirmation, and only its OK button closes the screen.
        if(TextUtils.isEmpty(mEtContent.getText().toString()) && (mPresenter == null || mPresenter.getImageCount() == 0))
            realFinish();
        else
            AppManager.postAlert(getString(R.string.hint),getString(R.string.quit_weibo_post), getString(R.string.ok), (dialog, which) -> {
                realFinish();
            }, getString(R.string.cancel),null);
    }

    @Override
    public void realFinish() {
        // Hides the soft keyboard before the activity really finishes.
        InputMethodUtils.hideSoftInput(this);
        super.finish();
    }

    @Override
    public void onRecordEvent(int i, Bundle bundle) {

    }

    @Override
    public void onRecordProgress(long l) {

    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult txRecordResult) {

    }

    /**
     * Relies on showCompressDialog having created mCompressDialog first; dismisses it if showing
     * and redraws the grid from mImages.
     */
    @Override
    public void compressComplete(ArrayList<ResultImage> compressedImages) {
        if(mCompressDialog.create().isShowing())
            mCompressDialog.create().dismiss();
        mImagesAdapter.setNewData(mImages);
    }

    @Override
    public void showCompressDialog() {
        // A new non-cancelable progress dialog is built for each compression.
        mCompressDialog = new CBDialogBuilder(this, R.layout.dialog_progress)
                .setDialogAnimation(R.style.DialogAnimationSlidBottom)
                .setCancelable(false)
                .setMessage(getString(R.string.compressing));
        mCompressDialog.create().show();
    }

    private void setNewImageData(ArrayList<ResultImage> images) {
        // Video mode accepts only a one-item list and replaces mImages with it, so the video grid
        // has no placeholder.
        if(mStartMode == START_WITH_VIDEO){
            if(images.size() != 1)
                return;
            mImages = images;
            mPresenter.setImages(mImages);
            mImagesAdapter.setNewData(mImages);
            return;
        }

        // Rebuilds the list from the preview result, adding the placeholder only below nine, e.g.
        // 9 images give no placeholder and an empty result gives just the placeholder.
        mImages.clear();

        if(images.size() != 0)
        {
            mImages.addAll(images);
            if(mImages.size() < Image_MAX_NUMBER)
                mImages.add(new ResultImage());
        }
        else
            mImages.add(new ResultImage());

        mImagesAdapter.setNewData(mImages);
        mPresenter.setImages(mImages);
    }

    private void setImageData(ArrayList<ResultImage> images) {
        // Same single-item rule as setNewImageData for video mode.
        if(mStartMode == START_WITH_VIDEO){
            if(images.size() != 1)
                return;

            mImages = images;
            mPresenter.setImages(mImages);
            mImagesAdapter.setNewData(mImages);
            return;
        }

        // A list over nine entries is left untouched.
        if(mImages.size() > Image_MAX_NUMBER)
            return;

        // Drops the trailing placeholder before appending, e.g. 2 images plus placeholder and 3
        // picks give 5 images, then a placeholder makes 6 entries.
        if(!mImages.isEmpty())
            mImages.remove(mImages.size()-1);

        mImages.addAll(images);
        if(mImages.size() < Image_MAX_NUMBER)
            mImages.add(new ResultImage());
        mImagesAdapter.setNewData(mImages);

        mPresenter.setImages(mImages);
    }

    @Override
    public void showLoading() {
        // Shows the injected dialog used while the presenter sends the post.
        mDialogBuilder.create().show();
    }

    @Override
    public void hideLoading() {
        // Both dismisses and cancels the dialog built from the injected builder.
        mDialogBuilder.create().dismiss();
        mDialogBuilder.create().cancel();
    }

    @Override
    public void showMessage(@NonNull String message) {
        AppManager.postToast(message);
    }

    @Override
    public void loadingProgress(String posts) {
        // Updates the loading dialog text with the presenter's progress.
        mDialogBuilder.setMessage(posts);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void setLocationView(String locationNamn, int locationIcon) {
        // The presenter supplies the place name and an icon id, and the icon is resolved through
        // the skin resources so it matches the current skin.
        mStvLocation.setRightString(locationNamn);
        mStvLocation.setLeftIcon(SkinCompatResources.getInstance().getDrawable(locationIcon));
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
