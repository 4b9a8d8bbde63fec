/*
 * Drives the profile screen under Robolectric. Each test opens a UserInfoActivity from the intent
 * the app last started and waits until its three tabs are built. It then reads what the screen
 * shows by walking view trees into lists of non-empty texts. Helpers find a page by its fragment
 * class, tap a tab by its title, and hold the album page back until it has its user. The cases
 * cover one's own profile from the my tab, another user's profile with its info, album and gift
 * wall, the lock on others' info, a reload on a gift event, and an unknown user.
 */
package com.cydebex.forum;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydebex.forum.base.BaseApplication;
import com.cydebex.forum.mvp.model.entity.event.SendGiftToPersonEvent;
import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.ShowGiftActivity;
import com.cydebex.forum.mvp.ui.activity.UserInfoActivity;
import com.cydebex.forum.mvp.ui.activity.UserInfoEditActivity;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.mvp.ui.fragment.MyInfoFragment;
import com.cydebex.forum.mvp.ui.fragment.MyPhotoFragment;
import com.cydebex.forum.mvp.ui.fragment.weibo.WeiboListFragment;
import com.cydebex.forum.utils.E0575Util;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: view a user's profile: posts, info, album and gift wall. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends TestSupport {

    /** Opens the profile screen the app started last, once its tabs are built. */
    static UserInfoActivity startedProfile() {
        // Takes the intent the app started for a UserInfoActivity, so a profile must have been
        // launched before this is called; the activity is then built and set up from that intent.
        Intent intent = nextStarted(UserInfoActivity.class);
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        // The three tabs appear only once the profile has loaded. A profile that never gets its
        // tabs, such as an unknown user's, would never pass this wait, so that case builds its
        // activity by hand.
        waitUntil("the profile", () -> tabs(profile).getChildCount() == 3);
        return profile;
    }

    /** A profile opened the way every avatar and name in the app opens one. */
    static UserInfoActivity profileOf(String userId) {
        // Goes through the same static entry the app uses, which only starts the activity;
        // startedProfile then picks up that intent.
        UserInfoActivity.launchById(RuntimeEnvironment.getApplication(), userId);
        return startedProfile();
    }

    private static ViewGroup tabs(UserInfoActivity profile) {
        // The tab views are the children of the strip's first child, so counting and scanning tabs
        // read that inner group rather than stl_title itself.
        return (ViewGroup) ((ViewGroup) profile.findViewById(R.id.stl_title)).getChildAt(0);
    }

    /** Taps the tab with the given title. */
    static void openTab(UserInfoActivity profile, String title) {
        // The loop does not stop at a match, so every tab whose text equals the title is clicked.
        // A title that matches no tab clicks nothing and raises no error here, so only a later
        // lookup would notice.
        for (int i = 0; i < tabs(profile).getChildCount(); i++)
            if (title.equals(((TextView) tabs(profile).getChildAt(i)).getText().toString()))
                tabs(profile).getChildAt(i).performClick();
        waitUntil("the " + title + " tab", () -> true);
    }

    /**
     * Opens the album tab once its page has taken in its arguments, which reach it a main-loop turn after it is made
     * (io_main); a tab opened before loads the album of no user.
     */
    static MyPhotoFragment albumTab(UserInfoActivity profile) {
        // The album page is made along with the other tabs, so it can be looked up before its tab
        // is opened.
        MyPhotoFragment album = fragment(profile, MyPhotoFragment.class);
        waitUntil("the album's arguments", () -> {
            try {
                // The user id field is read by reflection, and null means the arguments have not
                // arrived yet. A renamed field shows up as the IllegalStateException below, not as
                // a timeout.
                java.lang.reflect.Field user = MyPhotoFragment.class.getDeclaredField("mUserId");
                user.setAccessible(true);
                return user.get(album) != null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        openTab(profile, "相册");
        return album;
    }

    static <T> T fragment(UserInfoActivity profile, Class<T> type) {
        // Returns the first attached fragment of the type, in the fragment manager's order, and
        // throws AssertionError when none is attached.
        for (android.support.v4.app.Fragment fragment : profile.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment))
                return type.cast(fragment);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts of the fragment's views, in layout order. */
    static List<String> texts(android.support.v4.app.Fragment fragment) {
        List<String> texts = new java.util.ArrayList<>();
        // A fragment without a view passes null to collect, which is neither a TextView nor a
        // ViewGroup, so the list comes back empty.
        collect(fragment.getView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Walks depth first, parent before children. A TextView with empty text is skipped, and
        // EditText and Button extend TextView, so their texts are gathered too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** A place as the info tab shows it: "province,city" becomes "province - city". */
    private static String place(JsonObject user, String field) {
        // For example "浙江省,温州市" becomes "浙江省 - 温州市", the form the info tab lists; every comma is
        // replaced, not only the first.
        return user.get(field).getAsString().replace(",", " - ");
    }

    @Test
    public void myTabHeaderOpensMyOwnProfile() {
        loggedInAs("1");
        E0575Util.setGlobalSetting(BaseApplication.getInstance(), E0575Util.getGlobalSetting());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_my).performClick();
        waitUntil("my tab", () -> main.findViewById(R.id.rl_my_info) != null);
        // The counters come with the reloaded user (User/LoginInfo): user 2 follows me.
        waitUntil("my counters", () -> "1".equals(text(main, R.id.tv_fans_num)));
        assertEquals("0", text(main, R.id.tv_visitors_num));
        main.findViewById(R.id.rl_my_info).performClick();
        UserInfoActivity profile = startedProfile();
        JsonObject me = ProfileEditTest.serverUser("1");
        // On one's own profile, the header shows the name and the visitor total as 访客N人, here
        // zero, next to the three tab titles.
        assertTrue(texts(profile).containsAll(Arrays.asList(me.get("name").getAsString(), "访客0人", "动态", "资料", "相册")));
        // GONE rather than INVISIBLE, so the bar takes no layout space at all.
        assertEquals(View.GONE, profile.findViewById(R.id.ll_bottom_view).getVisibility());
        // The header leaves the posts list room on a phone-sized screen, so its first post is laid out.
        View posts = fragment(profile, WeiboListFragment.class).getView().findViewById(R.id.ptr_list);
        waitUntil("the first post", () -> texts(posts).contains("老街新开的面馆，味道不错"));
        openTab(profile, "资料");
        // The info texts are read once, right after the tab opens. The completion line is then
        // built as the screen formats it, so a server value of 80 must appear as 资料完整度80%.
        List<String> info = texts(fragment(profile, MyInfoFragment.class));
        // Other tests edit user 1, so what is shown is compared with what the server holds.
        assertTrue(info.toString(), info.containsAll(Arrays.asList("我的标签", "家乡", place(me, "hometown"),
                "所在地", place(me, "area"), "资料完整度" + me.get("data_completion_percent").getAsInt() + "%")));
    }

    @Test
    public void anotherUsersProfileShowsInfoAlbumAndGiftWall() {
        loggedInAs("1");
        // The profile is reached through an in-app link that names the user instead of giving an
        // id.
        WebViewActivity.launch(RuntimeEnvironment.getApplication(), "sc0575app://user-home?user_name=阿杰");
        UserInfoActivity profile = startedProfile();
        // The full text list is the failure message, so a failing check prints everything the
        // screen showed.
        assertTrue(texts(profile).toString(), texts(profile).containsAll(Arrays.asList("阿杰", "送他礼物")));
        assertEquals("2", text(profile, R.id.tv_gift));
        // The pattern accepts one or more visitors with no leading zero, such as 今日访客1人 or 今日访客12人
        // but not 今日访客0人.
        assertTrue(texts(profile).toString(), texts(profile).stream().anyMatch(text -> text.matches("今日访客[1-9]\\d*人")));
        openTab(profile, "资料");
        List<String> info = texts(fragment(profile, MyInfoFragment.class));
        // Another user's info tab says 他的标签 where one's own says 我的标签, and it lists user 2's fixed
        // values.
        assertTrue(info.toString(), info.containsAll(Arrays.asList("他的标签", "运动", "性别", "男",
                "家乡", "浙江省 - 温州市", "星座", "天秤座")));
        MyPhotoFragment album = albumTab(profile);
        // albumItems may be null until the first load ends, so null is checked before the size;
        // exactly two pictures are expected.
        waitUntil("the album", () -> ProfileEditTest.albumItems(album) != null && ProfileEditTest.albumItems(album).size() == 2);

        // Tapping the gift count opens the gift wall here because user 2 has gifts; the last case
        // shows a user without any.
        profile.findViewById(R.id.ll_gift).performClick();
        ShowGiftActivity gifts = Robolectric.buildActivity(ShowGiftActivity.class, nextStarted(ShowGiftActivity.class)).setup().get();
        // The wall is titled with the owner's name and lists the gift with its count.
        waitUntil("the gift wall", () -> texts(gifts).containsAll(Arrays.asList("阿杰的礼物", "蛋糕", "×2")));
    }

    @Test
    public void othersInfoAndAlbumStayLockedUntilMyOwnProfileIsCompleteEnough() {
        loggedInAs("3");
        UserInfoActivity profile = profileOf("2");
        // Before the tab is opened, the info content already exists but is INVISIBLE, so it keeps
        // its layout space.
        assertEquals(View.INVISIBLE, fragment(profile, MyInfoFragment.class).getView().findViewById(R.id.sv_content).getVisibility());
        openTab(profile, "资料");
        // Opening the locked tab raises a warning dialog instead of showing the info.
        waitUntil("the warning", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The pager falls back to the posts tab while the dialog shows.
        waitUntil("back on the first tab", () -> ((android.support.v4.view.ViewPager) profile.findViewById(R.id.vp_container)).getCurrentItem() == 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's positive button must start the profile edit screen.
        nextStarted(UserInfoEditActivity.class);
    }

    @Test
    public void aGiftSentToTheShownUserReloadsTheProfile() {
        loggedInAs("1");
        UserInfoActivity profile = profileOf("2");
        // The profile loads so far are counted, so the check below is relative to them whatever
        // earlier cases did.
        int loads = Collections.frequency(SERVER.calls, "User/HomeInfo");
        // The event carries the id of the user on screen.
        cn.jpush.im.android.eventbus.EventBus.getDefault().post(new SendGiftToPersonEvent("2"));
        // The wait is for exactly one more HomeInfo call than before the event.
        waitUntil("the reload", () -> Collections.frequency(SERVER.calls, "User/HomeInfo") == loads + 1);
    }

    @Test
    public void noGiftWallWithoutGiftsAndNoProfileForAnUnknownUser() {
        loggedInAs("1");
        UserInfoActivity profile = profileOf("3");
        // User 3 has no gifts, so the tap must start nothing; getNextStartedActivity returns null
        // when no activity was started.
        profile.findViewById(R.id.ll_gift).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        UserInfoActivity.launchById(RuntimeEnvironment.getApplication(), "999");
        // Built by hand, because startedProfile would wait for three tabs that never come.
        UserInfoActivity unknown = Robolectric.buildActivity(UserInfoActivity.class, nextStarted(UserInfoActivity.class)).setup().get();
        waitUntil("the server's answer", () -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the server's refusal, no tabs are built at all.
        assertEquals(0, tabs(unknown).getChildCount());
    }
}
