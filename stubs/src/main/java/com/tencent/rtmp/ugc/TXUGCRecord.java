// Stand-in for the Tencent UGC video SDK: a "camera" recorder. A take is recorded in parts (pauseRecord ends one,
// resumeRecord starts the next); stopRecord() joins the parts into a small video file, which tells its length and
// the beauty levels it was made with, and a cover image in the app's cache directory, and reports them
// (onRecordProgress, then onRecordComplete) on the main thread.
package com.tencent.rtmp.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TXUGCRecord {
    private static TXUGCRecord instance;
    private final Context context;
    private TXRecordCommon.ITXVideoRecordListener listener;
    private final TXUGCPartsManager partsManager = new TXUGCPartsManager();
    private boolean recording;
    /** When the part in progress started; -1 while no part is being recorded. */
    private long partStartedAt = -1;
    private int beautyDepth, whiteningDepth;

    private TXUGCRecord(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) instance = new TXUGCRecord(context);
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) { this.listener = listener; }

    /**
     * Opens no camera and draws nothing into the view, yet returns 0 as if the preview had
     * started, whereas the SDK shows the camera picture there.
     */
    public int startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) { return 0; }

    public void stopCameraPreview() {
    }

    /**
     * Only the beauty and whitening levels are kept, and only for the file text; style and
     * ruddyDepth are ignored and no picture is altered, unlike the SDK's filters.
     */
    public void setBeautyDepth(int style, int beautyDepth, int whiteningDepth, int ruddyDepth) {
        this.beautyDepth = beautyDepth;
        this.whiteningDepth = whiteningDepth;
    }

    public TXUGCPartsManager getPartsManager() { return partsManager; }

    public int startRecord() {
        if (recording) return -1;
        recording = true;
        partStartedAt = SystemClock.elapsedRealtime();
        return 0;
    }

    public int pauseRecord() {
        if (partStartedAt < 0) return -1;
        partsManager.parts.add(SystemClock.elapsedRealtime() - partStartedAt);
        partStartedAt = -1;
        return 0;
    }

    public int resumeRecord() {
        if (!recording || partStartedAt >= 0) return -1;
        partStartedAt = SystemClock.elapsedRealtime();
        return 0;
    }

    public int stopRecord() {
        if (!recording) return -1;
        pauseRecord();
        recording = false;
        long duration = partsManager.getDuration();
        TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        String base = "ugc_record_" + System.currentTimeMillis();
        File video = new File(context.getCacheDir(), base + ".mp4"), cover = new File(context.getCacheDir(), base + ".jpg");
        try (OutputStream v = new FileOutputStream(video); OutputStream c = new FileOutputStream(cover)) {
            // The file holds plain UTF-8 text, not playable video as the SDK records.
            v.write(("stand-in video, " + duration + " ms, beauty " + beautyDepth + ", whitening " + whiteningDepth).getBytes("UTF-8"));
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, c);
            result.retCode = TXRecordCommon.RECORD_RESULT_OK;
            result.descMsg = "ok";
            result.videoPath = video.getAbsolutePath();
            result.coverPath = cover.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            result.retCode = TXRecordCommon.RECORD_RESULT_FAILED;
            result.descMsg = String.valueOf(e);
        }
        TXRecordCommon.ITXVideoRecordListener l = listener;
        if (l != null) {
            Runnable r = () -> {
                l.onRecordProgress(duration);
                l.onRecordComplete(result);
            };
            Looper main = Looper.getMainLooper();
            if (main == null) r.run();
            else new Handler(main).post(r);
        }
        return 0;
    }

    public void release() {
        recording = false;
        partStartedAt = -1;
        listener = null;
    }
}
