/*
 * Drives the post-composing screen. It gathers text, an optional show type, an optional location
 * and either up to nine images or one recorded video, sends them through the model, and closes the
 * screen on success. Images shared from other apps are resolved to file paths, compressed, and
 * merged into the injected image list, which keeps a trailing empty placeholder while it holds
 * fewer than nine images. A video is first uploaded to Tencent Cloud with a signature fetched in
 * initVideo, and the returned ids are then posted with the text. Location comes either from a
 * device fix plus reverse geocoding or from a picker, and both paths rebuild the address through
 * setLocationDesc, while mIsPosting blocks a second post until the running one ends.
 */
package com.cydebex.forum.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.im.android.eventbus.EventBus;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.cydebex.forum.R;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.BasePresenter;
import com.cydebex.forum.mvp.contract.WeiboPostContract;
import com.cydebex.forum.mvp.model.entity.QCloundBean;
import com.cydebex.forum.mvp.model.entity.ResponseWeiboPost;
import com.cydebex.forum.mvp.model.entity.ResultImage;
import com.cydebex.forum.mvp.model.entity.event.WeiboPostSuccessEvent;
import com.cydebex.forum.mvp.ui.activity.TCVideoRecordActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboLocationPickerActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboPostActivity;
import com.cydebex.forum.utils.ArmsUtils;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.FileUtil;
import com.cydebex.forum.utils.LocationListener;
import com.cydebex.forum.utils.LocationUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.utils.data.DataKeeper;
import com.cydebex.forum.utils.luban.Luban;
import com.cydebex.forum.utils.luban.OnCompressListener;
import com.tencent.rtmp.ugc.TXRecordCommon;
import com.tencent.rtmp.ugc.TXUGCPublish;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * WeiboPostActivity 的 Presenter
 */
public class WeiboPostPresenter extends BasePresenter<WeiboPostContract.Model, WeiboPostContract.View> {
    /**
     * Preference key for automatic locating. init reads it with a default of true, and setPoi
     * writes false when the user clears the location, so that choice carries over to later visits.
     */
    public static final String SP_WEIBO_LOCATION_ABLE = "weibo_location_able";   //微博发布页，是否启用定位功能
    @Inject
    public RxErrorHandler rxErrorHandler;
    @Inject
    DataKeeper mDataKeeper;
    /**
     * Backing list for the image grid. Besides real images it may end with one empty ResultImage
     * that serves as a placeholder, which getImageCount skips because its real path is empty.
     * setImages can replace this list.
     */
    @Inject
    ArrayList<ResultImage> mImages;
    /**
     * POI chosen by geocoding or by the picker. A null value means no location, and the post
     * methods then omit or blank the coordinates.
     */
    private PoiInfo mPoiInfo;
    /**
     * Prefix of province and city, each followed by " · ", built in onLocSuccess and prepended to
     * the POI name.
     */
    private String locationDesc;
    /**
     * Rebuilt from locationDesc plus the POI name whenever either changes. setPoi resets it to an
     * empty builder when the location is cleared, so an empty address is sent rather than none.
     */
    private StringBuilder mPostLoc;  //提交数据  发送位置
    /**
     * Callback tallies for compressImages; the batch is merged once their sum reaches the batch
     * size.
     */
    private int successCount = 0;
    private int errorCount = 0;
    private LocationListener mLocListener;
    /**
     * Set from the start of a post until its request ends, fails, or the video upload is
     * abandoned. Post calls made in the meantime only show a toast.
     */
    private boolean mIsPosting;
    private String mShowType;
    /**
     * Filled asynchronously by initVideo; postVideoWeibo cannot upload without it.
     */
    private String mCosSignature;   //腾讯云录播的签名

    @Inject
    public WeiboPostPresenter(WeiboPostContract.Model model, WeiboPostContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Requests the upload signature and opens the recorder at once, without waiting for the reply.
     * The signature arrives later, and a response with an empty sign leaves any earlier value in
     * place.
     */
    public void initVideo() {
        mModel.getQcloudAssign()
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<QCloundBean>(rxErrorHandler) {
                    @Override
                    public void onNext(QCloundBean qCloundBean) {
                        if (!TextUtils.isEmpty(qCloundBean.getApi_sign())) {
                            mCosSignature = qCloundBean.getApi_sign();
                        }
                    }
                });
        TCVideoRecordActivity.launch(mRootView.getActivity());
    }

