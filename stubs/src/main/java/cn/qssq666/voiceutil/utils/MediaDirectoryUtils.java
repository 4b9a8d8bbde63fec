// Stand-in for the VoiceUtils library, written for this app: where recordings go, a "voice"
// folder in the process's temp dir (the app's cache dir on Android).
package cn.qssq666.voiceutil.utils;

import java.io.File;

public class MediaDirectoryUtils {
    public static File getCachePath() {
        return new File(System.getProperty("java.io.tmpdir"), "voice");
    }

    public static File getTempMp3FileName() {
        return new File(getCachePath(), "temp.mp3");
    }
}
