/*
 * Drives the account flows end to end under Robolectric: the login form on the splash screen, the
 * register, reset, bind and change-phone form, the SMS code screen, and logging out by choice or
 * by force. The static helpers chain together in each test. A tap starts an activity, nextStarted
 * yields its Intent, open builds that activity from it, then askForCode fills the form and
 * enterCode submits the code the shared SERVER recorded in smsCodes under the phone. Results are
 * checked against the login state held by E0575Util, the intents and extras started next, and the
 * user JSON stored by SERVER.
 */
package com.cydebex.forum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.ui.activity.AccountAndSafeActivity;
import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.NewMemberRecommendActivity;
import com.cydebex.forum.mvp.ui.activity.PrivacySettingActivity;
import com.cydebex.forum.mvp.ui.activity.RegisterOrFindPwdActivity;
import com.cydebex.forum.mvp.ui.activity.SettingActivity;
import com.cydebex.forum.mvp.ui.activity.SmsActivity;
import com.cydebex.forum.mvp.ui.activity.SplashActivity;
import com.cydebex.forum.mvp.ui.activity.UserInfoGuideActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.FileUtil;
import com.cydebex.forum.widget.wheelpicker.widget.curved.WheelDatePicker;

import cn.jpush.im.android.api.JMessageClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3-6: register, reset the password, bind or change the phone, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends TestSupport {

    /**
     * Builds the splash screen through setup and polls until btn_login exists, because the login
     * form is not yet in the view tree right after setup; every test that starts from the login
     * form goes through here.
     */
    static SplashActivity loginForm() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil("the login form", () -> splash.findViewById(R.id.btn_login) != null);
        return splash;
    }

    /** Types the phone as the form formats it (3-4-4) and the password, then asks for the code. */
    static void askForCode(Activity form, String phone, String password) {
        EditText passwordField = form.findViewById(R.id.et_password);
        // Typing starts only once the hint mentions 6, the sign used here that the form has
        // applied its password rules; the hint must be non-null or the poll throws.
        waitUntil("the password rules", () -> passwordField.getHint().toString().contains("6"));
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7));
        // The bind and change-phone callers pass null, so the password field is left untouched for
        // them.
        if (password != null)
            ((EditText) form.findViewById(R.id.et_password)).setText(password);
        // The button is clicked only after it turns enabled, once the form accepts the typed phone
        // and password, so the click is not lost on a disabled view.
        waitUntil("the get-code button to be enabled", () -> form.findViewById(R.id.btn_get_yzm).isEnabled());
        form.findViewById(R.id.btn_get_yzm).performClick();
    }

    /** Enters the code the server sent to the phone on the SMS screen and submits it. */
    static SmsActivity enterCode(Intent smsIntent, String phone) {
        // Opening the SMS screen makes the app request a code. The server stores the code under
        // the bare phone, so the phone argument must be the unformatted 11 digits.
        SmsActivity sms = open(SmsActivity.class, smsIntent);
        waitUntil("the code to be sent", () -> SERVER.smsCodes.containsKey(phone));
        ((EditText) sms.findViewById(R.id.et_yzm)).setText(SERVER.smsCodes.get(phone));
        sms.findViewById(R.id.btn_ok).performClick();
        return sms;
    }

    /** Waits for the alert with the message and taps its positive button. */
    static void confirm(String message) {
        // Matches only a showing dialog whose message view holds exactly this text. A missing
        // dialog or a dialog with no message view counts as not yet, so an older dialog with other
        // text is never confirmed by mistake.
        waitUntil("the alert " + message, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView text = dialog == null ? null : dialog.findViewById(android.R.id.message);
            return text != null && dialog.isShowing() && message.equals(text.getText().toString());
        });
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Waits for a dialog that is showing, not just the last one created, so a dismissed earlier
     * dialog is not returned.
     */
    static Dialog latestDialog() {
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void registerWithAnSmsCodeFillTheProfileAndFollowTheRecommendedUsers() {
        // The register button on the login form starts the register form, which is opened below
        // from the started Intent.
        loginForm().findViewById(R.id.btn_regist).performClick();
        RegisterOrFindPwdActivity form = open(RegisterOrFindPwdActivity.class, nextStarted(RegisterOrFindPwdActivity.class));
        askForCode(form, "13800000009", "newpass9");
        enterCode(nextStarted(SmsActivity.class), "13800000009");

        UserInfoGuideActivity guide = open(UserInfoGuideActivity.class, nextStarted(UserInfoGuideActivity.class));
        // The id is read right after the SMS step because registering logs the new user in; it is
        // later used to query the server's follows and the stored user JSON.
        String id = E0575Util.getCurrentUserInfo().getId();
        guide.findViewById(R.id.tv_username).performClick();
        Dialog nameDialog = latestDialog();
        // The nickname dialog's input is found by walking the decor view, since the dialog exposes
        // no id for it.
        EditText name = findEditText(nameDialog.getWindow().getDecorView());
        // One Chinese character counts 2 towards the nickname's 2-12, as the app counts it.
        name.setText("柚");
        // The Done editor action submits the nickname, closing the dialog without a separate
        // button tap.
        name.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        guide.findViewById(R.id.ll_man).performClick();
        // Picking a gender shows an alert that the gender cannot be changed later, and it must be
        // confirmed before the choice takes effect.
        confirm("性别设置后不可修改");
        guide.findViewById(R.id.tv_birthday).performClick();
        // The date wheel gives the month and day without a leading 0.
        ((WheelDatePicker) latestDialog().findViewById(R.id.wdp_date_picker)).setInitDate("1990-3-7");
        latestDialog().findViewById(R.id.tv_ok).performClick();
        // OK is asserted enabled only after the nickname, gender and birthday have all been set.
        assertTrue("OK is enabled", guide.findViewById(R.id.btn_ok).isEnabled());
        guide.findViewById(R.id.btn_ok).performClick();

        NewMemberRecommendActivity recommend = open(NewMemberRecommendActivity.class, nextStarted(NewMemberRecommendActivity.class));
        waitUntil("the recommended users", () -> texts(recommend).contains("小林"));
        recommend.findViewById(R.id.tv_follow_all).performClick();
        // Follow-all must create a follow from the new user to users 1 and 3, the recommended
        // users in this data.
        waitUntil("the follows", () -> forumserver.People.of(SERVER).follows(id, "1") && forumserver.People.of(SERVER).follows(id, "3"));
        recommend.findViewById(R.id.tv_to_main).performClick();
        // Leaving the recommendations starts the main screen with PUSH_MSG_DATA set to
        // "new_member".
        assertEquals("new_member", nextStarted(MainActivity.class).getStringExtra("PUSH_MSG_DATA"));
        String user = SERVER.userJson(id);
        // The server stores gender "1" for the man choice, pads "1990-3-7" to "1990-03-07", and
        // sets is_lack_required_data to "0" once the profile is complete.
        assertTrue(user, user.contains("\"name\":\"柚\"") && user.contains("\"gender\":\"1\"")
                && user.contains("\"birth_time\":\"1990-03-07\"") && user.contains("\"is_lack_required_data\":\"0\""));
    }

    @Test
    public void registeringAKnownPhoneHandsItBackToTheLoginForm() {
        SplashActivity splash = loginForm();
        splash.findViewById(R.id.btn_regist).performClick();
        // The Intent is kept because receiveResult below needs the same request Intent to route
        // the form's result back to the splash screen.
        Intent started = nextStarted(RegisterOrFindPwdActivity.class);
        RegisterOrFindPwdActivity form = open(RegisterOrFindPwdActivity.class, started);
        // 13800000001 already belongs to an account on the test server, so asking for a code
        // raises the already-registered alert instead of opening the SMS screen.
        askForCode(form, "13800000001", "whatever1");
        confirm("该手机号已注册，请直接登录");
        waitUntil("the form to close", form::isFinishing);
        // Robolectric does not hand a finished activity's result to its caller, so the result code
        // and Intent are passed back by hand; the splash screen then fills its id field in the
        // 3-4-4 format.
        shadowOf(splash).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("138 0000 0001", ((TextView) splash.findViewById(R.id.et_id)).getText().toString());
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndNoAccountIsMade() {
        // The SMS screen is opened directly in registration mode (type 0) with a phone and
        // password, skipping the form.
        SmsActivity sms = open(SmsActivity.class, new Intent().putExtra(SmsActivity.KEY_TYPE, 0)
                .putExtra(SmsActivity.KEY_PHONE, "13800000008").putExtra(SmsActivity.KEY_PASSWORD, "newpass8"));
        waitUntil("the code to be sent", () -> SERVER.smsCodes.containsKey("13800000008"));
        String code = SERVER.smsCodes.get("13800000008");
        ((EditText) sms.findViewById(R.id.et_yzm)).setText(code.equals("000000") ? "111111" : "000000");
        sms.findViewById(R.id.btn_ok).performClick();
        waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves nobody logged in, and the SMS screen stays open for another try.
        assertTrue(!E0575Util.isLogin());
        assertTrue(!sms.isFinishing());
    }

    /** Registers a new account through the SMS screen, then logs out, leaving the login form to come. */
    static void registered(String phone, String password) {
        enterCode(new Intent().putExtra(SmsActivity.KEY_TYPE, 0).putExtra(SmsActivity.KEY_PHONE, phone)
                .putExtra(SmsActivity.KEY_PASSWORD, password), phone);
        // The user is saved to its file in the background; logging out deletes the file.
        waitUntil("the new account to be saved", () -> FileUtil.getConfigData("user_info.txt", UserInfo.class,
                RuntimeEnvironment.getApplication()) != null);
        // The empty start type is passed through; after this call no user is logged in, so the
        // next loginForm shows the form.
        E0575Util.doLogout("");
    }

    /** Taps the row with the text in the latest dialog, such as an item of an action sheet. */
    static void tap(String text) {
        // The row is looked up by its visible text anywhere in the latest dialog's view tree, and
        // the assert names the missing text when it fails.
        View row = withText(latestDialog().getWindow().getDecorView(), text);
        assertTrue("no row " + text, row != null);
        row.performClick();
    }

    @Test
    public void resetAForgottenPasswordBySmsThenLogInWithIt() {
        registered("13800000007", "oldpass7");
        SplashActivity splash = loginForm();
        ((EditText) splash.findViewById(R.id.et_id)).setText("138 0000 0007");
        // Tapping the login hint text opens an action sheet; the row below picks recovery by
        // phone.
        splash.findViewById(R.id.tv_login_desc).performClick();
        tap("通过手机号找回密码");
        Intent started = nextStarted(RegisterOrFindPwdActivity.class);
        // Type 3 is the reset-password mode of the form, the same value the unknown-phone test
        // passes.
        assertEquals(3, started.getIntExtra("type", -1));
        RegisterOrFindPwdActivity form = open(RegisterOrFindPwdActivity.class, started);
        askForCode(form, "13800000007", "newpass7");
        enterCode(nextStarted(SmsActivity.class), "13800000007");
        confirm("密码已重置，是否立即登录？");
        // Accepting the offer to log in now restarts the splash screen with the start type
        // "restart_by_self".
        assertEquals("restart_by_self", nextStarted(SplashActivity.class).getStringExtra(E0575Util.APP_START_TYPE));

        SplashActivity again = loginForm();
        ((EditText) again.findViewById(R.id.et_id)).setText("13800000007");
        ((EditText) again.findViewById(R.id.et_password)).setText("newpass7");
        again.findViewById(R.id.btn_login).performClick();
        // This login leads to the profile guide, and E0575Util then reports a logged-in user.
        nextStarted(UserInfoGuideActivity.class);
        assertTrue(E0575Util.isLogin());
    }

    @Test
    public void resettingThePasswordOfAnUnknownPhoneIsRefused() {
        // The reset form is opened directly in mode 3 with a phone that has no account.
        RegisterOrFindPwdActivity form = open(RegisterOrFindPwdActivity.class, new Intent().putExtra("type", 3));
        askForCode(form, "13900000000", "newpass0");
        waitUntil("the refusal", () -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal comes before any code is generated, so smsCodes has no entry for the phone.
        assertTrue(!SERVER.smsCodes.containsKey("13900000000"));
    }

    @Test
    public void bindAPhoneAfterAThirdPartyLogin() {
        // The property supplies the user id for the third-party login, and finally clears it so
        // later tests in the same JVM do not see it.
        System.setProperty("sharesdk.QQ.userId", "qq_uid_2006");
        try {
            loginForm().findViewById(R.id.iv_qq).performClick();
            Intent started = nextStarted(RegisterOrFindPwdActivity.class);
            // A third-party login opens the form in mode 1, binding a phone; no password is typed
            // for this mode.
            assertEquals(1, started.getIntExtra("type", -1));
            askForCode(open(RegisterOrFindPwdActivity.class, started), "13800000006", null);
            enterCode(nextStarted(SmsActivity.class), "13800000006");
            nextStarted(UserInfoGuideActivity.class);
            // The bound phone is kept masked: the first 3 and last 4 digits stay and the middle 4
            // become asterisks, locally and on the server.
            assertEquals("138****0006", E0575Util.getCurrentUserInfo().getAuth_phone_num());
            String user = SERVER.userJson(E0575Util.getCurrentUserInfo().getId());
            assertTrue(user, user.contains("\"auth_phone_num\":\"138****0006\""));
        } finally {
            System.clearProperty("sharesdk.QQ.userId");
        }
    }

    @Test
    public void changeThePhoneNumberFromAccountAndSafety() {
        // Registers 13800000005 directly through the SMS screen; the wait below makes sure the
        // login that follows registration has finished before the account screen opens.
        enterCode(new Intent().putExtra(SmsActivity.KEY_TYPE, 0).putExtra(SmsActivity.KEY_PHONE, "13800000005")
                .putExtra(SmsActivity.KEY_PASSWORD, "oldpass5"), "13800000005");
        waitUntil("the new account", E0575Util::isLogin);
        AccountAndSafeActivity account = open(AccountAndSafeActivity.class, new Intent());
        account.findViewById(R.id.stv_phone_num).performClick();
        Intent started = nextStarted(RegisterOrFindPwdActivity.class);
        // The phone row of the account screen opens the form in mode 2, changing the phone.
        assertEquals(2, started.getIntExtra("type", -1));
        askForCode(open(RegisterOrFindPwdActivity.class, started), "13800000015", null);
        Intent smsIntent = nextStarted(SmsActivity.class);
        // The SMS screen receives the current phone masked, as "138****0005".
        assertEquals("138****0005", smsIntent.getStringExtra(SmsActivity.KEY_OLD_PHONE));
        SmsActivity sms = enterCode(smsIntent, "13800000015");
        waitUntil("the SMS screen to close", sms::isFinishing);
        assertEquals("修改手机号成功！", ShadowToast.getTextOfLatestToast());
        String user = SERVER.userJson(E0575Util.getCurrentUserInfo().getId());
        assertTrue(user, user.contains("\"auth_phone_num\":\"138****0015\""));
        // The exact string includes a trailing space, because the shown texts are compared whole
        // and the account screen renders the number that way.
        assertTrue(texts(account).toString(), texts(account).contains("138****0015 "));
    }

    @Test
    public void aPhoneOfAnotherAccountCannotBeBound() {
        loggedInAs("3");
        RegisterOrFindPwdActivity form = open(RegisterOrFindPwdActivity.class, new Intent().putExtra("type", 2));
        askForCode(form, "13800000002", null);
        // 13800000002 belongs to another account, so the bind is refused with this alert before
        // any code is sent.
        confirm("对不起，该手机号已被其他用户绑定");
        assertTrue(!SERVER.smsCodes.containsKey("13800000002"));
    }

    @Test
    public void logOutFromTheSettings() {
        loggedInAs("1");
        open(SettingActivity.class, new Intent()).findViewById(R.id.tv_logout).performClick();
        confirm("确定要退出当前账号吗？");
        // An ordinary logout restarts the splash screen with an empty start type, which then shows
        // the login form.
        assertEquals("", nextStarted(SplashActivity.class).getStringExtra(E0575Util.APP_START_TYPE));
        assertTrue(!E0575Util.isLogin());
        assertTrue(loginForm().findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void aRequestWithoutAValidLoginLogsOutWithTheServersMessage() {
        loggedInAs("1");
        // Replacing the login key with one the server does not accept makes the next request fail
        // its login check.
        E0575Util.getCurrentUserInfo().setLogin_key("revoked");
        // Toggling the find-me-by-phone setting sends a request, and the rejected login logs the
        // user out, restarts the splash screen with TYPE_LOGIN_ERROR and toasts the server's
        // message.
        open(PrivacySettingActivity.class, new Intent()).findViewById(R.id.stv_find_me_by_phone).performClick();
        assertEquals(E0575Util.TYPE_LOGIN_ERROR, nextStarted(SplashActivity.class).getStringExtra(E0575Util.APP_START_TYPE));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(!E0575Util.isLogin());
    }

    @Test
    public void aLoginOnAnotherDeviceKicksTheUserOut() {
        // The IM account for user 1 is registered before login so the main screen's IM login can
        // succeed; the wait below needs getMyInfo to be non-null.
        JMessageClient.register("1", "im-pass-1", null);
        loggedInAs("1");
        open(MainActivity.class, new Intent());
        waitUntil("the IM login", () -> JMessageClient.getMyInfo() != null);
        // Kicking the IM session out must log the app user out and restart the splash screen with
        // TYPE_KICK_OUT.
        JMessageClient.kickOut();
        Intent splash = nextStarted(SplashActivity.class);
        assertEquals(E0575Util.TYPE_KICK_OUT, splash.getStringExtra(E0575Util.APP_START_TYPE));
        assertTrue(!E0575Util.isLogin());
        // The splash screen is opened with that same Intent, and the start type makes it show the
        // notice that the account logged in on another device.
        open(SplashActivity.class, splash);
        waitUntil("the kick-out notice", () -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的账号已在其他设备登录") != null);
    }

    /**
     * Depth-first search in child order that returns the first EditText found, the view itself if
     * it is one, or null when the tree holds none.
     */
    static EditText findEditText(View view) {
        if (view instanceof EditText)
            return (EditText) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }
}
