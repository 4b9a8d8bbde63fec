/*
 * Records a voice clip while a button is held, then offers the clip for playback or re-recording.
 * The view switches between a record state, which shows only btnRecord, and a play state, which
 * shows btnPlay with the duration. Touch handling starts and stops a recorder that is built on
 * first use. The recorder's stop listener decides the outcome: it deletes a take marked too short,
 * or keeps its file and switches to the play state. mAudioFile, mDuration and bTooShort are shared
 * by the touch handler and those callbacks. Call destory when the host goes away.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qssq666.voiceutil.record.MediaType;
import cn.qssq666.voiceutil.record.RecordFactory;
import cn.qssq666.voiceutil.record.RecordManagerI;
import cn.qssq666.voiceutil.utils.MediaDirectoryUtils;

import com.cydebex.forum.R;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.utils.ArmsUtils;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.FileUtil;
import com.cydebex.forum.utils.PermissionUtil;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MediaVoiceButton extends RelativeLayout {

    private static final String TAG = MediaVoiceButton.class.getSimpleName();

    private File mAudioFile;
    private ImageView btnRecord;
    private ImageView btnPlay;
    private TextView tvTime;
    /**
     * Passed to the recorder when a take starts and shown as the denominator of the tick text; set
     * it before the press to affect that take.
     */
    private int limitTime = 0;
    private VoiceRecordDialog voiceDialog;
    /**
     * Set on a too-short release and cleared by the stop listener, which reads it to discard the
     * take.
     */
    private boolean bTooShort;
    /**
     * Read only when the recorder is first built; changing it later has no effect.
     */
    MediaType mediaType = MediaType.MP3;

    private RecordManagerI recordManager;
    private int mDuration;

    public MediaVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        //noinspection ResultOfMethodCallIgnored
        MediaDirectoryUtils.getCachePath().mkdirs();
        initRecordBtn();
        initPlayBtn();
        initTimeText();
        // The children overlap in the same area, and later-added views draw on top, so tvTime sits
        // over the top-right of btnPlay.
        addView(btnRecord);
        addView(btnPlay);
        addView(tvTime);
        setRecordView();
    }

    private void setRecordView() {
        btnPlay.setVisibility(GONE);
        tvTime.setVisibility(GONE);
        btnRecord.setVisibility(VISIBLE);
    }

    private void initRecordBtn() {
        btnRecord = new ImageView(getContext());
        btnRecord.setImageResource(R.drawable.btn_speak);
        btnRecord.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        btnRecord.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    Log.d(TAG, "initRecordBtn: ACTION_DOWN");
                    // A second press during a running take stops it instead of starting another.
                    if (getRecordManager().isRecordIng()) {
                        getRecordManager().stopRecord();
                    } else {
                        startRecord();
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // Releasing while getCurrenttime is still under 2 marks the take too short and
                    // closes the dialog a second later. stopRecord runs in both branches so that
                    // the stop listener settles the take.
                    Log.d(TAG, "initRecordBtn: ACTION_UP");
                    //validate
                    if (getRecordManager().isRecordIng() && getRecordManager().getCurrenttime() < 2) {
                        voiceDialog.showTooShort();
                        bTooShort = true;
                        Observable.timer(1, TimeUnit.SECONDS).subscribe(aLong -> {
                            if (voiceDialog != null)
                                voiceDialog.dismiss();
                        });
                    } else {
                        if (voiceDialog != null)
                            voiceDialog.dismiss();
                    }
                    getRecordManager().stopRecord();

                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    break;
                }
            }
            return true;
        });
    }

    private void startRecord() {
        // Permission is requested against the current activity; recording and the dialog start
        // only once it is granted.
        PermissionUtil.requestAudio(ArmsUtils.obtainAppComponentFromContext(getContext()).appManager().getCurrentActivity(), aBoolean -> {
            if (aBoolean) {
                try {
                    getRecordManager().startRecordCreateFile(limitTime);
                } catch (IOException e) {
                    // If recording cannot start, the recorder is stopped, the error is toasted and
                    // the view stays in the record state without a dialog.
                    getRecordManager().stopRecord();
                    e.printStackTrace();
                    AppManager.postToast("无法录制 " + e.toString());
                    setRecordView();
                    return;
                }
                voiceDialog = new VoiceRecordDialog.Builder(getContext()).build();
                voiceDialog.recodeStart();

            } else {
                AppManager.postToast("请打开录音权限");
            }
        });
    }

    public RecordManagerI getRecordManager() {
        // Built once on first use, with both listeners attached at that point; every later call
        // returns the same instance.
        if (recordManager == null) {
            switch (mediaType) {
                case AAC:
                    recordManager = RecordFactory.getAAcRocrdInstance();
                    break;
                case WAV:
                    recordManager = RecordFactory.getWavRecordInstance();
                    break;
                case MP3:
                    recordManager = RecordFactory.getMp3RecordInstance();
                    break;
                case WAV_TO_MP3:
                    recordManager = RecordFactory.getWavRecordMp3OutInstance();
                    break;
                case AMR:
                    recordManager = RecordFactory.getAmrRocrdInstance();
                    break;

            }
            recordManager.setOnTimeSecondChanage(millis -> {
                // Milliseconds become whole seconds, e.g. 7450 becomes 7, shown as "7/60" with a
                // 60-second limit; the same value later labels the play state.
                mDuration = millis / 1000;
                voiceDialog.showTick(generateTime(mDuration));
            });
            recordManager.setOnTimeOutStopListener(() -> {

                // A too-short take has its file deleted and mAudioFile cleared even if the delete
                // fails, then the view returns to record; bTooShort is reset so the next take is
                // judged afresh.
                if (bTooShort) {
                    bTooShort = false;
                    mAudioFile = recordManager.getFile();
                    try {
                        FileUtil.deleteFile(mAudioFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        mAudioFile = null;
                    }
                    setRecordView();
                } else {
                    // A kept take is exposed through mAudioFile, and an empty file is created at
                    // the temporary MP3 name before the play state is shown.
                    mAudioFile = recordManager.getFile();
                    File mp3 = MediaDirectoryUtils.getTempMp3FileName();
                    try {
                        mp3.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    setPlayView();
                }

            });
        }
        return recordManager;
    }

    private void setPlayView() {
        btnPlay.setVisibility(VISIBLE);
        tvTime.setVisibility(VISIBLE);
        btnRecord.setVisibility(GONE);
        tvTime.setText(String.format(Locale.CHINA, "%d″", mDuration));
    }

    public String generateTime(long time) {
        return String.format(Locale.CHINA, "%d/%d", time, limitTime);
    }

    private void initPlayBtn() {
        btnPlay = new ImageView(getContext());
        btnPlay.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        btnPlay.setBackgroundResource(R.drawable.anim_play_audio);
        btnPlay.setOnClickListener(v -> {
            // The sheet appears only while the take's file still exists; otherwise a toast asks
            // for a new recording.
            if (mAudioFile != null && mAudioFile.exists()) {
                // "播放" plays the file through PlayEngine and drives the button's frame animation.
                // "重录" only switches back to the record state, after which getAudioFile returns
                // null because btnPlay is hidden.
                new ActionSheetDialog(getContext()).builder().addSheetItem("播放", which ->
                        PlayEngine.play(mAudioFile.getAbsolutePath(), null, new PlayEngine.PlayListener() {
                            @Override
                            public void onStart(boolean predownloadOrRemote) {

                            }

                            @Override
                            public void onBufferingUpdate(MediaPlayer mp, int percent) {

                            }

                            @Override
                            public void onPause(int duration, boolean isPlaying) {

                            }

                            @Override
                            public void stopAnim() {
                                // Stopping also rewinds the animation to its first frame, so the
                                // button shows its idle image.
                                AnimationDrawable anim = (AnimationDrawable) btnPlay.getBackground();
                                anim.stop();
                                anim.selectDrawable(0);
                            }

                            @Override
                            public void startAnim() {
                                ((AnimationDrawable) btnPlay.getBackground()).start();
                            }
                        })).addSheetItem("重录", which -> setRecordView()).show();
            } else {
                AppManager.postToast("文件出现错误,请重新录制!");
            }

        });
    }

    private void initTimeText() {
        tvTime = new TextView(getContext());
        tvTime.setTextSize(10);
        tvTime.setTextColor(getResources().getColor(R.color.colorTextGray8));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        int margin = DisplayUtil.dip2px(getContext(), 5);
        params.setMargins(0, margin, margin, 0);
        tvTime.setLayoutParams(params);
    }

    /**
     * The finished take while it is offered for playback; null before a take, after a too-short
     * one and after "重录".
     */
    public File getAudioFile() {
        return btnPlay.getVisibility() == VISIBLE ? mAudioFile : null;
    }

    /** The length of the last take in whole seconds. */
    public int getDuration() {
        return mDuration;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    public void destory() {
        // The dialog is dismissed and dropped first, then the recorder and PlayEngine are
        // released.
        if (voiceDialog != null) {
            voiceDialog.dismiss();
            voiceDialog = null;
        }
        RecordFactory.release(recordManager);
        PlayEngine.destory();
    }

}
