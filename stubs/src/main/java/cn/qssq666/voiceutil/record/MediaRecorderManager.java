// Stand-in for the VoiceUtils library, written for this app: records the microphone with the
// platform MediaRecorder in the given container and encoder.
package cn.qssq666.voiceutil.record;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

class MediaRecorderManager extends BaseRecordManager {
    private final int outputFormat, audioEncoder;
    private MediaRecorder recorder;

    MediaRecorderManager(int outputFormat, int audioEncoder, String extension) {
        super(extension);
        this.outputFormat = outputFormat;
        this.audioEncoder = audioEncoder;
    }

    @Override
    void begin(File file) throws IOException {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(outputFormat);
        recorder.setAudioEncoder(audioEncoder);
        recorder.setOutputFile(file.getAbsolutePath());
        recorder.prepare();
        recorder.start();
    }

    @Override
    boolean end() {
        if (recorder == null) return false;
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false; // stopped before any data was written
        }
        recorder.release();
        recorder = null;
        return ok;
    }
}
