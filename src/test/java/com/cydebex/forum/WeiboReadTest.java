package com.cydebex.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cydebex.forum.mvp.ui.WeiboSubActivity;
import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.SendGiftActivity;
import com.cydebex.forum.mvp.ui.activity.SimpleActivity;
import com.cydebex.forum.mvp.ui.activity.SplashActivity;
import com.cydebex.forum.mvp.ui.activity.UserAtPickerActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboDetailActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboListActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboPhotoViewActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboReplyActivity;
import com.cydebex.forum.widget.E0575VideoPlayer;

import forumserver.Gifts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 and 9: browse the microblog feed and its tabs, subscribe to categories, view a post. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WeiboReadTest extends TestSupport {

    /** Starts the app as the logged-in user and follows it to the main screen. */
    static MainActivity startMain(String userId) {
        loggedInAs(userId);
        Robolectric.buildActivity(SplashActivity.class).setup();
        return Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
    }

    /** The first shown TextView under the activity's window whose text is the given one. */
    static TextView find(Activity activity, String text) {
        TextView[] found = new TextView[1];
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> {
            found[0] = find(activity.getWindow().getDecorView(), text);
            return found[0] != null;
        });
        return found[0];
    }

    static TextView find(View view, String text) {
        return (TextView) withText(view, text);
    }

    /** The list page of the feed that is on screen. */
    static View shownList(MainActivity main) {
        Fragment feed = main.getSupportFragmentManager().findFragmentByTag("tab_weibo");
        for (Fragment page : feed.getChildFragmentManager().getFragments())
            if (page.getUserVisibleHint() && page.getView() != null)
                return page.getView();
        throw new AssertionError("no feed page on screen");
    }

    static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** The text in the list, which is scrolled down a row at a time (paging on) until it shows. */
    static TextView inList(RecyclerView list, String text) {
        TextView[] found = new TextView[1];
        int[] next = {0};
        waitUntil("\"" + text + "\" in the list", () -> {
            found[0] = find(list, text);
            if (found[0] == null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0)
                list.scrollToPosition(Math.min(next[0]++, list.getAdapter().getItemCount() - 1));
            return found[0] != null;
        });
        return found[0];
    }

    /** Every text of the list, scrolled through to its end. */
    static List<String> wholeList(RecyclerView list) {
        List<String> seen = new ArrayList<>();
        int[] next = {0};
        waitUntil("the end of the list", () -> {
            collect(list, seen);
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0)
                list.scrollToPosition(Math.min(next[0]++, list.getAdapter().getItemCount() - 1));
            return seen.contains("没有更多数据了");
        });
        return seen;
    }

    /** Every text of the feed page on screen, scrolled through to its end. */
    static List<String> wholeFeed(MainActivity main) {
        return wholeList(shownList(main).findViewById(R.id.ptr_list));
    }

    /** The text on the feed page on screen, scrolling to it. */
    static TextView inFeed(MainActivity main, String text) {
        return inList(shownList(main).findViewById(R.id.ptr_list), text);
    }

    /** How many times the app called the endpoint since the mark (a size of SERVER.calls). */
    static int callsSince(int mark, String endpoint) {
        synchronized (SERVER.calls) {
            return Collections.frequency(SERVER.calls.subList(mark, SERVER.calls.size()), endpoint);
        }
    }

    @Test
    public void feedOpensOnTheRecommendedTabWithCommentsUnderEachPostAndEndsAfterTheLastPage() {
        int mark = SERVER.calls.size();
        MainActivity main = startMain("1");
        find(main, "没有更多数据了");
        List<String> texts = texts(main);
        // The fixed tabs from the setting, then the categories the user subscribed to.
        int tabs = texts.indexOf("新动态");
        assertEquals(texts.toString(), Arrays.asList("新动态", "推荐", "朋友圈", "本地", "同城"), texts.subList(tabs, tabs + 5));
        assertFalse(texts.contains("情感"));
        // Recommended posts, newest first, each with its latest comments.
        assertTrue(texts.indexOf("湖边的傍晚") < texts.indexOf("周末去鉴湖骑行，风景真好 #骑行#"));
        assertTrue(texts.toString(), texts.contains("小林：下次带上我！"));
        assertTrue(texts.toString(), texts.contains("阿杰 回复 小林：好啊，周六见"));
        assertFalse(texts.contains("老街新开的面馆，味道不错"));
        // The second page has no infos: the list ends there.
        assertEquals(2, callsSince(mark, "QuanZi/MainList"));
    }

    @Test
    public void subscribingToACategoryAddsItsTabAndIsKeptByTheServer() {
        MainActivity main = startMain("2");
        find(main, "同城");
        main.findViewById(R.id.iv_weibo_sub).performClick();
        Intent opened = nextStarted(WeiboSubActivity.class);
        WeiboSubActivity sub = Robolectric.buildActivity(WeiboSubActivity.class, opened).setup().get();
        ((View) find(sub, "情感").getParent()).findViewById(R.id.v_selector).performClick();
        sub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil("the subscription to be sent", sub::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sub).getResultCode());

        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, null);
        // The tab strip is redrawn 100 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        find(main, "情感");
        List<String> texts = texts(main);
        assertEquals(texts.indexOf("同城") + 1, texts.indexOf("情感"));
        // The server keeps the user's choice, in order, for the next global setting.
        assertTrue(SERVER.userJson("2").contains("\"quanzi_category_subscribe\":[\"1\",\"2\",\"3\"]"));
    }

    /** Opens the post with this text from the 新动态 tab, as the user would. */
    static WeiboDetailActivity openPost(String userId, String content) {
        return openPost(startMain(userId), content);
    }

    static WeiboDetailActivity openPost(MainActivity main, String content) {
        find(main, "新动态").performClick();
        inFeed(main, content).performClick();
        return Robolectric.buildActivity(WeiboDetailActivity.class, nextStarted(WeiboDetailActivity.class)).setup().get();
    }

    /** The like button of the bottom bar (the header's likers row has the same id). */
    static View likeButton(WeiboDetailActivity detail) {
        return ((View) detail.findViewById(R.id.ll_fee).getParent()).findViewById(R.id.ll_like);
    }

    @Test
    public void postShowsItsCommentsAndLikesAndCanBeRepliedToAndLiked() throws InterruptedException {
        WeiboDetailActivity detail = openPost("2", "周末去鉴湖骑行，风景真好 #骑行#");
        find(detail, "周末去鉴湖骑行，风景真好 #骑行#");
        find(detail, "2条评论");
        find(detail, "回复 小林：好啊，周六见");
        find(detail, "1人赞过");

        // Like: the server counts it and the header shows one more liker.
        likeButton(detail).performClick();
        find(detail, "2人赞过");
        assertTrue(likeButton(detail).isSelected());

        // Reply to the post.
        detail.findViewById(R.id.ll_comment).performClick();
        ActivityController<WeiboReplyActivity> replyScreen = Robolectric.buildActivity(WeiboReplyActivity.class, nextStarted(WeiboReplyActivity.class)).setup();
        WeiboReplyActivity reply = replyScreen.get();
        waitUntil("the reply box", () -> reply.findViewById(R.id.tv_send).hasOnClickListeners());
        ((EditText) reply.findViewById(R.id.et_input)).setText("我也想去");
        // The @ picker covers the box for a while, which keeps the text as a draft.
        reply.findViewById(R.id.iv_at).performClick();
        nextStarted(UserAtPickerActivity.class);
        replyScreen.pause().resume();
        reply.findViewById(R.id.tv_send).performClick();
        waitUntil("the reply to be sent", reply::isFinishing);
        find(detail, "我也想去");
        find(detail, "3条评论");
        // Sent, the text is no draft: the reply box opens empty again.
        detail.findViewById(R.id.ll_comment).performClick();
        WeiboReplyActivity next = Robolectric.buildActivity(WeiboReplyActivity.class, nextStarted(WeiboReplyActivity.class)).setup().get();
        waitUntil("the reply box again", () -> next.findViewById(R.id.tv_send).hasOnClickListeners());
        assertEquals("", ((EditText) next.findViewById(R.id.et_input)).getText().toString());

        // Unlike (a second tap within a second is ignored).
        Thread.sleep(1100);
        likeButton(detail).performClick();
        find(detail, "1人赞过");
        assertFalse(likeButton(detail).isSelected());

        // The server kept the reply and the likes: the post opened again shows the same.
        WeiboDetailActivity again = Robolectric.buildActivity(WeiboDetailActivity.class, detail.getIntent()).setup().get();
        find(again, "我也想去");
        find(again, "3条评论");
        find(again, "1人赞过");
    }

    @Test
    public void likersPhotosAndVideoOpenFromThePost() {
        MainActivity main = startMain("1");
        WeiboDetailActivity detail = openPost(main, "周末去鉴湖骑行，风景真好 #骑行#");
        find(detail, "更多").performClick();
        SimpleActivity likers = Robolectric.buildActivity(SimpleActivity.class, nextStarted(SimpleActivity.class)).setup().get();
        find(likers, "小林");

        detail.findViewById(R.id.iv_image1).performClick();
        WeiboPhotoViewActivity photos = Robolectric.buildActivity(WeiboPhotoViewActivity.class, nextStarted(WeiboPhotoViewActivity.class)).setup().get();
        waitUntil("the second of three photos", () -> "2".equals(((TextView) photos.findViewById(R.id.tv_position)).getText().toString()));
        assertEquals(1, ((ViewPager) photos.findViewById(R.id.view_pager)).getCurrentItem());

        WeiboDetailActivity video = openPost(main, "湖边的傍晚");
        find(video, "湖边的傍晚");
        E0575VideoPlayer player = video.findViewById(R.id.video);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("http://app.forum.example/static/quanzi/lake.mp4", player.getCurrentUrl());
    }

    @Test
    public void deletingMyCommentOnALaterPageRemovesThatComment() {
        WeiboDetailActivity detail = openPost("1", "今晚一起看球吗");
        // Ten comments a page: the second page follows as the list reaches its end.
        find(detail, "第12条");
        // Another screen of the same post, further back, drops the comment too.
        WeiboDetailActivity behind = Robolectric.buildActivity(WeiboDetailActivity.class, detail.getIntent()).setup().get();
        find(behind, "第12条");
        View arrow = ((View) find(detail, "第12条").getParent().getParent()).findViewById(R.id.iv_arrow);
        arrow.performClick();
        TextView delete = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        delete.performClick();
        find(detail, "11条评论");
        List<String> texts = texts(detail);
        assertFalse(texts.contains("第12条"));
        assertTrue(texts.contains("第2条") && texts.contains("第11条"));
        waitUntil("the comment to leave the other screen", () -> !texts(behind).contains("第12条"));
        WeiboDetailActivity again = Robolectric.buildActivity(WeiboDetailActivity.class, detail.getIntent()).setup().get();
        find(again, "第11条");
        assertFalse(texts(again).contains("第12条"));
    }

    @Test
    public void friendsOnlyPostsAndTheFriendsTabFollowWhoIsLooking() {
        MainActivity stranger = startMain("1");
        find(stranger, "新动态").performClick();
        assertFalse(wholeFeed(stranger).contains("只给朋友看的小秘密"));
        find(stranger, "朋友圈").performClick();
        find(stranger, "老街新开的面馆，味道不错");

        MainActivity author = startMain("2");
        find(author, "新动态").performClick();
        find(author, "只给朋友看的小秘密");

        // Made friends, 小林 finds it on the 朋友圈 tab.
        SERVER.befriend("1", "2");
        MainActivity friend = startMain("1");
        find(friend, "朋友圈").performClick();
        find(friend, "只给朋友看的小秘密");
    }

    @Test
    public void aPaidGiftToAPostShowsOnThePostAndMarksTheGiver() {
        WeiboDetailActivity detail = openPost("1", "周末去鉴湖骑行，风景真好 #骑行#");
        find(detail, "1人赞过");
        assertFalse(detail.findViewById(R.id.ll_fee).isSelected());
        detail.findViewById(R.id.ll_fee).performClick();
        SendGiftActivity gift = Robolectric.buildActivity(SendGiftActivity.class, nextStarted(SendGiftActivity.class)).setup().get();
        gift.findViewById(R.id.tv_ok).performClick();  // a rose, which the payment service then reports paid
        waitUntil("the order", () -> !Gifts.of(SERVER).lastOrder().get("main_id").getAsString().isEmpty());
        Gifts.of(SERVER).paymentNotified(Gifts.of(SERVER).lastOrder().get("id").getAsString());

        WeiboDetailActivity again = Robolectric.buildActivity(WeiboDetailActivity.class, detail.getIntent()).setup().get();
        find(again, "1人送了礼物");
        find(again, "¥1");
        assertTrue(again.findViewById(R.id.ll_fee).isSelected());
    }

    @Test
    public void tappingACommentInTheFeedRepliesToItsAuthorButNotWithEmptyText() throws InterruptedException {
        MainActivity main = startMain("1");
        find(main, "新动态").performClick();
        inFeed(main, "阿杰：求地址").performClick();
        WeiboReplyActivity reply = Robolectric.buildActivity(WeiboReplyActivity.class, nextStarted(WeiboReplyActivity.class)).setup().get();
        waitUntil("the reply box", () -> reply.findViewById(R.id.tv_send).hasOnClickListeners());
        assertEquals(reply.getString(R.string.talk_to, "阿杰"), ((EditText) reply.findViewById(R.id.et_input)).getHint().toString());

        int mark = SERVER.calls.size();
        reply.findViewById(R.id.tv_send).performClick();
        waitUntil("the empty reply to be refused", () -> "内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, callsSince(mark, "QuanZi/CommentAdd"));

        ((EditText) reply.findViewById(R.id.et_input)).setText("老街12号");
        Thread.sleep(2100); // taps within two seconds of the last are ignored
        reply.findViewById(R.id.tv_send).performClick();
        waitUntil("the reply to be sent", reply::isFinishing);
        // The feed fetches the post again and shows the reply under it.
        find(main, "小林 回复 阿杰：老街12号");
    }

    @Test
    public void headlinesShortcutListsThePostsOfEveryCategory() {
        MainActivity main = startMain("1");
        ((View) find(main, "头条").getParent()).performClick();
        Intent opened = nextStarted(WeiboListActivity.class);
        assertEquals("-101", opened.getStringExtra("weibo_cate_id"));
        WeiboListActivity list = Robolectric.buildActivity(WeiboListActivity.class, opened).setup().get();
        RecyclerView rows = list.findViewById(R.id.ptr_list);
        inList(rows, "老街新开的面馆，味道不错");
        inList(rows, "今晚一起看球吗");
    }

    /** The list row that holds the view. */
    static View itemRowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView))
            view = (View) view.getParent();
        return view;
    }

    @Test
    public void likingAndUnlikingInTheFeedReachesTheServer() throws InterruptedException {
        MainActivity main = startMain("1");
        View row = itemRowOf(find(main, "湖边的傍晚"));
        TextView likes = row.findViewById(R.id.tv_like);
        assertEquals("赞", likes.getText().toString());
        row.findViewById(R.id.ll_like).performClick();
        waitUntil("the like", () -> "1".equals(likes.getText().toString()));
        assertTrue(row.findViewById(R.id.iv_like).isSelected());

        WeiboDetailActivity detail = openPost(main, "湖边的傍晚");
        find(detail, "1人赞过");

        row.findViewById(R.id.ll_like).performClick();
        waitUntil("the like to be taken back", () -> "赞".equals(likes.getText().toString()));
        assertFalse(row.findViewById(R.id.iv_like).isSelected());
    }
}
