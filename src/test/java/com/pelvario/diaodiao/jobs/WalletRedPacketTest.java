/*
 * Exercises red packets in chat: sending from a group or private chat, grabbing from other phones,
 * the detail and yearly record screens, and the send-time checks. Users, the group and some sends
 * and grabs go straight to the server API as if on other phones, while the sender's or receiver's
 * chat screen is driven through the UI. Fields hold the users, group id and chat shared between
 * groupOfThree and the tests that use it.
 */
package com.pelvario.diaodiao.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.ext_rong.ConversationActivity;
import com.pelvario.diaodiao.activity.ext_rong.redpackage.RedPacketMessage;
import com.pelvario.diaodiao.activity.redpackage.RedPacketDetailActivity;
import com.pelvario.diaodiao.activity.redpackage.RedPacketRecordActivity;
import com.pelvario.diaodiao.activity.redpackage.SendRedPacketActivity;

import org.junit.Test;

import io.rong.imlib.model.Conversation;
import stubserver.Db;
import stubserver.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WalletRedPacketTest extends WalletBase {
    /**
     * Tokens of Alice, Bob and Carol, and the group id returned by the server when the group is
     * created.
     */
    private String a, b, c, gid;
    private ConversationActivity chat;

    /** Alice (with this much money), Bob and Carol in a group; Alice opens the red packet screen in its chat. */
    private SendRedPacketActivity groupOfThree(long aliceCents) {
        a = rich("13800000001", "Alice", aliceCents);
        b = rich("13800000002", "Bob", 0);
        c = rich("13800000003", "Carol", 0);
        // Alice creates the group with Bob and Carol, so it has three members in all.
        gid = call(a, "POST", "group/groupchat", "{\"friends\":\"" + userId(b) + "," + userId(c) + "\"}").getAsString();
        chat = chat(enter("13800000001", a), Conversation.ConversationType.GROUP, gid);
        return plugin(chat, "红包", SendRedPacketActivity.class);
    }

    /**
     * Fills the amount in yuan, taps send and enters the pay password, using this screen's view
     * ids.
     */
    private static void pay(SendRedPacketActivity send, String yuan, String pwd) {
        pay(send, R.id.et_money, R.id.tv_send, yuan, pwd);
    }

    /** Another phone grabs the packet. */
    private static void grab(String token, String packetId) {
        call(token, "POST", "order/grapredpacket", "{\"red_packet_id\":\"" + packetId + "\"}");
    }

    /**
     * Clicks the body of the chat's red packet row; the idle wait lets the open dialog or detail
     * screen appear.
     */
    private static void tap(ConversationActivity chat) {
        row(chat, RedPacketMessage.class).findViewById(R.id.rc_content).performClick();
        idle();
    }

    @Test
    public void f1f2_groupPacketSentAndGrabbed() {
        SendRedPacketActivity send = groupOfThree(10000);
        assertTrue(screen(send).contains("本群共3人"));
        ((EditText) send.findViewById(R.id.et_count)).setText("3");
        // 3.00 yuan split into 3 shares takes 300 cents, leaving 10000 - 300 = 9700.
        pay(send, "3.00", PWD);
        assertTrue(send.isFinishing());
        assertEquals(9700, balance(a));
        assertTrue(texts(row(chat, RedPacketMessage.class)).contains("恭喜发财，大吉大利"));

        ConversationActivity bChat = chat(enter("13800000002", b), Conversation.ConversationType.GROUP, gid);
        tap(bChat);
        assertEquals("Alice的红包", ((TextView) dialogView(R.id.tv_sender)).getText().toString());
        dialogView(R.id.view_open).performClick();
        idle();
        Db.RedPacket p = MainServer.db().packets.values().iterator().next();
        // The first grabber gets the first stored share, so Bob's balance must equal shares[0].
        long bShare = p.shares.get(0);
        assertEquals(bShare, balance(b));
        RedPacketDetailActivity first = open(RedPacketDetailActivity.class);
        String detail = screen(first);
        // The share is shown in yuan with two decimals, for example 87 cents as 0.87, together
        // with the 1/3 taken count.
        assertTrue(detail, detail.contains("Alice的红包") && detail.contains("3个红包共3.0元，1/3") && detail.contains(String.format("%.2f", bShare / 100.0)));
        assertTrue(texts(row(bChat, RedPacketMessage.class)).contains("已领取"));
        assertTrue(chatTexts(bChat).contains("你领取了Alice的红包"));   // the open notice sent to the group

        back(first);
        grab(c, p.id);
        assertEquals(p.shares.get(1).longValue(), balance(c));
        // Bob has already taken his share, so tapping skips the dialog and goes straight to the
        // detail showing 2/3 and both names.
        tap(bChat);   // taken: straight to the detail
        detail = screen(open(RedPacketDetailActivity.class));
        assertTrue(detail, detail.contains("2/3") && detail.contains("Bob") && detail.contains("Carol"));
    }

    @Test
    public void f3_privatePacketDetail() {
        a = rich("13800000001", "Alice", 10000);
        b = rich("13800000002", "Bob", 0);
        chat = chat(enter("13800000001", a), Conversation.ConversationType.PRIVATE, userId(b));
        // A private packet has one share, here 150 cents.
        pay(plugin(chat, "红包", SendRedPacketActivity.class), "1.50", PWD);
        settle();
        tap(chat);   // the sender's own packet
        RedPacketDetailActivity detail = open(RedPacketDetailActivity.class);
        String shown = screen(detail);
        // The sender sees the waiting text and not the deposited line, since she cannot take her
        // own packet.
        assertTrue(shown, shown.contains("Alice的红包") && shown.contains("1个红包共1.5元，等待对方领取") && !shown.contains("已存入零钱"));
        detail.findViewById(R.id.head_right_text).performClick();
        open(RedPacketRecordActivity.class);
    }

    @Test
    public void f4_yearRecord() {
        a = rich("13800000001", "Alice", 10000);
        b = rich("13800000002", "Bob", 0);
        // Each packet is one share in cents, 120 and 35, grabbed at once by Bob.
        for (String cents : new String[]{"120", "35"}) {   // Alice's phone sends, Bob's grabs
            grab(b, call(a, "POST", "order/sendredpacket", "{\"amount\":" + cents + ",\"total\":1,\"user_id\":\"" + userId(b)
                    + "\",\"password\":\"" + PWD + "\"}").getAsJsonObject().get("id").getAsString());
        }
        enter("13800000002", b);
        RedPacketRecordActivity record = launch(RedPacketRecordActivity.class, new Intent());
        // 120 + 35 = 155 cents received, shown as 1.55 over two packets, and no best-luck mark
        // appears.
        assertEquals("1.55", text(record, R.id.tv_money_amount));
        assertEquals("2", text(record, R.id.mtv_receive));
        String shown = screen(record);
        assertTrue(shown, shown.contains("Bob共收到") && shown.contains("1.20元") && shown.contains("0.35元") && !shown.contains("手气最佳"));
    }

    @Test
    public void redPacketRules() {
        SendRedPacketActivity send = groupOfThree(100);
        // With neither field filled, sending is stopped before any balance or password check.
        send.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入金额和个数", toast());
        ((EditText) send.findViewById(R.id.et_count)).setText("1");
        ((EditText) send.findViewById(R.id.et_money)).setText("5");
        send.findViewById(R.id.tv_send).performClick();
        idle();
        // 5 yuan is 500 cents, more than the 100 held, so the send is refused before the password
        // step.
        assertEquals("当前余额不足", toast());
        pay(send, "0.5", "111111");
        assertEquals("支付密码错误", toast());
        // A wrong password leaves the balance untouched; the right one takes 0.5 yuan, 50 cents.
        assertEquals(100, balance(a));
        pay(send, "0.5", PWD);
        assertEquals(50, balance(a));

        // The packet has one share, so Carol's grab empties it before Bob taps.
        grab(c, MainServer.db().packets.keySet().iterator().next());   // Carol takes the only share
        tap(chat(enter("13800000002", b), Conversation.ConversationType.GROUP, gid));
        assertEquals("手慢了，红包派完了", ((TextView) dialogView(R.id.tv_red_text)).getText().toString());
        // An emptied packet hides the open button and only offers the detail, which lists Carol
        // while Bob gets nothing.
        assertEquals(View.GONE, dialogView(R.id.view_open).getVisibility());
        dialogView(R.id.tv_open_detail).performClick();
        assertTrue(screen(open(RedPacketDetailActivity.class)).contains("Carol"));
        assertEquals(0, balance(b));
    }
}
