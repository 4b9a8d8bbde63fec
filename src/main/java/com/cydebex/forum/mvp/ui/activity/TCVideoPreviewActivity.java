/*
 * Previews a recorded take, then discards or keeps it and reports which through the activity
 * result. initData checks the path, shows the cover picture, and plays the take through a
 * VideoView inside the TXCloudVideoView container. mProgress polls every 200 ms while playing to
 * sync the seek bar and time label, and a drag seeks only on release once the player is prepared.
 * Delete, the title-bar back button and system back all remove both files. keep copies the take
 * into the gallery on a worker thread, then returns both paths.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.IOUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plays back a recorded take (extras "path", "coverpath"). Delete (or back) throws the take away
 * and returns RESULT_CANCELED; download saves it to the gallery and returns it with RESULT_OK.
 */
public class TCVideoPreviewActivity extends BaseActivity<NullPresenter> {
    @BindView(R.id.record_preview)
    ImageView mStartPreview;
    @BindView(R.id.ui_title_bar)
    View mLlBar;
    @BindView(R.id.cover)
    ImageView mImageViewBg;
    @BindView(R.id.video_view)
    TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.progress_time)
    TextView mProgressTime;

    private VideoView mPlayer;
    private String mPath;
    private String mCoverPath;
    /**
     * True between prepare and an error; seeking is allowed only while it is set.
     */
    private boolean mPrepared;
    /**
     * Guards keep against a second call; it is never reset because the screen finishes afterwards.
     */
    private boolean mSaving;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null) return;
            int duration = Math.max(mPlayer.getDuration(), 0);
            int position = mPlayer.getCurrentPosition();
            // Max and progress are both in milliseconds and both refreshed on every tick, so the
            // bar tracks the playback position.
            mSeekBar.setMax(duration);
            mSeekBar.setProgress(position);
            mProgressTime.setText(TCVideoRecordActivity.formatTime(position) + "/" + TCVideoRecordActivity.formatTime(duration));
            if (mPlayer.isPlaying()) mHandler.postDelayed(this, 200);
        }
    };

    /**
     * The result carries the same "path" and "coverpath" extras that are passed in here.
     */
    static void launchForResult(Activity activity, String path, String coverPath, int requestCode) {
        Intent intent = new Intent(activity, TCVideoPreviewActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("coverpath", coverPath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_tc_video_preview;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPath = getIntent().getStringExtra("path");
        mCoverPath = getIntent().getStringExtra("coverpath");
        if (mPath == null || !new File(mPath).isFile()) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.preview);
        // The cover stays visible until the first play, where togglePlay hides it.
        if (mCoverPath != null) Glide.with(this).load(new File(mCoverPath)).into(mImageViewBg);

        mPlayer = new VideoView(this);
        mTXCloudVideoView.addView(mPlayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            mHandler.post(mProgress);
        });
        mPlayer.setOnCompletionListener(mp -> {
            mStartPreview.setImageResource(android.R.drawable.ic_media_play);
            mHandler.post(mProgress);
        });
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            AppManager.postToast(getString(R.string.screens_video_error));
            mStartPreview.setImageResource(android.R.drawable.ic_media_play);
            mImageViewBg.setVisibility(View.VISIBLE);
            mPrepared = false;
            return true;
        });
        mPlayer.setVideoURI(Uri.fromFile(new File(mPath)));
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update the label here; during playback mProgress writes it.
                if (fromUser) mProgressTime.setText(TCVideoRecordActivity.formatTime(progress) + "/"
                        + TCVideoRecordActivity.formatTime(seekBar.getMax()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek happens only when the finger lifts, and only after the player is
                // prepared.
                if (mPrepared) mPlayer.seekTo(seekBar.getProgress());
            }
        });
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
        super.onDestroy();
    }

    private void togglePlay() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            mStartPreview.setImageResource(android.R.drawable.ic_media_play);
        } else {
            mImageViewBg.setVisibility(View.GONE);
            mPlayer.start();
            mStartPreview.setImageResource(android.R.drawable.ic_media_pause);
            mHandler.post(mProgress);
        }
    }

    @Override
    public void onBackPressed() {
        // System back discards the take exactly like the delete button: both files are removed
        // before RESULT_CANCELED.
        TCVideoRecordActivity.deleteQuietly(mPath);
        TCVideoRecordActivity.deleteQuietly(mCoverPath);
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @OnClick({R.id.record_preview, R.id.record_delete, R.id.record_download, R.id.btn_left})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.record_preview:
                togglePlay();
                break;
            case R.id.record_delete:
                TCVideoRecordActivity.deleteQuietly(mPath);
                TCVideoRecordActivity.deleteQuietly(mCoverPath);
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.record_download:
                keep();
                break;
            case R.id.btn_left:
                TCVideoRecordActivity.deleteQuietly(mPath);
                TCVideoRecordActivity.deleteQuietly(mCoverPath);
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }

    /** Copies the take into the gallery's Movies, then hands it back to the recorder. */
    private void keep() {
        if (mSaving) return;
        mSaving = true;
        // Playback is paused before the copy; togglePlay also switches the icon.
        if (mPlayer.isPlaying()) togglePlay();
        File video = new File(mPath);
        // The copy runs on a worker thread; setting the result and finishing happen on the UI
        // thread.
        new Thread(() -> {
            boolean saved = saveToGallery(video);
            runOnUiThread(() -> {
                if (saved) AppManager.postToast(getString(R.string.screens_video_saved));
                // RESULT_OK is returned whether or not the copy worked, and the toast shows only
                // on success; the returned path is the original take, not the gallery copy.
                setResult(RESULT_OK, new Intent().putExtra("path", mPath).putExtra("coverpath", mCoverPath));
                finish();
            });
        }).start();
    }

    private boolean saveToGallery(File video) {
        String name = "VID_" + System.currentTimeMillis() + ".mp4";
        InputStream in = null;
        OutputStream out = null;
        File target = null;
        try {
            in = new FileInputStream(video);
            // From API 29 a MediaStore row is inserted under Movies and written through the
            // content resolver; older versions write to the public Movies folder and scan the
            // file.
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
                Uri uri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                // A failed insert returns false; the input stream is still closed in finally.
                if (uri == null) return false;
                out = getContentResolver().openOutputStream(uri);
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                if (!dir.isDirectory() && !dir.mkdirs()) return false;
                target = new File(dir, name);
                out = new FileOutputStream(target);
            }
            // openOutputStream may return null, which is treated as failure.
            if (out == null) return false;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            // Closing here makes write errors surface as IOException before success is reported;
            // the close in finally then does nothing more.
            out.close();
            if (target != null) {
                // Only the direct-file branch needs a scan, so the gallery picks up the new file.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{target.getAbsolutePath()}, null, null);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }
}
