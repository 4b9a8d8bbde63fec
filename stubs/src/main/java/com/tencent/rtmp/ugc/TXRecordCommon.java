// Stand-in for the Tencent UGC video SDK: record / publish listeners, parameters and results.
package com.tencent.rtmp.ugc;

import android.os.Bundle;

/**
 * Holds only constants, listener interfaces and plain parameter and result classes, and nothing
 * here records, publishes or invokes a listener.
 */
public class TXRecordCommon {
    public static final int RECORD_RESULT_OK = 0;
    public static final int RECORD_RESULT_FAILED = -1;
    public static final int PUBLISH_RESULT_OK = 0;
    public static final int PUBLISH_RESULT_FAILED = -1;

    public interface ITXVideoRecordListener {
        void onRecordEvent(int event, Bundle param);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }

    public static class TXUGCSimpleConfig {
        public int videoQuality = 1;
        public boolean isFront = true;
    }

    public static class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }

    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    public static class TXPublishResult {
        public int retCode;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }
}
