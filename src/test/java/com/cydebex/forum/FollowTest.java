/*
 * Drives the follow, friend, blacklist, memo-name and people-list screens under Robolectric. Each
 * test checks the outcome on the server's People records as well as on screen. A test logs in with
 * loggedInAs, builds the activity a user would reach (a My-tab counter list, a profile opened by
 * user_id, the follower notices or the contacts book), clicks views, and polls with waitUntil
 * until a view text or a server relation changes. The polling is needed because answers arrive
 * asynchronously. The helpers keep the same order: log in, build the activity, then wait for a
 * known name or row, so later clicks land on loaded data.
 */
package com.cydebex.forum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cydebex.forum.mvp.model.WeiboDetailModel;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.event.SendGiftToPersonEvent;
import com.cydebex.forum.mvp.ui.activity.ChatActivity;
import com.cydebex.forum.mvp.ui.activity.CommunicationBookActivity;
import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.NewsAttentionActivity;
import com.cydebex.forum.mvp.ui.activity.SimpleActivity;
import com.cydebex.forum.mvp.ui.activity.UserInfoActivity;
import com.cydebex.forum.utils.ArmsUtils;
import com.cydebex.forum.utils.E0575Util;

import java.util.List;

import cn.jpush.im.android.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import forumserver.People;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: follow, special follow, friends, blacklist, memo names, hidden posts, and the people lists. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest extends TestSupport {

    /** Opens one of the My tab's counters (ll_fan, ll_friend, ...) as a logged-in user would. */
    private SimpleActivity myList(String userId, int counter, String rowText) {
        // The login comes before MainActivity is built, so the My tab shows this user's counters.
        // Idling the main looper runs the tasks the tab click queued before the counter view is
        // clicked.
        loggedInAs(userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_my).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(counter).performClick();
        // nextStarted hands over the intent the counter click started, so the list is built with
        // the extras the counter chose. Waiting for rowText means the server's list has been bound
        // before the caller looks up rows.
        SimpleActivity list = Robolectric.buildActivity(SimpleActivity.class, nextStarted(SimpleActivity.class)).setup().get();
        waitUntil(rowText, () -> withText(list.getWindow().getDecorView(), rowText) != null);
        return list;
    }

    /**
     * Opens the profile the way an intent carrying user_id would, seen by viewerId. It returns
     * only once tv_name shows the expected name, which marks the profile request as answered.
     */
    private UserInfoActivity profile(String viewerId, String userId, String name) {
        loggedInAs(viewerId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("user_id", userId);
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        waitUntil("the profile of " + name, () -> name.equals(((TextView) profile.findViewById(R.id.tv_name)).getText().toString()));
        return profile;
    }

    /** The text box of the latest dialog (EditTextDialog's has no id). */
    private static EditText dialogEditText() {
        // Breadth-first search from the latest dialog's decor view. The queue head is tested, and
        // a non-matching head is polled and its children appended, so the first EditText in level
        // order is returned. The latest dialog is assumed to hold one.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        while (!(views.peek() instanceof EditText)) {
            View view = views.poll();
            if (view instanceof android.view.ViewGroup)
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
        }
        return (EditText) views.peek();
    }

    @Test
    public void followBackAFanFromMyFansListAndMakeItASpecialFollow() {
        // The fans counter opens a SimpleActivity titled with the fans heading. The row's follow
        // button offers a choice dialog, and picking special focus must leave both a follow and a
        // remind relation from 1 to 2 on the server.
        SimpleActivity fans = myList("1", R.id.ll_fan, "阿杰");
        assertEquals("关注我的人", text(fans, R.id.tv_title));
        inRowOf(fans.getWindow().getDecorView(), "阿杰", R.id.fl_follow).performClick();
        clickInDialog(fans.getString(R.string.special_focus));
        waitUntil("the special follow", () -> People.of(SERVER).reminds("1", "2"));
        assertTrue(People.of(SERVER).follows("1", "2"));
        // Tapping the row itself, not its button, starts UserInfoActivity with the row's user id.
        rowOf(fans.getWindow().getDecorView(), "阿杰").performClick();
        assertEquals("2", nextStarted(UserInfoActivity.class).getStringExtra("user_id"));
    }

    @Test
    public void followAndBefriendFromAProfileThenUnfriendFromMyFriendsList() {
        UserInfoActivity profile = profile("1", "2", "阿杰");
        profile.findViewById(R.id.ll_bottom_view_follow).performClick();
        // Picking do_not_set in the follow dialog makes a plain follow, which is why reminds is
        // expected false after it.
        clickInDialog(profile.getString(R.string.do_not_set));
        waitUntil("the follow", () -> "已关注".equals(text(profile, R.id.tv_bottom_view_follow)));
        // 阿杰 takes friends without asking (add_friend_verify_type 3).
        profile.findViewById(R.id.ll_bottom_view_add_friend).performClick();
        waitUntil("the friendship", () -> "解除好友".equals(text(profile, R.id.tv_bottom_view_add_friend)));
        assertTrue(People.of(SERVER).follows("1", "2") && !People.of(SERVER).reminds("1", "2"));
        assertTrue(People.of(SERVER).areFriends("2", "1"));

        // A newer friend lists first; both are let go, the second confirmed before the first is answered.
        SERVER.befriend("1", "3");
        // The friends list is opened only after befriend, so its first load already holds both
        // friends.
        SimpleActivity friends = myList("1", R.id.ll_friend, "阿杰");
        View list = friends.getWindow().getDecorView();
        // Each pass taps the row's button and, at once, the confirm item of the dialog that tap
        // opened. No server answer is awaited in between.
        for (String name : new String[]{"新人", "阿杰"}) {
            inRowOf(list, name, R.id.fl_follow).performClick();
            withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), " 确认解除").performClick();
        }
        // Waiting for both names to be gone covers either order in which the two answers come
        // back.
        waitUntil("both rows to go", () -> withText(list, "新人") == null && withText(list, "阿杰") == null);
        assertFalse(People.of(SERVER).areFriends("1", "2") || People.of(SERVER).areFriends("1", "3"));
    }

    @Test
    public void profileSheetSetsMemoNameHidesPostsAndBlacklists() {
        UserInfoActivity profile = profile("1", "2", "阿杰");
        profile.findViewById(R.id.btn_right).performClick();
        clickInDialog("设置备注名");
        // The typed memo replaces the name shown on the profile and is stored on the server as 1's
        // remark for 2.
        dialogEditText().setText("杰哥");
        clickInDialog("确定");
        waitUntil("the memo name", () -> "杰哥".equals(text(profile, R.id.tv_name)));
        assertEquals("杰哥", People.of(SERVER).remarkOf("1", "2"));

        // The btn_right sheet is opened again before each action, since one sheet is used per
        // pick.
        profile.findViewById(R.id.btn_right).performClick();
        clickInDialog("屏蔽他的动态");
        waitUntil("the hidden posts", () -> People.of(SERVER).hidesPostsOf("1", "2"));

        profile.findViewById(R.id.btn_right).performClick();
        // Blacklisting asks for a second confirmation, hence the two dialog clicks.
        clickInDialog("加入黑名单");
        clickInDialog("确定");
        waitUntil("the blacklist", () -> People.of(SERVER).blacklisted("1", "2"));
        // A blacklist ends the follow the seed data has from 阿杰.
        assertFalse(People.of(SERVER).follows("2", "1"));
        // The sheet offers the way back once the app has taken in the server's answer.
        waitUntil("the sheet to offer 移出黑名单", () -> {
            // Each poll opens a fresh sheet and looks for the unblock item. A sheet without it is
            // dismissed, so the next poll's sheet is the latest dialog. The sheet that offers it
            // stays open for the click after the wait.
            profile.findViewById(R.id.btn_right).performClick();
            android.app.Dialog sheet = ShadowDialog.getLatestDialog();
            boolean offered = withText(sheet.getWindow().getDecorView(), "移出黑名单") != null;
            if (!offered)
                sheet.dismiss();
            return offered;
        });
        clickInDialog("移出黑名单");
        waitUntil("the blacklist to be lifted", () -> !People.of(SERVER).blacklisted("1", "2"));
    }

    @Test
    public void followEveryoneAProfileFollowsAtOnce() {
        // User 3 views user 2's profile, whose tv_vips header introduces the row of people 2
        // follows.
        UserInfoActivity profile = profile("3", "2", "阿杰");
        assertEquals("TA关注的人", text(profile, R.id.tv_vips));
        // A gift sent to 阿杰 loads the profile again; the row keeps the one user 阿杰 follows.
        ((TextView) profile.findViewById(R.id.tv_name)).setText("");
        EventBus.getDefault().post(new SendGiftToPersonEvent("2"));
        // tv_name was blanked just before, so this wait passes only after the reload triggered by
        // the gift event has filled it again.
        waitUntil("the profile again", () -> "阿杰".equals(text(profile, R.id.tv_name)));
        assertEquals(1, ((ViewGroup) profile.findViewById(R.id.ir_icon_view)).getChildCount());
        // Follow-all acts on everyone in the row; with only user 1 in it, the check is that 3 now
        // follows 1.
        profile.findViewById(R.id.tv_follow_all_vips).performClick();
        waitUntil("the batch follow", () -> People.of(SERVER).follows("3", "1"));
    }

    @Test
    public void myListsFilterByTheSearchBoxAndByGender() {
        // User 3 follows 1 first, so 1's fans list has two rows to filter.
        profile("3", "1", "小林").findViewById(R.id.ll_bottom_view_follow).performClick();
        waitUntil("a second fan", () -> People.of(SERVER).follows("3", "1"));
        SimpleActivity fans = myList("1", R.id.ll_fan, "新人");
        // The as_search widget is a ViewGroup whose first child is the input box.
        EditText box = (EditText) ((android.view.ViewGroup) fans.findViewById(R.id.as_search)).getChildAt(0);
        box.setText("新");
        // The search is requested through the keyboard's search action. Clearing the box below
        // brings the full list back with no action sent.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the match only", () -> !texts(fans).contains("阿杰"));
        box.setText("");
        waitUntil("the whole list", () -> texts(fans).contains("阿杰") && texts(fans).contains("新人"));
        fans.findViewById(R.id.btn_right).performClick();
        // The gender item of btn_right's sheet keeps only the male fans: user 2 stays and user 3
        // drops out.
        clickInDialog("只看帅哥♂");
        waitUntil("the men only", () -> !texts(fans).contains("新人"));
        assertTrue(texts(fans).contains("阿杰"));
    }

    @Test
    public void aVisitAppearsInMyVisitorsList() {
        // Opening 1's profile as user 2 is what records the visit.
        profile("2", "1", "小林");
        SimpleActivity visitors = myList("1", R.id.ll_visitor, "阿杰");
        assertEquals("我的访客", text(visitors, R.id.tv_title));
        UserInfoActivity mine = profile("1", "1", "小林");
        // On one's own profile the hint counts visitors, here one after the single visit.
        assertEquals("访客1人", text(mine, R.id.tv_visitors_hint));
    }

    @Test
    public void newFollowersShowUnreadFirstThenTheReadOnesAndCanBeCleared() {
        // The fresh follow by user 3 becomes the only unread notice. The older follower 2 appears
        // only once the read notices are expanded.
        UserInfoActivity byNewcomer = profile("3", "1", "小林");
        byNewcomer.findViewById(R.id.ll_bottom_view_follow).performClick();
        waitUntil("the follow", () -> People.of(SERVER).follows("3", "1"));

        loggedInAs("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ll_activity tab shows the news page, whose stv_news_attention entry opens the
        // follower notices.
        main.findViewById(R.id.ll_activity).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.stv_news_attention).performClick();
        NewsAttentionActivity notices = Robolectric.buildActivity(NewsAttentionActivity.class, nextStarted(NewsAttentionActivity.class)).setup().get();
        waitUntil("the unread notice", () -> texts(notices).contains("新人"));
        assertFalse(texts(notices).contains("阿杰"));
        ((View) withText(notices.getWindow().getDecorView(), "查看更多").getParent()).performClick();
        waitUntil("the read notices", () -> texts(notices).contains("阿杰"));

        View clear = notices.findViewById(R.id.tv_right);
        // The clear button's left edge must lie past half its parent's width, which checks that
        // the layout places it on the right side.
        assertTrue("清空 stands at the right", clear.getLeft() > ((View) clear.getParent()).getWidth() / 2);
        clear.performClick();
        clickInDialog("确定");
        waitUntil("an empty list", () -> !texts(notices).contains("阿杰") && !texts(notices).contains("新人"));
    }

    @Test
    public void contactsBookSortsFriendsByIndexFiltersAndOpensAChat() {
        // Users 1 and 3 each add user 2, who accepts without asking, so each friendship exists
        // once the server answers.
        profile("1", "2", "阿杰").findViewById(R.id.ll_bottom_view_add_friend).performClick();
        waitUntil("the first friend", () -> People.of(SERVER).areFriends("1", "2"));
        profile("3", "2", "阿杰").findViewById(R.id.ll_bottom_view_add_friend).performClick();
        waitUntil("the second friend", () -> People.of(SERVER).areFriends("3", "2"));

        loggedInAs("2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_activity).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The contacts book opens from btn_right of the news fragment, found by its tag tab_news.
        main.getSupportFragmentManager().findFragmentByTag("tab_news").getView().findViewById(R.id.btn_right).performClick();
        CommunicationBookActivity book = Robolectric.buildActivity(CommunicationBookActivity.class,
                nextStarted(CommunicationBookActivity.class)).setup().get();
        waitUntil("the friends", () -> texts(book).contains("新人"));
        // The server lists the newest friend first; the book puts customer service on top, then sorts by pinyin.
        List<String> names = texts(book);
        // The whole name list is the failure message, so a wrong order is visible at once.
        assertTrue(names.toString(), names.indexOf("客服") < names.indexOf("小林") && names.indexOf("小林") < names.indexOf("新人"));

        ((EditText) book.findViewById(R.id.et_search)).setText("新");
        waitUntil("the filter", () -> !texts(book).contains("小林"));
        rowOf(book.getWindow().getDecorView(), "新人").performClick();
        // The chat target id is the user id with a user_ prefix, here user_3 for user 3.
        assertEquals("user_3", nextStarted(ChatActivity.class).getStringExtra("chat_target_id"));
    }

    @Test
    public void friendRequestsFollowTheOthersVerifyType() {
        // 新人 refuses friends: the app says so and asks nothing of the server.
        UserInfoActivity refuses = profile("1", "3", "新人");
        // The call-log size is taken before the click, so only calls made after it are searched
        // for the friend-add endpoint.
        int calls = SERVER.calls.size();
        refuses.findViewById(R.id.ll_bottom_view_add_friend).performClick();
        waitForToast("当前用户拒绝加好友");
        assertFalse(SERVER.calls.subList(calls, SERVER.calls.size()).contains("User/FriendAdd"));

        // 小林 wants a message: the request waits for her, and no friendship shows yet.
        UserInfoActivity asks = profile("2", "1", "小林");
        asks.findViewById(R.id.ll_bottom_view_add_friend).performClick();
        dialogEditText().setText("我是阿杰");
        clickInDialog("确定");
        // friendRequests maps the receiver's id to a map from requester id to message.
        // getOrDefault with an empty map keeps the poll working while no request for user 1 exists
        // yet.
        waitUntil("the request", () -> "我是阿杰".equals(People.of(SERVER).friendRequests.getOrDefault("1", java.util.Collections.emptyMap()).get("2")));
        waitForToast("好友申请已发送，等待对方验证");
        // The button still offers to add, since the request is only pending.
        assertEquals("加好友", text(asks, R.id.tv_bottom_view_add_friend));
        assertFalse(People.of(SERVER).areFriends("1", "2"));
    }

    @Test
    public void aBlacklistedUserCannotFollowAndAnUnfollowLeavesMyFollowingList() {
        // User 1 blacklists user 3 first. User 3's later attempt to follow 1 is then refused with
        // a toast, and the button keeps its follow label.
        UserInfoActivity mine = profile("1", "3", "新人");
        mine.findViewById(R.id.btn_right).performClick();
        clickInDialog("加入黑名单");
        clickInDialog("确定");
        waitUntil("the blacklist", () -> People.of(SERVER).blacklisted("1", "3"));

        UserInfoActivity theirs = profile("3", "1", "小林");
        theirs.findViewById(R.id.ll_bottom_view_follow).performClick();
        waitForToast("对方已将你加入黑名单，无法关注");
        assertEquals("关注", text(theirs, R.id.tv_bottom_view_follow));

        // User 2 opens the following list. The row's follow button unfollows with no dialog, and
        // the row is removed once the server answers.
        SimpleActivity following = myList("2", R.id.ll_attention, "小林");
        inRowOf(following.getWindow().getDecorView(), "小林", R.id.fl_follow).performClick();
        waitUntil("the row to go", () -> withText(following.getWindow().getDecorView(), "小林") == null);
        assertFalse(People.of(SERVER).follows("2", "1"));
    }

    @Test
    public void specialFollowFromAPostGoesToTheRemindEndpoint() {
        // MainActivity is built only to reach the app component whose repository manager the model
        // is constructed with.
        loggedInAs("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        profile("1", "2", "阿杰").findViewById(R.id.ll_bottom_view_follow).performClick();
        waitUntil("the follow", () -> People.of(SERVER).follows("1", "2"));
        WeiboDetailModel model = new WeiboDetailModel(ArmsUtils.obtainAppComponentFromContext(main).repositoryManager());
        // blockingFirst waits for the first Result emitted by the remind call. That Result is then
        // checked for validity, and the server for the remind relation.
        Result result = model.remindAdd("2").blockingFirst();
        assertTrue(E0575Util.isValidResult(result));
        assertTrue(People.of(SERVER).reminds("1", "2"));
    }
}
