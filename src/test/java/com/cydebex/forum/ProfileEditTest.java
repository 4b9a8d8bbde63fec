/*
 * Robolectric tests for editing the signed-in user's profile. Text fields are edited through input
 * dialogs; introduction, tags, job and hometown through screens started for a result; avatar and
 * cover through a picture picker and a UCrop crop; and album photos and videos are added and
 * deleted. startedForResult finds the child intent and runForResult drives the child screen until
 * it finishes, then hands its result back to the parent. Each change is checked on the server,
 * either by reading the user JSON with serverField or by fetching uploaded files by their URL.
 * Refusals are checked through toasts and SERVER.calls.
 */
package com.cydebex.forum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cydebex.forum.base.BaseApplication;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.mvp.model.entity.AlbumInfo;
import com.cydebex.forum.mvp.model.entity.ResultImage;
import com.cydebex.forum.mvp.ui.activity.LocationPickerActivity;
import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.SelfIntroduceActivity;
import com.cydebex.forum.mvp.ui.activity.TCVideoRecordActivity;
import com.cydebex.forum.mvp.ui.activity.TagSelectActivity;
import com.cydebex.forum.mvp.ui.activity.UserInfoActivity;
import com.cydebex.forum.mvp.ui.activity.UserInfoEditActivity;
import com.cydebex.forum.mvp.ui.activity.UserJobPickerActivity;
import com.cydebex.forum.mvp.ui.fragment.MyPhotoFragment;
import com.cydebex.forum.utils.E0575Util;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: edit my profile, cover and album. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest extends TestSupport {

    static JsonObject serverUser(String id) {
        return new JsonParser().parse(SERVER.userJson(id)).getAsJsonObject();
    }

    private static String serverField(String id, String field) {
        JsonObject user = serverUser(id);
        // toString renders a JSON string with its quotes, and those are stripped, so numbers and
        // text both compare as plain text, such as "202". A missing field reads as "".
        return user.has(field) ? user.get(field).toString().replace("\"", "") : "";
    }

    /**
     * Reads the whole response body in 4 KB chunks until read stops returning bytes.
     */
    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    /**
     * Searches depth-first and returns the first EditText in child order, or null if there is
     * none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText)
            return (EditText) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    static View dialog() {
        // Takes the most recent dialog; its decor view is the root that editText and tapText
        // search. If no dialog was shown, this throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** Types into the text dialog on screen and confirms it. */
    private static void answerDialog(String text) {
        // Both calls resolve to the same latest dialog, as long as setting the text opens no other
        // dialog.
        editText(dialog()).setText(text);
        tapText(dialog(), "确定");
    }

    /** The next screen the activity started for a result, of the given class. */
    static ShadowActivity.IntentForResult startedForResult(Activity activity, String className) {
        // Each call consumes one queued for-result start. Starts of other classes are skipped and
        // gone, and an empty queue fails the test.
        while (true) {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next == null)
                throw new AssertionError(className + " was not started");
            // Only explicit intents can match; intents with a null component are passed over.
            if (next.intent.getComponent() != null && className.equals(next.intent.getComponent().getClassName()))
                return next;
        }
    }

    /** Runs the screen the activity started for a result, lets the test act on it, and hands its result back. */
    private static <T extends Activity> void runForResult(Activity activity, Class<T> type, java.util.function.Consumer<T> act) {
        Intent intent = startedForResult(activity, type.getName()).intent;
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        act.accept(screen);
        // Polls in 100 ms steps until the child screen calls finish.
        waitUntil(type.getSimpleName() + " to finish", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return screen.isFinishing();
        });
        // Delivers the child's result code and intent to the parent, as onActivityResult would on
        // a device.
        shadowOf(activity).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitUntil("the result", () -> true);
    }

    /** A new picture on the device, as the picker returns it. */
    static File picture(Activity activity) throws Exception {
        // nanoTime in the name makes each call produce a new file.
        File picture = new File(activity.getCacheDir(), "pick_" + System.nanoTime() + ".png");
        // A 300×200 solid red picture, saved as PNG; PNG is lossless, so the quality argument has
        // no effect.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** Answers the picture picker the activity opened with a new picture. */
    private static File pick(Activity activity) throws Exception {
        File picture = picture(activity);
        ArrayList<ResultImage> picked = new ArrayList<>();
        picked.add(new ResultImage(picture.getAbsolutePath(), picture.getAbsolutePath()));
        // The picker is matched by class name, and its answer is a list of ResultImage under
        // "select_result", with the same path given twice.
        shadowOf(activity).receiveResult(startedForResult(activity, "multi_image_selector.MultiImageSelectorActivity").intent,
                Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
        return picture;
    }

    /** Answers the picker, then runs the crop the activity asks for; gives the cropped file. */
    static File pickAndCrop(Activity activity) throws Exception {
        pick(activity);
        // A one-element array lets the lambda store the crop's result intent.
        Intent[] result = new Intent[1];
        runForResult(activity, UCropActivity.class, cropper -> result[0] = shadowOf(cropper).getResultIntent());
        // UCrop.getOutput reads the output Uri from the crop result; its file is later compared
        // byte for byte with what the server serves.
        return new File(UCrop.getOutput(result[0]).getPath());
    }

    static List<?> albumItems(MyPhotoFragment album) {
        RecyclerView list = album.getView().findViewById(R.id.ptr_list);
        // Returns null until the adapter is attached; callers treat that as not loaded yet.
        return list.getAdapter() == null ? null : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The tile at the position, as the album counts it (after its header). */
    private static View albumTile(MyPhotoFragment album, int position) {
        RecyclerView list = album.getView().findViewById(R.id.ptr_list);
        // A recycler view creates view holders only after measure and layout, so
        // findViewHolderForAdapterPosition would return null without them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The header count is added, so with one header, tile 0 is adapter position 1.
        return list.findViewHolderForAdapterPosition(position + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount()).itemView;
    }

    private UserInfoEditActivity editScreenFromMyTab() {
        E0575Util.setGlobalSetting(BaseApplication.getInstance(), E0575Util.getGlobalSetting());
        // The old reference is kept so an identity comparison can tell when the tab has replaced
        // the current user.
        Object stored = E0575Util.getCurrentUserInfo();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_my).performClick();
        // The tab reloads the user (User/LoginInfo) and keeps the reply as the current user; the edit screen
        // opened before that would edit the user the reply replaces.
        waitUntil("my tab and its reloaded user", () -> main.findViewById(R.id.tv_edit_user_info) != null
                && E0575Util.getCurrentUserInfo() != stored);
        tap(main.findViewById(R.id.tv_edit_user_info));
        return Robolectric.buildActivity(UserInfoEditActivity.class, nextStarted(UserInfoEditActivity.class)).setup().get();
    }

    @Test
    public void editedFieldsAreSavedOnTheServer() {
        loggedInAs("1");
        UserInfoEditActivity edit = editScreenFromMyTab();
        tap(edit.findViewById(R.id.stv_height));
        answerDialog("175");
        // The server stores the entered 175 with the suffix 厘米.
        waitUntil("the height saved", () -> "175厘米".equals(serverField("1", "height")));
        waitUntil("the row", () -> texts(edit).contains("175厘米"));
        // The completion percentage the app keeps must follow the server's value after the save.
        assertEquals(serverUser("1").get("data_completion_percent").getAsInt(), E0575Util.getCurrentUserInfo().getData_completion_percent());
        tap(edit.findViewById(R.id.stv_name));
        answerDialog("柚");
        // A single-character name is accepted; the one-letter "a" in the refusal test is not.
        waitUntil("the one-character name saved", () -> "柚".equals(serverField("1", "name")));
        tap(edit.findViewById(R.id.stv_emotion));
        tapText(dialog(), "恋爱中");
        waitUntil("the emotion saved", () -> "恋爱中".equals(serverField("1", "emotion_status_txt")));
        waitUntil("the row", () -> texts(edit).contains("恋爱中"));
    }

    @Test
    public void introductionAndTagsAreSavedAndShownBackOnTheEditScreen() {
        loggedInAs("1");
        UserInfoEditActivity edit = editScreenFromMyTab();
        tap(edit.findViewById(R.id.stv_self_introduce));
        // Saving with btn_right finishes the introduction screen, and its result then returns to
        // the edit screen.
        runForResult(edit, SelfIntroduceActivity.class, intro -> {
            ((EditText) intro.findViewById(R.id.et_content)).setText("周末爱爬山");
            tap(intro.findViewById(R.id.btn_right));
        });
        assertEquals("周末爱爬山", serverField("1", "self_introduction"));
        assertTrue(texts(edit).contains("周末爱爬山"));

        tap(edit.findViewById(R.id.stv_tag));
        runForResult(edit, TagSelectActivity.class, tags -> {
            tapText(tags.findViewById(R.id.ll_content), "电影");
            tap(tags.findViewById(R.id.btn_right));
        });
        assertTrue(serverField("1", "labels"), serverField("1", "labels").contains("电影"));
        // Tags may be joined with other text in one view, so any text that contains the tag
        // counts.
        assertTrue(texts(edit).stream().anyMatch(text -> text.contains("电影")));
    }

    @Test
    public void jobAndHometownArePickedFromTheirLists() {
        loggedInAs("1");
        UserInfoEditActivity edit = editScreenFromMyTab();
        tap(edit.findViewById(R.id.stv_profession));
        runForResult(edit, UserJobPickerActivity.class, jobs -> {
            ExpandableListView list = jobs.findViewById(R.id.elv_job_picker);
            // With only group 1 expanded, flat positions run group 0, group 1, then group 1's
            // children from 2, so position 3 is its second child.
            list.expandGroup(1);
            list.performItemClick(list, 3, 0); // 教育 › 学生
            // The profession is stored as the code 202, while the edit screen shows the label.
            waitUntil("the job saved", () -> "202".equals(serverField("1", "profession")));
        });
        assertTrue(texts(edit).contains("学生"));

        tap(edit.findViewById(R.id.stv_hometowm));
        runForResult(edit, LocationPickerActivity.class, places -> {
            ExpandableListView list = places.findViewById(R.id.elv_location_picker);
            // The areas load asynchronously, so the adapter is only attached later.
            waitUntil("the areas", () -> list.getExpandableListAdapter() != null);
            list.expandGroup(0);
            // With group 0 expanded, its children start at flat position 1, so position 5 is its
            // fifth child. The hometown is stored as province and city joined by a comma.
            list.performItemClick(list, 5, 0); // 浙江省 › 嘉兴市
            waitUntil("the hometown saved", () -> "浙江省,嘉兴市".equals(serverField("1", "hometown")));
        });
        assertTrue(texts(edit).contains("浙江省,嘉兴市"));
    }

    @Test
    public void avatarIsCroppedUploadedAndServed() throws Exception {
        loggedInAs("1");
        UserInfoEditActivity edit = editScreenFromMyTab();
        tap(edit.findViewById(R.id.rl_user_icon));
        File cropped = pickAndCrop(edit);
        // The avatar counts as uploaded once its URL contains /upload/. The served bytes must then
        // equal the cropped file exactly.
        waitUntil("the upload", () -> serverField("1", "head_portrait").contains("/upload/"));
        String url = serverField("1", "head_portrait");
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), fetch(url));
        // The stored current user must end up with the same avatar URL as the server.
        waitUntil("the saved user", () -> url.equals(E0575Util.getCurrentUserInfo().getHead_portrait()));
    }

    @Test
    public void coverIsCroppedUploadedAndServed() throws Exception {
        loggedInAs("1");
        UserInfoActivity profile = ProfileTest.profileOf("1");
        tap(profile.findViewById(R.id.btn_right));
        // btn_right opens a menu, and the second dialog chooses the album as the source.
        tapText(dialog(), "更换封面");
        tapText(dialog(), "从相册选择");
        File cover = pickAndCrop(profile);
        waitUntil("the cover upload", () -> serverField("1", "cover_image_url").contains("/upload/"));
        assertArrayEquals(Files.readAllBytes(cover.toPath()), fetch(serverField("1", "cover_image_url")));
    }

    @Test
    public void albumPhotosAndVideosAreAddedAndDeleted() throws Exception {
        loggedInAs("1");
        UserInfoActivity profile = ProfileTest.profileOf("1");
        MyPhotoFragment album = ProfileTest.albumTab(profile);
        // The album's first item is the tile that opens the publish menu, so each new entry lands
        // at index 1.
        waitUntil("the album", () -> albumItems(album) != null && !albumItems(album).isEmpty());
        int before = albumItems(album).size();

        tap(albumTile(album, 0));
        tapText(dialog(), "发布图片");
        File picture = pick(profile);
        waitUntil("the new photo", () -> albumItems(album).size() == before + 1);
        AlbumInfo.AlbumBean photo = (AlbumInfo.AlbumBean) albumItems(album).get(1);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), fetch(photo.getHd_url()));

        tap(albumTile(album, 0));
        tapText(dialog(), "发布视频");
        // Only the clip's name is checked afterwards, through a video URL ending in /clip.mp4.
        File video = new File(profile.getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The recorder's answer carries result 0, the clip's path and the path of a freshly made
        // cover picture.
        shadowOf(profile).receiveResult(startedForResult(profile, TCVideoRecordActivity.class.getName()).intent, Activity.RESULT_OK,
                new Intent().putExtra("result", 0).putExtra("path", video.getPath()).putExtra("coverpath", picture(profile).getPath()));
        waitUntil("the new video", () -> albumItems(album).size() == before + 2);
        AlbumInfo.AlbumBean clip = (AlbumInfo.AlbumBean) albumItems(album).get(1);
        assertEquals("video", clip.getType());
        assertTrue(clip.getVideo_url(), clip.getVideo_url().endsWith("/clip.mp4"));

        // A long press on tile 1, the video just added, asks whether to delete it; the positive
        // button confirms.
        albumTile(album, 1).performLongClick();
        waitUntil("the question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil("the tile removed", () -> albumItems(album).size() == before + 1);
        // The album list is read straight from the server: the photo must remain and the video
        // must be gone. A failed fetch is rethrown and ends the wait.
        waitUntil("the server's album", () -> {
            try {
                String list = new String(fetch("http://app.forum.example/app.php?c=Album&a=List&user_id=1"), StandardCharsets.UTF_8);
                return list.contains(photo.getHd_url()) && !list.contains(clip.getVideo_url());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void serverRefusalsLeaveMyProfileAsItWas() {
        loggedInAs("1");
        UserInfoEditActivity edit = editScreenFromMyTab();
        String name = serverField("1", "name");
        tap(edit.findViewById(R.id.stv_name));
        // The number of UpdateName calls is counted first, to show that the refused short name
        // sends no request.
        int sent = java.util.Collections.frequency(SERVER.calls, "User/UpdateName");
        answerDialog("a");
        // "a" is refused on the device with a toast, before any request.
        assertEquals("昵称太短了", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, java.util.Collections.frequency(SERVER.calls, "User/UpdateName"));
        answerDialog("阿杰");
        // The server refuses 阿杰 as a name already in use, and the server value and the screen both
        // keep the old name.
        waitUntil("the refusal", () -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(name, serverField("1", "name"));
        assertTrue(texts(edit).contains(name));
        assertFalse(texts(edit).contains("阿杰"));

        tap(edit.findViewById(R.id.stv_qq));
        // QQ number "12" is refused, so the server's qq field stays empty and the screen does not
        // show it.
        answerDialog("12");
        waitUntil("the refusal", () -> "请输入正确的QQ号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", serverField("1", "qq"));
        assertFalse(texts(edit).contains("12"));
    }
}
