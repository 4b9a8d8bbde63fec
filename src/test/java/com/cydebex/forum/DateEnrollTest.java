/*
 * Robolectric tests for viewing a date and enrolling in it, run while signed in as a numbered
 * user. Each test reaches a date's detail screen, either from the invitation list by its theme or
 * directly by id. It then drives the voice note, the map, the enrolment form or the sign-in QR
 * code, and checks what the server sent back. The screen helpers pause the caller when a new
 * screen opens. They also require the callee to be finishing before its result is handed back.
 */
package com.cydebex.forum;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.cydebex.forum.mvp.ui.activity.DateDetailActivity;
import com.cydebex.forum.mvp.ui.activity.DateEnrollActivity;
import com.cydebex.forum.mvp.ui.activity.DateLocationMapActivity;
import com.cydebex.forum.mvp.ui.activity.MyEnrollDateActivity;
import com.cydebex.forum.mvp.ui.activity.QrcodeGenerateActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 14: view a date and enroll in it; show the sign-in QR code. */
@RunWith(RobolectricTestRunner.class)
public class DateEnrollTest extends DateScreens {

    /** The 邀约 list, as the microblog page's header opens it, and the date picked from it. */
    private static DateDetailActivity dateFromTheList(String user, String theme) {
        loggedInAs(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeiboListActivity.class);
        // The list screen shows dates only through these two extras; the category id is passed as
        // a string.
        intent.putExtra("weibo_cate_id", "-5");
        intent.putExtra("title", "邀约");
        WeiboListActivity list = start(WeiboListActivity.class, intent);
        // rowWith scrolls the list until some row shows the theme and returns that row; open then
        // takes the intent the list started and pauses the list.
        tap(rowWith(list, R.id.ptr_list, theme));
        DateDetailActivity detail = open(list, DateDetailActivity.class);
        // The detail loads after it opens, so this polls until its texts include the theme;
        // callers can assert on it at once.
        waitUntil("the date", () -> texts(detail).contains(theme));
        return detail;
    }

