/*
 * Robolectric tests for the notice lists behind the messages tab and for push handling. Notices
 * are seeded with SERVER.notice(user, kind, json), the tab is reached through
 * ChatTest.messagesTab, and each list screen is built from the intent its header entry fires.
 * waitShown polls the main looper until a text appears. Pushes are delivered by resolving the
 * receiver the app declares for a JPush action and calling it directly. The tests then build each
 * screen that was started in turn, because Robolectric does not launch started activities by
 * itself.
 */
package com.cydebex.forum;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydebex.forum.mvp.ui.WeiboNoticeListActivity;
import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.NewsAttentionActivity;
import com.cydebex.forum.mvp.ui.activity.NewsFriendActivity;
import com.cydebex.forum.mvp.ui.activity.NewsGiftActivity;
import com.cydebex.forum.mvp.ui.activity.NewsSystemActivity;
import com.cydebex.forum.mvp.ui.activity.SplashActivity;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.widget.GiftDialog;
import com.cydebex.forum.widget.SuperTextView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static com.cydebex.forum.ChatTest.messagesTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 23: the notice lists of the messages tab, push messages and the new-gift pop-up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NoticesTest extends TestSupport {

    /**
     * Reads the arguments in pairs as key, value, key, value, adding each pair as a string
     * property; an odd count throws on the last key.
     */
    private static JsonObject notice(String... fields) {
        JsonObject notice = new JsonObject();
        for (int i = 0; i < fields.length; i += 2)
            notice.addProperty(fields[i], fields[i + 1]);
        return notice;
    }

    /** Taps the header entry of the messages tab and starts the screen it opens. */
    private static <T extends Activity> T openFromTab(MainActivity main, int entry, Class<T> screen) {
        main.findViewById(entry).performClick();
        // setup() runs the opened screen through resume, which is where it starts loading its
        // list.
        T opened = Robolectric.buildActivity(screen, nextStarted(screen)).setup().get();
        return opened;
    }

    private static void waitShown(Activity screen, String text) {
        waitUntil("\"" + text + "\" on " + screen.getClass().getSimpleName(), () -> {
            // Each poll advances the main looper by 20 ms, so posted and delayed UI updates run
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return texts(screen).contains(text);
        });
    }

    private static void tapListRow(Activity screen, String text) {
        // The text view is found first and findContainingItemView then climbs to its row, because
        // the tap goes to the row itself.
        View row = withText(screen.findViewById(R.id.rv_list), text);
        ((RecyclerView) screen.findViewById(R.id.rv_list)).findContainingItemView(row).performClick();
    }

    private static Dialog shownDialog() {
        // Both checks are needed because the latest dialog may be an older one that has already
        // been dismissed.
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void commentNoticesAreListedOnceUnreadThenAsRead() {
        SERVER.notice("2", "quanzi", notice("notice_type", "comment_add", "operation_type", "quanzi_comment_insert",
                "from_user_id", "3", "content", "拍得真好"));
        SERVER.notice("2", "quanzi", notice("notice_type", "praise_add", "operation_type", "quanzi_praise_insert",
                "from_user_id", "1"));
        MainActivity main = messagesTab("2");
        WeiboNoticeListActivity comments = openFromTab(main, R.id.stv_news_comment, WeiboNoticeListActivity.class);
        waitShown(comments, "拍得真好");
        // Of the two seeded senders, only the commenter's name may appear in the comment list.
        assertTrue(texts(comments).contains("新人"));
        assertFalse(texts(comments).contains("小林"));

        // Seen once, the comment is now among the read notices, which the list falls back to.
        WeiboNoticeListActivity again = openFromTab(main, R.id.stv_news_comment, WeiboNoticeListActivity.class);
        waitShown(again, "拍得真好");
    }

    /**
     * The unread count is the entry's right-hand text; an empty string means there is nothing
     * unread.
     */
    private static String count(MainActivity main, int entry) {
        return ((SuperTextView) main.findViewById(entry)).getRightTextString().toString();
    }

    @Test
    public void unreadNoticesAreCountedOnTheTabAndTheirEntriesUntilTheirListIsOpened() throws Exception {
        SERVER.notice("2", "quanzi", notice("notice_type", "comment_add", "operation_type", "quanzi_comment_insert",
                "from_user_id", "3", "content", "拍得真好"));
        SERVER.notice("2", "quanzi", notice("notice_type", "praise_add", "operation_type", "quanzi_praise_insert",
                "from_user_id", "1"));
        // Four notices of three kinds are seeded: two circle notices, one follow and one friend
        // request.
        SERVER.notice("2", "attention", notice("from_user_id", "3"));
        SERVER.notice("2", "friend", notice("notice_type", "friend_add_verify_apply", "from_user_id", "3",
                "notice_describe", "想加你为好友"));
        loggedInAs("2");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = messagesTab(controller.get());
        // The badge total of 4 covers all four notices, and the comment entry counts its single
        // comment.
        waitUntil("the counts", () -> "4".equals(text(main, R.id.tv_badge_news)) && "1".equals(count(main, R.id.stv_news_comment)));
        assertEquals("1", count(main, R.id.stv_news_friend));
        // The system entry has no notices, so its count is empty rather than "0".
        assertEquals("", count(main, R.id.stv_news_system));

        waitShown(openFromTab(main, R.id.stv_news_comment, WeiboNoticeListActivity.class), "拍得真好");
        // Pausing and resuming the main screen, as happens on return from the list, refreshes the
        // counts. The opened list has marked the comment read, so the badge goes from 4 to 3 and
        // the comment entry clears.
        controller.pause().resume();
        waitUntil("the comment count gone", () -> "3".equals(text(main, R.id.tv_badge_news)) && count(main, R.id.stv_news_comment).isEmpty());

        // A like pushed while the app runs is counted at once.
        SERVER.notice("2", "quanzi", notice("notice_type", "praise_add", "operation_type", "quanzi_praise_insert",
                "from_user_id", "3"));
        // The push carries only its type, and the counts come from the server. The like is stored
        // first, so the praise entry reaches 2 and the badge returns to 4.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"push_type\":\"quanzi_praise_insert\"}");
        waitUntil("the new like", () -> "4".equals(text(main, R.id.tv_badge_news)) && "2".equals(count(main, R.id.stv_news_praise)));
    }

    @Test
    public void aLikeInTheFeedReachesTheAuthorsLikeNotices() {
        // User 3 likes the post in the feed through the WeiboReadTest helpers. The like list of
        // user 2, the post's author, must then show the liker.
        View row = WeiboReadTest.itemRowOf(WeiboReadTest.find(WeiboReadTest.startMain("3"), "湖边的傍晚"));
        row.findViewById(R.id.ll_like).performClick();
        // Waiting for the like count to reach 1 makes sure the server has stored the like before
        // user 2's list is opened.
        waitUntil("the like", () -> "1".equals(((TextView) row.findViewById(R.id.tv_like)).getText().toString()));
        WeiboNoticeListActivity likes = openFromTab(messagesTab("2"), R.id.stv_news_praise, WeiboNoticeListActivity.class);
        waitShown(likes, "新人");
    }

    @Test
    public void aFriendRequestIsAccepted() {
        SERVER.notice("1", "friend", notice("notice_type", "friend_add_verify_apply", "from_user_id", "3",
                "notice_describe", "想加你为好友"));
        NewsFriendActivity requests = openFromTab(messagesTab("1"), R.id.stv_news_friend, NewsFriendActivity.class);
        waitShown(requests, "想加你为好友");
        // Accepting the request changes the row to 已同意, and the server records the two users as
        // friends.
        requests.findViewById(R.id.iv_add).performClick();
        waitShown(requests, "已同意");
        assertTrue(SERVER.areFriends("1", "3"));
    }

    @Test
    public void clearingTheGiftsEmptiesTheList() {
        SERVER.notice("2", "gift", notice("notice_type", "gift_presented_user", "from_user_id", "1",
                "notice_content", "送给你 3 朵玫瑰"));
        NewsGiftActivity gifts = openFromTab(messagesTab("2"), R.id.stv_news_gift, NewsGiftActivity.class);
        waitShown(gifts, "送给你 3 朵玫瑰");
        // tv_right asks whether to clear the list; the positive button of that dialog confirms.
        gifts.findViewById(R.id.tv_right).performClick();
        ((android.support.v7.app.AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list empties only after the server replies, so each poll steps the looper.
        waitUntil("the cleared list", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return !texts(gifts).contains("送给你 3 朵玫瑰");
        });
    }

    @Test
    public void aSystemNoticeOpensItsPage() {
        SERVER.notice("2", "system", notice("notice_type", "webview", "content", "端午活动报名开始了",
                "url", "http://app.forum.example/page/event"));
        NewsSystemActivity system = openFromTab(messagesTab("2"), R.id.stv_news_system, NewsSystemActivity.class);
        waitShown(system, "端午活动报名开始了");
        // Tapping a notice of type webview starts WebViewActivity with the notice's url under
        // WebViewActivity.URL.
        tapListRow(system, "端午活动报名开始了");
        assertEquals("http://app.forum.example/page/event", nextStarted(WebViewActivity.class).getStringExtra(WebViewActivity.URL));
    }

    @Test
    public void newFollowersAreListed() {
        SERVER.notice("2", "attention", notice("from_user_id", "3"));
        NewsAttentionActivity followers = openFromTab(messagesTab("2"), R.id.stv_news_attention, NewsAttentionActivity.class);
        waitShown(followers, "新人");
    }

    /** Plays the JPush service: hands the push to the receiver the app declares for the action. */
    private static void push(String action, String json) throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        // The package plus a category equal to the package name restrict the query to the app's
        // own receiver for the action. EXTRA_EXTRA carries the JSON payload.
        Intent intent = new Intent(action).setPackage(app.getPackageName()).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, json);
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one receiver must match. It is then created through its no-argument constructor
        // and called on the spot.
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
        // Idling runs whatever the receiver posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTappedGiftPushOpensTheGiftList() throws Exception {
        messagesTab("2");
        // Opening a gift notification starts MainActivity, and once it is set up, MainActivity
        // goes on to the gift list.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"push_type\":\"gift_presented\"}");
        Intent main = nextStarted(MainActivity.class);
        Robolectric.buildActivity(MainActivity.class, main).setup();
        nextStarted(NewsGiftActivity.class);
    }

    @Test
    public void aPushTappedWhileTheAppIsClosedIsOpenedAfterTheSplash() throws Exception {
        loggedInAs("2");
        // With no screen running, the tap starts the splash, the splash starts main, and main
        // opens the system notices; each screen is built in turn.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"push_type\":\"system_notice\"}");
        Robolectric.buildActivity(SplashActivity.class, nextStarted(SplashActivity.class)).setup();
        Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup();
        nextStarted(NewsSystemActivity.class);
    }

    @Test
    public void aGiftArrivingWhileTheAppIsOpenPopsUpAndLeadsToTheGifts() throws Exception {
        messagesTab("2");
        // A gift message received while the app is open pops up a GiftDialog. Its name comes from
        // gift_latest_user_name and its item from gift_latest_detail_descr.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"push_type\":\"gift_presented\",\"user_name\":\"阿杰\","
                + "\"gift_latest_user_name\":\"小林\",\"gift_latest_money_descr\":\"价值 5 元\","
                + "\"gift_latest_detail_descr\":\"玫瑰 x5\"}");
        Dialog gift = shownDialog();
        assertTrue(gift instanceof GiftDialog);
        assertEquals("小林", ((TextView) gift.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("玫瑰 x5", ((TextView) gift.findViewById(R.id.tv_item)).getText().toString());
        // Tapping the body of the dialog opens the gift list.
        gift.findViewById(R.id.rl_parent).performClick();
        nextStarted(NewsGiftActivity.class);
    }
}
