// Stand-in for the VoiceUtils library, written for this app: makes a recorder per format. The
// platform has no MP3 encoder, so the MP3 kinds record AAC (ADTS, .aac files).
package cn.qssq666.voiceutil.record;

import android.media.MediaRecorder;

public class RecordFactory {
    public static RecordManagerI getAAcRocrdInstance() {
        return new MediaRecorderManager(MediaRecorder.OutputFormat.AAC_ADTS, MediaRecorder.AudioEncoder.AAC, "aac");
    }

    public static RecordManagerI getAmrRocrdInstance() {
        return new MediaRecorderManager(MediaRecorder.OutputFormat.AMR_NB, MediaRecorder.AudioEncoder.AMR_NB, "amr");
    }

    public static RecordManagerI getMp3RecordInstance() {
        return getAAcRocrdInstance();
    }

    public static RecordManagerI getWavRecordInstance() {
        return new WavRecordManager();
    }

    public static RecordManagerI getWavRecordMp3OutInstance() {
        return getAAcRocrdInstance();
    }

    /** Stops (without the stop callback) and frees a recorder; null is ignored. */
    public static void release(RecordManagerI recordManager) {
        if (recordManager != null) recordManager.release();
    }
}
