/*
 * Walks the gift screen from opening to payment. Alipay's PayTask is reached through reflection,
 * and WeChat's answer is delivered by starting WXPayEntryActivity with result extras. Tests open
 * SendGiftActivity from a profile or a post, choose gift, quantity and channel, tap send, then
 * compare the server's last order with what the screen showed. PayTask's static answer decides
 * what Alipay reports: tests that leave it alone see a cancel, and the one that sets a success
 * answer restores the old value in finally. Refusals, local or from the server, must leave the
 * last order unchanged.
 */
package com.cydebex.forum;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cydebex.forum.mvp.model.entity.PushMessage;
import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.NewsGiftActivity;
import com.cydebex.forum.mvp.ui.activity.SendGiftActivity;
import com.cydebex.forum.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import forumserver.Gifts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: send a gift to a user or a post, paid through Alipay or WeChat Pay; the receiver's gift pop-up. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest extends TestSupport {

    /** The gift screen as the gift button of a profile opens it. */
    private static SendGiftActivity giftScreenFor(String userId) {
        // nextStarted takes the intent the profile's gift button started, so the screen is built
        // with the extras the profile passed.
        tap(ProfileTest.profileOf(userId).findViewById(R.id.ll_bottom_view_gift));
        return Robolectric.buildActivity(SendGiftActivity.class, nextStarted(SendGiftActivity.class)).setup().get();
    }

    /** The gift screen as the gift button of a post opens it. */
    private static SendGiftActivity giftScreenForPost(String mainId) {
        // A bare Activity serves as the launcher, so the intent launchByWeiboId starts can be read
        // from its shadow and used to build the gift screen.
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        SendGiftActivity.launchByWeiboId(post, mainId);
        return Robolectric.buildActivity(SendGiftActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
    }

    private static void waitForButton(SendGiftActivity screen, int text) {
        // The expected label is resolved from the screen's own resources, so the check follows the
        // app's strings rather than fixed text.
        String expected = screen.getString(text);
        waitUntil("the button to read " + expected, () -> expected.equals(text(screen, R.id.tv_ok)));
    }

    private static Field alipayAnswer() throws ReflectiveOperationException {
        // answer is a static field, read and written with a null target. setAccessible allows that
        // despite its access modifier.
        Field answer = PayTask.class.getDeclaredField("answer");
        answer.setAccessible(true);
        return answer;
    }

    private static String orderHandedToAlipay() throws ReflectiveOperationException {
        // lastOrderInfo is read statically and holds the last order string handed to PayTask.
        Field order = PayTask.class.getDeclaredField("lastOrderInfo");
        order.setAccessible(true);
        return (String) order.get(null);
    }

    /** WeChat's answer, as WeChat starts the app's pay-result screen with it. */
    static void weChatAnswers(int errCode) {
        // The extras carry the response type and the error code. The tests pass -2 and see the
        // cancel toast, and pass 0 and see the screen close.
        Intent answer = new Intent().putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", errCode);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
    }

    @Test
    public void aGiftPaidThroughAlipayThatIsCancelledStaysUnpaid() throws ReflectiveOperationException {
        loggedInAs("1");
        SendGiftActivity screen = giftScreenFor("2");
        // The first gift with a quantity of one is preselected, priced 1.0元.
        assertEquals("1.0元", text(screen, R.id.tv_price));
        RecyclerView gifts = screen.findViewById(R.id.rv_gift_list);
        waitUntil("the gifts", () -> gifts.getChildCount() == 2);
        tap(gifts.getChildAt(1));                                          // 蛋糕, 5 yuan
        tap(((LinearLayout) screen.findViewById(R.id.ll_gift_num_list)).getChildAt(2));  // 10
        // The price is unit price times quantity, 5 × 10 = 50, shown as a double followed by 元.
        assertEquals("50.0元", text(screen, R.id.tv_price));

        tap(screen.findViewById(R.id.tv_ok));
        waitUntil("the cancelled payment", () -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(R.string.send_out), text(screen, R.id.tv_ok));
        // The order is stored on the server before payment, so a cancelled one remains with status
        // unpaid while the button returns to its send label.
        JsonObject order = Gifts.of(SERVER).lastOrder();
        assertEquals("1", order.get("payer").getAsString());
        assertEquals("2", order.get("receiver").getAsString());
        assertEquals("蛋糕", order.get("gift_name").getAsString());
        assertEquals("10", order.get("gift_num").getAsString());
        assertEquals("50", order.get("money").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        // The string handed to Alipay is URL-encoded, with quotes as %22 and colons as %3A, and
        // its out_trade_no must carry the server order's id.
        assertTrue(orderHandedToAlipay().contains("out_trade_no%22%3A%22" + order.get("id").getAsString()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aQuantityTypedWhileAPresetIsHighlightedIsTheOneShownAndOrdered() {
        loggedInAs("1");
        SendGiftActivity screen = giftScreenFor("2");
        EditText typed = screen.findViewById(R.id.et_gift_num);
        typed.requestFocus();
        tap(typed);
        // The preset 10 is tapped while the box keeps focus, then 3 is typed. The price read right
        // after is what the order's money must match.
        tapText(screen.findViewById(R.id.ll_gift_num_list), "10");        // the box keeps the focus
        typed.setText("3");
        String shown = text(screen, R.id.tv_price);

        tap(screen.findViewById(R.id.tv_ok));
        waitUntil("the cancelled payment", () -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = Gifts.of(SERVER).lastOrder();
        // The order's money is parsed as a double and followed by 元, so 3 × 1 would read 3.0元.
        // That proves the typed quantity, not the preset, was charged.
        assertEquals(Double.parseDouble(order.get("money").getAsString()) + "元", shown);
    }

    @Test
    public void aPaidAlipayGiftClosesTheScreen() throws ReflectiveOperationException {
        loggedInAs("1");
        // The previous answer is kept so that finally can put it back even when an assertion
        // fails.
        Object cancelled = alipayAnswer().get(null);
        // With this answer the Alipay call reports the payment as done, which closes the screen.
        alipayAnswer().set(null, "resultStatus={9000};memo={};result={}");
        try {
            SendGiftActivity screen = giftScreenFor("2");
            tap(screen.findViewById(R.id.tv_ok));
            waitUntil("the screen to close", screen::isFinishing);
            assertEquals("玫瑰", Gifts.of(SERVER).lastOrder().get("gift_name").getAsString());
        } finally {
            alipayAnswer().set(null, cancelled);
        }
    }

    @Test
    public void weChatPayWaitsForWeChatsAnswer() {
        loggedInAs("1");
        SendGiftActivity screen = giftScreenFor("2");
        // tv_wechat picks the channel. The button then reads paying until WeChat's answer arrives.
        tap(screen.findViewById(R.id.tv_wechat));
        tap(screen.findViewById(R.id.tv_ok));
        waitForButton(screen, R.string.paying);
        assertEquals("wechatpay", Gifts.of(SERVER).lastOrder().get("transaction_type").getAsString());

        // Leaving while paying asks first.
        screen.finish();
        waitUntil("the question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView question = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(screen.getString(R.string.do_not_wanna_send_gift), question.getText().toString());
        assertFalse(screen.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();

        // A cancel from WeChat resets the button and toasts. A second attempt then succeeds with
        // code 0.
        weChatAnswers(-2);
        waitForButton(screen, R.string.send_out);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());

        tap(screen.findViewById(R.id.tv_ok));
        waitForButton(screen, R.string.paying);
        weChatAnswers(0);
        waitUntil("the screen to close", screen::isFinishing);
    }

    @Test
    public void ordersTheAppOrTheServerRefuseAreNotMade() {
        loggedInAs("1");
        SendGiftActivity screen = giftScreenFor("2");
        EditText typed = screen.findViewById(R.id.et_gift_num);
        tap(typed);
        // A quantity of 0 prices at 0.0元 and is refused in the app, which the unchanged call count
        // shows.
        typed.setText("0");
        assertEquals("0.0元", text(screen, R.id.tv_price));
        int calls = SERVER.calls.size();
        tap(screen.findViewById(R.id.tv_ok));
        waitUntil("the hint", () -> "请输入礼物数量".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(calls, SERVER.calls.size());

        // The last order is captured before two more refused attempts and must be the same
        // afterwards, though the add endpoint was reached.
        JsonObject before = Gifts.of(SERVER).lastOrder();
        SendGiftActivity toSelf = giftScreenFor("1");
        tap(toSelf.findViewById(R.id.tv_ok));
        waitUntil("the refusal", () -> "不能给自己送礼物".equals(ShadowToast.getTextOfLatestToast()));
        tap(giftScreenForPost("99999").findViewById(R.id.tv_ok));
        waitUntil("the refusal", () -> "该动态不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SERVER.calls.contains("QuanZi/GiftAdd"));
        // String.valueOf also handles a null order, so the comparison works when no order existed.
        assertEquals(String.valueOf(before), String.valueOf(Gifts.of(SERVER).lastOrder()));
    }

    @Test
    public void aGiftPushShowsTheGiftPopUpThatLeadsToTheGiftNotices() {
        loggedInAs("2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The push is parsed from JSON into PushMessage and handed to the main screen, which shows
        // the gift pop-up from its sender and detail fields.
        PushMessage push = new Gson().fromJson("{\"push_type\":\"gift_presented\",\"user_name\":\"阿杰\","
                + "\"gift_latest_user_name\":\"小林\",\"gift_latest_money_descr\":\"价值50元\","
                + "\"gift_latest_detail_descr\":\"送你 蛋糕x10个\"}", PushMessage.class);
        main.onReceived(push, true);
        waitUntil("the gift pop-up", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog popUp = ShadowDialog.getLatestDialog();
        assertEquals("小林", ((TextView) popUp.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("送你 蛋糕x10个", ((TextView) popUp.findViewById(R.id.tv_item)).getText().toString());
        // Tapping rl_parent starts NewsGiftActivity and dismisses the pop-up.
        tap(popUp.findViewById(R.id.rl_parent));
        nextStarted(NewsGiftActivity.class);
        assertFalse(popUp.isShowing());
    }
}
