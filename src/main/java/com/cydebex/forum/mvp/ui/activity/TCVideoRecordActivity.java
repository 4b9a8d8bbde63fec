/*
 * Runs one record screen from permission to result. initData sets up the controls and the shared
 * TXUGCRecord, then asks for camera and microphone access; only a grant lets startPreview run, and
 * onResume and onPause restart and stop the preview. A take moves through startRecord, pauseRecord
 * or resumeRecord, and stopRecord, which keep mRecording, mPaused and mStartedAt in step so
 * recorded() and the 200 ms mTicker can show the elapsed time. The recorder then hands the file to
 * onRecordComplete, which deletes it when mDiscard is set or opens the preview screen.
 * onActivityResult passes a kept file back to the caller.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.PermissionUtil;
import com.cydebex.forum.widget.BeautySettingPannel;
import com.tencent.rtmp.ugc.TXRecordCommon;
import com.tencent.rtmp.ugc.TXUGCRecord;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Records a short video with the Tencent UGC recorder. btn_pause pauses the take and resumes it
 * (the recorder keeps each stretch as a part of the take); the record button ends it. The beauty
 * panel sets the recorder's smoothing and whitening levels. A finished take is shown in
 * TCVideoPreviewActivity; once kept, the caller gets (request code 7) "result" 0, "path" and
 * "coverpath". "本地视频" returns "edit_video" true instead, so the caller opens
 * TCVideoChooseActivity.
 */
