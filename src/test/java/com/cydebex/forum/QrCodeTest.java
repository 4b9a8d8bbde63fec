/*
 * Exercises the QR flow end to end under Robolectric with native graphics, so real bitmaps are
 * drawn, compressed and decoded. A sign-in code made on a date's page is saved as a PNG and read
 * back by the scanner through the picture picker. Codes reach the scanner's camera as NV21 preview
 * frames built with ZXing, and a long press on a web picture reads a code as well. Each case
 * checks where the read text leads: a web page, a profile, a result screen to copy from, or a
 * toast when no code is found.
 */
package com.cydebex.forum;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydebex.forum.mvp.ui.activity.CaptureActivity;
import com.cydebex.forum.mvp.ui.activity.DateDetailActivity;
import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.QrcodeGenerateActivity;
import com.cydebex.forum.mvp.ui.activity.ResultActivity;
import com.cydebex.forum.mvp.ui.activity.UserInfoActivity;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 27: QR codes: the sign-in code of a date, scanning with the camera or from a picture, codes in web pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest extends TestSupport {
    /** The scanner as the title-bar button of the Find tab opens it. */
    private static CaptureActivity scanner() {
        // Camera and storage are granted before any screen is built, so both the main screen and
        // the scanner find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_find));
        // The fragment is looked up once, right after the tap, so it must already be added under
        // the tag "tab_find"; the wait only covers its view being made.
        android.support.v4.app.Fragment find = main.getSupportFragmentManager().findFragmentByTag("tab_find");
        waitUntil("the find tab", () -> find != null && find.getView() != null);
        // The Find tab's right title-bar button opens the scanner, and that intent is then built
        // into a running activity.
        tap(find.getView().findViewById(R.id.btn_right));
        return Robolectric.buildActivity(CaptureActivity.class, nextStarted(CaptureActivity.class)).setup().get();
    }

    /** A camera preview frame (NV21) of the given size with the code in its middle. */
    private static byte[] frameShowing(String text, int width, int height) throws Exception {
        // ZXing draws the code as a 160 by 160 pixel matrix with UTF-8 as the character set, which
        // the Chinese text in one case needs.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 160, 160,
                java.util.Collections.singletonMap(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
        // NV21 is a full-size luma plane followed by interleaved chroma at half the size, so 3/2
        // bytes per pixel. At 320 by 240 that is 76800 luma bytes plus 38400 chroma bytes, 115200
        // in all.
        byte[] frame = new byte[width * height * 3 / 2];
        // Luma 255 makes the frame white, and chroma 128 is the neutral value, so the picture has
        // no color.
        Arrays.fill(frame, (byte) 255);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        // Centres the code: a 320 by 240 frame and a 160 by 160 matrix give left 80 and top 40. A
        // frame smaller than the matrix would give a negative offset and write outside the luma
        // plane.
        int left = (width - code.getWidth()) / 2, top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++)
            for (int x = 0; x < code.getWidth(); x++)
                if (code.get(x, y))
                    frame[(top + y) * width + left + x] = 0;
        return frame;
    }

    private static void cameraSees(CaptureActivity scanner, String text) throws Exception {
        // The scanner's camera is reached by reflection. The field stays null until the scanner
        // has opened a camera, and the wait covers that.
        Field field = CaptureActivity.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        waitUntil("the camera", () -> {
            try {
                return field.get(scanner) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        Camera camera = (Camera) field.get(scanner);
        Camera.Parameters parameters = camera.getParameters();
        // The preview size is set to the frame's 320 by 240 before any frame is delivered, so the
        // scanner reads the bytes with the right width and height.
        parameters.setPreviewSize(320, 240);
        camera.setParameters(parameters);
        // Calls the scanner's surface callback directly with the preview view's holder, before the
        // frame is sent.
        scanner.surfaceCreated(((android.view.SurfaceView) scanner.findViewById(R.id.sv_capture_preview)).getHolder());
        // The shadow camera hands the frame to the preview callback the scanner registered, as one
        // delivered preview frame.
        shadowOf(camera).invokePreviewCallback(frameShowing(text, 320, 240));
    }

    @Test
    public void theSignInCodeOfADateIsGeneratedAndReadFromAPictureOfIt() throws Exception {
        // 小林 (1), approved for 阿杰's movie date (2), shows the code its page offers.
        loggedInAs("1");
        // A bare Activity acts as the caller, so the date page's intent can be taken from its
        // shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DateDetailActivity.launch(from, "2");
        DateDetailActivity date = Robolectric.buildActivity(DateDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        waitUntil("the sign-in button", () -> texts(date).contains("扫码签到"));
        tap(date.findViewById(R.id.ll_submit));
        QrcodeGenerateActivity code = Robolectric.buildActivity(QrcodeGenerateActivity.class,
                nextStarted(QrcodeGenerateActivity.class)).setup().get();
        // The encoded content is taken from the intent extra, so the scan below is compared with
        // exactly what was encoded.
        String signIn = code.getIntent().getStringExtra("key_content");
        assertTrue(signIn, signIn.startsWith("http://app.forum.example/page/date_sign?id="));
        ImageView image = code.findViewById(R.id.iv_content);
        // The code image is set after the screen starts, so the wait lasts until a BitmapDrawable
        // appears.
        waitUntil("the code", () -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals("提供此二维码给活动发起用户 阿杰 扫一扫", ((TextView) code.findViewById(R.id.tv_desc)).getText().toString());
        // The shown bitmap is saved as a lossless PNG in the cache directory, so the scanner can
        // decode it later from a file Uri.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sign_in.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            ((BitmapDrawable) image.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The organiser scans it into the check-in page.
        loggedInAs("2");
        CaptureActivity scanner = scanner();
        tap(scanner.findViewById(R.id.btn_capture_album));
        // The picture picker is started for a result. Its intent is answered below with the saved
        // file as the chosen picture.
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Reading the picture opens the web view on the same sign-in address, and the scanner
        // finishes itself.
        assertEquals(signIn, nextStarted(WebViewActivity.class).getStringExtra(WebViewActivity.URL));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void theCameraReadsAProfileCodeAndShowsAnyOtherTextToCopy() throws Exception {
        // Registers exactly one camera, back-facing at index 0, for the scanner to open.
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        loggedInAs("1");
        // A profile address is read as user 2 and opens that profile.
        cameraSees(scanner(), "http://app.forum.example/u/?2");
        assertEquals("2", nextStarted(UserInfoActivity.class).getStringExtra("user_id"));

        // A fresh scanner is opened for the second code. Text that is not an address the app
        // recognises goes to the result screen.
        cameraSees(scanner(), "约会暗号：西湖边见");
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, nextStarted(ResultActivity.class)).setup().get();
        assertEquals("约会暗号：西湖边见", ((EditText) result.findViewById(R.id.et_result)).getText().toString());
        // Copy puts the text in the first item of the primary clip.
        tap(result.findViewById(R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("约会暗号：西湖边见", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void withoutACameraTheScannerOffersThePictureInstead() {
        // With no camera registered, the scanner shows its no-camera hint in place of a preview.
        ShadowCamera.clearCameraInfo();
        loggedInAs("1");
        CaptureActivity scanner = scanner();
        assertEquals(scanner.getString(R.string.screens_scan_no_camera),
                ((TextView) scanner.findViewById(R.id.tv_capture_hint)).getText().toString());
        tap(scanner.findViewById(R.id.btn_capture_album));
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        File notACode = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plain.png");
        try (FileOutputStream out = new FileOutputStream(notACode)) {
            // A blank 64 by 64 bitmap holds no code. The checked IOException from writing it is
            // wrapped, because the test method declares none.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notACode)));
        // The failed read is reported by a toast, and the scanner stays open.
        waitUntil("the answer", () -> "未识别到二维码".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(!scanner.isFinishing());
    }

    @Test
    public void aCodeInAWebPagePictureIsReadOnALongPress() {
        loggedInAs("1");
        Intent about = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.URL, "http://app.forum.example/page/about");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, about).setup().get();
        WebView web = page.findViewById(R.id.wv_main);
        ShadowWebView shadow = shadowOf(web);
        // The WebView shadow reports that the long press hit an image, whose address is a
        // generated code picture naming user 4.
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "http://app.forum.example/static/qr.png?text=http%3A%2F%2Fapp.forum.example%2Fu%2F%3F4"));
        shadow.getOnLongClickListener().onLongClick(web);  // the WebView's own long press, which the engine reports
        // The sheet's entry is matched by the app's own string resource rather than a fixed text.
        String read = page.getString(R.string.scan_qrcode_picture);
        waitUntil("the read code in the sheet", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(read));
        // withText finds the view showing that text inside the sheet, and tapping it opens what
        // the code read.
        android.view.View row = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), read);
        tap(row);
        assertEquals("4", nextStarted(UserInfoActivity.class).getStringExtra("user_id"));  // customer service
    }
}
