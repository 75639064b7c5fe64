/*
 * Tests a group's membership as shown on its detail page: the member grid and its order, adding
 * members directly or by invitation in an invite-only group, approving invitations from the chat,
 * removing members, leaving and dissolving. Each test sets up people and a group, drives the
 * detail page and the pickers it starts, and feeds each picker's answer back with result. It then
 * checks toasts, grid rows, finishing activities, the stub server's member map and the messages
 * held by the RongCloud stub.
 */
package com.pelvario.diaodiao.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.ext_rong.groupcontrol.ApplyUesr;
import com.pelvario.diaodiao.activity.ext_rong.groupcontrol.GroupEnterApplyMessage;
import com.pelvario.diaodiao.activity.group.AddMemberActivity;
import com.pelvario.diaodiao.activity.group.GroupDetailActivity;
import com.pelvario.diaodiao.activity.group.GroupInviteActivity;
import com.pelvario.diaodiao.activity.group.SelectMembersActivity;
import com.pelvario.diaodiao.activity.partner.PartnerDetailActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

import io.rong.imlib.cloud.RongCloud;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupsMembersTest extends GroupsBase {
    /**
     * Returns the member grid; its rows list the members in order, followed by the add tile and,
     * when shown, the remove tile.
     */
    private RecyclerView grid(GroupDetailActivity d) {
        return d.findViewById(R.id.rv_group_member);
    }

    @Test
    public void e3_groupDetail() {
        people(0);
        String g = group(1, 0, 2);
        // Carol becomes an admin so that the grid order can be checked as owner, then admin, then
        // plain member.
        call(tok[1], "POST", "group/updategroupRole", json("group_id", g, "userId", id[2], "type", "1"));
        // Only the notice gets a value; the name check below compares against whatever name the
        // server holds afterwards, not against a fixed string.
        call(tok[1], "POST", "group/updategroup", json("group_id", g, "groupName", "", "groupNotice", "Be kind", "ugIcon", ""));
        GroupDetailActivity d = detail(g);
        assertEquals(server(g).name, ((TextView) d.findViewById(R.id.tv_group_name)).getText().toString());
        assertEquals("Be kind", ((TextView) d.findViewById(R.id.tv_group_notify)).getText().toString());
        assertEquals("Alice", ((TextView) d.findViewById(R.id.tv_my_name_in_group)).getText().toString());
        // owner, admins, members, then "+" (no "−" for a plain member)
        assertEquals("Bob\nCarol\nAlice\n+\n", rows(grid(d)));
        click(grid(d), "Carol");
        // Tapping a member starts that member's profile page and passes id[2] in the user_id
        // extra.
        Intent profile = shadowOf(d).getNextStartedActivity();
        assertEquals(PartnerDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(id[2], profile.getStringExtra("user_id"));
    }

    @Test
    public void e4_addMembers() {
        people(0);
        String g = group(0, 1, 2);
        GroupDetailActivity d = detail(g);
        // Here the viewer is the owner, so both the add and remove tiles show, unlike e3, where a
        // plain member sees only the add tile.
        assertEquals("Alice\nBob\nCarol\n+\n-\n", rows(grid(d)));
        click(grid(d), "+");
        AddMemberActivity add = start(AddMemberActivity.class).get();
        click(add.findViewById(R.id.rv_partners), "Bob");   // already in: stays as it is
        click(add.findViewById(R.id.rv_partners), "Dave");
        // Adding happens only once result passes the picker's answer back to the detail page.
        click(add, R.id.tv_verify);
        result(d, add);
        assertEquals("添加成功", toast());
        assertTrue(server(g).members.containsKey(id[3]));
        // There are four members, not five: picking Bob, who was already in, does not add him a
        // second time.
        assertEquals(4, server(g).members.size());
        assertEquals("Alice\nBob\nCarol\nDave\n+\n-\n", rows(grid(d)));
    }

    /** In an invite-only group a plain member's picks go to the admins as an invitation message. */
    @Test
    public void e4_inviteOnlyMemberAsks() {
        people(1);
        // Befriending members 1 and 3 makes Dave appear in the acting member's picker.
        befriend(1, 3);
        String g = group(0, 1);
        call(tok[0], "POST", "group/setJoinType", json("group_id", g, "joinType", "1"));
        GroupDetailActivity d = detail(g);
        click(grid(d), "+");
        AddMemberActivity add = start(AddMemberActivity.class).get();
        click(add.findViewById(R.id.rv_partners), "Dave");
        click(add, R.id.tv_verify);
        result(d, add);
        // Dave is not added; instead, the newest message in the owner's group conversation is an
        // invitation whose first listed user is Dave.
        assertFalse(server(g).members.containsKey(id[3]));
        synchronized (RongCloud.class) {
            java.util.List<Message> in = RongCloud.box(id[0]).messages(Conversation.ConversationType.GROUP, g);
            // The newest message is the last element of the list.
            Message m = in.get(in.size() - 1);
            GroupEnterApplyMessage ask = (GroupEnterApplyMessage) m.getContent();
            assertEquals(id[3], ask.getUserList().get(0).getUserId());
        }
    }

    @Test
    public void e5_approveInvite() {
        people(0);
        String g = group(0, 1, 2);
        call(tok[0], "POST", "group/setJoinType", json("group_id", g, "joinType", "1"));
        // Bob invites Carol, who is already a member, and Dave; the chat notice counts both of
        // them.
        invite(g, 1, 2, 3);
        openChat(g);
        message(chat, "Bob想邀请2位好友加入群聊").findViewById(R.id.rc_content).performClick();
        GroupInviteActivity invite = start(GroupInviteActivity.class).get();
        RecyclerView rv = invite.findViewById(R.id.rcv_search);
        // Each invitee takes two rows, a name and a status: Carol shows as already invited, while
        // Dave still offers a confirm label.
        assertEquals("Carol\n已邀请\nDave\n确认邀请\n", rows(rv));
        // Sending adds the invitee who is still pending; afterwards Dave is a member and his
        // status row changes to match Carol's.
        click(invite, R.id.tv_send);
        assertEquals("添加成功", toast());
        assertTrue(server(g).members.containsKey(id[3]));
        assertEquals("Carol\n已邀请\nDave\n已邀请\n", rows(rv));
        // A second send, with no one left pending, shows the nothing-to-add toast instead of the
        // success toast.
        click(invite, R.id.tv_send);
        assertEquals("暂无可添加的好友", toast());
    }

    /** A plain member sees the invitation waiting and cannot open it; the screen itself refuses non-admins. */
    @Test
    public void e5_rules() {
        people(1);
        String g = group(0, 1, 2);
        // Carol invites Dave, and the acting plain member sees only a waiting notice in the chat.
        invite(g, 2, 3);
        openChat(g);
        message(chat, "请等待群主及管理员确认").findViewById(R.id.rc_content).performClick();
        // Tapping that notice starts nothing.
        assertNull(shadowOf(chat).getNextStartedActivity());
        // The screen is then opened directly with the group under targetId and the invitee list
        // under uesrArrayList; it shows a no-permission toast and finishes.
        Intent intent = new Intent(chat, GroupInviteActivity.class).putExtra("targetId", g)
                .putExtra("uesrArrayList", new ArrayList<>(Collections.singletonList(new ApplyUesr("Dave", "", id[3]))));
        chat.startActivity(intent);
        GroupInviteActivity invite = start(GroupInviteActivity.class).get();
        assertEquals("您没有权限", toast());
        assertTrue(invite.isFinishing());
    }

    /** Member `from` asks, from another device, to bring these users in. */
    private void invite(String g, int from, int... who) {
        // Each ApplyUesr gets the name from NAMES, an empty second field and id[w], in the order
        // the indexes are given.
        ArrayList<ApplyUesr> list = new ArrayList<>();
        for (int w : who) list.add(new ApplyUesr(NAMES[w], "", id[w]));
        RongCloud.sendMessage(id[from], Conversation.ConversationType.GROUP, g, GroupEnterApplyMessage.obtain("邀请消息", NAMES[from], list));
    }

    @Test
    public void e6_removeMembers() {
        people(0);
        String g = group(0, 1, 2, 3);
        GroupDetailActivity d = detail(g);
        click(grid(d), "-");
        SelectMembersActivity pick = start(SelectMembersActivity.class).get();
        RecyclerView rv = pick.findViewById(R.id.rv_partners);
        // The picker lists every member except the owner.
        assertEquals("Bob\nCarol\nDave\n", rows(rv));
        click(rv, "Carol");
        click(rv, "Dave");
        click(pick, R.id.tv_finish);
        result(d, pick);
        assertEquals("删除成功", toast());
        // Both the grid and the server drop the two removed members, which leaves the owner and
        // Bob.
        assertEquals("Alice\nBob\n+\n-\n", rows(grid(d)));
        assertEquals(2, server(g).members.size());
    }

    /** An admin cannot remove the owner. */
    @Test
    public void e6_rules() {
        people(1);
        String g = group(0, 1, 2);
        call(tok[0], "POST", "group/updategroupRole", json("group_id", g, "userId", id[1], "type", "1"));
        GroupDetailActivity d = detail(g);
        click(grid(d), "-");
        SelectMembersActivity pick = start(SelectMembersActivity.class).get();
        // The admin's picker still offers Alice, the owner, to pick; the refusal comes only after
        // the picker's answer is handed back, and the server keeps all three members.
        click(pick.findViewById(R.id.rv_partners), "Alice");
        click(pick, R.id.tv_finish);
        result(d, pick);
        assertEquals("不能移除该成员", toast());
        assertEquals(3, server(g).members.size());
    }

    @Test
    public void e7_leaveGroup() {
        people(1);
        String g = group(0, 1, 2);
        GroupDetailActivity d = detail(g);
        // Confirming the leave dialog removes member 1 on the server, finishes both the detail
        // page and the chat, and leaves no stored conversation for that group in member 1's box.
        click(d, R.id.tv_exit_group);
        dialog(R.id.tv_remind_confirm);
        assertEquals("已退出群聊", toast());
        assertFalse(server(g).members.containsKey(id[1]));
        assertTrue(d.isFinishing());
        assertTrue(chat.isFinishing());
        synchronized (RongCloud.class) {
            assertNull(RongCloud.box(id[1]).conversation(Conversation.ConversationType.GROUP, g, false));
        }
        // a group dissolved before its details load: confirming leave does nothing
        String gone = group(0, 1);
        openChat(gone);
        // The owner dissolves the group through the API after the chat is open but before the
        // detail page starts, so the page loads no details.
        call(tok[0], "GET", "group/dissolvegroup?ugid=" + gone, null);
        // This time the detail page is opened from the chat's more button instead of through
        // detail(g).
        chat.findViewById(R.id.img_more).performClick();
        d = start(GroupDetailActivity.class).get();
        click(d, R.id.tv_exit_group);
        dialog(R.id.tv_remind_confirm);
        // Confirming leaves the page open.
        assertFalse(d.isFinishing());
    }

    /** The owner's "delete and leave" dissolves the group. */
    @Test
    public void e8_dissolveGroup() {
        people(0);
        String g = group(0, 1, 2);
        GroupDetailActivity d = detail(g);
        click(d, R.id.tv_exit_group);
        dialog(R.id.tv_remind_confirm);
        // server(g) returns null once the owner's leave has dissolved the group.
        assertNull(server(g));
        assertTrue(d.isFinishing());
        assertTrue(chat.isFinishing());
    }
}
