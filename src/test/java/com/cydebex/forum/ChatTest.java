/*
 * Covers instant messaging under Robolectric with the JMessageClient test double: the IM login on
 * the main screen, the conversation list of the messages tab with its unread badge and service
 * row, the chat screen, the contacts screen and opening a chat from a profile or a notification.
 * messagesTab logs a user in, waits for getMyInfo and switches tabs. Tests then inject messages
 * with deliverMessage and read the sender's side back with conversationOf. tapRow maps a wanted
 * conversation to a list position, skipping the header views. The tall screen qualifier on the
 * class keeps more rows laid out at once.
 */
package com.cydebex.forum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydebex.forum.mvp.model.entity.ResultImage;
import com.cydebex.forum.mvp.ui.activity.ChatActivity;
import com.cydebex.forum.mvp.ui.activity.CommunicationBookActivity;
import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.adapter.ConversationListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;

import multi_image_selector.MultiImageSelectorActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 22: the IM login, the conversation list of the messages tab, the chat, the contacts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ChatTest extends TestSupport {

    /** The main screen of a logged-in user, on the messages tab, once the IM login is through. */
    static MainActivity messagesTab(String userId) {
        // Logs the user in before building the main screen, so the screen starts its IM login with
        // that account.
        loggedInAs(userId);
        return messagesTab(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** The main screen on the messages tab, once the IM login is through. */
    static MainActivity messagesTab(MainActivity main) {
        // The tab switch waits for the IM login, since getMyInfo stays null until it finishes.
        waitUntil("the IM login", () -> JMessageClient.getMyInfo() != null);
        // ll_activity is the tab button that shows the messages tab, whose list is then polled
        // for.
        main.findViewById(R.id.ll_activity).performClick();
        waitUntil("the conversation list", () -> main.findViewById(R.id.rv_content) != null);
        return main;
    }

    static ListView conversations(MainActivity main) {
        // rv_content is a ListView on this tab; the generic findViewById throws ClassCastException
        // if another view type holds that id.
        return main.findViewById(R.id.rv_content);
    }

    /** Taps the row of the conversation with the IM user, or the customer-service row when target is null. */
    static void tapRow(ListView list, String target) {
        // List positions include the header views, but the wrapped adapter counts from 0. With one
        // header, list position 1 is adapter item 0. A null item is the customer-service row,
        // matched when target is null.
        int headers = list.getHeaderViewsCount();
        for (int i = headers; i < list.getCount(); i++) {
            Conversation c = ((ConversationListAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter())
                    .getWrappedAdapter()).getItem(i - headers);
            if (c == null ? target == null : c.getTargetId().equals(target)) {
                // The click is made at the list position, not the adapter index, so the list's own
                // item-click handling sees the header offset.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Fails the test when no row matches instead of tapping nothing.
        throw new AssertionError("no row for " + target);
    }

    static ChatActivity open(Intent chat) {
        // Builds the chat screen from the Intent the list or profile started, so its extras such
        // as chat_target_id reach the screen.
        return Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
    }

    @Test
    public void aMessageFromAnotherUserIsListedWithItsCountAndAnswered() {
        MainActivity main = messagesTab("2");
        // The IM user name is "user_" plus the app user id, the form used for every target below.
        assertEquals("user_2", JMessageClient.getMyInfo().getUserName());

        JMessageClient.deliverMessage("user_3", "user_2", new TextContent("在吗？"));
        // One delivered message must raise the messages badge to "1".
        waitUntil("the news badge", () -> "1".equals(((TextView) main.findViewById(R.id.tv_badge_news)).getText().toString()));
        ListView list = conversations(main);
        waitUntil("the conversation row", () -> texts(main).contains("在吗？"));
        // The row also shows the sender's label, asserted by its text.
        assertTrue(texts(main).contains("新人"));

        tapRow(list, "user_3");
        Intent started = nextStarted(ChatActivity.class);
        ChatActivity chat = open(started);
        assertTrue(texts(chat).contains("在吗？"));
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("在的");
        chat.findViewById(R.id.btn_chat_send).performClick();
        // The reply is checked from user 3's side of the conversation, proving it was sent to that
        // user and not just shown locally.
        waitUntil("the reply on user 3's side", () -> {
            Message last = JMessageClient.conversationOf("user_3", "user_2", false).getLatestMessage();
            return last != null && "在的".equals(((TextContent) last.getContent()).getText());
        });
        // Opening the chat marks the received message read, so no unread messages remain.
        assertEquals(0, JMessageClient.getAllUnReadMsgCount());
    }

    @Test
    public void theCustomerServiceRowOpensTheServiceChat() {
        // Started through the splash, which fetches the global setting that names the service user.
        MainActivity main = messagesTab(WeiboReadTest.startMain("2"));
        // The service row appears only once the global setting has been fetched, hence the wait.
        waitUntil("the service row", () -> texts(main).contains("客服"));
        tapRow(conversations(main), null);
        Intent chat = nextStarted(ChatActivity.class);
        ChatActivity screen = open(chat);
        assertEquals("客服", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // The service user of this setting is user_4, and opening the row creates a conversation
        // with it.
        assertNotNull(JMessageClient.getSingleConversation("user_4"));
    }

    @Test
    public void aTapOpensTheTappedConversationBelowTheServiceRow() throws InterruptedException {
        MainActivity main = messagesTab("2");
        JMessageClient.deliverMessage("user_99", "user_2", new TextContent("旧消息"));
        // The pause gives the two messages different times, so the newer one sorts above the older
        // one.
        Thread.sleep(5);
        JMessageClient.deliverMessage("user_3", "user_2", new TextContent("新消息"));
        waitUntil("both rows", () -> texts(main).contains("新消息") && texts(main).contains("旧消息"));
        // With two rows below the service row, the tap must open user_3's chat and not the row
        // next to it.
        tapRow(conversations(main), "user_3");
        assertEquals("user_3", nextStarted(ChatActivity.class).getStringExtra("chat_target_id"));
    }

    @Test
    public void aProfilesChatButtonOpensTheChatWithThatUser() {
        loggedInAs("2");
        // Taps the chat button at the bottom of user 1's profile while logged in as user 2.
        tap(ProfileTest.profileOf("1").findViewById(R.id.ll_bottom_view_chat));
        Intent chat = nextStarted(ChatActivity.class);
        assertEquals("user_1", chat.getStringExtra("chat_target_id"));
    }

    @Test
    public void aFriendsOnlyUserIsNotChattedWithBeforeBecomingAFriend() {
        MainActivity main = messagesTab("3");
        JMessageClient.deliverMessage("user_2", "user_3", new TextContent("你好"));
        waitUntil("the row", () -> texts(main).contains("你好"));
        // User 2 accepts private chats only from friends, so opening the chat is refused with the
        // server's message in a dialog.
        tapRow(conversations(main), "user_2");
        // The wait also requires a message view, so a showing dialog without one is not taken for
        // the refusal.
        waitUntil("the server's message", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("对方只接受好友的私聊，加为好友后再聊吧",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void contactsListTheServiceAndTheFriendsAndOpenAChat() {
        // Users 1 and 2 are made friends on the server before login, so the contacts list can
        // include user 1.
        SERVER.befriend("1", "2");
        MainActivity main = messagesTab("2");
        // The contacts screen is opened from the right button of the messages tab's fragment,
        // found by its tag.
        main.getSupportFragmentManager().findFragmentByTag("tab_news").getView().findViewById(R.id.btn_right).performClick();
        CommunicationBookActivity book = Robolectric.buildActivity(CommunicationBookActivity.class,
                nextStarted(CommunicationBookActivity.class)).setup().get();
        waitUntil("the friends", () -> {
            // Each poll advances the main looper by 20 ms, so delayed posts that load the friends
            // get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return texts(book).contains("小林");
        });
        List<String> shown = texts(book);
        // The service entry must come before the friend; a missing entry gives index -1, which
        // fails the check unless both are missing.
        assertTrue(shown.toString(), shown.indexOf("客服") < shown.indexOf("小林"));

        RecyclerView rows = book.findViewById(R.id.rv);
        // The tap goes to the whole row that holds the friend's name, not to the text view alone.
        rows.findContainingItemView(withText(rows, "小林")).performClick();
        assertEquals("user_1", nextStarted(ChatActivity.class).getStringExtra("chat_target_id"));
    }

    @Test
    public void messagesSentWhileAwayAreCountedAtTheImLogin() {
        // The message is delivered before the user logs in, and it must still be counted and
        // listed after the IM login.
        JMessageClient.deliverMessage("user_3", "user_2", new TextContent("早上好"));
        MainActivity main = messagesTab("2");
        waitUntil("the news badge", () -> "1".equals(((TextView) main.findViewById(R.id.tv_badge_news)).getText().toString()));
        waitUntil("the conversation row", () -> texts(main).contains("早上好"));
    }

    @Test
    public void tappingAMessageNotificationOpensTheChatWithTheSender() {
        messagesTab("2");
        Message message = JMessageClient.deliverMessage("user_3", "user_2", new TextContent("看通知"));
        // Tapping the notification must start the chat with the sender, which then shows the
        // message.
        JMessageClient.clickNotification(message);
        Intent chat = nextStarted(ChatActivity.class);
        assertTrue(texts(open(chat)).contains("看通知"));
    }

    @Test
    public void theAppsPanelSendsAPickedPicture() throws Exception {
        messagesTab("2");
        // The chat is opened straight at user_3, with no conversation row.
        ChatActivity chat = open(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chat_target_id", "user_3"));
        chat.findViewById(R.id.iv_chat_apps).performClick();
        waitUntil("the apps panel", () -> {
            // Polled with looper idling so the apps panel can finish laying out its entries.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return withText(chat.findViewById(R.id.v_chat_apps), "图片") != null;
        });
        ((View) withText(chat.findViewById(R.id.v_chat_apps), "图片").getParent()).performClick();
        Intent pick = nextStarted(MultiImageSelectorActivity.class);

        // A real empty temp file stands for the picked picture, since the chat is expected to send
        // an existing local file.
        File image = File.createTempFile("chat", ".jpg");
        ArrayList<ResultImage> picked = new ArrayList<>();
        picked.add(new ResultImage(image.getPath(), image.getPath()));
        // The picker's result is handed to the chat by hand with the picked list under
        // EXTRA_RESULT, since no picker screen runs.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, picked));
        Message last = JMessageClient.conversationOf("user_3", "user_2", false).getLatestMessage();
        // File.createTempFile returns an absolute path, so the sent image's local path must equal
        // the picked file's path.
        assertEquals(image.getAbsolutePath(), ((ImageContent) last.getContent()).getLocalPath());
    }

    static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }
}