    /**
     * 发送视频帖子  text-content部分
     *
     * @param actId             活动ID -- 如果有的话
     * @param videoPath         视频地址
     * @param videoImagePath    视频缩略图
     * @param imageWidthHeight  宽高
     * @param content           帖子内容
     * @param result            腾讯云录播返回结果
     */
    private void postVideoTextContent(TXRecordCommon.TXPublishResult result, String content, String actId, String videoPath, String videoImagePath, int[] imageWidthHeight) {
        // Every common field is sent, blank when absent, whereas postImageWeibo leaves absent
        // fields out. Coordinates go as "longitude,latitude", for example "120.58,30.01".
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("activity_id", TextUtils.isEmpty(actId) ? "" : actId);
        params.put("content", TextUtils.isEmpty(content) ? "" : content);
        params.put("show_type", !TextUtils.isEmpty(mShowType) ? mShowType : "");
        params.put("location_coordinate", (mPoiInfo != null ? (mPoiInfo.location.longitude + "," + mPoiInfo.location.latitude) : ""));
        params.put("location_address", (mPostLoc != null ? mPostLoc.toString() : ""));
        // Video fields are added only after a successful cloud upload; with a null result the post
        // carries only text and location. Both sizes are read from the local files through
        // FileUtil.getFileSizeByPath.
        if (result != null) {
            params.put("video_qcloud_remote_id", result.videoId);
            params.put("video_qcloud_url", result.videoURL);
            params.put("video_qcloud_cover_url", result.coverURL);
            params.put("video_file_size", FileUtil.getFileSizeByPath(videoPath));
            params.put("video_preview_image_size", FileUtil.getFileSizeByPath(videoImagePath));

            // Preview dimensions need exactly two entries, width then height. Any other array is
            // ignored rather than half-sent.
            if (imageWidthHeight != null && imageWidthHeight.length == 2) {
                params.put("video_preview_image_width", "" + imageWidthHeight[0]);
                params.put("video_preview_image_height", "" + imageWidthHeight[1]);
            }
        }

        mModel.postVideoTextContent(params)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doFinally(() -> {
                    mRootView.hideLoading();
                    mIsPosting = false;
                })
                .subscribe(new ErrorHandleSubscriber<ResponseWeiboPost>(rxErrorHandler) {
                    @Override
                    public void onNext(ResponseWeiboPost res) {
                        // Only a response with a main id counts as success. It broadcasts the new
                        // post with type "0" and closes the screen half a second later; otherwise
                        // the screen stays open.
                        if (res != null && !TextUtils.isEmpty(res.getMain_id())) {
                            EventBus.getDefault().post(new WeiboPostSuccessEvent("0", res.getMain_id()));
                            new Handler().postDelayed(() -> mRootView.realFinish(), 500);
                        }
                    }
                });
    }

    /**
     * 发送带图片的微博
     * 带上参数     提交相应的参数
     *
     * @param content
     * @param actId
     */
    public void postImageWeibo(String content, String actId) {
        // Rejects overlapping submissions. The flag is set just below and cleared in doFinally.
        if (mIsPosting) {
            AppManager.postToast("正在发布中。。。");
            return;
        }
        mRootView.showLoading();
        mIsPosting = true;

        // LinkedHashMap keeps the parts in insertion order, so the text fields come before the
        // images, which are numbered by grid position.
        HashMap<String, RequestBody> params = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(content)) {
            params.put("content", RequestBody.create(MediaType.parse("text/plain"), content));
        }

        //类型
        if (!TextUtils.isEmpty(mShowType)) {
            params.put("show_type", RequestBody.create(MediaType.parse("text/plain"), mShowType));
        }

        //位置
        if (mPoiInfo != null) {
            params.put("location_coordinate", RequestBody.create(MediaType.parse("text/plain"), mPoiInfo.location.longitude + "," + mPoiInfo.location.latitude));
        }
        if (mPostLoc != null) {
            params.put("location_address", RequestBody.create(MediaType.parse("text/plain"), mPostLoc.toString()));
        }

        //活动ID
        if (!TextUtils.isEmpty(actId)) {
            params.put("activity_id", RequestBody.create(MediaType.parse("text/plain"), actId));
        }

