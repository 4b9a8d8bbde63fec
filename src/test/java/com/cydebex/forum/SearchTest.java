/*
 * Checks user search from the feed's search screen: a keyword search, a tapped hot word, the saved
 * history, and an empty query. A search is typed into the box and sent with the keyboard's search
 * action, and results are read from the screen's texts. The history is read back from the app's
 * DataKeeper list, newest first. A final case follows a tag on a profile's info tab to the list of
 * users with that tag.
 */
package com.cydebex.forum;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cydebex.forum.base.BaseApplication;
import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.NewsSearchActivity;
import com.cydebex.forum.mvp.ui.activity.SearchLabelActivity;
import com.cydebex.forum.mvp.ui.activity.UserInfoActivity;
import com.cydebex.forum.utils.data.DataKeeper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: search users by keyword, hot words and history, and by a profile tag. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends TestSupport {

    /** The search screen, opened from the feed's title bar. */
    private NewsSearchActivity searchScreen() {
        // Every search case runs as user 1. The screen is reached through the feed tab's right
        // title-bar button.
        loggedInAs("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().findFragmentByTag("tab_weibo").getView().findViewById(R.id.btn_right).performClick();
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class, nextStarted(NewsSearchActivity.class)).setup().get();
        // Hot words load after the screen opens, so waiting for one of them means the default page
        // is ready before typing.
        waitUntil("the hot words", () -> texts(search).contains("运动"));
        return search;
    }

    private static void search(NewsSearchActivity screen, String words) {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(words);
        // Fires the box's editor action the way the keyboard's search key would, so whatever the
        // screen bound to that action runs.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchByKeywordListsMatchingUsersAndKeepsTheHistory() {
        NewsSearchActivity screen = searchScreen();
        search(screen, "阿");
        waitUntil("the result", () -> texts(screen).contains("阿杰"));
        // 新人 does not contain the keyword, so it must not be among the results.
        assertFalse(texts(screen).contains("新人"));
        // The keyword search is stored as the only history entry, in the app_config store under
        // search_history.
        assertEquals(Arrays.asList("阿"), new DataKeeper(BaseApplication.getInstance(), "app_config").getList("search_history"));
        // A result opens the profile.
        rowOf(screen.getWindow().getDecorView(), "阿杰").performClick();
        assertEquals("2", nextStarted(UserInfoActivity.class).getStringExtra("user_id"));
    }

    @Test
    public void aHotWordSearchesTheUsersTaggedWithItAndGoesFirstInTheHistory() {
        NewsSearchActivity screen = searchScreen();
        search(screen, "阿");
        waitUntil("the first result", () -> texts(screen).contains("阿杰"));
        // The right title-bar button leaves the results and brings back the default page with hot
        // words and history.
        screen.findViewById(R.id.btn_right).performClick();
        waitUntil("the default page", () -> texts(screen).contains("热门搜索"));
        // The hot word is looked up inside the hot-word grid only, so a history entry with the
        // same text cannot be tapped by mistake.
        withText(screen.findViewById(R.id.gv_hot_search), "运动").performClick();
        waitUntil("the tagged user", () -> texts(screen).contains("阿杰"));
        // The tapped word is written into the search box.
        assertEquals("运动", ((TextView) screen.findViewById(R.id.et_search)).getText().toString());
        screen.findViewById(R.id.btn_right).performClick();
        // Runs the main looper's pending work, so the history is saved before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // History is newest first, so 运动 comes before the earlier 阿.
        assertEquals(Arrays.asList("运动", "阿"), new DataKeeper(BaseApplication.getInstance(), "app_config").getList("search_history"));
        assertTrue(withText(screen.findViewById(R.id.gv_history_search), "运动") != null);
    }

    @Test
    public void anEmptySearchIsRefusedByTheServer() {
        NewsSearchActivity screen = searchScreen();
        search(screen, "");
        waitForToast("请输入要搜索的内容");
    }

    @Test
    public void aProfileTagListsTheUsersWithThatTag() {
        loggedInAs("2");
        // As user 2, the profile is opened straight from an intent carrying user 1's id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("user_id", "1");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        waitUntil("the profile", () -> "小林".equals(((TextView) profile.findViewById(R.id.tv_name)).getText().toString()));
        ((android.support.v4.view.ViewPager) profile.findViewById(R.id.vp_container)).setCurrentItem(1);
        waitUntil("the tags", () -> withText(profile.getWindow().getDecorView(), "美食") != null);
        ((View) withText(profile.getWindow().getDecorView(), "美食").getParent()).performClick();
        Intent labelIntent = nextStarted(SearchLabelActivity.class);
        SearchLabelActivity label = Robolectric.buildActivity(SearchLabelActivity.class, labelIntent).setup().get();
        waitUntil("the tagged users", () -> texts(label).contains("小林"));
        // The title is the tag with 用户 appended, and 阿杰, who lacks the tag, must be absent.
        assertEquals("美食用户", ((TextView) label.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(texts(label).contains("阿杰"));
    }
}
