/*
 * Previews one local video and can produce a 540p compressed copy of it with TXVideoEditer.
 * initData checks the path and builds a VideoView, and mProgress polls it to keep the time labels
 * current. generate starts the editor and raises mGenerating; the generate listener callbacks
 * drive the progress bar. On success, postVideo makes a cover on a worker thread and posts the
 * event, then finishes the screen. makeCover and postVideo are static so TCVideoChooseActivity can
 * post unedited videos the same way.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.eventbus.EventBus;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.entity.TCVideoFileInfo;
import com.cydebex.forum.mvp.model.entity.event.VideoEditEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.IOUtils;
import com.cydebex.forum.widget.EditPannel;
import com.tencent.rtmp.ugc.TXVideoEditConstants;
import com.tencent.rtmp.ugc.TXVideoEditer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Plays a local video (extra "path") and, on 完成, has the Tencent UGC editor write a compressed
 * copy, makes its cover picture and posts VideoEditEvent on the event bus, where the post and
 * profile screens pick the video up.
 */
public class TCVideoEditerActivity extends BaseActivity<NullPresenter> implements TXVideoEditConstants.TXVideoGenerateListener {
    private static final String EXTRA_PATH = "path";

    @BindView(R.id.tv_current)
    TextView mTvCurrent;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(R.id.btn_play)
    ImageButton mBtnPlay;
    @BindView(R.id.video_view)
    FrameLayout mVideoView;
    @BindView(R.id.layout_editer)
    LinearLayout mLayoutEditer;
    @BindView(R.id.edit_pannel)
    EditPannel mEditPannel;
    @BindView(R.id.ui_title_bar)
    View mLlBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.progress_load)
    ProgressBar mLoadProgress;

    private String mPath;
    private VideoView mPlayer;
    /**
     * Created on the first generate and reused after that; onDestroy cancels a running generate
     * and then releases it.
     */
    private TXVideoEditer mEditer;
    /**
     * Target file of the current generate; it is deleted when generation reports failure.
     */
    private File mOutput;
    /**
     * True from generateVideo until a failure result; on success it stays true while the cover is
     * made, blocking play and a second generate.
     */
    private boolean mGenerating;
    /**
     * Runs mProgress on the main looper so it can touch views; all of its pending callbacks are
     * removed in onDestroy.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            // mPlayer stays null when initData finished early because the path was bad.
            if (mPlayer == null) return;
            mTvCurrent.setText(TCVideoRecordActivity.formatTime(mPlayer.getCurrentPosition()));
            // The duration is clamped to 0 because VideoView reports -1 before it is prepared.
            mTvDuration.setText(TCVideoRecordActivity.formatTime(Math.max(mPlayer.getDuration(), 0)));
            // Reschedules itself only while playing; prepare, completion and togglePlay each post
            // it again to restart the loop.
            if (mPlayer.isPlaying()) mHandler.postDelayed(this, 200);
        }
    };

    public static void launch(Activity activity, String videoPath) {
        activity.startActivity(new Intent(activity, TCVideoEditerActivity.class).putExtra(EXTRA_PATH, videoPath));
    }

    /**
     * Writes a cover picture (a frame of the video) next to the app's cached pictures and returns
     * its path; a black frame when the video cannot be decoded. Slow: call it off the main thread.
     */
    static String makeCover(Context context, String videoPath) {
        Bitmap frame = null;
        try {
            // The platform thumbnail is tried first; MediaMetadataRetriever is used only when it
            // returns null or throws.
            frame = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        } catch (RuntimeException ignored) {
        }
        if (frame == null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                frame = retriever.getFrameAtTime();
            } catch (RuntimeException ignored) {
            } finally {
                try {
                    // Exceptions from release are swallowed too, so a failed decode still falls
                    // through to the black frame.
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        if (frame == null) frame = Bitmap.createBitmap(480, 360, Bitmap.Config.RGB_565);
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable; internal cache is
        // then used.
        if (dir == null) dir = context.getCacheDir();
        // A millisecond timestamp keeps each cover file distinct.
        File cover = new File(dir, "video_cover_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            // Returns null when the directory cannot be created; that null then becomes the
            // event's thumb path.
            if (!dir.isDirectory() && !dir.mkdirs()) return null;
            out = new FileOutputStream(cover);
            // JPEG at quality 85; a false result from compress also yields null.
            return frame.compress(Bitmap.CompressFormat.JPEG, 85, out) ? cover.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        } finally {
            IOUtils.closeQuietly(out);
            // frame is never null here and is never returned, so it is recycled on every exit
            // path.
            frame.recycle();
        }
    }

    /** Makes the cover off the main thread, then posts the video for the waiting screens. */
    static void postVideo(Activity activity, String videoPath, Runnable then) {
        // Only the application context goes to the worker, so the activity is not held while the
        // cover is written.
        Context app = activity.getApplicationContext();
        new Thread(() -> {
            String cover = makeCover(app, videoPath);
            // The event and the callback run on the main thread, so subscribers and finish both
            // run on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                TCVideoFileInfo info = new TCVideoFileInfo();
                info.setFilePath(videoPath);
                info.setThumbPath(cover);
                EventBus.getDefault().post(new VideoEditEvent(info));
                then.run();
            });
        }).start();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_tc_video_editer;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPath = getIntent().getStringExtra(EXTRA_PATH);
        // A missing or non-file path closes the screen at once; mPlayer then stays null, which
        // onPause, onDestroy and mProgress all check for.
        if (mPath == null || !new File(mPath).isFile()) {
            finish();
            return;
        }
        mTvTitle.setText(R.string.screens_edit_title);
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setText(R.string.complete);
        mTvRight.setVisibility(View.GONE);

        mPlayer = new VideoView(this);
        mVideoView.addView(mPlayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Posting progress when prepared shows the current time and duration before playback
        // starts.
        mPlayer.setOnPreparedListener(mp -> mHandler.post(mProgress));
        mPlayer.setOnCompletionListener(mp -> {
            mBtnPlay.setImageResource(android.R.drawable.ic_media_play);
            mHandler.post(mProgress);
        });
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            AppManager.postToast(getString(R.string.screens_video_error));
            mBtnPlay.setImageResource(android.R.drawable.ic_media_play);
            // Returning true marks the error as handled, so VideoView shows no dialog of its own
            // and does not call the completion listener.
            return true;
        });
        mPlayer.setVideoURI(Uri.fromFile(new File(mPath)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null && mPlayer.isPlaying()) togglePlay();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mPlayer != null) mPlayer.stopPlayback();
        if (mEditer != null) {
            // Cancel applies only to a generate still running; release always follows.
            if (mGenerating) mEditer.cancel();
            mEditer.release();
        }
        super.onDestroy();
    }

    private void togglePlay() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            mBtnPlay.setImageResource(android.R.drawable.ic_media_play);
        } else {
            mPlayer.start();
            mBtnPlay.setImageResource(android.R.drawable.ic_media_pause);
            mHandler.post(mProgress);
        }
    }

    @OnClick({R.id.btn_play, R.id.btn_left, R.id.btn_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_play:
                if (!mGenerating) togglePlay();
                break;
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                generate();
                break;
            default:
                break;
        }
    }

    private void generate() {
        if (mGenerating) return;
        // Playback is paused before compressing; togglePlay also resets the play icon.
        if (mPlayer.isPlaying()) togglePlay();
        if (mEditer == null) {
            mEditer = new TXVideoEditer(this);
            mEditer.setVideoGenerateListener(this);
        }
        // A non-zero result means the editor rejected the file; the toast names the path and no
        // state has changed yet.
        if (mEditer.setVideoPath(mPath) != 0) {
            AppManager.postToast(getString(R.string.screens_edit_failed, mPath));
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) dir = getCacheDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            AppManager.postToast(getString(R.string.screens_edit_failed, dir.getAbsolutePath()));
            return;
        }
        mOutput = new File(dir, "edit_" + System.currentTimeMillis() + ".mp4");
        // Raised before generateVideo, together with disabling the button, so a second tap on the
        // right button does nothing.
        mGenerating = true;
        mBtnRight.setEnabled(false);
        mLoadProgress.setProgress(0);
        mLoadProgress.setVisibility(View.VISIBLE);
        mEditer.generateVideo(TXVideoEditConstants.VIDEO_COMPRESSED_540P, mOutput.getAbsolutePath());
    }

    @Override
    public void onGenerateProgress(float progress) {
        // Progress arrives as a fraction and is scaled by 100, so 0.42 becomes 42.
        mLoadProgress.setProgress((int) (progress * 100));
    }

    @Override
    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
        // A result that arrives after the user has left is dropped.
        if (isFinishing()) return;
        // On failure the state and button are restored, the partial output is deleted, and descMsg
        // is shown; String.valueOf turns null into "null".
        if (result.retCode != TXVideoEditConstants.GENERATE_RESULT_OK) {
            mGenerating = false;
            mBtnRight.setEnabled(true);
            mLoadProgress.setVisibility(View.GONE);
            if (mOutput != null) mOutput.delete();
            AppManager.postToast(getString(R.string.screens_edit_failed, String.valueOf(result.descMsg)));
            return;
        }
        // mGenerating stays true while the cover is made; the screen closes once the event is
        // posted.
        postVideo(this, mOutput.getAbsolutePath(), this::finish);
    }
}
