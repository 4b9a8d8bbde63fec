/*
 * Robolectric tests for the discover tab of the main screen and the star ranking it opens.
 * discoverTab signs in as user 1, switches to the tab and waits until the server's menus show. The
 * tests then check the started intents and, through People.of(SERVER), what the server recorded.
 * These screens are built directly with Robolectric, and started screens are taken with
 * nextStarted.
 */
package com.cydebex.forum;

import android.content.Intent;
import android.view.View;

import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.StarRankListActivity;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import forumserver.People;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 19: the discover page and the star ranking. */
@RunWith(RobolectricTestRunner.class)
public class FindTest extends TestSupport {

    private MainActivity discoverTab() {
        loggedInAs("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_find).performClick();
        // The menus come from the server, so the tab counts as ready only once 活动 appears.
        waitUntil("the discover menus", () -> withText(main.getWindow().getDecorView(), "活动") != null);
        return main;
    }

    @Test
    public void discoverPageShowsTheServersMenusAndCountsAClick() {
        MainActivity main = discoverTab();
        // "附近有2人" is the nearby count as the server reports it.
        assertTrue(texts(main).toString(), texts(main).containsAll(java.util.Arrays.asList("发现", "资讯", "附近有2人")));
        ((View) withText(main.getWindow().getDecorView(), "活动").getParent()).performClick();
        // Clicking the menu row opens its address in the web view.
        assertEquals("http://app.forum.example/page/activity", nextStarted(WebViewActivity.class).getStringExtra(WebViewActivity.URL));
        // The click is reported after the screen opens, so this polls until key "1" holds a count
        // of 1.
        waitUntil("the click to be counted", () -> Integer.valueOf(1).equals(People.of(SERVER).menuClicks.get("1")));
    }

    @Test
    public void starRankingListsUsersByFansAndFollowsFromARow() {
        MainActivity main = discoverTab();
        main.findViewById(R.id.rl_super).performClick();
        Intent intent = nextStarted(StarRankListActivity.class);
        // The ranking is built from the intent the row started.
        StarRankListActivity rank = Robolectric.buildActivity(StarRankListActivity.class, intent).setup().get();
        waitUntil("the ranking", () -> texts(rank).contains("阿杰"));
        // User 1 has a fan (user 2), so she leads; the first tab asked the server for the day's list.
        assertTrue(texts(rank).toString(), texts(rank).indexOf("小林") < texts(rank).indexOf("阿杰"));
        assertTrue(SERVER.calls.contains("User/RankList"));
        // The week's list counts 新人's visit to 阿杰 three days ago, so he leads there.
        tapText(rank.findViewById(R.id.stl_title), "周榜");
        // The second fragment holds the week tab, read once the tab is selected.
        View week = rank.getSupportFragmentManager().getFragments().get(1).getView();
        waitUntil("the week's ranking", () -> texts(week).contains("阿杰"));
        assertTrue(texts(week).toString(), texts(week).indexOf("阿杰") < texts(week).indexOf("小林"));
        // The follow button is found inside the row that shows 阿杰.
        inRowOf(rank.getWindow().getDecorView(), "阿杰", R.id.fl_follow).performClick();
        // Picking the special-follow option is what makes the server record a reminder as well as
        // the follow.
        clickInDialog(rank.getString(R.string.special_focus));
        waitUntil("the special follow", () -> People.of(SERVER).reminds("1", "2"));
        // A special follow also records the plain follow from user 1 to user 2.
        assertTrue(People.of(SERVER).follows("1", "2"));
    }
}
