/*
 * Tests the organiser's and the attendee's date screens opened from the My page, using the
 * DateScreens helpers. fromMyPage logs in, opens MainActivity, switches to the My page, taps a row
 * and returns the activity that tap started. Rows are found by date title, and their status is
 * read from tv_status. Filters go through the btn_right sheet; filter waits until the adapter
 * holds a new list object, so a late answer to an earlier request is not taken for the filtered
 * one.
 */
package com.cydebex.forum;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.mvp.ui.activity.DateDetailActivity;
import com.cydebex.forum.mvp.ui.activity.DateLocationMap;
import com.cydebex.forum.mvp.ui.activity.DateUsersCheckActivity;
import com.cydebex.forum.mvp.ui.activity.DateUsersLocActivity;
import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.MyDateInfoActivity;
import com.cydebex.forum.mvp.ui.activity.MyEnrollDateActivity;
import com.cydebex.forum.mvp.ui.activity.NewsNearbyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job 15: manage my dates (enrolled users, check-in, where the attendees are) and my enrolments. */
@RunWith(RobolectricTestRunner.class)
public class MyDatesTest extends DateScreens {

    /** The screen the My page's row opens. */
    private static <T extends android.app.Activity> T fromMyPage(String user, int rowId, Class<T> type) {
        loggedInAs(user);
        MainActivity main = start(MainActivity.class, null);
        tap(main, R.id.ll_my);
        // The row must both exist and be shown before it is tapped.
        waitUntil("the My page", () -> main.findViewById(rowId) != null && main.findViewById(rowId).isShown());
        tap(main, rowId);
        return open(main, type);
    }

    /** How many items the screen's list holds. */
    private static int shown(android.app.Activity screen) {
        // Counts the adapter's data, not the RecyclerView's children, so items not laid out still
        // count.
        return ((BaseQuickAdapter) ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter()).getData().size();
    }

