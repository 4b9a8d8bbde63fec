// Stand-in for the VoiceUtils library, written for this app: timing, limit and listener handling
// shared by the recorders.
package cn.qssq666.voiceutil.record;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

import cn.qssq666.voiceutil.utils.MediaDirectoryUtils;

abstract class BaseRecordManager implements RecordManagerI {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String extension;
    private OnTimeSecondChanage tickListener;
    private OnTimeOutStopListener stopListener;
    private File file;
    private boolean recording;
    private long startedAt;
    private int limitSeconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) return;
            int millis = (int) (SystemClock.elapsedRealtime() - startedAt);
            if (limitSeconds > 0 && millis >= limitSeconds * 1000) {
                stopRecord();
                return;
            }
            if (tickListener != null) tickListener.onSecondChnage(millis);
            handler.postDelayed(this, 1000 - millis % 1000);
        }
    };

    BaseRecordManager(String extension) {
        this.extension = extension;
    }

    abstract void begin(File file) throws IOException;

    /** Ends the recording; false when nothing usable was written. */
    abstract boolean end();

    @Override
    public void startRecordCreateFile(int limitTimeSeconds) throws IOException {
        if (recording) stopRecord();
        File dir = MediaDirectoryUtils.getCachePath();
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        file = new File(dir, "voice_" + System.currentTimeMillis() + "." + extension);
        if (!file.createNewFile() && !file.exists()) throw new IOException("cannot create " + file);
        try {
            begin(file);
        } catch (IOException | RuntimeException e) {
            end();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        limitSeconds = limitTimeSeconds;
        startedAt = SystemClock.elapsedRealtime();
        recording = true;
        handler.postDelayed(tick, 1000);
    }

    private boolean halt() {
        if (!recording) return false;
        recording = false;
        handler.removeCallbacks(tick);
        if (!end() && file != null) file.delete();
        return true;
    }

    @Override
    public void stopRecord() {
        if (halt() && stopListener != null) stopListener.onStop();
    }

    @Override
    public void release() {
        halt();
    }

    @Override
    public boolean isRecordIng() {
        return recording;
    }

    @Override
    public int getCurrenttime() {
        return recording ? (int) ((SystemClock.elapsedRealtime() - startedAt) / 1000) : 0;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public void setOnTimeSecondChanage(OnTimeSecondChanage listener) {
        tickListener = listener;
    }

    @Override
    public void setOnTimeOutStopListener(OnTimeOutStopListener listener) {
        stopListener = listener;
    }
}
