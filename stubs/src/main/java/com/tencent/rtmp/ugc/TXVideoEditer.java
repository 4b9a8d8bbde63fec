// Stand-in for the Tencent UGC video SDK: a video "editor". generateVideo copies the source video unchanged to the
// output path and reports progress 1 and the result on the main thread.
package com.tencent.rtmp.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TXVideoEditer {
    private String videoPath;
    private TXVideoEditConstants.TXVideoGenerateListener listener;

    public TXVideoEditer(Context context) {
    }

    public int setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return videoPath != null && new File(videoPath).isFile() ? 0 : -1;
    }

    public void setVideoGenerateListener(TXVideoEditConstants.TXVideoGenerateListener listener) { this.listener = listener; }

    /**
     * videoCompressed is ignored: the source is copied unchanged and the caller is blocked until
     * the copy ends, while the Tencent SDK re-encodes the video in the background and reports
     * gradual progress.
     */
    public void generateVideo(int videoCompressed, String outputPath) {
        TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
        try {
            Files.copy(new File(videoPath).toPath(), new File(outputPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            result.retCode = TXVideoEditConstants.GENERATE_RESULT_OK;
            result.descMsg = "ok";
        } catch (IOException | RuntimeException e) {
            result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
            result.descMsg = String.valueOf(e);
        }
        TXVideoEditConstants.TXVideoGenerateListener l = listener;
        if (l == null) return;
        Runnable r = () -> {
            if (result.retCode == 0) l.onGenerateProgress(1f);
            l.onGenerateComplete(result);
        };
        Looper main = Looper.getMainLooper();
        if (main == null) r.run();
        else new Handler(main).post(r);
    }

    public void cancel() {
    }

    public void release() { listener = null; }
}