    private static String submitText(DateDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.tv_submit)).getText().toString();
    }

    /**
     * The submit bar leads to the form only for a date the user has not enrolled in; for an
     * approved attendee the same tap opens the QR code instead.
     */
    private static DateEnrollActivity enrollForm(DateDetailActivity detail) {
        tap(detail, R.id.ll_submit);
        return open(detail, DateEnrollActivity.class);
    }

    @Test
    public void viewsADateFromTheInvitationListAndEnrolls() {
        DateDetailActivity detail = dateFromTheList("1", "火锅");
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("阿杰", "周末一起吃火锅，AA制",
                "12s", "地点：绍兴市越城区鲁迅中路 咸亨酒店", "人数：3人", "可拼车", "可带电灯泡", "感兴趣")));
        // The voice note plays, and a second tap stops it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://app.forum.example/static/date/audio/1.aac"),
                new ShadowMediaPlayer.MediaInfo(12000, 0));
        // The shadow player needs info registered for this data source before playback can
        // prepare; 12000 ms matches the 12s label.
        tap(detail, R.id.rl_play_voice);
        AnimationDrawable wave = (AnimationDrawable) detail.findViewById(R.id.iv_play_icon).getBackground();
        // The running wave animation is the visible sign that the note plays.
        waitUntil("the voice note to play", wave::isRunning);
        tap(detail, R.id.rl_play_voice);
        assertFalse(wave.isRunning());
        // The place on the map.
        tap(detail, R.id.ll_date_loc);
        DateLocationMapActivity map = open(detail, DateLocationMapActivity.class);
        assertEquals("活动地点", ((TextView) map.findViewById(R.id.tv_title)).getText().toString());
        // The first overlay of the map is the date's place marker, checked to within 1e-9 degrees.
        Marker place = (Marker) ((MapView) map.findViewById(R.id.mapview)).getMap().getOverlays().get(0);
        assertEquals(120.58, place.getPosition().longitude, 1e-9);
        assertEquals(30.0, place.getPosition().latitude, 1e-9);
        tap(map, R.id.btn_left);
        // btn_left finishes the map, which returnResult requires before it resumes the detail.
        returnResult(detail, map);

        DateEnrollActivity form = enrollForm(detail);
        tap(form, R.id.stv_phone);
        // type fills the text dialog shown last and taps 确定, so the phone row takes the number.
        type("13900000011");
        // The pick-up place typed here is what the enrolment list later shows after 上车地点.
        roughPlace(form, R.id.stv_location, "城东小区门口");
        tap(form, R.id.stv_bulb);
        ((EditText) form.findViewById(R.id.et_content)).setText("我也爱吃火锅");
        tap(form, R.id.btn_right);
        // confirmation waits until an AlertDialog is showing, since the server's answer arrives
        // after the tap.
        AlertDialog confirm = confirmation();
        assertEquals("报名成功，请等待发起人审核", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Only the dialog's positive button closes the form.
        assertTrue(form.isFinishing());

        // The enrolment waits for the organiser among my enrolments.
        MyEnrollDateActivity mine = start(MyEnrollDateActivity.class, null);
        // The first call waits until the list holds a real row rather than the loading view.
        row(mine, 0);
        assertEquals("火锅", ((TextView) row(mine, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("待审", ((TextView) row(mine, 0).findViewById(R.id.tv_status)).getText().toString());
        assertTrue(((TextView) row(mine, 0).findViewById(R.id.tv_items)).getText().toString().endsWith("上车地点：城东小区门口"));
    }

    @Test
    public void anApprovedAttendeeShowsTheSignInQrCode() {
        DateDetailActivity detail = dateFromTheList("1", "看新片");
        // User 1 is already approved for this date, so the submit bar offers sign-in instead of
        // enrolment.
        assertEquals("扫码签到", submitText(detail));
        tap(detail, R.id.ll_submit);
        QrcodeGenerateActivity qr = open(detail, QrcodeGenerateActivity.class);
        // The QR content carries the sign-in page address with the date's id.
        assertTrue(qr.getIntent().getStringExtra("key_content").contains("/page/date_sign?id="));
        // The QR bitmap is produced after the screen opens, so the test waits for a drawable.
        waitUntil("the QR image", () -> ((ImageView) qr.findViewById(R.id.iv_content)).getDrawable() != null);
        assertEquals("提供此二维码给活动发起用户 阿杰 扫一扫", ((TextView) qr.findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void theOrganiserCannotEnrollInTheirOwnDate() {
        // User 2 organised this date, so the server is expected to refuse the enrolment.
        DateEnrollActivity form = enrollForm(dateFromTheList("2", "火锅"));
        tap(form, R.id.stv_phone);
        type("13800000002");
        tap(form, R.id.btn_right);
        toast("不能报名自己发起的邀约");
        // A refusal leaves the form open for another try.
        assertFalse(form.isFinishing());
    }

    @Test
    public void theFormChecksThePhoneAndTheServerTheGenderLimit() {
        DateEnrollActivity form = enrollForm(dateFromTheList("1", "烧烤"));
        // No pick-up and no bulb for a date that offers neither.
        assertEquals(View.GONE, form.findViewById(R.id.stv_location).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.stv_bulb).getVisibility());
        tap(form, R.id.stv_phone);
        // Seven digits fail the local phone check at once, and the row keeps its 请填写 placeholder.
        type("1380000");
        toast("非法手机号码");
        assertEquals("请填写", right(form, R.id.stv_phone));
        tap(form, R.id.stv_phone);
        type("13800000001");
        // A valid number passes locally, so the gender limit can only come from the server's
        // answer.
        tap(form, R.id.btn_right);
        toast("该邀约只限男生报名");
        assertFalse(form.isFinishing());
    }

    @Test
    public void aDeletedDateShowsTheServersMessage() {
        loggedInAs("1");
        // No date has id 999, so the server reports it missing.
        DateDetailActivity detail = start(DateDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DateDetailActivity.class).putExtra("date_id", "999"));
        toast("该邀约不存在或已删除");
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // With nothing loaded, 感兴趣, the place and sharing do nothing, and the screen stays.
        tap(detail, R.id.ll_submit);
        tap(detail, R.id.ll_date_loc);
        tap(detail, R.id.btn_right);
        // The share sheet still appears; picking 分享 with nothing loaded must not close the screen.
        sheet("分享");
        assertFalse(detail.isFinishing());
    }
}
