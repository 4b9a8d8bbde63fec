// Stand-in for the VoiceUtils library, written for this app: one voice recorder. Listeners are
// called on the main thread: a tick each second with the elapsed milliseconds, and a stop call
// when a running recording ends (stopRecord or the time limit).
package cn.qssq666.voiceutil.record;

import java.io.File;
import java.io.IOException;

public interface RecordManagerI {
    /** Starts recording into a new file; limitTimeSeconds <= 0 means no limit. */
    void startRecordCreateFile(int limitTimeSeconds) throws IOException;

    void stopRecord();

    boolean isRecordIng();

    /** Whole seconds recorded so far. */
    int getCurrenttime();

    /** The file of the current or last recording. */
    File getFile();

    void setOnTimeSecondChanage(OnTimeSecondChanage listener);

    void setOnTimeOutStopListener(OnTimeOutStopListener listener);

    /** Stops without calling the stop listener and frees the recorder. */
    void release();

    interface OnTimeSecondChanage {
        void onSecondChnage(int millis);
    }

    interface OnTimeOutStopListener {
        void onStop();
    }
}
