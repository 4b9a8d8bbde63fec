// Stand-in for the Tencent UGC video SDK: a "camera" recorder. stopRecord() writes a small video file and a cover
// image to the app's cache directory and reports them (onRecordProgress, then onRecordComplete) on the main thread.
package com.tencent.rtmp.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TXUGCRecord {
    private static TXUGCRecord instance;
    private final Context context;
    private TXRecordCommon.ITXVideoRecordListener listener;
    private long startedAt = -1;

    private TXUGCRecord(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) instance = new TXUGCRecord(context);
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) { this.listener = listener; }

    public int startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) { return 0; }

    public void stopCameraPreview() {
    }

    public int startRecord() {
        if (startedAt >= 0) return -1;
        startedAt = System.currentTimeMillis();
        return 0;
    }

    public int stopRecord() {
        if (startedAt < 0) return -1;
        long duration = System.currentTimeMillis() - startedAt;
        startedAt = -1;
        TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        String base = "ugc_record_" + System.currentTimeMillis();
        File video = new File(context.getCacheDir(), base + ".mp4"), cover = new File(context.getCacheDir(), base + ".jpg");
        try (OutputStream v = new FileOutputStream(video); OutputStream c = new FileOutputStream(cover)) {
            v.write(("stand-in video, " + duration + " ms").getBytes("UTF-8"));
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
        startedAt = -1;
        listener = null;
    }
}
