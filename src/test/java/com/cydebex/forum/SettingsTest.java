/*
 * Walks the settings screens reached from the my tab and checks that each change reaches stored
 * state. That state covers cache files, the password, switches kept on the server, a bound
 * account, the blacklist and app updates. Cases that change an account first register a fresh one
 * through the SMS code screen, each with its own phone number. Switch rows are tapped and then
 * waited on until they show the wanted state, and then the server's copy of the user is searched
 * for the stored fields. Update cases raise the newest version number in the global setting and
 * run the download service by hand.
 */
package com.cydebex.forum;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cydebex.forum.http.UpdateApkTask;
import com.cydebex.forum.mvp.ui.activity.AboutApp;
import com.cydebex.forum.mvp.ui.activity.AccountAndSafeActivity;
import com.cydebex.forum.mvp.ui.activity.AdvancedSettingActivity;
import com.cydebex.forum.mvp.ui.activity.BlackListActivity;
import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.NoticeMsgSetting;
import com.cydebex.forum.mvp.ui.activity.PrivacySettingActivity;
import com.cydebex.forum.mvp.ui.activity.PushSettingActivity;
import com.cydebex.forum.mvp.ui.activity.SettingActivity;
import com.cydebex.forum.mvp.ui.activity.SmsActivity;
import com.cydebex.forum.mvp.ui.activity.SplashActivity;
import com.cydebex.forum.mvp.ui.activity.UserInfoGuideActivity;
import com.cydebex.forum.mvp.ui.activity.UserPwdEditActivity;
import com.cydebex.forum.mvp.ui.fragment.MyFragment;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.widget.SuperTextView;

