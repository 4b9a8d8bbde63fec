/*
 * Checks the gift-record and withdrawal screens reached from the main screen's My tab against the
 * server's gift data. myTab builds MainActivity, switches to the tab and waits for its gift row.
 * Each test then taps a labelled row, opens the started activity and waits for the server's answer
 * to show before asserting. A withdrawal changes both the screen and Gifts' list of cash
 * applications; a refused one changes neither.
 */
package com.cydebex.forum;

import android.support.v7.widget.RecyclerView;

import com.cydebex.forum.mvp.ui.activity.GetMoneyActivity;
import com.cydebex.forum.mvp.ui.activity.GetOrSendGiftActivity;
import com.cydebex.forum.mvp.ui.activity.MainActivity;

import forumserver.Gifts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 25: gift records and withdrawing the money of received gifts to Alipay. */
@RunWith(RobolectricTestRunner.class)
public class GiftRecordsTest extends TestSupport {

    /** The "my" tab of the main screen, from which the gift records open. */
    private static MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_my));
        // Waiting for stv_gift makes sure the tab's content exists before callers look up its rows
        // by text.
        waitUntil("the my tab", () -> main.findViewById(R.id.stv_gift) != null);
        return main;
    }

    @Test
    public void receivedGiftsShowTheirTotalsAndTheMoneyIsWithdrawnToAlipay() {
        loggedInAs("1");
        tapText(myTab().getWindow().getDecorView(), "我的礼物");
        GetOrSendGiftActivity records = open(GetOrSendGiftActivity.class, nextStarted(GetOrSendGiftActivity.class));
        waitUntil("the records", () -> texts(records).contains("x10朵"));
        assertEquals("我的礼物", text(records, R.id.tv_title));
        // The summary is one text view whose lines are joined by newlines, so the whole string is
        // matched, with every visible text as the failure message.
        assertTrue(texts(records).toString(), texts(records).contains("共收到礼物：11件，价值：15元\n未提现：15元\n满足10元可申请提现\n"));
        assertTrue(texts(records).contains("来自 阿杰"));

        tap(records.findViewById(R.id.tv_get_money));
        GetMoneyActivity withdraw = open(GetMoneyActivity.class, nextStarted(GetMoneyActivity.class));
        waitUntil("the cash account", () -> "xiaolin@example.com".equals(text(withdraw, R.id.tv_cash_account)));
        assertEquals("提现", text(withdraw, R.id.tv_title));
        // The withdrawable amount equals the whole unwithdrawn 15 in the summary.
        assertEquals("15", text(withdraw, R.id.tv_cash_num));

        tap(withdraw.findViewById(R.id.btn_get_money));
        waitUntil("the application in the log", () -> texts(withdraw).contains("提现15元到支付宝 xiaolin@example.com"));
        assertEquals("提现申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        // After submitting, the withdrawable amount drops to 0 and the new log entry is marked as
        // under review.
        assertEquals("0", text(withdraw, R.id.tv_cash_num));
        assertTrue(texts(withdraw).contains("审核中"));
        assertEquals(1, Gifts.of(SERVER).cashApplicationsOf("1").size());
    }

    @Test
    public void withdrawingWithoutAnAlipayAccountIsRefused() {
        loggedInAs("2");
        tapText(myTab().getWindow().getDecorView(), "提现记录");
        GetMoneyActivity withdraw = open(GetMoneyActivity.class, nextStarted(GetMoneyActivity.class));
        waitUntil("the money", () -> "10".equals(text(withdraw, R.id.tv_cash_num)));
        assertEquals("提现记录", text(withdraw, R.id.tv_title));
        // User 2 has no account set, so the field is empty, the tap only toasts, and the amount
        // stays at 10.
        assertEquals("", text(withdraw, R.id.tv_cash_account));

        tap(withdraw.findViewById(R.id.btn_get_money));
        waitUntil("the refusal", () -> "请先在个人资料中设置提现支付宝账号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Gifts.of(SERVER).cashApplicationsOf("2").isEmpty());
        assertEquals("10", text(withdraw, R.id.tv_cash_num));
    }

    @Test
    public void sentGiftsListTheReceiversWithoutTheWithdrawHeader() {
        loggedInAs("2");
        tapText(myTab().getWindow().getDecorView(), "我的消费");
        GetOrSendGiftActivity sent = open(GetOrSendGiftActivity.class, nextStarted(GetOrSendGiftActivity.class));
        waitUntil("the sent gifts", () -> texts(sent).contains("送给 小林"));
        assertEquals("我的消费", text(sent, R.id.tv_title));
        // User 2 has two sent records, and this list carries no received-gift summary header.
        assertEquals(2, ((RecyclerView) sent.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertFalse(texts(sent).toString(), texts(sent).toString().contains("共收到礼物"));
    }
}
