// Stand-in for the VoiceUtils library, written for this app: records 16 kHz mono 16-bit PCM with
// the platform AudioRecord on a background thread and writes it as a WAV file.
package cn.qssq666.voiceutil.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records microphone audio as 16 kHz mono 16-bit PCM into a WAV file. begin writes a zeroed
 * 44-byte header, and a background thread appends samples until running clears, then rewrites the
 * header with the byte count. end clears the flag, waits up to two seconds for that thread, frees
 * the AudioRecord and reports whether any audio was written.
 */
class WavRecordManager extends BaseRecordManager {
    private static final int RATE = 16000;
    private volatile boolean running;
    private AudioRecord audioRecord;
    private Thread thread;
    private volatile boolean written;

    WavRecordManager() {
        super("wav");
    }

    @Override
    void begin(File file) throws IOException {
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) throw new IOException("microphone not available");
        audioRecord.startRecording();
        RandomAccessFile out = new RandomAccessFile(file, "rw");
        out.setLength(0);
        out.write(new byte[44]);
        running = true;
        written = false;
        AudioRecord source = audioRecord;
        thread = new Thread(() -> {
            byte[] buf = new byte[size];
            long total = 0;
            try {
                while (running) {
                    int n = source.read(buf, 0, buf.length);
                    if (n > 0) {
                        out.write(buf, 0, n);
                        total += n;
                    }
                }
                out.seek(0);
                out.write(header(total));
                written = total > 0;
            } catch (IOException ignored) {
            } finally {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }, "wav-record");
        thread.start();
    }

    @Override
    boolean end() {
        running = false;
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException ignored) {
            }
            thread = null;
        }
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
            audioRecord.release();
            audioRecord = null;
        }
        return written;
    }

    private static byte[] header(long dataLength) {
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        le(h, 4, 36 + dataLength, 4);
        put(h, 8, "WAVEfmt ");
        le(h, 16, 16, 4);
        le(h, 20, 1, 2);            // PCM
        le(h, 22, 1, 2);            // mono
        le(h, 24, RATE, 4);
        le(h, 28, RATE * 2, 4);     // byte rate
        le(h, 32, 2, 2);            // block align
        le(h, 34, 16, 2);           // bits per sample
        put(h, 36, "data");
        le(h, 40, dataLength, 4);
        return h;
    }

    private static void put(byte[] h, int at, String s) {
        for (int i = 0; i < s.length(); i++) h[at + i] = (byte) s.charAt(i);
    }

    private static void le(byte[] h, int at, long v, int bytes) {
        for (int i = 0; i < bytes; i++) h[at + i] = (byte) (v >> (8 * i));
    }
}
