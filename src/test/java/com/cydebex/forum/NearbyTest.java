/*
 * Robolectric tests for the nearby-people screen. The first drives the main screen until its
 * background position upload reaches the server, then opens the nearby list from the discover tab
 * and checks the order and distance labels. The second opens the list with no position stored,
 * accepts the locate dialog and filters by gender. The third stores a position, turns off the
 * user's nearby-visibility flag and expects the screen to send the user to the privacy settings.
 */
package com.cydebex.forum;

import android.content.Intent;

import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.NewsNearbyActivity;
import com.cydebex.forum.mvp.ui.activity.PrivacySettingActivity;
import com.cydebex.forum.utils.E0575Util;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import forumserver.People;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: people nearby, with the position the main screen uploads in the background. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest extends TestSupport {

    /**
     * Builds the screen with an explicit intent and runs it through create, start and resume, for
     * tests that open it directly rather than from the main screen.
     */
    private NewsNearbyActivity nearbyScreen() {
        return Robolectric.buildActivity(NewsNearbyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsNearbyActivity.class)).setup().get();
    }

    @Test
    public void theMainScreenUploadsThePositionAndDiscoverListsPeopleByDistance() {
        loggedInAs("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first fix goes up 5 s after the start (the stand-in device is at 30.0, 120.58).
        waitUntil("the background upload", () -> People.of(SERVER).positionOf("1") != null);
        // The first element of the stored pair must equal 120.58 to within 1e-6, so the upload has
        // to keep that coordinate first.
        assertEquals(120.58, People.of(SERVER).positionOf("1")[0], 1e-6);
        main.findViewById(R.id.ll_find).performClick();
        // Idling the main looper lets the tab switch finish, so rl_near is shown and reacts to the
        // click that follows.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_near).performClick();
        // nextStarted hands back the intent the click fired, so the screen runs with whatever
        // extras the main screen passed.
        NewsNearbyActivity nearby = Robolectric.buildActivity(NewsNearbyActivity.class, nextStarted(NewsNearbyActivity.class)).setup().get();
        waitUntil("the people nearby", () -> texts(nearby).contains("新人"));
        List<String> shown = texts(nearby);
        // 阿杰 must come before 新人 in the list; on failure the message prints every text shown.
        assertTrue(shown.toString(), shown.indexOf("阿杰") < shown.indexOf("新人"));
        // Distances under a kilometre are shown in metres ("735m") and longer ones in kilometres
        // with two decimals ("11.16km").
        assertTrue(shown.toString(), shown.contains("735m") && shown.contains("11.16km"));
    }

    @Test
    public void withoutAFixTheScreenOffersToLocateAndFiltersByGender() {
        loggedInAs("1");
        NewsNearbyActivity nearby = nearbyScreen();
        // With no position stored, the screen asks to locate first; confirming starts the location
        // fix and the upload that is checked below.
        clickInDialog("确定");
        waitUntil("the people nearby", () -> texts(nearby).contains("新人"));
        assertTrue(People.of(SERVER).positionOf("1") != null);
        nearby.findViewById(R.id.btn_right).performClick();
        // After the men-only filter, 新人 must disappear while 阿杰 stays.
        clickInDialog(nearby.getString(R.string.only_boys));
        waitUntil("only the men", () -> !texts(nearby).contains("新人"));
        assertTrue(texts(nearby).contains("阿杰"));
    }

    @Test
    public void withNearbySwitchedOffTheScreenSendsTheUserToThePrivacySettings() {
        loggedInAs("1");
        // A stored position keeps the locate dialog away, and status "0" switches off the user's
        // nearby visibility.
        E0575Util.setLocation("120.58", "30.0");
        E0575Util.getCurrentUserInfo().setFind_user_map_coordinate_status("0");
        NewsNearbyActivity nearby = nearbyScreen();
        clickInDialog(nearby.getString(R.string.to_privacy_setting));
        nextStarted(PrivacySettingActivity.class);
        assertFalse(texts(nearby).contains("阿杰"));
    }
}
