/*
 * Runs the money-transfer flow against a stub server. Alice is funded with rich and opens the "转账"
 * plugin in her private chat with Bob, then pays with a password. Bob then opens the resulting
 * transfer message to receive it or return it. The tests check screen text, toasts, both balances
 * in cents and the transfer stored in MainServer.db(). Fields a and b are set only in transfer(),
 * so each test calls it before bobOpens or aliceSees.
 */
package com.pelvario.diaodiao.jobs;

import android.view.View;
import android.widget.EditText;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.ext_rong.ConversationActivity;
import com.pelvario.diaodiao.activity.ext_rong.transferaccount.TransferAccountMessage;
import com.pelvario.diaodiao.activity.transferaccount.TransferAccountActivity;
import com.pelvario.diaodiao.activity.transferaccount.TransferAccountDetailActivity;

import org.junit.Test;

import io.rong.imlib.cloud.RongCloud;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import stubserver.Db;
import stubserver.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WalletTransferTest extends WalletBase {
    /**
     * These hold the values rich returns for Alice and Bob, and enter and userId take them later
     * to log in as each one or to address each one.
     */
    private String a, b;

    /** Alice with this much money opens the transfer screen in her chat with Bob. */
    private TransferAccountActivity transfer(long aliceCents) {
        a = rich("13800000001", "Alice", aliceCents);
        b = rich("13800000002", "Bob", 0);
        RongCloud.sendMessage(userId(b), Conversation.ConversationType.PRIVATE, userId(a), TextMessage.obtain("你好"));   // Bob's phone
        ConversationActivity chat = chat(enter("13800000001", a), Conversation.ConversationType.PRIVATE, userId(b));
        screen(chat);   // drawing Bob's row looks up his profile
        idle();
        return plugin(chat, "转账", TransferAccountActivity.class);
    }

    /**
     * This binds the five-argument pay helper to this screen's amount field and its transfer
     * button.
     */
    private static void pay(TransferAccountActivity t, String yuan, String pwd) {
        pay(t, R.id.tv_money, R.id.tv_transfer, yuan, pwd);
    }

    /** Bob's chat with Alice, and the detail screen of the newest transfer in it. */
    private TransferAccountDetailActivity bobOpens() {
        ConversationActivity chat = chat(enter("13800000002", b), Conversation.ConversationType.PRIVATE, userId(a));
        // The "请收款" text shows that the transfer message reached Bob's chat before the test clicks
        // its content.
        assertTrue(texts(row(chat, TransferAccountMessage.class)).contains("请收款"));
        row(chat, TransferAccountMessage.class).findViewById(R.id.rc_content).performClick();
        idle();
        return open(TransferAccountDetailActivity.class);
    }

    private String aliceSees() {
        return chatTexts(chat(enter("13800000001", a), Conversation.ConversationType.PRIVATE, userId(b)));
    }

    @Test
    public void f14_sendTransfer() {
        // Alice starts with 200000 cents, so paying "19.99" yuan leaves 200000 - 1999 = 198001,
        // which is the value checked below.
        TransferAccountActivity t = transfer(200000);
        assertEquals("Bob", text(t, R.id.tv_username));
        t.findViewById(R.id.tv_add_tips).performClick();
        idle();
        ((EditText) dialogView(R.id.edit_reason)).setText("房租");
        dialogView(R.id.tv_confirm).performClick();
        pay(t, "19.99", PWD);
        assertEquals("转账成功", toast());
        assertTrue(t.isFinishing());
        assertEquals(200000 - 1999, balance(a));
        // This takes the first stored transfer and expects it to be the one just sent.
        Db.Transfer sent = MainServer.db().transfers.values().iterator().next();
        assertEquals(1999, sent.amount);
        assertEquals("房租", sent.remark);
        assertEquals(userId(b), sent.to);
        settle();
        assertTrue(aliceSees().contains("转账给对方"));
    }

    @Test
    public void f15_transferReceived() {
        pay(transfer(10000), "20", PWD);
        TransferAccountDetailActivity detail = bobOpens();
        assertEquals("待收款", text(detail, R.id.tv_transfer_status));
        // The 20 yuan paid is shown with two decimals as "20.00" and credited to Bob as 2000
        // cents.
        assertEquals("20.00", text(detail, R.id.tv_redenvelope_amount));
        detail.findViewById(R.id.tv_receive).performClick();
        idle();
        assertEquals("已收款", text(detail, R.id.tv_transfer_status));
        assertEquals(View.GONE, detail.findViewById(R.id.container_receive).getVisibility());
        assertEquals(2000, balance(b));
        assertTrue(aliceSees().contains("已被领取"));
    }

    @Test
    public void f15_transferReceiveRefused() {
        pay(transfer(10000), "20", PWD);
        TransferAccountDetailActivity detail = bobOpens();
        // Status 4 is also what a return leaves behind, as checked in f15_transferReturned, so
        // Bob's receive click must be refused and his balance must stay at 0.
        MainServer.db().transfers.values().iterator().next().status = 4;   // returned while the screen was open
        detail.findViewById(R.id.tv_receive).performClick();
        idle();
        assertEquals("该转账已处理", toast());
        assertEquals(0, balance(b));
    }

    @Test
    public void f15_transferReturned() {
        pay(transfer(10000), "20", PWD);
        bobOpens().findViewById(R.id.kv_return).performClick();
        idle();
        confirm();
        // Alice's full 10000 cents are back, which means the 2000 deducted by the transfer was
        // refunded.
        assertEquals(10000, balance(a));
        assertEquals(0, balance(b));
        assertEquals(4, MainServer.db().transfers.values().iterator().next().status);
        assertTrue(aliceSees().contains("对方已退还"));
    }

    @Test
    public void transferRules() {
        TransferAccountActivity t = transfer(1000);
        EditText money = t.findViewById(R.id.tv_money);
        money.setText("30000");
        // Both "30000" and "30000." are cut back to "20000" while being typed.
        assertEquals("20000", money.getText().toString());   // one transfer is at most 20000
        money.setText("30000.");
        assertEquals("20000", money.getText().toString());
        // 50 yuan is 5000 cents, which exceeds the 1000-cent balance, so tapping transfer gives
        // the insufficient-balance toast.
        money.setText("50");
        t.findViewById(R.id.tv_transfer).performClick();
        idle();
        assertEquals("当前余额不足", toast());
        // 5 yuan is 500 cents and fits the balance, so this failure comes only from the wrong
        // password. The screen stays open and no transfer is stored.
        pay(t, "5", "111111");
        assertEquals("支付密码错误", toast());
        assertFalse(t.isFinishing());
        assertTrue(MainServer.db().transfers.isEmpty());
    }
}
