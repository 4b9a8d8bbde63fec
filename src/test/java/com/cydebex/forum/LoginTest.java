/*
 * Drives the login form on SplashActivity, then checks the state E0575Util reports. loginForm
 * waits until the form's button exists, and logIn fills phone and password and clicks it. Each
 * test then looks for the started activity, the server's error dialog, or the account a
 * third-party login created on the server.
 */
package com.cydebex.forum;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.RegisterOrFindPwdActivity;
import com.cydebex.forum.mvp.ui.activity.SplashActivity;
import com.cydebex.forum.utils.E0575Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 2: log in with phone and password, or with a third-party account. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends TestSupport {

    private SplashActivity loginForm() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The form is waited for rather than assumed, since it may not yet exist right after
        // setup.
        waitUntil("the login form", () -> splash.findViewById(R.id.btn_login) != null);
        return splash;
    }

    private void logIn(SplashActivity splash, String phone, String password) {
        ((EditText) splash.findViewById(R.id.et_id)).setText(phone);
        ((EditText) splash.findViewById(R.id.et_password)).setText(password);
        splash.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void passwordLoginOpensTheMainScreen() {
        // User 1's phone and password: success starts MainActivity and records user 1 as current.
        logIn(loginForm(), "13800000001", "secret1");
        nextStarted(MainActivity.class);
        assertEquals("1", E0575Util.getCurrentUserInfo().getId());
        assertTrue(E0575Util.isLogin());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysLoggedOut() {
        logIn(loginForm(), "13800000001", "nope");
        // The dialog must be showing and must have a message view, so no other dialog is taken for
        // the alert.
        waitUntil("the alert", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("密码错误，请重新输入", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertTrue(!E0575Util.isLogin());
    }

    @Test
    public void qqLoginOfANewAccountAsksToBindAPhone() {
        loginForm().findViewById(R.id.iv_qq).performClick();
        // A new QQ account becomes the current user right away and is sent to
        // RegisterOrFindPwdActivity with type 1. Its server record carries the QQ avatar and
        // gender but no bound phone.
        assertEquals(1, nextStarted(RegisterOrFindPwdActivity.class).getIntExtra("type", -1));
        String user = SERVER.userJson(E0575Util.getCurrentUserInfo().getId());
        assertTrue(user, user.contains("\"head_portrait\":\"http://app.forum.example/static/avatar/qq_uid_1001.png\""));
        assertTrue(user, user.contains("\"gender\":\"m\""));
        assertTrue(TextUtils.isEmpty(E0575Util.getCurrentUserInfo().getAuth_phone_num()));
    }
}
