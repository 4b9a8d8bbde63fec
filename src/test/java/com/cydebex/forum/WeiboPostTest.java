/*
 * Robolectric tests for writing a post with pictures, a camera photo, a recorded video, mentions,
 * a topic, a place and a visibility choice. Pictures serves media store rows for the files that
 * picturesOnTheDevice writes, and cameraOnTheDevice makes a capture intent resolvable and grants
 * the camera and audio permissions. Each screen the post screen starts is built from the intent
 * taken by nextStarted; returnResult then hands its result back to the screen that asked for it,
 * and must come after the started screen has set its result. send taps the send button and waits
 * until the post screen is finishing, after which the feeds are checked.
 */
package com.cydebex.forum;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cydebex.forum.mvp.ui.activity.ActivityListActivity;
import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.TCVideoPreviewActivity;
import com.cydebex.forum.mvp.ui.activity.TCVideoRecordActivity;
import com.cydebex.forum.mvp.ui.activity.TopicListActivity;
import com.cydebex.forum.mvp.ui.activity.UserAtPickerActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboListActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboLocationPickerActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboPostActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboTopicPickerActivity;
import com.cydebex.forum.widget.BeautySettingPannel;
import com.cydebex.forum.widget.E0575VideoPlayer;
import com.tencent.rtmp.ugc.TXUGCPublish;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import multi_image_selector.MultiImageSelectorActivity;