        //解析并放入图片
        if (mImages != null) {
            for (int position = 0; position < mImages.size(); position++) {
                String parseImgPath = mImages.get(position).getThumbPath();

                if (!TextUtils.isEmpty(parseImgPath)) {
                    File parseImgFile = new File(parseImgPath);
                    if (parseImgFile.exists() && parseImgFile.length() > 0) {
                        // The key embeds a quoted filename fragment, for example image_0";
                        // filename="a.jpg, so the part header built from it also names the file.
                        params.put("image_" + position + "\"; filename=\"" + parseImgFile.getName(), RequestBody.create(MediaType.parse("image/*"), parseImgFile));
                    }
                }
            }
        }
        mModel.postImageWeibo(params)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doFinally(() -> {
                    mRootView.hideLoading();
                    mIsPosting = false;
                })
                .subscribe(new ErrorHandleSubscriber<ResponseWeiboPost>(rxErrorHandler) {
                    @Override
                    public void onNext(ResponseWeiboPost res) {
                        if (res != null && !TextUtils.isEmpty(res.getMain_id())) {
                            EventBus.getDefault().post(new WeiboPostSuccessEvent("0", res.getMain_id()));
                            new Handler().postDelayed(() -> mRootView.realFinish(), 500);
                        }
                    }
                });
    }

    /**
     * Uploads the video to the cloud first and then posts the text with the returned ids. If the
     * local file is not usable, only the text and location are posted. Without a signature from
     * initVideo, the posting state ends with no upload and no message.
     */
    public void postVideoWeibo(String videoPath, String videoImagePath, String content, String actId, int[] imageWidthHeight) {
        if (mIsPosting) {
            AppManager.postToast("正在发布中。。。");
            return;
        }
        mRootView.showLoading();
        mIsPosting = true;

        //校验文件完整性
        if (FileUtil.isFileAvailable(videoPath)) {
            if (!TextUtils.isEmpty(mCosSignature)) {
                TXRecordCommon.TXPublishParam param = new TXRecordCommon.TXPublishParam();
                param.signature = mCosSignature;
                param.videoPath = videoPath;
                param.coverPath = videoImagePath;

                TXUGCPublish mTXUGCPublish = new TXUGCPublish(mRootView.getContext());
                mTXUGCPublish.setListener(new TXRecordCommon.ITXVideoPublishListener() {
                    @Override
                    public void onPublishProgress(long uploadBytes, long totalBytes) {
                        // Percent of bytes sent: 512 of 2048 gives 25.0. The int cast binds before
                        // the remainder, so 25.0 shows as 25, and values up to 100 pass through
                        // unchanged.
                        float rate = uploadBytes / (float) totalBytes * 100;
                        mRootView.loadingProgress(String.format(mRootView.getContext().getString(R.string.uploading), (int) rate % 101));
                    }

                    @Override
                    public void onPublishComplete(TXRecordCommon.TXPublishResult result) {
                        //视频上传成功
                        if (result.retCode == 0) {
                            postVideoTextContent(result, content, actId, videoPath, videoImagePath, imageWidthHeight);
                        } else {
                            AppManager.postToast("上传失败：错误码" + result.retCode);
                            mRootView.hideLoading();
                            mIsPosting = false;
                        }
                    }
                });

                mTXUGCPublish.publishVideo(param);
            } else {
                //没有签名无法上传，结束发布状态
                mRootView.hideLoading();
                mIsPosting = false;
            }
        } else {
            postVideoTextContent(null, content, actId, videoPath, videoImagePath, imageWidthHeight);
        }

    }

    /**
     * Kept until the next post. An empty value is sent blank in video posts and left out of image
     * posts.
     */
    public void setShowType(String showType) {
        mShowType = showType;
    }

    /**
     * Starts a location request. Both callbacks end in setLocationDesc, so whichever arrives
     * second produces the full text. The returned listener is kept so that onDestroy can stop it.
     */
    private void doLocation() {
        mLocListener = LocationUtils.doLocation(new LocationUtils.OnLocationListener() {
            @Override
            public void onGenSuccess(ReverseGeoCodeResult result) {
                // Only the first POI of the reverse geocode is used as the default place.
                List<PoiInfo> poiLists = result.getPoiList();
                if (poiLists != null && !poiLists.isEmpty()) {
                    mPoiInfo = poiLists.get(0);
                    setLocationDesc();
                }
            }

            @Override
            public void onLocSuccess(BDLocation location) {
                if (location == null) return;

                // Province and city each add a segment followed by " · ", for example "Zhejiang ·
                // Hangzhou · ". A missing province leaves only the city, and a missing city leaves
                // only the province.
                if (!TextUtils.isEmpty(location.getProvince())) {
                    locationDesc = location.getProvince() + " · ";
                }

                if (!TextUtils.isEmpty(location.getCity())) {
                    locationDesc = (locationDesc == null ? "" : locationDesc) + location.getCity() + " · ";
                }

                //保存最新的位置  便于后面拿去使用
                E0575Util.setLocation(location.getLongitude() + "", location.getLatitude() + "");

                setLocationDesc();
            }
        }, true);
    }

    /**
     * Synchronized because it is reached both from location callbacks and from setPoi. Nothing
     * changes until a POI exists or while the view is detached. The shown text and the posted
     * address are built from the same parts, for example "Zhejiang · Hangzhou · " plus the POI
     * name.
     */
    private synchronized void setLocationDesc() {
        if (mPoiInfo != null) {
            if (locationDesc == null) locationDesc = "";
            if (mRootView != null) {
                mPostLoc = new StringBuilder();
                mPostLoc.append(locationDesc).append(mPoiInfo.name);
                mRootView.setLocationView(locationDesc + mPoiInfo.name, R.drawable.ic_auto_location);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener exists only if init started locating, hence the null check.
        if (mLocListener != null) {
            mLocListener.destory();
        }
    }

    /**
     * Request code 5 identifies the picker's result. When a POI is set, it is passed as Gson JSON
     * under "poi_selected".
     */
    public void toLocationPickerActivity() {
        Intent intent = new Intent(mRootView.getContext(), WeiboLocationPickerActivity.class);
        if (mPoiInfo != null) {
            intent.putExtra("poi_selected", ArmsUtils.obtainAppComponentFromContext(mRootView.getContext()).gson().toJson(mPoiInfo));
        }
        mRootView.getActivity().startActivityForResult(intent, 5);
    }

    /**
     * 添加图片数据
     *
     * @param resultImages
     */
    public void addImageData(List<ResultImage> resultImages) {
        // Capacity counts only real images, so the placeholder never uses a slot. Example: with 7
        // real images plus the placeholder and 5 incoming, remaining is 2; the placeholder is
        // removed, 2 images are appended to reach 9, and no new placeholder is added.
        int remaining = 9 - getImageCount();
        if (remaining <= 0) {
            return;
        }

        // The last entry is taken to be the placeholder and dropped, so the new images go where it
        // was.
        if (!mImages.isEmpty()) {
            mImages.remove(mImages.size() - 1);
        }

        mImages.addAll(resultImages.subList(0, Math.min(resultImages.size(), remaining)));

        // A fresh empty placeholder is appended only while the count is under nine.
        if (getImageCount() < 9) {
            ResultImage resultImage = new ResultImage();
            mImages.add(resultImage);
        }
    }

    /**
     * Counts entries with a non-empty real path; a null list counts as zero.
     */
    public int getImageCount() {
        if (mImages == null) return 0;

        int count = 0;
        for (ResultImage resultImage : mImages) {
            if (!TextUtils.isEmpty(resultImage.getRealPath())) {
                count++;
            }
        }

        return count;
    }

    /**
     * 设置poi  地址
     *
     * @param poi
     */
    public void setPoi(PoiInfo poi) {
        // An empty uid marks the picker's no-location choice, which also turns off automatic
        // locating for later visits; picking a real POI turns it back on.
        if (!TextUtils.isEmpty(poi.uid)) {
            mDataKeeper.put(SP_WEIBO_LOCATION_ABLE, true);
            mPoiInfo = poi;
            setLocationDesc();
        } else {
            mPostLoc = new StringBuilder();
            mDataKeeper.put(SP_WEIBO_LOCATION_ABLE, false);
            mPoiInfo = null;
            mRootView.setLocationView(mRootView.getContext().getString(R.string.no_location_picked), R.drawable.ic_location_disable);
        }
    }

    public void setImages(ArrayList<ResultImage> images) {
        mImages = images;
    }


    public String getRealPathFromURI(Activity context, Uri contentUri) {
        // File URIs already hold the path. Other URIs are looked up in the MediaStore DATA column
        // and yield null if the provider returns no cursor. The cursor is closed in finally even
        // when the column lookup throws.
        if (contentUri.getScheme().equals("file")) {
            return contentUri.getPath();
        }

        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    /**
     * 处理从其他App分享来的图片或文本内容
     *
     * @param intent 传递过来的intent
     */
    @SuppressWarnings("unchecked")
    public void shareFormOtherProg(Intent intent) {
        // Only extras carrying EXTRA_STREAM are turned into images. Each resolved path is wrapped
        // in a ResultImage and passed to compressImages, which merges the batch into the grid.
        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        if (extras == null) {
            return;
        }

        //处理多图
        if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            if (extras.containsKey(Intent.EXTRA_STREAM)) {
                try {
                    List<Uri> uriList = extras.getParcelableArrayList(Intent.EXTRA_STREAM);
                    if (uriList == null || uriList.isEmpty()) {
                        return;
                    }

                    //共享只能支持9张图片
                    int maxImageCount = 9;
                    if (uriList.size() <= 9) {
                        maxImageCount = uriList.size();
                    }

                    List<ResultImage> resultImages = new ArrayList<>();
                    for (int i = 0; i < maxImageCount; i++) {
                        String realPath = getRealPathFromURI(mRootView.getActivity(), uriList.get(i));
                        resultImages.add(new ResultImage(realPath, ""));
                    }
                    compressImages(resultImages);
                } catch (Exception e) {
                    Log.e(this.getClass().getName(), e.toString());
                }
            } else if (extras.containsKey(Intent.EXTRA_TEXT)) {
                //纯文本分享
            }
        } else if (Intent.ACTION_SEND.equals(action)) {
            if (extras.containsKey(Intent.EXTRA_STREAM)) {
                //单图片分享
                try {
                    Uri uri = extras.getParcelable(Intent.EXTRA_STREAM);
                    String filePath = getRealPathFromURI(mRootView.getActivity(), uri);
                    List<ResultImage> resultImages = new ArrayList<>();
                    resultImages.add(new ResultImage(filePath, ""));
                    compressImages(resultImages);
                } catch (Exception e) {
                    Log.e(this.getClass().getName(), e.toString());
                }
            } else if (extras.containsKey(Intent.EXTRA_TEXT)) {
                //纯文本分享
            }
        }
    }


    /**
     * 压缩图片
     *
     * @param images           原图
     */
    private void compressImages(List<ResultImage> images) {
        // Each image finishes through exactly one path: GIF copy, compress success, or error. The
        // callback that brings successCount plus errorCount up to the batch size merges the batch
        // and hands the grid to the view. All three paths lock on the activity class, so each
        // count and its check happen together.
        mRootView.showCompressDialog();
        for (final ResultImage path : images) {
            //如果为GIF图不参与压缩
            if (path.getRealPath().contains(".gif")) {
                synchronized (WeiboPostActivity.class) {
                    successCount++;
                    path.setThumbPath(path.getRealPath());
                    if (errorCount + successCount == images.size()) {
                        addImageData(images);
                        mRootView.compressComplete(mImages);
                    }
                }
                continue;
            }

            Luban.with(mRootView.getContext())
                    .load(path.getRealPath())
                    .ignoreBy(100)
                    .setTargetDir(FileUtil.IMAGE_CACHE_PATH)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            synchronized (WeiboPostActivity.class) {
                                successCount++;
                                path.setThumbPath(file.getAbsolutePath());
                                if (errorCount + successCount == images.size()) {
                                    addImageData(images);
                                    mRootView.compressComplete(mImages);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed image only raises the error count; no thumbnail path is set
                            // for it here.
                            AppManager.postToast(e.toString());
                            synchronized (WeiboPostActivity.class) {
                                errorCount++;
                                if (errorCount + successCount == images.size()) {
                                    addImageData(images);
                                    mRootView.compressComplete(mImages);
                                }
                            }
                        }
                    }).launch();
        }


    }

    /**
     * 初始化时需要做的事情
     */
    public void init() {
        // Automatic locating defaults to on and stays off only after the user has cleared the
        // location in setPoi.
        if (mDataKeeper.get(SP_WEIBO_LOCATION_ABLE, true)) {
            doLocation();
        }

        //初始化发布需要的文件夹
        FileUtil.createOrExistsDir(new File(FileUtil.APP_CACHE_DIR));
        FileUtil.createOrExistsDir(new File(FileUtil.IMAGE_CACHE_PATH));
        FileUtil.createOrExistsDir(new File(FileUtil.VIDEO_CACHE_PATH));
    }
}
