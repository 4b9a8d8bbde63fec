/*
 * Runs the scan screen's camera lifecycle. onResume opens the back camera, after a one-time
 * permission request. The preview starts once both the camera and the surface exist. Single
 * preview frames are then pulled one at a time and decoded on a worker thread: a failed decode
 * asks for the next frame, and a hit goes to handleResult, which mDone lets run at most once
 * before the screen finishes. onPause releases the camera, and the gallery path decodes a chosen
 * picture on its own thread and ends in the same handleResult.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.base.BaseApplication;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.ArmsUtils;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.PermissionUtil;
import com.cydebex.forum.utils.QRCodeUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR scanner: decodes the camera preview with zxing (when the device has a camera) and offers to
 * decode a picture from the gallery. A web address (or app link) opens in WebViewActivity, which
 * routes the app's own links; any other text is shown in ResultActivity.
 */
public class CaptureActivity extends BaseActivity<NullPresenter> implements SurfaceHolder.Callback {
    /**
     * Request code checked in onActivityResult to tell the gallery pick from any other result.
     */
    private static final int REQUEST_IMAGE = 21;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.sv_capture_preview)
    SurfaceView mSvPreview;
    @BindView(R.id.v_capture_frame)
    View mVFrame;
    @BindView(R.id.tv_capture_hint)
    TextView mTvHint;

    private SurfaceHolder mHolder;
    private Camera mCamera;
    /**
     * True from a successful startPreview until closeCamera or surfaceDestroyed; it stops a second
     * start and blocks new frame requests while no preview runs.
     */
    private boolean mPreviewing;
    private boolean mAskedPermission;
    /**
     * Set by the first handleResult; after that onFrame, requestFrame and handleResult all return
     * early, so a second code or a late gallery result cannot start another screen.
     */
    private volatile boolean mDone;
    /**
     * The decode worker in flight; onFrame drops frames while it is alive, so at most one decode
     * runs at a time.
     */
    private Thread mDecodeThread;
    /**
     * One reader is shared by every decode; its hints are set once in initData and its state is
     * reset after each frame.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    /** Starts the scanner on top of the current screen, or in a new task from the application. */
    public static void launch() {
        ArmsUtils.obtainAppComponentFromContext(BaseApplication.getInstance()).appManager()
                .startActivity(CaptureActivity.class);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_capture;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText(R.string.screens_scan_title);
        // Only a stroke is set, 2dp converted to pixels, with no fill color, so the preview stays
        // visible inside the frame view.
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(DisplayUtil.dip2px(this, 2), DisplayUtil.getColor(this, R.color.colorMain));
        mVFrame.setBackground(frame);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting the formats to QR_CODE keeps MultiFormatReader from trying every other barcode
        // reader on each frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        mReader.setHints(hints);

        mHolder = mSvPreview.getHolder();
        // surfaceCreated then starts the preview, because openCamera may run before the surface is
        // valid.
        mHolder.addCallback(this);
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View view) {
        finish();
    }

    @OnClick(R.id.btn_capture_album)
    void onAlbumClick(View view) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(pick, getString(R.string.screens_scan_from_album)), REQUEST_IMAGE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else if (!mAskedPermission) {
            // asked once only: the permission dialog pauses and resumes this screen
            mAskedPermission = true;
            PermissionUtil.requestCamera(this, granted -> {
                // The answer can come after the screen began finishing, so the camera is opened
                // only while it still lives.
                if (granted && !isFinishing()) openCamera();
                else noCamera();
            });
        } else {
            // Reached on every resume after the single request ended without a grant.
            noCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeCamera();
    }

    private void openCamera() {
        // Makes a repeated open a no-op, for example after both onResume and the permission
        // callback.
        if (mCamera != null) return;
        try {
            if (Camera.getNumberOfCameras() <= 0) {
                noCamera();
                return;
            }
            // Falls back to camera 0 when no back-facing camera is found.
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    id = i;
                    break;
                }
            }
            // Refills info for the chosen id, because a loop that found no back camera leaves the
            // last camera's info in it.
            Camera.getCameraInfo(id, info);
            mCamera = Camera.open(id);
            if (mCamera == null) {
                noCamera();
                return;
            }
            // Without this the preview would be drawn in the sensor's orientation rather than the
            // screen's.
            mCamera.setDisplayOrientation(displayOrientation(info));
            Camera.Parameters p = mCamera.getParameters();
            // Continuous focus is set only when the camera lists it; otherwise the camera's
            // default mode stays.
            if (p.getSupportedFocusModes() != null
                    && p.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(p);
            }
            // If the surface is not ready yet, surfaceCreated starts the preview later.
            if (mHolder.getSurface() != null && mHolder.getSurface().isValid()) startPreview();
        } catch (RuntimeException e) {
            closeCamera();
            noCamera();
        }
    }

    /**
     * Example for a back camera with sensor orientation 90 on a portrait screen (rotation 0): (90
     * - 0 + 360) % 360 = 90. For a front camera the result is mirrored: orientation 270 at
     * rotation 0 gives (360 - 270) % 360 = 90.
     */
    private int displayOrientation(Camera.CameraInfo info) {
        int degrees;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: degrees = 0;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private void startPreview() {
        if (mCamera == null || mPreviewing) return;
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
            mPreviewing = true;
            // Frames are pulled one at a time rather than streamed, so undecoded frames never pile
            // up.
            requestFrame();
        } catch (Exception e) {
            closeCamera();
            noCamera();
        }
    }

    private void requestFrame() {
        // The one-shot callback fires once; the next request comes only after a decode fails.
        if (mCamera != null && mPreviewing && !mDone) mCamera.setOneShotPreviewCallback(this::onFrame);
    }

    /** Decodes the middle of a preview frame off the main thread, then asks for the next one. */
    private void onFrame(byte[] data, Camera camera) {
        // Drops the frame when a result is already taken or a decode is still running.
        if (data == null || mDone || (mDecodeThread != null && mDecodeThread.isAlive())) return;
        Camera.Size size;
        try {
            // getParameters can throw once the camera is released; the frame is then skipped.
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        // The sizes are read here so that the worker thread never touches the camera.
        int w = size.width, h = size.height;
        mDecodeThread = new Thread(() -> {
            String text = null;
            try {
                // Decodes a centered square whose side is three quarters of the shorter edge. A
                // 1280x720 frame gives side 540 at left (1280-540)/2 = 370 and top (720-540)/2 =
                // 90.
                int side = Math.min(w, h) * 3 / 4;
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, w, h,
                        (w - side) / 2, (h - side) / 2, side, side, false);
                // decodeWithState reuses the hints set in initData instead of setting them again
                // on each call.
                Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                text = result.getText();
            } catch (ReaderException | RuntimeException ignored) {
            } finally {
                // Runs on success and on failure alike, clearing the reader's state before the
                // next frame.
                mReader.reset();
            }
            String found = text;
            // Handling goes back to the main thread, where the camera and views are used.
            runOnUiThread(() -> {
                // Once the screen is finishing, neither the result is handled nor a new frame
                // requested.
                if (isFinishing()) return;
                if (!TextUtils.isEmpty(found)) handleResult(found);
                else requestFrame();
            });
        });
        mDecodeThread.start();
    }

    private void closeCamera() {
        if (mCamera == null) return;
        try {
            // The callback is cleared before stopping, so no frame is delivered to a released
            // camera.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
        } catch (RuntimeException ignored) {
        }
        // Release runs even when stopping the preview threw.
        mCamera.release();
        // Nulling the field lets the next onResume open the camera again.
        mCamera = null;
        mPreviewing = false;
    }

    private void noCamera() {
        mTvHint.setText(R.string.screens_scan_no_camera);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops; the camera stays open, and since mPreviewing is cleared a new
        // surface restarts it through surfaceCreated.
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException ignored) {
            }
        }
        mPreviewing = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a foreign request code or an empty result does nothing.
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Uri uri = data.getData();
        // Decoding a whole picture runs off the main thread.
        new Thread(() -> {
            // A null result or empty text leads to the "none" toast instead of a result screen.
            Result result = QRCodeUtil.parseQRcode(getApplicationContext(), uri.toString());
            String text = result == null ? null : result.getText();
            runOnUiThread(() -> {
                if (isFinishing()) return;
                if (TextUtils.isEmpty(text)) AppManager.postToast(getString(R.string.screens_scan_none));
                else handleResult(text);
            });
        }).start();
    }

    /**
     * A web address or app link goes to WebViewActivity.launch, which also routes the app's own
     * pages (a user's home, a date, a post); anything else is shown as text to copy.
     */
    private void handleResult(String text) {
        // The first result wins; a camera hit and a gallery result arriving close together start
        // only one screen.
        if (mDone) return;
        mDone = true;
        String trimmed = text.trim();
        // Only the scheme check ignores case; the trimmed text in its own case is what gets
        // launched.
        String lower = trimmed.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("sc0575app://")) {
            WebViewActivity.launch(this, trimmed);
        } else {
            Bundle bundle = new Bundle();
            // ResultActivity gets the untrimmed text under the key "result".
            bundle.putString("result", text);
            startActivity(new Intent(this, ResultActivity.class).putExtras(bundle));
        }
        // The scanner closes after either branch, so going back does not return to the camera.
        finish();
    }
}