import static com.cydebex.forum.WeiboMoreTest.idle;
import static com.cydebex.forum.WeiboMoreTest.pick;
import static com.cydebex.forum.WeiboReadTest.callsSince;
import static com.cydebex.forum.WeiboReadTest.find;
import static com.cydebex.forum.WeiboReadTest.inFeed;
import static com.cydebex.forum.WeiboReadTest.itemRowOf;
import static com.cydebex.forum.WeiboReadTest.startMain;
import static com.cydebex.forum.WeiboReadTest.wholeFeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: post a microblog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WeiboPostTest extends TestSupport {

    /** The device's pictures, as the media store lists them to the picker. */
    public static class Pictures extends ContentProvider {
        /**
         * Written by picturesOnTheDevice and read by query; being static, it is shared by every
         * instance of the provider.
         */
        static final List<String> PATHS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query returns every path in insertion order, ignoring the projection,
            // selection and sort, with the file's byte length in the SIZE column.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE});
            for (String path : PATHS)
                cursor.addRow(new Object[]{path, new File(path).length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a PNG, matching the files that picturesOnTheDevice writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not kept: insert gives no uri, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts pictures of these sizes on the device. */
    static void picturesOnTheDevice(int... sizes) throws IOException {
        // The list is cleared first, so pictures from an earlier call do not linger in the picker.
        Pictures.PATHS.clear();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM");
        dir.mkdirs();
        // sizes holds width and height pairs, so i steps by two; (800, 600, 600, 800, 640, 640)
        // writes photo0, photo2 and photo4, and an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < sizes.length; i += 2) {
            File file = new File(dir, "photo" + i + ".png");
            // Each file is a black RGB PNG of the given size.
            ImageIO.write(new BufferedImage(sizes[i], sizes[i + 1], BufferedImage.TYPE_INT_RGB), "png", file);
            Pictures.PATHS.add(file.getAbsolutePath());
        }
        // The provider is registered under the authority "media", which media store queries
        // address.
        Robolectric.setupContentProvider(Pictures.class, "media");
    }

    /** Opens the post screen from the main screen's publish window. */
    static WeiboPostActivity openPublish(MainActivity main) {
        main.findViewById(R.id.iv_publish).performClick();
        // The publish button opens a popup window rather than an activity, so it is read back from
        // the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((View) find(popup.getContentView(), "发微博").getParent()).performClick();
        // Building the post screen from the intent the popup started is what sets it up and
        // returns it.
        return Robolectric.buildActivity(WeiboPostActivity.class, nextStarted(WeiboPostActivity.class)).setup().get();
    }

    /** The started activity's result handed back to the one that started it for a result. */
    static void returnResult(Activity from, Activity to, Intent started) {
        // Delivers from's result code and data to to's onActivityResult for the given request
        // intent.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Sends the post and waits for its screen to close. */
    static void send(WeiboPostActivity post) {
        post.findViewById(R.id.btn_right).performClick();
        // Each poll advances the clock by 100 ms, so the upload and the close it triggers can
        // complete.
        waitUntil("the post to close", () -> {
            idle(100);
            return post.isFinishing();
        });
    }

    @Test
    public void aPostWithPicturesMentionTopicAndVisibilityShowsInTheFeed() throws IOException {
        // Three pictures: 800×600, 600×800 and 640×640.
        picturesOnTheDevice(800, 600, 600, 800, 640, 640);
        MainActivity main = startMain("1");
        WeiboPostActivity post = openPublish(main);
        ((EditText) post.findViewById(R.id.et_content)).setText("周末的照片 ");

        // Two pictures from the album.
        itemRowOf(post.findViewById(R.id.rv_images).findViewById(R.id.iv_image)).performClick();
        Intent pickerIntent = nextStarted(MultiImageSelectorActivity.class);
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pickerIntent).setup().get();
        GridView grid = picker.findViewById(R.id.grid);
        // Three pictures give a count of four, so the grid holds one entry besides them.
        waitUntil("the pictures", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        // The entries at positions 1 and 3 are chosen; the view is null and the id equals the
        // position.
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 3, 3);
        picker.findViewById(R.id.btn_right).performClick();
        returnResult(picker, post, pickerIntent);

        // @ someone met in the microblog, and a topic.
        post.findViewById(R.id.iv_publish_addat).performClick();
        // The mention picker's result is handed back after its 确定-style button tv_right is tapped.
        Intent atIntent = nextStarted(UserAtPickerActivity.class);
        UserAtPickerActivity at = Robolectric.buildActivity(UserAtPickerActivity.class, atIntent).setup().get();
        itemRowOf(find(at, "阿杰")).findViewById(R.id.fl_selected).performClick();
        at.findViewById(R.id.tv_right).performClick();
        returnResult(at, post, atIntent);

        idle(0); // the screen's buttons take one tap at a time
        post.findViewById(R.id.iv_publish_addtopic).performClick();
        Intent topicIntent = nextStarted(WeiboTopicPickerActivity.class);
        WeiboTopicPickerActivity topics = Robolectric.buildActivity(WeiboTopicPickerActivity.class, topicIntent).setup().get();
        itemRowOf(find(topics, "#骑行#")).performClick();
        returnResult(topics, post, topicIntent);
        // The mention and the topic are appended after the typed text, each followed by the
        // separator the screen adds.
        assertEquals("周末的照片 @阿杰 #骑行#", ((EditText) post.findViewById(R.id.et_content)).getText().toString());

        post.findViewById(R.id.stv_who_can_see).performClick();
        // The visibility is chosen from a dialog, which pick finds as the newest dialog.
        pick("公开");
        send(post);

        // The feed turns to the newest posts, with this one on top: two pictures and the place.
        View row = itemRowOf(inFeed(main, "周末的照片 @阿杰 #骑行#"));
        // The second picture is VISIBLE in the row, and the block ll_part_1 is GONE.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_image1).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ll_part_1).getVisibility());
        assertEquals("浙江省 · 绍兴市 · 城市广场", ((TextView) row.findViewById(R.id.tv_loc_desc)).getText().toString());
    }

    /** A camera app that takes the picture into the file the intent names. */
    static void cameraOnTheDevice() throws ReflectiveOperationException {
        // As on a device, the app's external files lie under the external storage (Robolectric
        // keeps them apart), and FileProvider forgets the roots of an earlier test.
        File external = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // Walks up from the app's external files directory to the folder named Android; a path
        // with no such ancestor ends in a NullPointerException.
        while (!"Android".equals(external.getName()))
            external = external.getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(external.getParentFile().toPath());
        // sCache is static, so it is read with get(null) and cleared, making later uri lookups use
        // the new external storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // A resolve info for the capture action lets code that looks for a camera app find one.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // The recording test below grants these permissions too, since it does not call this
        // method.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void aPhotoTakenWithTheCameraIsPostedIntoATopic() throws IOException, ReflectiveOperationException {
        cameraOnTheDevice();
        MainActivity main = startMain("1");
        // The topic screen is opened directly with the topic_name extra, the same one the topic
        // picker sends.
        TopicListActivity topic = Robolectric.buildActivity(TopicListActivity.class,
                new Intent(main, TopicListActivity.class).putExtra("topic_name", "#骑行#")).setup().get();
        find(topic, "周末去鉴湖骑行，风景真好 #骑行#");
        topic.findViewById(R.id.ll_publish).performClick();
        pick("拍照");
        WeiboPostActivity post = Robolectric.buildActivity(WeiboPostActivity.class, nextStarted(WeiboPostActivity.class)).setup().get();
        // Opening from the topic prefills the post's text with the topic name.
        assertEquals("#骑行#", ((EditText) post.findViewById(R.id.et_content)).getText().toString());

        // The post screen opens the camera at once; the camera writes the picture it takes.
        Intent pickerIntent = nextStarted(MultiImageSelectorActivity.class);
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pickerIntent).setup().get();
        // A one-element array holds the intent, because the lambda can only assign into an
        // effectively final reference.
        Intent[] started = new Intent[1];
        waitUntil("the camera", () -> {
            // Started-for-result intents are taken one by one until the image capture appears.
            ShadowActivity.IntentForResult next = shadowOf(picker).getNextStartedActivityForResult();
            if (next != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(next.intent.getAction()))
                started[0] = next.intent;
            return started[0] != null;
        });
        Intent cameraIntent = started[0];
        Uri output = cameraIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The provider's root: the app's external files, or the external storage.
        String root = output.getPathSegments().get(0);
        // The picture path follows the root segment; for "/app_files/Pictures/x.jpg" the root has
        // 9 characters, and substring(11) drops "/app_files/" to leave "Pictures/x.jpg".
        File photo = new File("app_files".equals(root) ? RuntimeEnvironment.getApplication().getExternalFilesDir(null)
                : Environment.getExternalStorageDirectory(), output.getPath().substring(root.length() + 2));
        // A 1200×900 picture is written where the intent asked, as a camera app would.
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", photo);
        // RESULT_OK with no data, since the picture was written to the requested output.
        shadowOf(picker).receiveResult(cameraIntent, Activity.RESULT_OK, null);
        waitUntil("the photo", picker::isFinishing);
        returnResult(picker, post, pickerIntent);

        ((EditText) post.findViewById(R.id.et_content)).append("湖边骑行");
        send(post);
        // The topic shows its newest posts, this one among them.
        View row = itemRowOf(find(topic, "#骑行#湖边骑行"));
        // The photo shows as the row's first picture.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_image0).getVisibility());
    }

    @Test
    public void aShortVideoIsRecordedUploadedAndPostedIntoAnEvent() throws ReflectiveOperationException {
        cameraOnTheDevice();
        MainActivity main = startMain("1");
        ((View) find(main, "活动").getParent()).performClick();
        WeiboListActivity events = Robolectric.buildActivity(WeiboListActivity.class, nextStarted(WeiboListActivity.class)).setup().get();
        itemRowOf(find(events, "湖畔摄影大赛")).performClick();
        ActivityListActivity event = Robolectric.buildActivity(ActivityListActivity.class, nextStarted(ActivityListActivity.class)).setup().get();
        find(event, "湖边的傍晚");
        event.findViewById(R.id.ll_publish).performClick();
        pick("小视频");
        WeiboPostActivity post = Robolectric.buildActivity(WeiboPostActivity.class, nextStarted(WeiboPostActivity.class)).setup().get();

        // Record a take of three seconds and keep it.
        Intent recordIntent = nextStarted(TCVideoRecordActivity.class);
        TCVideoRecordActivity record = Robolectric.buildActivity(TCVideoRecordActivity.class, recordIntent).setup().get();
        // The first tap on record starts the take and the second stops it, three seconds of looper
        // time later.
        record.findViewById(R.id.record).performClick();
        idle(3000);
        record.findViewById(R.id.record).performClick();
        Intent previewIntent = nextStarted(TCVideoPreviewActivity.class);
        TCVideoPreviewActivity preview = Robolectric.buildActivity(TCVideoPreviewActivity.class, previewIntent).setup().get();
        preview.findViewById(R.id.record_download).performClick();
        waitUntil("the take to be kept", preview::isFinishing);
        // Results go back in the reverse order of opening: preview to the record screen, then the
        // record screen to the post.
        returnResult(preview, record, previewIntent);
        returnResult(record, post, recordIntent);

        ((EditText) post.findViewById(R.id.et_content)).setText("湖面上的鸟");
        send(post);
        // The event's list shows the post with its video.
        View row = itemRowOf(find(event, "湖面上的鸟"));
        E0575VideoPlayer player = row.findViewById(R.id.video);
        // The posted video's URL must start at TXUGCPublish.HOST; String.valueOf keeps a null URL
        // printable in the message.
        assertTrue(String.valueOf(player.getCurrentUrl()), String.valueOf(player.getCurrentUrl()).startsWith(TXUGCPublish.HOST));
    }

    @Test
    public void aPausedTakeGoesOnWhenResumedAndIsMadeWithTheBeautyLevels() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The record screen is built on its own with an empty intent.
        TCVideoRecordActivity record = Robolectric.buildActivity(TCVideoRecordActivity.class, new Intent()).setup().get();
        record.findViewById(R.id.btn_beauty).performClick();
        BeautySettingPannel beauty = record.findViewById(R.id.beauty_pannel);
        assertEquals(View.VISIBLE, beauty.getVisibility());
        ((SeekBar) ((ViewGroup) withText(beauty, "磨皮").getParent()).getChildAt(1)).setProgress(5);
        ((SeekBar) ((ViewGroup) withText(beauty, "美白").getParent()).getChildAt(1)).setProgress(3);
        // The clock is moved on so that the seek bar changes take effect before recording.
        idle(100);

        // Two seconds, a pause of five, then one and a half more.
        record.findViewById(R.id.record).performClick();
        idle(2000);
        record.findViewById(R.id.btn_pause).performClick();
        idle(5000);
        // The timer shows 00:02 after two seconds recorded plus five paused, so paused time is not
        // counted.
        assertEquals("00:02", ((TextView) record.findViewById(R.id.progress_time)).getText().toString());
        // Nothing is started while the take is paused.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        record.findViewById(R.id.btn_pause).performClick();
        idle(1500);
        record.findViewById(R.id.record).performClick();
        Intent preview = nextStarted(TCVideoPreviewActivity.class);
        // The video holds the three and a half seconds recorded, not the pause.
        String video = new String(Files.readAllBytes(new File(preview.getStringExtra("path")).toPath()), StandardCharsets.UTF_8);
        // 2000 plus 1500 ms gives 3500, and 35\d\d allows 3500 to 3599 ms; the file must also name
        // the beauty level 5 and the whitening level 3 set above.
        assertTrue(video, video.matches("stand-in video, 35\\d\\d ms, beauty 5, whitening 3"));
    }

    @Test
    public void aPostWithoutAPlaceForItsAuthorOnlyIsHiddenFromOthers() {
        MainActivity main = startMain("2");
        WeiboPostActivity post = openPublish(main);
        ((EditText) post.findViewById(R.id.et_content)).setText("只有我能看到");
        post.findViewById(R.id.stv_location).performClick();
        Intent placeIntent = nextStarted(WeiboLocationPickerActivity.class);
        WeiboLocationPickerActivity places = Robolectric.buildActivity(WeiboLocationPickerActivity.class, placeIntent).setup().get();
        // The 不显示位置 choice removes the place from the post.
        itemRowOf(find(places, "不显示位置")).performClick();
        returnResult(places, post, placeIntent);
        post.findViewById(R.id.stv_who_can_see).performClick();
        pick("仅自己可见");
        send(post);

        View row = itemRowOf(inFeed(main, "只有我能看到"));
        // A post without a place hides its location block in the row.
        assertEquals(View.GONE, row.findViewById(R.id.ll_loc_desc).getVisibility());
        // User 1 must not find the author-only post anywhere in the feed.
        MainActivity other = startMain("1");
        find(other, "新动态").performClick();
        assertFalse(wholeFeed(other).contains("只有我能看到"));
    }

    @Test
    public void anEmptyPostIsRefusedAndItsScreenStaysOpen() {
        MainActivity main = startMain("1");
        WeiboPostActivity post = openPublish(main);
        int mark = SERVER.calls.size();
        post.findViewById(R.id.btn_right).performClick();
        waitUntil("the refusal", () -> "内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // The empty post still reaches QuanZi/MainAdd exactly once; the toast comes with the
        // server's refusal.
        assertEquals(1, callsSince(mark, "QuanZi/MainAdd"));
        // The 600 ms wait lets any delayed close run before checking that the screen stayed open.
        idle(600);
        assertFalse(post.isFinishing());
    }
}
