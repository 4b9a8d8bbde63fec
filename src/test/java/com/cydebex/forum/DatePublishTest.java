/*
 * Robolectric tests for publishing a date. Each test reaches the publish form through the main
 * screen's publish popup and its grid dialog. Each form row opens a text dialog, an action sheet
 * or a picker screen, and the result is handed back with returnResult. A successful publish is
 * confirmed by an alert. The new date is then checked as the first row of the publisher's own list
 * and on its detail page. The other tests cover local refusals, a map place with its coordinate, a
 * voice note that is too short, and photos removed in the preview.
 */
package com.cydebex.forum;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydebex.forum.mvp.model.entity.ResultImage;
import com.cydebex.forum.mvp.ui.activity.DateDetailActivity;
import com.cydebex.forum.mvp.ui.activity.DateThemePickerActivity;
import com.cydebex.forum.mvp.ui.activity.LocationNearbyPickerActivity;
import com.cydebex.forum.mvp.ui.activity.LocationPickerActivity;
import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.MapActivity;
import com.cydebex.forum.mvp.ui.activity.MyDateInfoActivity;
import com.cydebex.forum.mvp.ui.activity.NewsDatePublishActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboPhotoViewActivity;
import com.cydebex.forum.widget.MediaVoiceButton;

import multi_image_selector.MultiImageSelectorActivity;
import multi_image_selector.PreviewPhotoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: publish a date. */
@RunWith(RobolectricTestRunner.class)
public class DatePublishTest extends DateScreens {