    /**
     * Picks a filter of the screen's sheet and waits for the list the server answers it with (a new list in the
     * adapter), so that an earlier answer still on its way is not taken for it.
     */
    private static void filter(android.app.Activity screen, String item) {
        List<?> before = ((BaseQuickAdapter) ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter()).getData();
        tap(screen, R.id.btn_right);
        sheet(item);
        // The comparison is by reference: a new list object ends the wait even if its contents
        // match, while the old list changed in place does not.
        waitUntil("the list for " + item, () -> before
                != ((BaseQuickAdapter) ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter()).getData());
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.tv_status)).getText().toString();
    }

    @Test
    public void organiserApprovesAnEnrolmentAndChecksTheAttendeeIn() {
        MyDateInfoActivity mine = fromMyPage("2", R.id.stv_my_date, MyDateInfoActivity.class);
        // Organiser 2's hotpot date is already approved.
        View hotpot = rowWith(mine, "火锅");
        assertEquals("通过", status(hotpot));

        tap(hotpot.findViewById(R.id.tv_date_user));
        DateUsersCheckActivity enrolled = open(mine, DateUsersCheckActivity.class);
        assertEquals("报名用户", ((TextView) enrolled.findViewById(R.id.tv_title)).getText().toString());
        View newcomer = rowWith(enrolled, "新人");
        assertEquals("待审", status(newcomer));
        // The pick-up place the newcomer gave, on the map.
        tap(newcomer.findViewById(R.id.tv_pick_loc));
        DateLocationMap pickUp = open(enrolled, DateLocationMap.class);
        assertEquals("上车地点", ((TextView) pickUp.findViewById(R.id.tv_title)).getText().toString());
        // The pick-up marker is the map's first overlay, and its longitude is compared within
        // 1e-9.
        assertEquals(120.6, ((Marker) ((MapView) pickUp.findViewById(R.id.mapview)).getMap().getOverlays().get(0))
                .getPosition().longitude, 1e-9);
        tap(pickUp, R.id.btn_left);
        // returnResult passes the closed map screen's result back to the enrolled-users screen
        // before the status is tapped.
        returnResult(enrolled, pickUp);
        tap(newcomer.findViewById(R.id.tv_status));
        sheet("通过");
        waitUntil("the approval", () -> "通过".equals(status(rowWith(enrolled, "新人"))));

        // tv_auth opens the same activity class, here titled as the sign-in view.
        tap(hotpot.findViewById(R.id.tv_auth));
        DateUsersCheckActivity signIn = open(mine, DateUsersCheckActivity.class);
        assertEquals("签到情况", ((TextView) signIn.findViewById(R.id.tv_title)).getText().toString());
        View attendee = rowWith(signIn, "新人");
        assertEquals("待签到", status(attendee));
        tap(attendee.findViewById(R.id.tv_status));
        sheet("确认已参加");
        waitUntil("the check-in", () -> "已参加".equals(status(rowWith(signIn, "新人"))));
    }

    @Test
    public void attendeeMapShowsTheApprovedAttendeesAndThePlace() {
        // 小林's phone reports where she is (the stand-in device is at 30.0, 120.58).
        loggedInAs("1");
        // Opening the nearby screen and confirming its dialog sends user 1's position, which the
        // wait reads back from the server.
        start(NewsNearbyActivity.class, null);
        clickInDialog("确定");
        waitUntil("小林's position", () -> forumserver.People.of(SERVER).positionOf("1") != null);
        MyDateInfoActivity mine = fromMyPage("2", R.id.stv_my_date, MyDateInfoActivity.class);
        tap(rowWith(mine, "看新片").findViewById(R.id.tv_user_loc));
        DateUsersLocActivity map = open(mine, DateUsersLocActivity.class);
        List<String> markers = new ArrayList<>();
        waitUntil("the markers", () -> {
            markers.clear();
            // Only Marker overlays are collected, as "longitude,latitude" strings. The list is
            // cleared on every poll so retries do not add duplicates.
            for (Overlay overlay : ((MapView) map.findViewById(R.id.mv_map)).getMap().getOverlays())
                if (overlay instanceof Marker)
                    markers.add(((Marker) overlay).getPosition().longitude + "," + ((Marker) overlay).getPosition().latitude);
            return !markers.isEmpty();
        });
        // Only 小林 is approved for the movie; the second marker is the cinema.
        assertEquals("[120.58,30.0, 120.49,30.08]", markers.toString());
    }

    @Test
    public void myDatesAreFilteredByReviewStatus() {
        MyDateInfoActivity mine = fromMyPage("2", R.id.stv_my_date, MyDateInfoActivity.class);
        rowWith(mine, "火锅");
        tap(mine, R.id.btn_right);
        sheet("只看待审");
        // The pending filter must leave exactly one date, the one shown with the pending status.
        waitUntil("the pending dates", () -> shown(mine) == 1
                && withText(mine.findViewById(R.id.rv_list), "唱K") != null);
        assertEquals("待审", status(rowWith(mine, "唱K")));
    }

    @Test
    public void myEnrolmentsAreFilteredByReviewAndSignInAndOpenTheDate() {
        MyEnrollDateActivity mine = fromMyPage("1", R.id.stv_my_enroll_date, MyEnrollDateActivity.class);
        rowWith(mine, "看新片");
        // This screen reloads per filter, so the filter helper waits for the new list before its
        // size is checked.
        filter(mine, "只看报名通过");
        waitUntil("the approved enrolments", () -> shown(mine) == 1
                && withText(mine.findViewById(R.id.rv_list), "看新片") != null);
        View movie = rowWith(mine, "看新片");
        assertEquals("通过", status(movie));
        assertEquals("待签到", ((TextView) movie.findViewById(R.id.tv_enroll_status)).getText().toString());

        filter(mine, "只看报名已参加");
        // An empty answer is still a new list, so filter's wait ends and a size of 0 shows there
        // are no attended dates.
        waitUntil("no attended dates", () -> shown(mine) == 0);

        tap(mine, R.id.btn_right);
        // The view-all item restores the full list before a row is opened.
        sheet("查看全部");
        tap(rowWith(mine, "看新片"));
        DateDetailActivity detail = open(mine, DateDetailActivity.class);
        waitUntil("the date", () -> texts(detail).contains("扫码签到"));
    }
}
