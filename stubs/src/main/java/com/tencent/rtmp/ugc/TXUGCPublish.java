// Stand-in for the Tencent UGC video SDK: "uploads" a recorded video. With a readable video file and a signature the
// listener gets full progress and success, with URLs built from the file names under http://video.forum.example/;
// otherwise a failure (retCode PUBLISH_RESULT_FAILED). Reports come later on the main thread.
package com.tencent.rtmp.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class TXUGCPublish {
    public static final String HOST = "http://video.forum.example/";
    private TXRecordCommon.ITXVideoPublishListener listener;

    public TXUGCPublish(Context context) {
    }

    public void setListener(TXRecordCommon.ITXVideoPublishListener listener) { this.listener = listener; }

    public int publishVideo(TXRecordCommon.TXPublishParam param) {
        TXRecordCommon.TXPublishResult result = new TXRecordCommon.TXPublishResult();
        File video = param == null || param.videoPath == null ? null : new File(param.videoPath);
        long size = video == null ? 0 : video.length();
        if (video == null || !video.isFile() || param.signature == null || param.signature.isEmpty()) {
            result.retCode = TXRecordCommon.PUBLISH_RESULT_FAILED;
        } else {
            result.retCode = TXRecordCommon.PUBLISH_RESULT_OK;
            String name = video.getName();
            result.videoId = "vid-" + (name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            result.videoURL = HOST + name;
            result.coverURL = param.coverPath == null ? null : HOST + new File(param.coverPath).getName();
        }
        TXRecordCommon.ITXVideoPublishListener l = listener;
        if (l != null) {
            Runnable r = () -> {
                if (result.retCode == 0) l.onPublishProgress(size, size);
                l.onPublishComplete(result);
            };
            Looper main = Looper.getMainLooper();
            if (main == null) r.run();
            else new Handler(main).post(r);
        }
        return result.retCode;
    }
}
