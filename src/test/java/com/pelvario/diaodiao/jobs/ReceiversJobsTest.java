/*
 * Covers what arrives from outside the screens: push broadcasts, IM kit messages, group events,
 * the background service, and the info providers behind names. Three signed-up users act on the
 * stub server, and RongCloud.sendMessage delivers messages as the IM service would. Helpers such
 * as logIn, chat, group, row and messages come from the base class. The static helpers here read
 * the conversation list's titles, a chat's rows and the plugin board, and send a push notification
 * broadcast.
 */
package com.pelvario.diaodiao.jobs;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.ext_rong.ConversationActivity;
import com.pelvario.diaodiao.activity.ext_rong.contactcard.message.ContactMessage;
import com.pelvario.diaodiao.activity.ext_rong.redpackage.RedPacketMessage;
import com.pelvario.diaodiao.activity.ext_rong.redpackage.RedPacketOpenMessage;
import com.pelvario.diaodiao.activity.ext_rong.shake.ShakeMessage;
import com.pelvario.diaodiao.activity.group.AddMemberActivity;
import com.pelvario.diaodiao.service.LoadServices;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.cloud.RongCloud;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReceiversJobsTest extends ChatSettingsBase {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The titles of the conversation list's rows on the home screen. */
    static List<String> chatTitles(HomeActivity home) {
        ListView list = home.findViewById(R.id.rc_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(texts(list.getAdapter().getView(i, null, list).findViewById(R.id.rc_conversation_title)).trim());
        }
        return titles;
    }

    /**
     * Joins the texts of all rows with no separator; callers check with contains across rows.
     */
    static String rowTexts(ConversationActivity chat) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows(chat); i++) sb.append(texts(row(chat, i)));
        return sb.toString();
    }

    /**
     * Sends the notification-received broadcast for this package, carrying the JSON extra and the
     * tray id, then lets the receiver run.
     */
    static void push(String extra, int notificationId) {
        app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extra).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, notificationId));
        idle();
    }

    @Test
    public void k4_friendRequestPushShowsDot() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob"), c = signUp(CAROL, "Carol");
        String aId = userId(a), bId = userId(b);
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);
        home.findViewById(R.id.rb_friend).performClick();
        idle();
        RecyclerView partners = home.findViewById(R.id.rv_partners);
        // Item 0 of the partner list is the header with the new-request dot.
        View header = item(partners, 0);
        assertEquals(View.GONE, header.findViewById(R.id.img_new_apply_friend).getVisibility());

        // Carol asks Bob: the push is for Bob's device, not this one
        call(c, "POST", "friends/" + userId(c) + "/applyAddFriend", "{\"friend_id\":\"" + bId + "\"}");
        idle();
        assertEquals(View.GONE, header.findViewById(R.id.img_new_apply_friend).getVisibility());

        // Bob asks Alice: the server's push shows the new-request dot
        call(b, "POST", "friends/" + bId + "/applyAddFriend", "{\"friend_id\":\"" + aId + "\"}");
        idle();
        assertEquals(View.VISIBLE, header.findViewById(R.id.img_new_apply_friend).getVisibility());

        // a friend push that came as a notification leaves the tray
        NotificationManager tray = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted under id 7, then a friend push names the same id; the receiver
        // must clear it from the tray.
        tray.notify(7, new Notification());
        push("{\"newApplyFriend\":\"" + bId + "\"}", 7);
        assertNull(shadowOf(tray).getNotification(7));
    }

    @Test
    public void k5_groupNoticesAndReceipts() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob"), c = signUp(CAROL, "Carol");
        String aId = userId(a), bId = userId(b);
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);

        // a group made from the add-member screen: its chat opens and the screen closes
        AddMemberActivity picker = Robolectric.buildActivity(AddMemberActivity.class, new Intent(home, AddMemberActivity.class)).setup().get();
        drain();
        String gid = group(a, bId);
        idle();
        Intent groupChat = shadowOf(app()).getNextStartedActivity();
        // The intent is resolved through the package manager to find which activity it opens, and
        // its targetId must be the new group.
        assertEquals(ConversationActivity.class.getName(), groupChat.resolveActivity(app().getPackageManager()).getClassName());
        assertEquals(gid, groupChat.getData().getQueryParameter("targetId"));
        assertTrue(picker.isFinishing());
        // A new group's title joins member names with 、.
        assertTrue(chatTitles(home).contains("Alice、Bob"));
        // Bob adds Carol: Alice's add-member screen stays and no chat opens
        picker = Robolectric.buildActivity(AddMemberActivity.class, new Intent(home, AddMemberActivity.class)).setup().get();
        drain();
        // A member change made by Bob opens nothing for Alice and leaves her screen open.
        call(b, "POST", "group/addgroupmembers", "{\"group_id\":\"" + gid + "\",\"friends\":\"" + userId(c) + "\"}");
        idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(picker.isFinishing());

        // renamed: the list shows the new name; left: the chat goes
        call(a, "POST", "group/updategroup", "{\"group_id\":\"" + gid + "\",\"groupName\":\"Anglers\"}");
        idle();
        assertTrue(chatTitles(home).toString(), chatTitles(home).contains("Anglers"));
        call(a, "POST", "group/quitgroup", "{\"group_id\":\"" + gid + "\"}");
        idle();
        // After leaving, Alice has no conversation for the group and its title is gone from the
        // list.
        assertNull(conversation(aId, GROUP, gid));
        assertFalse(chatTitles(home).contains("Anglers"));

        // Bob took Alice's transfer and opened her red packet: her copies say so
        RongCloud.sendMessage(aId, PRIVATE, bId, transfer("0", null));
        String transferUid = messages(aId, PRIVATE, bId).get(0).getUId();
        RongCloud.sendMessage(bId, PRIVATE, aId, transfer("1", "2_" + transferUid));
        // A red packet with extra "1" that Bob opens; only the open notice is sent, so Alice's
        // chat holds three messages.
        RedPacketMessage packet = RedPacketMessage.obtain("9", "100", aId, "恭喜发财", "恭喜发财", "0");
        packet.extra = "1";
        RedPacketOpenMessage opened = RedPacketOpenMessage.obtain(packet, null, "1");
        opened.sendUserID = bId;
        RongCloud.sendMessage(bId, PRIVATE, aId, opened);
        idle();
        List<Message> chat = messages(aId, PRIVATE, bId);
        // Alice's transfer now carries extra "2" and the open notice, third in the list, carries
        // "1".
        assertEquals("2", chat.get(0).getExtra());
        assertEquals("1", chat.get(2).getExtra());
        ConversationActivity bob = chat(home, PRIVATE, bId, "Bob");
        // The first row, Alice's transfer, shows 已被领取.
        assertTrue(texts(row(bob, 0)).contains("已被领取"));
    }

    @Test
    public void k6_imPushIsOnlyLogged() {
        Intent arrived = new Intent("io.rong.push.intent.MESSAGE_ARRIVED").putExtra("extra", "{\"rc\":{\"fromUserId\":\"1\"}}");
        // A receiver is registered for the arrival action; neither broadcast may start an
        // activity.
        assertTrue(shadowOf(app()).hasReceiverForIntent(arrived));
        app().sendBroadcast(arrived);
        app().sendBroadcast(new Intent("io.rong.push.intent.MESSAGE_CLICKED").putExtra("extra", "{}"));
        idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void k7_backgroundServiceStartsAndStops() {
        String a = signUp(ALICE, "Alice");
        logIn(ALICE, a, HomeActivity.class);
        // Logging in starts LoadServices. The same intent run once through the service must end
        // with the service stopping itself.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(LoadServices.class.getName(), started.getComponent().getClassName());
        ServiceController<LoadServices> service = Robolectric.buildService(LoadServices.class, started).create().startCommand(0, 1);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void k8_infoProviders() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob"), c = signUp(CAROL, "Carol");
        String aId = userId(a), bId = userId(b), cId = userId(c);
        // Alice names Carol "Carrie", and Carol's message gives Alice a chat with a user the kit
        // has not loaded.
        call(a, "POST", "friends/" + aId + "/updateFriendRemark", "{\"friend_id\":\"" + cId + "\",\"remark\":\"Carrie\"}");
        String gid = group(b, aId);
        call(b, "POST", "group/updateUserGroup", "{\"group_id\":\"" + gid + "\",\"groupNick\":\"Bobby\"}");
        RongCloud.sendMessage(cId, PRIVATE, aId, TextMessage.obtain("hi"));
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);

        // a user the kit did not know: named as Alice calls them
        assertTrue(chatTitles(home).toString(), chatTitles(home).contains("Carrie"));
        // a group and a member's nickname in it: asked of the server, then known
        assertEquals("Bob、Alice", RongUserInfoManager.getInstance().getGroupInfo(gid).getName());
        // The member nickname is not known on the first ask; after idle() the server's answer is
        // cached.
        assertNull(RongUserInfoManager.getInstance().getGroupUserInfo(gid, bId));
        idle();
        assertEquals("Bobby", RongUserInfoManager.getInstance().getGroupUserInfo(gid, bId).getNickname());
    }

    @Test
    public void k9_customMessagesShowInChat() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob");
        String aId = userId(a), bId = userId(b);
        // Four custom message types from Bob; each must render as its own row.
        for (MessageContent m : Arrays.asList(RedPacketMessage.obtain("9", "100", bId, "恭喜发财", "恭喜发财", "0"),
                transfer("0", null), ShakeMessage.obtain("Bob点击了振一振"), ContactMessage.obtain(bId, "Bob", "b1", "", bId, "Bob", ""))) {
            RongCloud.sendMessage(bId, PRIVATE, aId, m);
        }
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);
        ConversationActivity chat = chat(home, PRIVATE, bId, "Bob");
        assertEquals(4, rows(chat));
        String shown = rowTexts(chat);
        assertTrue(shown, shown.contains("恭喜发财") && shown.contains("请收款") && shown.contains("Bob"));
        // Row 2, the shake message, shows its iv_left view.
        assertEquals(View.VISIBLE, row(chat, 2).findViewById(R.id.iv_left).getVisibility());

        String gid = group(b, aId);
        idle();
        ConversationActivity group = chat(home, GROUP, gid, "G");
        // Joining the group shows a notice naming Alice.
        assertTrue(rowTexts(group).contains("Alice加入了群聊"));
    }

    @Test
    public void k10_pluginBoard() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob");
        String aId = userId(a), bId = userId(b);
        String gid = group(b, aId);
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);
        // The private board has eight entries in this order; the group board has the same set
        // without 转账.
        assertEquals(Arrays.asList("图片", "拍摄", "位置", "红包", "转账", "收藏", "名片", "振一振"), plugins(chat(home, PRIVATE, bId, "Bob")));
        assertEquals(Arrays.asList("图片", "拍摄", "位置", "红包", "收藏", "名片", "振一振"), plugins(chat(home, GROUP, gid, "G")));
    }

    /**
     * Opens the plugin board and reads each module's title in adapter order.
     */
    static List<String> plugins(ConversationActivity chat) {
        chat.findViewById(R.id.rc_plugin_toggle).performClick();
        GridView board = chat.findViewById(R.id.rc_plugin_board);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < board.getAdapter().getCount(); i++) titles.add(((IPluginModule) board.getAdapter().getItem(i)).obtainTitle(chat));
        return titles;
    }
}
