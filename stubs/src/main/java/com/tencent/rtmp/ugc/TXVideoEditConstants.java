// Stand-in for the Tencent UGC video SDK: editor quality constants, result and listener.
package com.tencent.rtmp.ugc;

public class TXVideoEditConstants {
    public static final int VIDEO_COMPRESSED_540P = 2;
    public static final int GENERATE_RESULT_OK = 0;
    public static final int GENERATE_RESULT_FAILED = -1;

    public static class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXGenerateResult result);
    }
}
