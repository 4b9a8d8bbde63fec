/*
 * Robolectric tests for sharing, reporting, moderating posts, topics, events and articles, each
 * run against the SERVER held by TestSupport. Each test signs in through startMain, taps real
 * views, and builds every screen the app starts from the intent that nextStarted returns, because
 * Robolectric does not launch them. pick, manage and idle are shared helpers that the post tests
 * also use. Tests that check requests note SERVER.calls.size() first, and callsSince then counts
 * only the calls made after that mark.
 */
package com.cydebex.forum;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cydebex.forum.mvp.ui.activity.ActivityListActivity;
import com.cydebex.forum.mvp.ui.activity.AddWeiboTopActivity;
import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.SimpleActivity;
import com.cydebex.forum.mvp.ui.activity.TopicListActivity;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboDetailActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboListActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboReplyActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboSlientActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboTopicPickerActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboVisiableSettingActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.cydebex.forum.WeiboReadTest.callsSince;
import static com.cydebex.forum.WeiboReadTest.collect;
import static com.cydebex.forum.WeiboReadTest.find;
import static com.cydebex.forum.WeiboReadTest.inFeed;
import static com.cydebex.forum.WeiboReadTest.openPost;
import static com.cydebex.forum.WeiboReadTest.itemRowOf;
import static com.cydebex.forum.WeiboReadTest.shownList;
import static com.cydebex.forum.WeiboReadTest.wholeFeed;
import static com.cydebex.forum.WeiboReadTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10, 11 and 12: share and report, moderate posts, topics, events and articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WeiboMoreTest extends TestSupport {

    /** Picks the item with this text in the dialog on top. */
    static void pick(String item) {
        // Dialogs can appear after asynchronous work, so this waits until the newest dialog is
        // showing and contains the text before touching it.
        waitUntil("a dialog with " + item, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item) != null);
        // The dialog is read again after the wait, because the newest dialog may have changed
        // while the condition was being polled.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = find(dialog.getWindow().getDecorView(), item);
        // In a plain list dialog the text is the row itself; in an action sheet its parent may be.
        if (!view.hasOnClickListeners() && view.getParent() instanceof View && ((View) view.getParent()).hasOnClickListeners())
            view = (View) view.getParent();
        // A clickable row is tapped directly; otherwise the text is taken to be a row of the
        // dialog's ListView, whose taps go through the item-click listener instead.
        if (view.hasOnClickListeners())
            view.performClick();
        else {
            // The list is looked up by the platform's list id first; without that id, the dialog
            // is treated as an AlertDialog and its own list is used.
            android.widget.ListView list = dialog.findViewById(android.R.id.list) != null ? dialog.findViewById(android.R.id.list)
                    : ((android.app.AlertDialog) dialog).getListView();
            // getPositionForView maps the row back to its adapter position, and performItemClick
            // passes that position and its id to the listener as a real tap would.
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
    }

    /**
     * Opens the post's top-right menu three times, once each for a share target, for copying the
     * link, and for reporting.
     */
    @Test
    public void aPostIsSharedWithItsLinkCopiedAndReportedFromItsMenu() {
        WeiboDetailActivity detail = openPost("1", "周末去鉴湖骑行，风景真好 #骑行#");
        find(detail, "周末去鉴湖骑行，风景真好 #骑行#");
        // Requests made before this mark are not counted, so the wait below sees only the share.
        int mark = SERVER.calls.size();
        detail.findViewById(R.id.btn_right).performClick();
        pick("分享");
        pick("Wechat");
        // Exactly one share request must be recorded; a second one would also fail the wait.
        waitUntil("the share to be counted", () -> callsSince(mark, "other/sharebehavioradd") == 1);

        detail.findViewById(R.id.btn_right).performClick();
        pick("分享");
        pick("复制链接");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the prefix of the copied text is fixed, since the id that follows depends on the
        // post.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("http://app.forum.example/app.php?c=quanzi&a=share&main_id="));

        detail.findViewById(R.id.btn_right).performClick();
        pick("举报");
        Intent report = nextStarted(WebViewActivity.class);
        // The post report is checked against an http URL with QuanZi/Report, while the comment
        // report below expects https and lower case; each prefix is pinned separately.
        assertTrue(report.getStringExtra(WebViewActivity.URL), report.getStringExtra(WebViewActivity.URL).startsWith("http://app.forum.example/app.php?c=QuanZi&a=Report&main_id="));
    }

    @Test
    public void someoneElsesCommentIsReportedFromItsMenu() {
        WeiboDetailActivity detail = openPost("3", "周末去鉴湖骑行，风景真好 #骑行#");
        ((View) find(detail, "下次带上我！").getParent().getParent()).findViewById(R.id.iv_arrow).performClick();
        // The arrow that opened this menu sits in the comment's row, two parents above the
        // comment's text, so the report item belongs to that comment rather than to the post.
        pick("举报");
        Intent report = nextStarted(WebViewActivity.class);
        assertTrue(report.getStringExtra(WebViewActivity.URL), report.getStringExtra(WebViewActivity.URL).startsWith("https://app.forum.example/app.php?c=quanzi&a=report&main_id="));
    }

    /** Opens the manage sheet of the row with this text on the feed page on screen. */
    static void manage(MainActivity main, String content) {
        // itemRowOf climbs from the matched text to its list row, where the manage button lives.
        itemRowOf(inFeed(main, content)).findViewById(R.id.ib_manage).performClick();
    }

    static void idle(long millis) {
        // Advances the main looper's clock by millis, running every posted task that falls due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * User 1 holds the moderator choices; pinning goes through a separate screen, and unpinning is
     * done straight from the sheet.
     */
    @Test
    public void moderatorRecommendsAndPinsAPostFromTheFeed() {
        MainActivity main = startMain("1");
        find(main, "新动态").performClick();
        manage(main, "第一次来这里，请多关照");
        pick("推荐");
        manage(main, "第一次来这里，请多关照");
        pick("置顶");
        // The pin screen is built from the intent the sheet started; its 完成 then sends the pin.
        AddWeiboTopActivity top = Robolectric.buildActivity(AddWeiboTopActivity.class, nextStarted(AddWeiboTopActivity.class)).setup().get();
        find(top, "完成").performClick();
        waitUntil("the pin", () -> {
            // Each poll moves the clock on by 100 ms, so delayed work that ends the screen gets to
            // run.
            idle(100);
            return top.isFinishing();
        });
        // The lists reload with the pinned post first.
        waitUntil("the pinned post on top", () -> firstPost(main).equals("第一次来这里，请多关照"));

        manage(main, "第一次来这里，请多关照");
        pick("取消置顶");
        // An empty first row is rejected, so a list that is still reloading cannot pass as the
        // post having moved.
        waitUntil("the post back in its place", () -> !firstPost(main).isEmpty() && !firstPost(main).equals("第一次来这里，请多关照"));

        // Everyone sees it among the recommended posts.
        MainActivity other = startMain("2");
        // Finding the post on user 2's main screen is the whole check that the recommendation is
        // visible to others.
        find(other, "第一次来这里，请多关照");
    }

    /**
     * The post page stays open the whole time, so its reload after the deletion produces the final
     * toast.
     */
    @Test
    public void moderatorDeletesAPictureAndThenThePostWhichItsOpenPageThenCannotShow() {
        MainActivity main = startMain("1");
        WeiboDetailActivity detail = openPost(main, "晒晒我的邮票收藏");
        find(detail, "晒晒我的邮票收藏");

        // Long-press a picture: after the confirmation the row is drawn again with one picture.
        View row = itemRowOf(inFeed(main, "晒晒我的邮票收藏"));
        // The long-press targets the second picture, iv_image1, leaving iv_image0 as the one that
        // should remain.
        row.findViewById(R.id.iv_image1).performLongClick();
        pick("确定");
        waitUntil("the row with one picture", () -> {
            TextView text = find(shownList(main), "晒晒我的邮票收藏");
            // Passes only when the redrawn row still has a first picture but no second one.
            return text != null && itemRowOf(text).findViewById(R.id.iv_image1) == null && itemRowOf(text).findViewById(R.id.iv_image0) != null;
        });

        manage(main, "晒晒我的邮票收藏");
        pick("删除");
        // The deleted post must leave the list on screen, not just the server.
        waitUntil("the row to go", () -> find(shownList(main), "晒晒我的邮票收藏") == null);
        // The open page of the post reloads and is told the post is gone.
        waitUntil("the server's answer", () -> "内容不存在或已被删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * User 2 is not a moderator here, so the sheet must offer the ordinary choices and none of the
     * moderation ones.
     */
    @Test
    public void theMenuOffersUsersOnlyTheirOwnChoicesAndHidingAnAuthorHidesAllTheirPosts() {
        MainActivity main = startMain("2");
        find(main, "新动态").performClick();
        manage(main, "老街新开的面馆，味道不错");
        // The sheet opened by manage is the newest dialog; collect gathers every text in it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<String> items = new ArrayList<>();
        collect(sheet.getWindow().getDecorView(), items);
        assertTrue(items.toString(), items.containsAll(Arrays.asList("分享", "举报", "不看TA的动态")));
        // Every moderation label is checked separately, and each must be absent.
        for (String moderation : new String[]{"删除", "推荐", "置顶", "禁言", "奖励金币", "设置可见范围"})
            assertFalse(items.toString(), items.contains(moderation));
        pick("不看TA的动态");
        // Every post of that author leaves the list, and stays away after a reload.
        waitUntil("the author's posts to go", () -> find(shownList(main), "老街新开的面馆，味道不错") == null);
        // A fresh main screen for the same user shows that the hidden author stays hidden after
        // the feed is loaded again.
        MainActivity again = startMain("2");
        find(again, "新动态").performClick();
        assertFalse(wholeFeed(again).contains("老街新开的面馆，味道不错"));
    }

    @Test
    public void aSilencedUserCannotComment() throws InterruptedException {
        MainActivity main = startMain("1");
        find(main, "新动态").performClick();
        manage(main, "第一次来这里，请多关照");
        pick("禁言");
        // The silence screen is built from the intent started by the sheet; 完成 submits the silence
        // and should close it.
        WeiboSlientActivity silence = Robolectric.buildActivity(WeiboSlientActivity.class, nextStarted(WeiboSlientActivity.class)).setup().get();
        find(silence, "完成").performClick();
        waitUntil("the silence", () -> {
            idle(100);
            return silence.isFinishing();
        });

        // The author (who has yet to complete the profile, so past the splash) tries to comment.
        loggedInAs("3");
        // The main screen is built directly here rather than through startMain.
        MainActivity author = Robolectric.buildActivity(MainActivity.class).setup().get();
        find(author, "新动态").performClick();
        inFeed(author, "第一次来这里，请多关照").performClick();
        WeiboDetailActivity detail = Robolectric.buildActivity(WeiboDetailActivity.class, nextStarted(WeiboDetailActivity.class)).setup().get();
        find(detail, "第一次来这里，请多关照");
        detail.findViewById(R.id.ll_comment).performClick();
        WeiboReplyActivity reply = Robolectric.buildActivity(WeiboReplyActivity.class, nextStarted(WeiboReplyActivity.class)).setup().get();
        // Text is entered only once the send button has its listener, because a tap before that
        // would do nothing.
        waitUntil("the reply box", () -> reply.findViewById(R.id.tv_send).hasOnClickListeners());
        ((EditText) reply.findViewById(R.id.et_input)).setText("我能说话吗");
        reply.findViewById(R.id.tv_send).performClick();
        // String.valueOf turns a missing toast into the text "null", so the check fails instead of
        // throwing.
        waitUntil("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("你已被禁言"));
        // A refused comment keeps the reply screen open, so the retry below can reuse it.
        assertFalse(reply.isFinishing());
        // The button is ready again: a retry reaches the server (taps within two seconds of the last are ignored).
        int mark = SERVER.calls.size();
        // Thread.sleep moves real time rather than the looper's clock; 2100 ms clears the
        // two-second window with 100 ms to spare.
        Thread.sleep(2100);
        reply.findViewById(R.id.tv_send).performClick();
        // Exactly one CommentAdd request after the mark shows that the second tap was not ignored.
        waitUntil("the retry", () -> callsSince(mark, "QuanZi/CommentAdd") == 1);
    }

    @Test
    public void narrowingWhoMaySeeAPostHidesItFromOthers() {
        // User 1 narrows the post to its author only; user 2 must then not see it anywhere in the
        // feed.
        MainActivity main = startMain("1");
        find(main, "新动态").performClick();
        manage(main, "周末有人去爬山吗");
        pick("设置可见范围");
        WeiboVisiableSettingActivity setting = Robolectric.buildActivity(WeiboVisiableSettingActivity.class, nextStarted(WeiboVisiableSettingActivity.class)).setup().get();
        ((View) find(setting, "仅自己可见").getParent()).performClick();
        find(setting, "完成").performClick();
        // Closing the setting screen is taken as the sign that the change was accepted.
        waitUntil("the change", setting::isFinishing);

        MainActivity other = startMain("2");
        find(other, "新动态").performClick();
        // wholeFeed is searched rather than the visible rows, so the post cannot simply be off
        // screen.
        assertFalse(wholeFeed(other).contains("周末有人去爬山吗"));
    }

    /**
     * Awards 50 coins, then tries to deduct 100, then repeats the deduction with the server down.
     */
    @Test
    public void moderatorAwardsGoldCoinsButCannotTakeMoreThanTheAuthorHas() throws java.io.IOException {
        MainActivity main = startMain("1");
        find(main, "新动态").performClick();
        manage(main, "今晚一起看球吗");
        pick("奖励金币");
        SimpleActivity award = Robolectric.buildActivity(SimpleActivity.class, nextStarted(SimpleActivity.class)).setup().get();
        ((View) find(award, "50").getParent()).performClick();
        find(award, "完成").performClick();
        waitUntil("the award", () -> {
            idle(100);
            return award.isFinishing();
        });
        // The author's record on the server must show gcoin_num 50 after the award of 50.
        assertTrue(SERVER.userJson("2"), SERVER.userJson("2").contains("\"gcoin_num\":50"));

        manage(main, "今晚一起看球吗");
        pick("奖励金币");
        SimpleActivity deduct = Robolectric.buildActivity(SimpleActivity.class, nextStarted(SimpleActivity.class)).setup().get();
        ((View) find(deduct, "扣除金币").getParent()).performClick();
        ((View) find(deduct, "100").getParent()).performClick();
        find(deduct, "完成").performClick();
        // Deducting 100 from a balance of 50 is refused by the server with this toast.
        waitUntil("the refusal", () -> "该用户金币不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refused deduction leaves the author's balance unchanged at 50.
        assertTrue(SERVER.userJson("2").contains("\"gcoin_num\":50"));

        // With the server unreachable, 完成 takes the progress down and leaves the screen open.
        SERVER.shutdown();
        // The same deduction screen is reused, so its amount and mode are still set from before.
        find(deduct, "完成").performClick();
        // The progress dialog is captured right after the tap, before the failing request can take
        // it down.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil("the failed request", () -> !progress.isShowing());
        // The extra 600 ms lets any delayed close run, so the screen staying open is a lasting
        // result.
        idle(600);
        assertFalse(deduct.isFinishing());
    }

    @Test
    public void topicsShortcutListsTopicsWithPostsAndOpensATopicsPosts() {
        MainActivity main = startMain("1");
        ((View) find(main, "话题").getParent()).performClick();
        WeiboTopicPickerActivity picker = Robolectric.buildActivity(WeiboTopicPickerActivity.class, nextStarted(WeiboTopicPickerActivity.class)).setup().get();
        TextView cycling = find(picker, "#骑行#");
        String counts = ((TextView) itemRowOf(cycling).findViewById(R.id.tv_topic_desc)).getText().toString();
        // Both counts must be positive integers without leading zeros, separated by three spaces;
        // for example "3张照片   5人互动" matches and "0张照片   5人互动" does not.
        assertTrue(counts, counts.matches("[1-9]\\d*张照片   [1-9]\\d*人互动"));
        // Browsing lists only topics that have posts.
        assertFalse(texts(picker).contains("#美食#"));
        itemRowOf(cycling).performClick();
        Intent opened = nextStarted(TopicListActivity.class);
        // The topic list is told which topic to show only through the topic_name extra.
        assertEquals("#骑行#", opened.getStringExtra("topic_name"));
        TopicListActivity topic = Robolectric.buildActivity(TopicListActivity.class, opened).setup().get();
        find(topic, "最新");
        find(topic, "最热");
        find(topic, "周末去鉴湖骑行，风景真好 #骑行#");
        // A post outside #骑行# must not appear in that topic's list.
        assertFalse(texts(topic).contains("湖边的傍晚"));
    }

    @Test
    public void eventsShortcutListsEventsWhichShowTheirSponsorAndPosts() {
        MainActivity main = startMain("1");
        ((View) find(main, "活动").getParent()).performClick();
        WeiboListActivity events = Robolectric.buildActivity(WeiboListActivity.class, nextStarted(WeiboListActivity.class)).setup().get();
        View contest = itemRowOf(find(events, "湖畔摄影大赛"));
        String joined = ((TextView) contest.findViewById(R.id.tv_activity_num)).getText().toString();
        // The participant count must be a positive integer followed by the text 人参加挑战.
        assertTrue(joined, joined.matches("[1-9]\\d*人参加挑战"));
        contest.performClick();
        ActivityListActivity event = Robolectric.buildActivity(ActivityListActivity.class, nextStarted(ActivityListActivity.class)).setup().get();
        find(event, "鉴湖景区管理处");
        find(event, "湖边的傍晚");

        // An event the server does not know.
        Intent unknown = new Intent(main, ActivityListActivity.class).putExtra("act_id", "0").putExtra("act_name", "");
        // act_id "0" with an empty name is an event the server does not know.
        ActivityListActivity missing = Robolectric.buildActivity(ActivityListActivity.class, unknown).setup().get();
        waitUntil("the toast", () -> "不存在该活动".equals(ShadowToast.getTextOfLatestToast()));
        // Its share button and the sponsor's phone do nothing.
        missing.findViewById(R.id.btn_right).performClick();
        // idle(0) runs only the tasks already due, so any reaction to the tap has happened before
        // the next step.
        idle(0);
        missing.findViewById(R.id.iv_phone).performClick();
        idle(0);
        // Neither tap may close the screen.
        assertFalse(missing.isFinishing());
    }

    @Test
    public void articlesAreListedUnderNewsAndOpenAsWebPages() {
        MainActivity main = startMain("1");
        ((View) find(main, "资讯").getParent()).performClick();
        WeiboListActivity news = Robolectric.buildActivity(WeiboListActivity.class, nextStarted(WeiboListActivity.class)).setup().get();
        View row = itemRowOf(find(news, "古城夜游线路发布"));
        // Article rows show their time, which the assertion requires to be VISIBLE.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_time).getVisibility());
        // Only the article block rl_artical is tapped, and the page it opens must sit under the
        // news path.
        row.findViewById(R.id.rl_artical).performClick();
        Intent page = nextStarted(WebViewActivity.class);
        assertTrue(page.getStringExtra(WebViewActivity.URL).startsWith("http://app.forum.example/page/news/"));

        // The newest items of the home feed show an article as a big picture under its column.
        find(main, "新动态").performClick();
        // The same article is found in the home feed, where its row's title names the column 资讯.
        View banner = itemRowOf(inFeed(main, "古城夜游线路发布"));
        assertEquals("资讯", ((TextView) banner.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The text of the first post on the feed page on screen. */
    private static String firstPost(MainActivity main) {
        // ptr_list is the list inside the shown feed page; its child 0 is the topmost row drawn.
        View list = shownList(main).findViewById(R.id.ptr_list);
        // An empty list, or a first row without tv_content such as a banner, yields no text view.
        View first = ((ViewGroup) list).getChildCount() == 0 ? null : ((ViewGroup) list).getChildAt(0).findViewById(R.id.tv_content);
        // An empty string stands for no post, which the waits in the pin test rely on.
        return first == null ? "" : ((TextView) first).getText().toString();
    }
}