public class TCVideoRecordActivity extends BaseActivity<NullPresenter> implements TXRecordCommon.ITXVideoRecordListener {
    public static final int REQUEST_CODE = 7;
    private static final int REQUEST_PREVIEW = 1;
    /**
     * The record button refuses to end a take before this much has been recorded; MAX_DURATION is
     * where mTicker ends the take by itself.
     */
    private static final long MIN_DURATION = 2000;
    private static final long MAX_DURATION = 60000;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.beauty_pannel)
    BeautySettingPannel mBeautyPannel;
    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;
    @BindView(R.id.progress_time)
    TextView mProgressTime;
    @BindView(R.id.btn_pause)
    ImageView mIvPause;
    @BindView(R.id.ui_title_bar)
    View mVBar;

    private TXUGCRecord mRecord;
    /** Shown on the record button while a take goes on: a tap there ends it. */
    private final GradientDrawable mStopMark = new GradientDrawable();
    private final TXRecordCommon.TXUGCSimpleConfig mConfig = new TXRecordCommon.TXUGCSimpleConfig();
    /**
     * Set only in the permission callback after a grant; startPreview does nothing until then.
     */
    private boolean mPermitted;
    /**
     * True only when startCameraSimplePreview returned 0, so a failed start leaves the record
     * button inert.
     */
    private boolean mPreviewing;
    private boolean mRecording;
    private boolean mPaused;
    /** The take in progress is thrown away when it completes (the screen is being left). */
    private boolean mDiscard;
    /** When the part in progress started. */
    private long mStartedAt;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 200 ms while a take runs unpaused. For example, with 59900 ms recorded,
     * a tick about 200 ms later sees 60100 and calls stopRecord instead of reposting.
     */
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            // A tick already queued before a pause or stop drops out here without reposting.
            if (!mRecording || mPaused) return;
            long recorded = recorded();
            mProgressTime.setText(formatTime(recorded));
            if (recorded >= MAX_DURATION) stopRecord();
            else mHandler.postDelayed(this, 200);
        }
    };

    public static void launch(Activity activity) {
        activity.startActivityForResult(new Intent(activity, TCVideoRecordActivity.class), REQUEST_CODE);
    }

    /** "mm:ss" of a duration in milliseconds. */
    static String formatTime(long millis) {
        // Negative input counts as zero; 75300 ms gives 75 s, shown as "01:15".
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Whether the app's manifest asks for the permission (asking for an undeclared one always fails). */
    static boolean declares(Context context, String permission) {
        try {
            // GET_PERMISSIONS fills requestedPermissions, which is null when the manifest requests
            // none.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_tc_video_record;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText(R.string.screens_record_title);
        mBtnRight.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
        // The button's background: an oval in colorMain with a 5 dp white ring. Its image on top
        // switches between null (idle) and mStopMark (recording).
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(DisplayUtil.getColor(this, R.color.colorMain));
        ring.setStroke(DisplayUtil.dip2px(this, 5), 0xFFFFFFFF);
        findViewById(R.id.record).setBackground(ring);
        mStopMark.setColor(0xFFFFFFFF);
        resetControls();

        mConfig.videoQuality = 1;
        // isFront picks the front camera for the first preview; btn_switch_camera flips it.
        mConfig.isFront = true;
        // The same recorder serves preview and recording and is released in onDestroy.
        mRecord = TXUGCRecord.getInstance(getApplicationContext());
        mRecord.setVideoRecordListener(this);
        // style 0 is the smooth beauty style; no ruddiness
        mBeautyPannel.setOnBeautyChangeListener((beauty, whitening) -> mRecord.setBeautyDepth(0, beauty, whitening, 0));

        // Only permissions the manifest declares are requested, so a missing declaration does not
        // make the whole request fail.
        List<String> needed = new ArrayList<>();
        for (String p : new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}) {
            if (declares(this, p)) needed.add(p);
        }
        // A denial shows a toast and closes the screen. onResume may already have called
        // startPreview, which returned early, so the grant starts the preview here.
        PermissionUtil.request(this, granted -> {
            if (!granted) {
                AppManager.postToast(getString(R.string.permission_denied));
                finish();
                return;
            }
            mPermitted = true;
            startPreview();
        }, needed.toArray(new String[0]));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first show, when it returns early until permission is granted.
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRecording) {
            // a take cut short by leaving the screen is not kept
            mDiscard = true;
            stopRecord();
        }
        // The camera is released while the screen is hidden; onResume starts it again.
        if (mPreviewing) mRecord.stopCameraPreview();
        mPreviewing = false;
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so mTicker no longer touches the views after destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (mRecord != null) {
            mRecord.stopCameraPreview();
            mRecord.release();
        }
        super.onDestroy();
    }

    private void startPreview() {
        // No preview before permission, no second start, and none while the screen is closing.
        if (!mPermitted || mPreviewing || isFinishing()) return;
        mPreviewing = mRecord.startCameraSimplePreview(mConfig, mVideoView) == 0;
    }

    private void startRecord() {
        // the recorder keeps the parts of a take until they are deleted: a new take starts empty
        mRecord.getPartsManager().deleteAllParts();
        // On a nonzero result the state stays idle, so the next tap on the record button tries
        // again.
        if (mRecord.startRecord() != 0) {
            AppManager.postToast(getString(R.string.screens_record_failed, "startRecord"));
            return;
        }
        mRecording = true;
        mPaused = false;
        mDiscard = false;
        // Start of the part now being recorded; recorded() adds the time since then.
        mStartedAt = SystemClock.elapsedRealtime();
        mIvPause.setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.record)).setImageDrawable(mStopMark);
        // Choose, beauty and camera switch are hidden during a take; resetControls shows them
        // again.
        findViewById(R.id.btn_choose).setVisibility(View.INVISIBLE);
        findViewById(R.id.btn_beauty).setVisibility(View.INVISIBLE);
        findViewById(R.id.btn_switch_camera).setVisibility(View.INVISIBLE);
        mBeautyPannel.setVisibility(View.GONE);
        mHandler.post(mTicker);
    }

    private void pauseRecord() {
        // If the recorder refuses to pause, the take keeps running and the ticker keeps going.
        if (mRecord.pauseRecord() != 0) return;
        mPaused = true;
        mHandler.removeCallbacks(mTicker);
        // mPaused is already true, so recorded() counts only the kept parts and shows the time
        // frozen at the pause.
        mProgressTime.setText(formatTime(recorded()));
        mIvPause.setImageResource(android.R.drawable.ic_media_play);
    }

    private void resumeRecord() {
        if (mRecord.resumeRecord() != 0) return;
        mPaused = false;
        // A new part starts here; the earlier ones are in the parts manager.
        mStartedAt = SystemClock.elapsedRealtime();
        mIvPause.setImageResource(android.R.drawable.ic_media_pause);
        mHandler.post(mTicker);
    }

    /** Milliseconds recorded in this take: the parts the recorder keeps and the part in progress. */
    private long recorded() {
        // Example: kept parts of 3000 ms plus a part begun 1500 ms ago give 4500, shown as
        // "00:04".
        return mRecord.getPartsManager().getDuration() + (mPaused ? 0 : SystemClock.elapsedRealtime() - mStartedAt);
    }

    private void stopRecord() {
        // A second call, for example from the ticker and the button at once, does nothing.
        if (!mRecording) return;
        mRecording = false;
        mPaused = false;
        mHandler.removeCallbacks(mTicker);
        // The finished file comes later, through onRecordComplete.
        mRecord.stopRecord();
        resetControls();
    }

    private void resetControls() {
        mIvPause.setVisibility(View.GONE);
        mIvPause.setImageResource(android.R.drawable.ic_media_pause);
        ((ImageView) findViewById(R.id.record)).setImageDrawable(null);
        findViewById(R.id.btn_choose).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_beauty).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_switch_camera).setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_left, R.id.btn_pause, R.id.btn_switch_camera, R.id.record, R.id.btn_choose, R.id.btn_beauty})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                // A take running when the screen is left is not kept.
                if (mRecording) {
                    mDiscard = true;
                    stopRecord();
                }
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.record:
                if (!mRecording) {
                    // Recording can start only while the camera preview runs.
                    if (mPreviewing) startRecord();
                } else if (recorded() < MIN_DURATION) {
                    AppManager.postToast(getString(R.string.screens_record_too_short));
                } else {
                    stopRecord();
                }
                break;
            case R.id.btn_pause:
                // mPaused can only be true during a take, so resume is checked first.
                if (mPaused) resumeRecord();
                else if (mRecording) pauseRecord();
                break;
            case R.id.btn_switch_camera:
                if (mRecording) break;
                // The config is read when the preview starts, so the preview is restarted to use
                // the other camera.
                mConfig.isFront = !mConfig.isFront;
                if (mPreviewing) mRecord.stopCameraPreview();
                mPreviewing = false;
                startPreview();
                break;
            case R.id.btn_beauty:
                mBeautyPannel.setVisibility(mBeautyPannel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_choose:
                if (mRecording) break;
                // No file goes back; the caller reads "edit_video" alone.
                setResult(RESULT_OK, new Intent().putExtra("edit_video", true));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRecordEvent(int event, Bundle param) {
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        // The recorder's progress overwrites the same text that mTicker sets; both go through
        // formatTime.
        if (mProgressTime != null) mProgressTime.setText(formatTime(milliSecond));
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        // Clearing mDiscard keeps the next take from being thrown away too.
        if (mDiscard || isFinishing()) {
            mDiscard = false;
            deleteQuietly(result.videoPath);
            deleteQuietly(result.coverPath);
            return;
        }
        // After a failure the screen stays open so the user can record again.
        if (result.retCode != TXRecordCommon.RECORD_RESULT_OK) {
            AppManager.postToast(getString(R.string.screens_record_failed, String.valueOf(result.descMsg)));
            return;
        }
        // The preview screen answers in onActivityResult under REQUEST_PREVIEW.
        TCVideoPreviewActivity.launchForResult(this, result.videoPath, result.coverPath, REQUEST_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PREVIEW) return;
        if (resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, new Intent()
                    .putExtra("result", TXRecordCommon.RECORD_RESULT_OK)
                    .putExtra("path", data.getStringExtra("path"))
                    .putExtra("coverpath", data.getStringExtra("coverpath")));
            finish();
        } else {
            // The take was not kept: the time goes back to 00:00 and the screen stays open;
            // startRecord clears the old parts.
            mProgressTime.setText(formatTime(0));
        }
    }

    static void deleteQuietly(String path) {
        // The result of delete is not checked.
        if (path != null) new File(path).delete();
    }
}
