// Stand-in for the VoiceUtils library (cn.qssq666.voiceutil), written for this app: the recording
// formats RecordFactory offers.
package cn.qssq666.voiceutil.record;

public enum MediaType {
    AAC, WAV, MP3, WAV_TO_MP3, AMR
}