    private static NewsDatePublishActivity publishScreen() {
        loggedInAs("1");
        MainActivity main = start(MainActivity.class, null);
        tap(main, R.id.iv_publish);
        // The publish menu is a popup window, found as the latest one the application shadow
        // recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapText(popup.getContentView(), "发邀约");
        GridView grid = dialog().findViewById(R.id.gv_content);
        // The grid dialog lays out its items only after the main looper runs, so getChildAt(0)
        // would be null without this idle.
        shadowOf(Looper.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        return open(main, NewsDatePublishActivity.class);
    }

    /** The city list once the located city and the provinces are shown; a screen left earlier gets the provinces after it is gone. */
    private static void located(LocationPickerActivity cities) {
        // The check needs both the located city text and the province adapter, since either may
        // arrive first.
        waitUntil("the located city and the provinces", () -> "浙江省,绍兴市".equals(((TextView) cities.findViewById(R.id.tv_auto_location)).getText().toString())
                && ((ExpandableListView) cities.findViewById(R.id.elv_location_picker)).getExpandableListAdapter() != null);
    }

    private static void recordVoiceNote(NewsDatePublishActivity publish, int seconds) {
        // With the permission granted, pressing the button records instead of asking for access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View record = ((MediaVoiceButton) publish.findViewById(R.id.mvb)).getChildAt(0);
        record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The clock is advanced past the held length; for 3 seconds that is 3100 ms, so the
        // recording counts a full 3s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 + 100));
        record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        // Idling runs the work posted by the release, so the button's state is settled when the
        // helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void publishesADateFromTheMainScreensPublishMenu() throws Exception {
        NewsDatePublishActivity publish = publishScreen();
        assertEquals("吃饭", ((TextView) publish.findViewById(R.id.tv_title)).getText().toString());

        tap(publish, R.id.stv_date_theme);
        DateThemePickerActivity themes = open(publish, DateThemePickerActivity.class);
        tapText(themes.findViewById(R.id.id_flowlayout), "火锅");
        tap(themes, R.id.btn_right);
        returnResult(publish, themes);
        assertEquals("火锅", right(publish, R.id.stv_date_theme));

        tap(publish, R.id.stv_date_time);
        // The time sheet opens a picker dialog, and its tv_ok confirms the time shown by default.
        sheet("选择时间");
        tap(dialog().findViewById(R.id.tv_ok));
        // The time row reads as a four-digit year followed by month, day, hour and minute.
        assertTrue(right(publish, R.id.stv_date_time), right(publish, R.id.stv_date_time).matches("\\d{4}年\\d+月\\d+日\\d+时\\d+分"));

        tap(publish, R.id.stv_date_location);
        sheet("大概地点");
        LocationNearbyPickerActivity nearby = open(publish, LocationNearbyPickerActivity.class);
        tap(nearby, R.id.stv_city);
        LocationPickerActivity cities = open(nearby, LocationPickerActivity.class);
        located(cities);
        // Tapping the located city returns it to the nearby picker as the chosen city.
        tap(cities, R.id.ll_auto_location);
        returnResult(nearby, cities);
        ((EditText) nearby.findViewById(R.id.et_content)).setText("鲁迅故里");
        tap(nearby, R.id.btn_right);
        returnResult(publish, nearby);
        // The place is province, city and typed text joined: 浙江省 + 绍兴市 + 鲁迅故里.
        assertEquals("浙江省绍兴市鲁迅故里", right(publish, R.id.stv_date_location));

        tap(publish, R.id.stv_date_num);
        type("3");
        // 对象 is set to 女 before the bulb row is tapped, because the bulb is refused for any other
        // choice.
        tap(publish, R.id.tv_gender_female);
        tap(publish, R.id.stv_date_bulb);
        recordVoiceNote(publish, 3);
        ((EditText) publish.findViewById(R.id.et_content)).setText("一起去鲁迅故里走走");
        // The first cell of the image list opens the picture selector.
        tap(((RecyclerView) publish.findViewById(R.id.rv_images)).getChildAt(0));
        java.io.File photo = ProfileEditTest.picture(publish);
        // The file's bytes are kept so the uploaded picture can be compared byte for byte at the
        // end.
        byte[] sent = java.nio.file.Files.readAllBytes(photo.toPath());
        MultiImageSelectorActivity picker = open(publish, MultiImageSelectorActivity.class);
        picker.setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(new ResultImage(photo.getPath(), photo.getPath())))));
        // The selector is finished with its result already set, which returnResult needs before
        // delivering it.
        picker.finish();
        returnResult(publish, picker);

        tap(publish, R.id.btn_right);
        AlertDialog confirm = confirmation();
        assertEquals("发布成功，请等待审核", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(publish.isFinishing());

        // The new date heads the publisher's own list, and its page shows what was filled in.
        MyDateInfoActivity mine = start(MyDateInfoActivity.class, null);
        // The publisher's own list is expected to show the new date first.
        tap(row(mine, 0));
        DateDetailActivity detail = open(mine, DateDetailActivity.class);
        waitUntil("the date", () -> texts(detail).contains("火锅"));
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("人数：3人", "对象：女", "可带电灯泡",
                "地点：浙江省绍兴市鲁迅故里", "3s", "一起去鲁迅故里走走")));
        // The photo is kept: the date's picture opens as the uploaded file.
        tap(((ViewGroup) detail.findViewById(R.id.rl_imagecontianer)).getChildAt(0));
        // Tapping the date's picture starts the photo viewer; its first preview URL is fetched and
        // compared with the file that was sent.
        String url = StartTest.nextStarted(WeiboPhotoViewActivity.class).getStringArrayListExtra("preview_photos").get(0);
        assertArrayEquals(sent, ProfileEditTest.fetch(url));
    }

    @Test
    public void aDateWithoutThemeOrPlaceIsRefusedAndTheScreenStaysOpen() {
        NewsDatePublishActivity publish = publishScreen();
        // With an empty form, the theme is checked first.
        tap(publish, R.id.btn_right);
        toast("请选择约会主题");
        tap(publish, R.id.stv_date_theme);
        DateThemePickerActivity themes = open(publish, DateThemePickerActivity.class);
        ((EditText) themes.findViewById(R.id.et_content)).setText("爬山");
        // A typed theme is accepted when no tag is picked.
        tap(themes, R.id.btn_right);
        returnResult(publish, themes);
        tap(publish, R.id.stv_date_time);
        sheet("平时周末");
        tap(publish, R.id.stv_date_num);
        type("2");
        tap(publish, R.id.btn_right);
        // With theme, time and count filled, the missing place is what stops the publish.
        toast("请选择约会地点");
        assertFalse(publish.isFinishing());
        // The refusal shows no confirmation alert.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void headCountMustBeOneToAHundredAndOnlyWomenMayBringABulb() {
        NewsDatePublishActivity publish = publishScreen();
        tap(publish, R.id.stv_date_num);
        // 0 is below the range, 101 is above it, and 99999999999 does not fit in an int; each is
        // refused, and the row keeps 请填写.
        type("0");
        toast("人数必须在1到100之间");
        tap(publish, R.id.stv_date_num);
        type("101");
        toast("人数必须在1到100之间");
        tap(publish, R.id.stv_date_num);
        type("99999999999");
        toast("人数必须在1到100之间");
        assertEquals("请填写", right(publish, R.id.stv_date_num));
        tap(publish, R.id.stv_date_num);
        // 100 is the largest count accepted.
        type("100");
        assertEquals("100", right(publish, R.id.stv_date_num));

        tap(publish, R.id.stv_date_bulb);
        // With 对象 left at its default, setting the bulb is refused.
        toast("只有对象为女时才能设置");
    }

    @Test
    public void aPlaceFromTheMapCarriesItsOwnCoordinateAndTheMapsCityCanBeChanged() {
        NewsDatePublishActivity publish = publishScreen();
        tap(publish, R.id.stv_date_location);
        // 具体地点 opens the map picker rather than the nearby picker.
        sheet("具体地点");
        MapActivity map = open(publish, MapActivity.class);
        tap(map, R.id.ll_city);
        LocationPickerActivity cities = open(map, LocationPickerActivity.class);
        located(cities);
        tap(cities, R.id.ll_auto_location);
        returnResult(map, cities);
        // The city chosen in the picker replaces the map's city label.
        assertEquals("绍兴市", ((TextView) map.findViewById(R.id.tv_city)).getText().toString());

        tapText(map.findViewById(R.id.lv_main), "城市广场");
        // Picking a place finishes the map with a "coordinate" extra written as
        // longitude,latitude.
        String[] coordinate = shadowOf(map).getResultIntent().getStringExtra("coordinate").split(",");
        assertEquals(120.5811, Double.parseDouble(coordinate[0]), 1e-9);
        assertEquals(30.0008, Double.parseDouble(coordinate[1]), 1e-9);
        returnResult(publish, map);
        // The row shows the place's name and address joined by " · ".
        assertEquals("城市广场 · 绍兴市人民中路1号", right(publish, R.id.stv_date_location));
    }

    @Test
    public void aTooShortVoiceNoteIsDroppedAndNotSent() {
        NewsDatePublishActivity publish = publishScreen();
        tap(publish, R.id.stv_date_theme);
        DateThemePickerActivity themes = open(publish, DateThemePickerActivity.class);
        tapText(themes.findViewById(R.id.id_flowlayout), "烧烤");
        tap(themes, R.id.btn_right);
        returnResult(publish, themes);
        tap(publish, R.id.stv_date_time);
        sheet("不限时间");
        roughPlace(publish, R.id.stv_date_location, "城南烧烤");
        tap(publish, R.id.stv_date_num);
        type("4");
        // One second is too short to keep; the record button shows again and the second child
        // stays hidden.
        recordVoiceNote(publish, 1);
        MediaVoiceButton voice = publish.findViewById(R.id.mvb);
        assertEquals(View.VISIBLE, voice.getChildAt(0).getVisibility());
        assertEquals(View.GONE, voice.getChildAt(1).getVisibility());

        tap(publish, R.id.btn_right);
        // The date is still published without the note.
        tap(confirmation().getButton(DialogInterface.BUTTON_POSITIVE));
        MyDateInfoActivity mine = start(MyDateInfoActivity.class, null);
        tap(row(mine, 0));
        DateDetailActivity detail = open(mine, DateDetailActivity.class);
        waitUntil("the date", () -> texts(detail).contains("地点：城南烧烤"));
        // The detail has no voice row, so no note was sent.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_play_voice).getVisibility());
    }

    @Test
    public void photosDeletedInThePreviewLeaveTheDate() {
        NewsDatePublishActivity publish = publishScreen();
        RecyclerView images = publish.findViewById(R.id.rv_images);
        tap(images.getChildAt(0));
        // The paths need not exist; only the number of cells is checked.
        ArrayList<ResultImage> picked = new ArrayList<>();
        for (String name : new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg"})
            picked.add(new ResultImage(name, name));
        MultiImageSelectorActivity picker = open(publish, MultiImageSelectorActivity.class);
        picker.setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
        picker.finish();
        returnResult(publish, picker);
        // Two pictures give three cells, one more than the pictures picked.
        assertEquals(3, images.getAdapter().getItemCount());

        // The new cells are laid out before child 0 is tapped, which is now a picture and offers
        // 预览.
        shadowOf(Looper.getMainLooper()).idle();
        tap(images.getChildAt(0));
        sheet("预览");
        PreviewPhotoViewActivity preview = open(publish, PreviewPhotoViewActivity.class);
        // Deleting in the preview and going back hands the shorter list back, so one picture
        // leaves.
        tap(preview, R.id.iv_delete);
        tap(preview, R.id.iv_back);
        returnResult(publish, preview);
        assertEquals(2, images.getAdapter().getItemCount());
    }
}
