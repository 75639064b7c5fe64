/*
 * Runs the chat-settings features end to end as Alice: saving or scanning a received picture,
 * pinning and muting, clearing history, opening a profile from an avatar, searching one chat or a
 * group, picking a background, inviting into an approval-only group, and the call kit's member
 * list. Each test signs users up on the stub server and seeds messages through
 * RongCloud.sendMessage before logging in, so the app loads them on start. Screens are then opened
 * with chat and next. Results are checked through toasts, RongCloud state and the started intent
 * that assertChatAt reads. The c9 and c10 numbers match tests in ChatSettingsRulesTest that cover
 * the refusals.
 */
package com.pelvario.diaodiao.jobs;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.ChatBackgroundActivity;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.ext_rong.ConversationActivity;
import com.pelvario.diaodiao.activity.ext_rong.PicturePagerExActivity;
import com.pelvario.diaodiao.activity.ext_rong.groupcontrol.ApplyUesr;
import com.pelvario.diaodiao.activity.ext_rong.redpackage.RedPacketMessage;
import com.pelvario.diaodiao.activity.group.AddMemberActivity;
import com.pelvario.diaodiao.activity.group.GroupDetailActivity;
import com.pelvario.diaodiao.activity.group.GroupInviteActivity;
import com.pelvario.diaodiao.activity.partner.ChatDateSelectActivity;
import com.pelvario.diaodiao.activity.partner.ChatImgVideoActivity;
import com.pelvario.diaodiao.activity.partner.ChatMoneyActivity;
import com.pelvario.diaodiao.activity.partner.ConversationSettingActivity;
import com.pelvario.diaodiao.activity.partner.PartnerDetailActivity;
import com.pelvario.diaodiao.activity.partner.SearchGroupChatActivity;
import com.pelvario.diaodiao.activity.partner.SearchSingleChatActivity;
import com.pelvario.diaodiao.model.single.FriendListEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.rong.callkit.RongCallKit;
import io.rong.imlib.cloud.RongCloud;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatSettingsJobsTest extends ChatSettingsBase {
    @Test
    public void c9_savePictureOrScanItsQrCode() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob"), c = signUp(CAROL, "Carol");
        String aId = userId(a), bId = userId(b), cId = userId(c);
        // Bob owns the group and only Carol is added, so scanning its code must make Alice join.
        String gid = group(b, cId);
        // Rows 0, 1 and 2 of the chat follow this order: a plain picture, a code holding Carol's
        // phone number, and a code holding Bob's id and the group id separated by a semicolon.
        RongCloud.sendMessage(bId, PRIVATE, aId, image(picture(null)));
        RongCloud.sendMessage(bId, PRIVATE, aId, image(picture("diaodiao_" + CAROL)));
        RongCloud.sendMessage(bId, PRIVATE, aId, image(picture("diaodiao_" + bId + ";" + gid)));
        // Saving writes to the public pictures folder, so storage permissions are granted before
        // the app starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);
        ConversationActivity chat = chat(home, PRIVATE, bId, "Bob");

        // a plain picture offers only saving
        pictureMenu(chat, 0, 1, 0);
        assertEquals(chat.getString(R.string.rc_save_picture_at), toast());
        // The saved copy keeps the name picture gave the file.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "plain.png").exists());

        // a user's code opens that user's profile
        pictureMenu(chat, 1, 2, 1);
        // Item 1 of the two-entry menu scans; the code holds Carol's phone number, yet the profile
        // intent carries her user id.
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PartnerDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(cId, profile.getStringExtra("user_id"));

        // a group's code asks to join, joins and opens the group chat
        PicturePagerExActivity pager = pictureMenu(chat, 2, 2, 1);
        // Joining is confirmed in a dialog fragment shown over the picture viewer.
        clickInDialog(pager, R.id.tv_join_group);
        assertEquals("添加成功", toast());
        assertTrue(RongCloud.members(gid).contains(aId));
        // The group chat opens at time 0, unlike the search tests, which pass a message's time.
        assertChatAt(GROUP, gid, 0);
        // The viewer closes itself once the group chat is started.
        assertTrue(pager.isFinishing());
    }

    @Test
    public void c10_pinMuteAndClearHistory() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob");
        String aId = userId(a), bId = userId(b);
        String gid = group(b, aId);
        // Gives the group some history for the clear step at the end to remove.
        RongCloud.sendMessage(bId, GROUP, gid, TextMessage.obtain("hello all"));
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);

        // one-to-one chat settings
        ConversationActivity chat = chat(home, PRIVATE, bId, "Bob");
        chat.findViewById(R.id.img_more).performClick();
        ConversationSettingActivity settings = next(ConversationSettingActivity.class);
        // sc_top pins the chat and sc_quit sets do-not-disturb, as the asserts below read back
        // from RongCloud.
        settings.findViewById(R.id.sc_top).performClick();
        settings.findViewById(R.id.sc_quit).performClick();
        // Lets the switch changes reach RongCloud before the conversation is read.
        idle();
        assertTrue(conversation(aId, PRIVATE, bId).isTop());
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, conversation(aId, PRIVATE, bId).getNotificationStatus());

        // group chat settings
        ConversationActivity groupChat = chat(home, GROUP, gid, "G");
        groupChat.findViewById(R.id.img_more).performClick();
        GroupDetailActivity detail = next(GroupDetailActivity.class);
        detail.findViewById(R.id.sc_top).performClick();
        assertEquals("设置成功", toast());
        detail.findViewById(R.id.sc_quit).performClick();
        assertEquals("设置成功", toast());
        assertTrue(conversation(aId, GROUP, gid).isTop());
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, conversation(aId, GROUP, gid).getNotificationStatus());

        // reopened, the switches show what is stored
        chat = chat(home, PRIVATE, bId, "Bob");
        chat.findViewById(R.id.img_more).performClick();
        settings = next(ConversationSettingActivity.class);
        // A fresh settings screen sets its switches from the stored values, not from the earlier
        // screen.
        assertTrue(((Switch) settings.findViewById(R.id.sc_top)).isChecked());
        assertTrue(((Switch) settings.findViewById(R.id.sc_quit)).isChecked());

        // detail is the group screen opened earlier; it is still used after the private chat was
        // reopened.
        detail.findViewById(R.id.fl_clear_conversation).performClick();
        // Clearing only happens after the confirm button in the dialog.
        clickInDialog(detail, R.id.tv_remind_confirm);
        assertEquals("清空成功", toast());
        assertTrue(messages(aId, GROUP, gid).isEmpty());
        // The open group chat's list is emptied as well as the store.
        assertEquals(0, rows(groupChat));
    }

    @Test
    public void c11_tapAvatarOpensProfile() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob");
        String aId = userId(a), bId = userId(b);
        String gid = group(b, aId);
        // The owner sets the group's privacy to 1 before Alice logs in; with it, the profile
        // bundle below is expected to carry grou_and_permission as true.
        call(b, "POST", "group/setPrivacy", "{\"group_id\":\"" + gid + "\",\"privacy\":1}");
        RongCloud.sendMessage(bId, GROUP, gid, TextMessage.obtain("hi"));
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);
        ConversationActivity chat = chat(home, GROUP, gid, "G");
        // The last row is Bob's "hi"; rc_left is the sender-side view this test taps.
        row(chat, rows(chat) - 1).findViewById(R.id.rc_left).performClick();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PartnerDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(bId, profile.getStringExtra("user_id"));
        // Keys are read exactly as the app spells them.
        assertFalse(profile.getBundleExtra("bundle").getBoolean("user_is_admin"));
        assertTrue(profile.getBundleExtra("bundle").getBoolean("grou_and_permission"));
    }

    @Test
    public void c12_searchOneChat() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob");
        String aId = userId(a), bId = userId(b);
        RongCloud.sendMessage(bId, PRIVATE, aId, TextMessage.obtain("see you at the lake"));
        RongCloud.sendMessage(bId, PRIVATE, aId, image(picture(null)));
        RongCloud.sendMessage(bId, PRIVATE, aId, RedPacketMessage.obtain("9", "100", bId, "恭喜发财", "恭喜发财", "0"));
        RongCloud.sendMessage(bId, PRIVATE, aId, transfer("0", null));
        // Read before login, in stored order: index 0 is the text, 1 the picture, 2 the red packet
        // and 3 the transfer, so each hit below can be matched to its time.
        List<Message> sent = messages(aId, PRIVATE, bId);
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);
        ConversationActivity chat = chat(home, PRIVATE, bId, "Bob");
        chat.findViewById(R.id.img_more).performClick();
        next(ConversationSettingActivity.class).findViewById(R.id.tv_search_chat).performClick();
        SearchSingleChatActivity search = next(SearchSingleChatActivity.class);

        // by keyword
        search.<EditText>findViewById(R.id.et_input_friend).setText("lake");
        RecyclerView hits = search.findViewById(R.id.rcv_search);
        // Only the text message contains "lake".
        assertEquals(1, hits.getAdapter().getItemCount());
        View hit = item(hits, 0);
        assertEquals("see you at the lake", ((TextView) hit.findViewById(R.id.tv_result)).getText().toString());
        hit.performClick();
        // A keyword hit reopens the chat at the message's received time, while the media and money
        // hits below use its sent time.
        assertChatAt(PRIVATE, bId, sent.get(0).getReceivedTime());

        // by date: today
        search.findViewById(R.id.tv_datetime).performClick();
        ChatDateSelectActivity dates = next(ChatDateSelectActivity.class);
        RecyclerView months = dates.findViewById(R.id.rvCalendar);
        // The last month in the calendar list is taken as the current month.
        View month = item(months, months.getAdapter().getItemCount() - 1).findViewById(R.id.ssMv);
        Calendar today = Calendar.getInstance();
        Calendar first = (Calendar) today.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Cells are a seventh of the view's width and assumed square; index counts the blanks
        // before day 1 plus the day. A month starting on Tuesday (DAY_OF_WEEK 3) with today the
        // 10th gives 2 + 9 = 11, which is row 1, column 4.
        int cell = month.getWidth() / 7, index = first.get(Calendar.DAY_OF_WEEK) - 1 + today.get(Calendar.DAY_OF_MONTH) - 1;
        // The tap is a single ACTION_UP at the centre of that cell.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, cell * (index % 7) + cell / 2f, cell * (index / 7) + cell / 2f, 0));
        // The expected time is midnight at the start of today in the default time zone.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        assertChatAt(PRIVATE, bId, today.getTimeInMillis());

        // pictures and videos
        search.findViewById(R.id.tv_img_video).performClick();
        RecyclerView media = next(ChatImgVideoActivity.class).findViewById(R.id.rcv_img_video);
        // Only the plain picture counts; the text, red packet and transfer are left out.
        assertEquals(1, media.getAdapter().getItemCount());
        item(media, 0).performClick();
        assertChatAt(PRIVATE, bId, sent.get(1).getSentTime());

        // red packets and transfers, filtered by what the rows say
        search.findViewById(R.id.tv_money).performClick();
        ChatMoneyActivity money = next(ChatMoneyActivity.class);
        RecyclerView records = money.findViewById(R.id.rcv_chat_money);
        // The red packet and the transfer are listed; the text and the picture are not.
        assertEquals(2, records.getAdapter().getItemCount());
        String rows = texts(item(records, 0)) + texts(item(records, 1));
        // The texts of both rows are joined, so their order does not matter; the transfer's 1250
        // shows as ￥ 12.50.
        assertTrue(rows, rows.contains("Bob转账给我\n") && rows.contains("￥ 12.50\n") && rows.contains("Bob发了一个红包\n"));
        // The filter matches on row text, leaving only the red packet.
        money.<EditText>findViewById(R.id.et_input_friend).setText("红包");
        assertEquals(1, records.getAdapter().getItemCount());
        assertEquals("Bob发了一个红包", ((TextView) item(records, 0).findViewById(R.id.tv_title)).getText().toString());
        item(records, 0).performClick();
        // sent.get(2) is the red packet.
        assertChatAt(PRIVATE, bId, sent.get(2).getSentTime());
    }

    @Test
    public void c12_searchGroupChat() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob");
        String aId = userId(a), bId = userId(b);
        String gid = group(b, aId);
        RongCloud.sendMessage(bId, GROUP, gid, TextMessage.obtain("meet at the lake"));
        RongCloud.sendMessage(bId, GROUP, gid, image(picture(null)));
        // Indexed from the end below, since the group's history may hold messages besides these
        // two.
        List<Message> sent = messages(aId, GROUP, gid);
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);
        ConversationActivity chat = chat(home, GROUP, gid, "G");
        chat.findViewById(R.id.img_more).performClick();
        next(GroupDetailActivity.class).findViewById(R.id.tv_group_search).performClick();
        SearchGroupChatActivity search = next(SearchGroupChatActivity.class);

        search.<EditText>findViewById(R.id.et_input_friend).setText("lake");
        RecyclerView hits = search.findViewById(R.id.rcv_search);
        View hit = item(hits, 0);
        // The hit row shows the sender's nickname rather than the text.
        assertEquals("Bob", ((TextView) hit.findViewById(R.id.tv_nick_name)).getText().toString());
        hit.performClick();
        // The text is second to last and the picture last.
        Message text = sent.get(sent.size() - 2);
        assertChatAt(GROUP, gid, text.getReceivedTime());

        search.findViewById(R.id.tv_img_video).performClick();
        RecyclerView media = next(ChatImgVideoActivity.class).findViewById(R.id.rcv_img_video);
        assertEquals(1, media.getAdapter().getItemCount());
        item(media, 0).performClick();
        assertChatAt(GROUP, gid, sent.get(sent.size() - 1).getSentTime());
    }

    @Test
    public void c13_chooseChatBackground() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob");
        String bId = userId(b);
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);
        ConversationActivity chat = chat(home, PRIVATE, bId, "Bob");
        chat.findViewById(R.id.img_more).performClick();
        next(ConversationSettingActivity.class).findViewById(R.id.tv_chat_bg).performClick();
        ChatBackgroundActivity background = next(ChatBackgroundActivity.class);
        // The test expects cb_8d to select COLOR_BG[3], the colour checked after reopening.
        background.findViewById(R.id.cb_8d).performClick();
        // The header's right text saves the choice and closes the screen.
        background.findViewById(R.id.head_right_text).performClick();
        assertEquals("设置成功", toast());
        assertTrue(background.isFinishing());
        chat = chat(home, PRIVATE, bId, "Bob");
        // Reopening the chat applies the stored colour to the conversation fragment's root view.
        assertEquals(ChatBackgroundActivity.COLOR_BG[3], ((ColorDrawable) chat.getSupportFragmentManager().findFragmentById(R.id.conversation).getView().getBackground()).getColor());
    }

    @Test
    public void c14_inviteApprovalMessage() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob"), c = signUp(CAROL, "Carol");
        String aId = userId(a), bId = userId(b), cId = userId(c);
        String gid = group(b, aId);
        // The owner sets the join type to 1; with it, Alice's invite is expected to wait for
        // approval instead of adding Carol.
        call(b, "POST", "group/setJoinType", "{\"group_id\":\"" + gid + "\",\"joinType\":1}");
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);
        ConversationActivity chat = chat(home, GROUP, gid, "G");
        chat.findViewById(R.id.img_more).performClick();
        GroupDetailActivity detail = next(GroupDetailActivity.class);
        RecyclerView grid = detail.findViewById(R.id.rv_group_member);
        // The last cell of the member grid starts the member picker.
        item(grid, grid.getAdapter().getItemCount() - 1).performClick();
        // AddMemberActivity is started for a result, so its answer is fed back with receiveResult
        // instead of clicking through it.
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(AddMemberActivity.class.getName(), pick.getComponent().getClassName());
        FriendListEntity carol = new FriendListEntity(cId, null, "Carol");
        // The result carries Carol's id and a one-entry list for her under group_remark.
        shadowOf(detail).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putExtra("user_id", cId)
                .putExtra("group_remark", new ArrayList<>(Arrays.asList(carol))));
        idle();
        // Carol is not added yet; Alice's chat gets a waiting notice as its last row instead.
        assertFalse(RongCloud.members(gid).contains(cId));
        View mine = row(chat, rows(chat) - 1);
        assertTrue(texts(mine).contains("请等待群主及管理员确认"));

        // the owner sees the request and opens it
        HomeActivity ownerHome = logIn(BOB, b, HomeActivity.class);
        ConversationActivity ownerChat = chat(ownerHome, GROUP, gid, "G");
        // Bob, logged in on the same app, sees the request as the last row of the group chat.
        View request = row(ownerChat, rows(ownerChat) - 1);
        assertTrue(texts(request), texts(request).contains("Alice想邀请1位好友加入群聊"));
        // Tapping the request opens the invite screen with the group id and the invited user's id.
        request.findViewById(R.id.rc_content).performClick();
        Intent invite = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupInviteActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(gid, invite.getStringExtra("targetId"));
        assertEquals(cId, ((ArrayList<ApplyUesr>) invite.getSerializableExtra("uesrArrayList")).get(0).getUserId());
    }

    @Test
    public void c15_callKitAsksTheGroupMembers() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob");
        String aId = userId(a), bId = userId(b);
        String gid = group(b, aId);
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);
        chat(home, GROUP, gid, "G");
        List<String> members = new ArrayList<>();
        // Collects whatever the provider hands its callback; comparing as sets ignores order and
        // duplicates and expects exactly owner and member.
        RongCallKit.getGroupMemberProvider().getMemberList(gid, members::addAll);
        assertEquals(new HashSet<>(Arrays.asList(aId, bId)), new HashSet<>(members));
    }
}