import cn.jpush.im.android.api.JMessageClient;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.cydebex.forum.AccountTest.confirm;
import static com.cydebex.forum.AccountTest.enterCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 26: the settings, reached from the "my" tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends TestSupport {

    /** A new account, registered through the SMS screen, logged in. */
    private static String newUser(String phone, String password) {
        // Type 0 on the SMS screen, with a phone and a password, registers that account; each case
        // passes its own number, so no two cases register the same one.
        enterCode(new Intent().putExtra(SmsActivity.KEY_TYPE, 0).putExtra(SmsActivity.KEY_PHONE, phone)
                .putExtra(SmsActivity.KEY_PASSWORD, password), phone);
        waitUntil("the new account", E0575Util::isLogin);
        // The id is read from the logged-in user, so it belongs to the new account only after the
        // login wait.
        return E0575Util.getCurrentUserInfo().getId();
    }

    private static void tapUntil(Activity screen, int row, boolean checked) {
        // One click toggles the switch, so the row must start in the opposite state. The wait then
        // holds until the switch shows the wanted state.
        screen.findViewById(row).performClick();
        waitUntil("the switch to turn " + checked, () -> ((SuperTextView) screen.findViewById(row)).isSwitchButtonChecked() == checked);
    }

    @Test
    public void theSettingsHubOpensEverySettingsScreen() {
        loggedInAs("1");
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.ll_my).performClick();
        // A one-element array lets the lambda keep the fragment it finds, because a lambda can
        // only capture effectively final locals.
        MyFragment[] my = new MyFragment[1];
        waitUntil("the my tab", () -> {
            // Only a visible MyFragment counts; if several qualify, the last one in the manager's
            // list is kept.
            for (Fragment tab : main.getSupportFragmentManager().getFragments())
                if (tab instanceof MyFragment && tab.isVisible())
                    my[0] = (MyFragment) tab;
            return my[0] != null;
        });
        my[0].getView().findViewById(R.id.btn_right).performClick();
        SettingActivity settings = open(SettingActivity.class, nextStarted(SettingActivity.class));
        // Each row id is paired with the screen it must open, and all three blacklist rows open
        // BlackListActivity.
        Object[][] rows = {{R.id.stv_account_safe, AccountAndSafeActivity.class}, {R.id.stv_notice_setting, NoticeMsgSetting.class},
                {R.id.stv_privacy_setting, PrivacySettingActivity.class}, {R.id.stv_advanced_setting, AdvancedSettingActivity.class},
                {R.id.stv_blacklist, BlackListActivity.class}, {R.id.stv_my_weibo_blacklist, BlackListActivity.class},
                {R.id.stv_other_weibo_blacklist, BlackListActivity.class}, {R.id.stv_about, AboutApp.class}};
        for (Object[] row : rows) {
            // Each click must have started the paired activity, and building that activity must
            // leave it running, not finishing.
            settings.findViewById((Integer) row[0]).performClick();
            @SuppressWarnings("unchecked") Class<? extends Activity> type = (Class<? extends Activity>) row[1];
            Activity screen = open(type, nextStarted(type));
            assertTrue(type.getSimpleName(), !screen.isFinishing());
        }
        // The password and push rows sit one level deeper, so their parent screens are opened
        // directly.
        AccountAndSafeActivity account = open(AccountAndSafeActivity.class, new Intent());
        assertTrue(texts(account).contains("修改密码"));
        account.findViewById(R.id.stv_password).performClick();
        open(UserPwdEditActivity.class, nextStarted(UserPwdEditActivity.class));
        NoticeMsgSetting notices = open(NoticeMsgSetting.class, new Intent());
        notices.findViewById(R.id.stv_notice_push_setting).performClick();
        open(PushSettingActivity.class, nextStarted(PushSettingActivity.class));
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        loggedInAs("1");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        // Writing 4096 zero bytes gives the cache a known size.
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity settings = open(SettingActivity.class, new Intent());
        // 4096 bytes in units of 1000 are 4.096 kB, which is rounded either to 4.10 or to 4.1, so
        // both forms are accepted.
        waitUntil("the cache size", () -> texts(settings).contains("4.10 kB") || texts(settings).contains("4.1 kB"));
        settings.findViewById(R.id.stv_clear_cache).performClick();
        confirm("确定清除缓存吗？");
        waitUntil("the cache to be cleared", () -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        // The written file itself must be gone, not only the shown size reset.
        assertTrue(!cached.exists());
    }

    @Test
    public void changeThePasswordThenLogInWithTheNewOne() {
        newUser("13800000021", "oldpass21");
        UserPwdEditActivity edit = open(UserPwdEditActivity.class, new Intent());
        ((EditText) edit.findViewById(R.id.et_password_one)).setText("oldpass21");
        edit.findViewById(R.id.btn_ok).performClick();
        waitUntil("the new password fields", () -> edit.findViewById(R.id.et_password_two).isShown());
        ((EditText) edit.findViewById(R.id.et_password_one)).setText("newpass21");
        ((EditText) edit.findViewById(R.id.et_password_two)).setText("newpass21");
        // Submit stays disabled until both new fields are filled, so the wait holds until it is
        // enabled.
        waitUntil("submit to be enabled", () -> edit.findViewById(R.id.btn_ok).isEnabled());
        edit.findViewById(R.id.btn_ok).performClick();
        // A successful change closes the screen and leaves the user logged in.
        waitUntil("the screen to close", edit::isFinishing);
        assertTrue(E0575Util.isLogin());

        // The login form a forced logout shows, opened without logging out here.
        SplashActivity splash = open(SplashActivity.class, new Intent().putExtra(E0575Util.APP_START_TYPE, E0575Util.TYPE_LOGIN_ERROR));
        waitUntil("the login form", () -> splash.findViewById(R.id.btn_login) != null);
        ((EditText) splash.findViewById(R.id.et_id)).setText("13800000021");
        ((EditText) splash.findViewById(R.id.et_password)).setText("newpass21");
        // Logging in with the new password must lead on to the screen that follows a login.
        splash.findViewById(R.id.btn_login).performClick();
        nextStarted(UserInfoGuideActivity.class);
    }

    @Test
    public void aWrongOldPasswordOrTwoDifferentNewOnesChangeNothing() {
        newUser("13800000022", "oldpass22");
        UserPwdEditActivity edit = open(UserPwdEditActivity.class, new Intent());
        // UpdatePassword calls are counted first, so the check after the mismatch proves that no
        // request went out.
        int changes = Collections.frequency(SERVER.calls, "User/UpdatePassword");
        ((EditText) edit.findViewById(R.id.et_password_one)).setText("guessed22");
        // A wrong old password is not caught at this step, because the new fields still open.
        edit.findViewById(R.id.btn_ok).performClick();
        waitUntil("the new password fields", () -> edit.findViewById(R.id.et_password_two).isShown());
        ((EditText) edit.findViewById(R.id.et_password_one)).setText("newpass22");
        ((EditText) edit.findViewById(R.id.et_password_two)).setText("newpass23");
        edit.findViewById(R.id.btn_ok).performClick();
        // Two different new passwords are caught on the device with a toast.
        waitUntil("the mismatch", () -> "两次密码不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(changes, Collections.frequency(SERVER.calls, "User/UpdatePassword"));
        ((EditText) edit.findViewById(R.id.et_password_two)).setText("newpass22");
        waitUntil("submit to be enabled", () -> edit.findViewById(R.id.btn_ok).isEnabled());
        // With matching new passwords the request is sent, the server refuses the old password,
        // and the screen stays open.
        edit.findViewById(R.id.btn_ok).performClick();
        waitUntil("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void privacyNoticePushAndReadingSwitchesAreKeptByTheServer() {
        String id = newUser("13800000023", "pass0023");
        PrivacySettingActivity privacy = open(PrivacySettingActivity.class, new Intent());
        tapUntil(privacy, R.id.stv_add_friend_verify, true);
        tapUntil(privacy, R.id.stv_find_me_by_phone, true);
        NoticeMsgSetting notices = open(NoticeMsgSetting.class, new Intent());
        tapUntil(notices, R.id.stv_notice_chat, false);
        // The flag is read after the chat switch and before the sound switch, so only the sound
        // change is compared.
        int flag = JMessageClient.getNotificationFlag();
        tapUntil(notices, R.id.stv_voice, false);
        // Turning the sound row off must clear the lowest bit (value 1) and no other, so a flag of
        // 7 would become 6.
        assertEquals(flag & ~1, JMessageClient.getNotificationFlag());
        tapUntil(open(PushSettingActivity.class, new Intent()), R.id.stv_notice_new_fan, false);
        tapUntil(open(AdvancedSettingActivity.class, new Intent()), R.id.stv_quitely_look, true);
        // Each field is searched for as it is written in the server's JSON, quoted or bare as
        // stored: private_chat_status as 4 but add_friend_verify_type as "2".
        String user = SERVER.userJson(id);
        for (String kept : new String[]{"\"add_friend_verify_type\":\"2\"", "\"find_user_phone_status\":\"1\"",
                "\"private_chat_status\":4", "\"notice_remind_sound_status\":0",
                "\"app_notice_receive_attention_status\":\"0\"", "\"anonymity_read_status\":1"})
            assertTrue(kept + " in " + user, user.contains(kept));
    }

    @Test
    public void bindAndUnbindAQqAccountThatNoOtherUserHas() {
        String id = newUser("13800000024", "pass0024");
        // The property supplies the account id that ends up stored, as the check below shows; the
        // finally block clears it so later cases don't see it.
        System.setProperty("sharesdk.QQ.userId", "qq_uid_2024");
        try {
            AccountAndSafeActivity account = open(AccountAndSafeActivity.class, new Intent());
            tapUntil(account, R.id.stv_qq, true);
            assertTrue(SERVER.userJson(id).contains("\"auth_qq_id\":\"qq_uid_2024\""));
            // Unbinding removes the field from the stored user altogether.
            tapUntil(account, R.id.stv_qq, false);
            assertTrue(!SERVER.userJson(id).contains("auth_qq_id"));
            // The account is bound again, so it belongs to the new user when user 1 tries to bind
            // it.
            tapUntil(account, R.id.stv_qq, true);

            loggedInAs("1");
            AccountAndSafeActivity other = open(AccountAndSafeActivity.class, new Intent());
            // A plain click is used rather than tapUntil, because the switch must stay off.
            other.findViewById(R.id.stv_qq).performClick();
            waitUntil("the refusal", () -> "该账号已绑定其他用户".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(!((SuperTextView) other.findViewById(R.id.stv_qq)).isSwitchButtonChecked());
            assertTrue(!SERVER.userJson("1").contains("auth_qq_id"));
        } finally {
            System.clearProperty("sharesdk.QQ.userId");
        }
    }

    @Test
    public void theBlacklistShowsTheBlockedUsersAndLiftsABlock() {
        // The block is set on the server before login: user 2 blocks user 3, who is listed by
        // name.
        forumserver.People.of(SERVER).block("2", "3");
        loggedInAs("2");
        // Type 7 opens the list of blocked users, titled 黑名单.
        BlackListActivity list = open(BlackListActivity.class, new Intent().putExtra("type", 7));
        assertEquals("黑名单", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        waitUntil("the blocked user", () -> texts(list).contains("新人"));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The first row's button lifts the block after the confirmation.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_follow).performClick();
        confirm("是否解除黑名单，恢复正常状态？\n解除后可以互相浏览动态、私聊等。");
        waitUntil("the row to go", () -> !texts(list).contains("新人"));
        // The server's record must change too, not only the list on screen.
        assertTrue(!forumserver.People.of(SERVER).blacklisted("2", "3"));
    }

    @Test
    public void aboutOffersANewerVersionAndDownloadsIt() {
        loggedInAs("1");
        // Raising the newest internal version number to 101 makes the app offer an update, which
        // the shown version row confirms.
        E0575Util.getGlobalSetting().getNewest_app_version().setAndroid_internal_num(101);
        // Storage is granted, so the download can start without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AboutApp about = open(AboutApp.class, new Intent());
        assertEquals("v 1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertTrue(about.findViewById(R.id.stv_version).isShown());
        about.findViewById(R.id.stv_version).performClick();
        Intent[] download = new Intent[1];
        // The started-service intent is caught inside the wait and kept in a one-element array for
        // the checks below.
        waitUntil("the download", () -> (download[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(UpdateApkTask.class.getName(), download[0].getComponent().getClassName());
        // The url extra carries the download address from the global setting.
        assertEquals("http://app.forum.example/download/forum.apk", download[0].getStringExtra("url"));
    }

    @Test
    public void theMainScreenOffersTheUpdateAndItIsDownloadedAndInstalled() {
        loggedInAs("1");
        E0575Util.getGlobalSetting().getNewest_app_version().setAndroid_internal_num(101);
        open(MainActivity.class, new Intent());
        // The update dialog is already showing once the main screen has started.
        Dialog update = AccountTest.latestDialog();
        assertEquals("发现新版本", ((TextView) update.findViewById(R.id.tv_update_title)).getText().toString());
        update.findViewById(R.id.tv_ok).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateApkTask.class.getName(), download.getComponent().getClassName());
        // Robolectric only records started services, so the download task is created and given a
        // start command here with start id 1.
        Robolectric.buildService(UpdateApkTask.class, download).create().startCommand(0, 1);
        // nextStarted(null) takes the next started activity of any class, and the installer is
        // recognised by the APK MIME type.
        Intent install = nextStarted(null);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void anUpdateTheServerCannotFindIsNotInstalled() {
        loggedInAs("1");
        E0575Util.getGlobalSetting().getNewest_app_version().setAndroid_internal_num(101);
        // This address does not lead to the APK file, so the download fails on the server side.
        E0575Util.getGlobalSetting().getNewest_app_version().setAndroid_download_url("http://app.forum.example/download/forum-101");
        open(MainActivity.class, new Intent());
        AccountTest.latestDialog().findViewById(R.id.tv_ok).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UpdateApkTask.class, download).create().startCommand(0, 1);
        // The server's 404 is reported, and no installer is started on it.
        Intent[] install = new Intent[1];
        waitUntil("the download to end", () -> {
            // Each pass takes the next started activity and keeps only one with the APK MIME type.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && "application/vnd.android.package-archive".equals(next.getType()))
                install[0] = next;
            // String.valueOf turns a missing toast into "null", so the prefix check never throws;
            // the wait ends on either an installer or a failure toast.
            return install[0] != null || String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载失败");
        });
        // Only the failure toast may have ended the wait.
        assertEquals(null, install[0]);
    }
}
