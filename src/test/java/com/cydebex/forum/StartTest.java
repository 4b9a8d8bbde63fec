/*
 * Checks the app's start paths by building SplashActivity or MainActivity and asserting which
 * activity the app starts next. It relies on TestSupport's fresh server per test, its stored-login
 * helper and its looper-driven waits. A stored user must be logged in again through the server,
 * and no stored user means the login form. A launch ad can be skipped. A login key the server
 * rejects sends the user back to the splash with the login-error type. The exit time stored when
 * main goes to the background decides whether restarting main reopens the splash.
 */
package com.cydebex.forum;

import android.content.Intent;
import android.view.View;

import com.cydebex.forum.base.BaseApplication;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.SplashActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.data.DataKeeper;

import multi_image_selector.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: start the app: splash, silent re-login, launch ad, return from the background. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    @Test
    public void loggedInUserIsLoggedInAgainSilentlyAndReachesMain() {
        // Stores user 1 with the login key the server currently holds for that user, as a log-in
        // in an earlier run would have.
        loggedInAs("1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits until MainActivity is started, skipping any other activity started before it.
        nextStarted(MainActivity.class);
        // SERVER.calls records request paths. This entry shows the stored user was checked against
        // the server rather than trusted as stored.
        assertTrue(SERVER.calls.contains("User/LoginInfo"));
        // The global setting's login user is filled from that re-login.
        assertEquals("1", E0575Util.getGlobalSetting().getLogin_user().getId());
    }

    @Test
    public void loggedOutUserSeesTheLoginForm() {
        // No loggedInAs here, so no user is stored and the splash must offer the form.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil("the login form", () -> splash.findViewById(R.id.btn_login) != null);
        // texts skips hidden views, so this checks that the label is actually shown, not merely
        // inflated.
        assertTrue(texts(splash).contains("登录"));
    }

    @Test
    public void launchAdIsShownAndCanBeSkipped() {
        // The ad flag lives on this test's server, and finally clears it even when a wait fails.
        SERVER.setLaunchAd(true);
        try {
            loggedInAs("1");
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The countdown layout can exist while hidden, so both its presence and its visibility
            // are required.
            waitUntil("the ad", () -> splash.findViewById(R.id.rl_countdown) != null
                    && splash.findViewById(R.id.rl_countdown).getVisibility() == View.VISIBLE);
            // Clicking the countdown ends the ad early, and the app must go straight on to main.
            splash.findViewById(R.id.count_down).performClick();
            nextStarted(MainActivity.class);
        } finally {
            SERVER.setLaunchAd(false);
        }
    }

    @Test
    public void expiredLoginKeySendsTheUserBackToTheLoginForm() {
        // The key "expired" is stored in place of the one the server handed out through
        // loginKeyOf.
        UserInfo stale = new UserInfo();
        stale.setId("1");
        stale.setLogin_key("expired");
        E0575Util.setCurrentUserInfo(BaseApplication.getInstance(), stale);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The app starts the splash again instead of showing main, and an extra tells the splash
        // why.
        Intent splash = nextStarted(SplashActivity.class);
        assertEquals(E0575Util.TYPE_LOGIN_ERROR, splash.getStringExtra(E0575Util.APP_START_TYPE));
        // The stored login is dropped as well.
        assertTrue(!E0575Util.isLogin());
    }

    @Test
    public void returningAfterTheConfiguredTimeInTheBackgroundShowsTheSplashAgain() {
        loggedInAs("1");
        E0575Util.setGlobalSetting(BaseApplication.getInstance(), E0575Util.getGlobalSetting());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The exit time is written after stop, so the value set next is the one the restart reads.
        main.pause().stop();
        // The stored format is yyyy-MM-dd-HH-mm-ss, the same pattern the third case builds with
        // TimeUtils.
        new DataKeeper(BaseApplication.getInstance(), "app_local_config").put("app_exit_time", "2000-01-01-00-00-00");
        main.restart();
        Intent splash = nextStarted(SplashActivity.class);
        assertEquals(E0575Util.TYPE_FROM_BACKGROUND, splash.getStringExtra(E0575Util.APP_START_TYPE));

        // An exit late in an earlier month counts as long ago too.
        main.pause().stop();
        new DataKeeper(BaseApplication.getInstance(), "app_local_config").put("app_exit_time", "2000-01-31-23-59-00");
        main.restart();
        splash = nextStarted(SplashActivity.class);
        assertEquals(E0575Util.TYPE_FROM_BACKGROUND, splash.getStringExtra(E0575Util.APP_START_TYPE));

        // Two minutes is shorter than the configured 600 seconds.
        main.pause().stop();
        // 120_000 ms puts the exit 120 seconds back, below the 600 the main screen must wait.
        new DataKeeper(BaseApplication.getInstance(), "app_local_config").put("app_exit_time",
                TimeUtils.timeFormat(System.currentTimeMillis() - 120_000, "yyyy-MM-dd-HH-mm-ss"));
        main.restart();
        // Drains every intent started on restart. An implicit intent has no component, so a null
        // class name is compared for it, and none of the intents may be the splash.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            assertNotEquals(SplashActivity.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
    }
}
