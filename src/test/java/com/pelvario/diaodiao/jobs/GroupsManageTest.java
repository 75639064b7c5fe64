/*
 * Tests a group's management screen, which every test reaches from the group detail page through
 * manager and checks against both the UI and the stub server's group record. The tests cover the
 * on/off switches, who may open the screen and what an admin sees there, handing ownership to
 * another member, adding and removing admins, and choosing which members may grab red packets.
 * Each test sets up people and a group, clicks views, builds the activity the click started, and
 * asserts on toasts, list rows, finishing activities and server fields.
 */
package com.pelvario.diaodiao.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.group.AddGroupAdminActivity;
import com.pelvario.diaodiao.activity.group.GroupAdminActivity;
import com.pelvario.diaodiao.activity.group.GroupDetailActivity;
import com.pelvario.diaodiao.activity.group.GroupManagerActivity;
import com.pelvario.diaodiao.activity.group.GroupMasterChangeActivity;
import com.pelvario.diaodiao.activity.group.SelectMembersActivity;
import com.pelvario.diaodiao.activity.redpackage.GroupRedpackLimitActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupsManageTest extends GroupsBase {
    /**
     * Opens a fresh detail page for group g, taps its manager entry and builds the activity that
     * tap started; a test that later returns to the detail page goes through the detail
     * controller, as e14_rules does.
     */
    private GroupManagerActivity manager(String g) {
        GroupDetailActivity d = detail(g);
        click(d, R.id.tv_group_manager);
        return start(GroupManagerActivity.class).get();
    }

    @Test
    public void e14_managementSwitches() {
        people(0);
        String g = group(0, 1, 2);
        GroupManagerActivity m = manager(g);
        // The record is fetched once, before the clicks, and read afterwards, so these assertions
        // hold only if the switches update this same record.
        Db.Group s = server(g);
        click(m, R.id.sc_no_chat);
        // Only the first switch's toast is checked; the other three switches are checked only
        // through the server fields.
        assertEquals("设置成功", toast());
        click(m, R.id.sc_group_remark);
        click(m, R.id.sc_private);
        click(m, R.id.sc_screen_notify);
        // After one tap each, every switch's field has moved away from 0, and the no-chat switch
        // has stored 4 in lockTimes.
        assertEquals(4, s.lockTimes);
        assertEquals(1, s.joinType);
        assertEquals(1, s.privacy);
        assertEquals(1, s.notify);
        // A second tap on the no-chat switch brings lockTimes back to 0, so the switch toggles the
        // value rather than only setting it.
        click(m, R.id.sc_no_chat);
        assertEquals(0, s.lockTimes);
    }

    /** An admin manages the group but sees no owner rows; a plain member may not open it. */
    @Test
    public void e14_rules() {
        people(1);
        String g = group(0, 1, 2);
        // Type "1" makes member 1 an admin before the screen is built, so the screen opens for an
        // admin rather than the owner.
        call(tok[0], "POST", "group/updategroupRole", json("group_id", g, "userId", id[1], "type", "1"));
        GroupManagerActivity m = manager(g);
        // Both owner-only rows are hidden: the ownership transfer row (see e15) and the admin
        // management row (see e16).
        assertEquals(View.GONE, m.findViewById(R.id.tv_group_master).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.tv_group_manager).getVisibility());
        click(m, R.id.sc_private);
        // A switch changed by an admin still reaches the server.
        assertEquals(1, server(g).privacy);
        // Type "2" takes the admin role away again, which leaves a plain member.
        call(tok[0], "POST", "group/updategroupRole", json("group_id", g, "userId", id[1], "type", "2"));
        // Goes back to the detail page that opened the manager screen, a page that was loaded
        // while the user was still an admin.
        back(detail);
        click(detail.get(), R.id.tv_group_manager);
        assertEquals("只有群主或管理员可以修改", toast());
        // After the refusal, no activity has been started.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void e15_transferOwnership() {
        people(0);
        String g = group(0, 1, 2);
        GroupManagerActivity m = manager(g);
        click(m, R.id.tv_group_master);
        GroupMasterChangeActivity c = start(GroupMasterChangeActivity.class).get();
        RecyclerView rv = c.findViewById(R.id.rv_partners);
        // The owner is left out of the candidate list, so only the other two members appear as
        // rows.
        assertEquals("Bob\nCarol\n", rows(rv));
        click(rv, "Carol");
        // The confirmation dialog names the chosen member before anything is sent.
        assertEquals("确定将群管理权转让给Carol吗？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_remind_content)).getText().toString());
        dialog(R.id.tv_remind_confirm);
        // After confirming, Carol holds role 2 and the former owner holds role 0, and both the
        // picker and the manager screen are finishing.
        assertEquals(2, server(g).members.get(id[2]).role);
        assertEquals(0, server(g).members.get(id[0]).role);
        assertTrue(c.isFinishing());
        assertTrue(m.isFinishing());
    }

    @Test
    public void e16_groupAdmins() {
        people(0);
        String g = group(0, 1, 2);
        GroupManagerActivity m = manager(g);
        click(m, R.id.tv_group_manager);
        GroupAdminActivity a = start(GroupAdminActivity.class).get();
        RecyclerView grid = a.findViewById(R.id.rcv_admin);
        // With no admins yet, the grid holds only the add tile; the remove tile appears once there
        // is an admin (see the next rows check).
        assertEquals("+\n", rows(grid));
        click(grid, "+");
        AddGroupAdminActivity add = start(AddGroupAdminActivity.class).get();
        click(add.findViewById(R.id.rv_partners), "Bob");
        click(add, R.id.tv_verify);
        // The server call happens only after result hands the picker's answer back to the admin
        // screen; Bob's role then reads 1.
        result(a, add);
        assertEquals(1, server(g).members.get(id[1]).role);
        assertEquals("Bob\n+\n-\n", rows(grid));
        // The remove tile opens a member picker, and the admin chosen there loses the role once
        // the picker's result is handed back.
        click(grid, "-");
        SelectMembersActivity pick = start(SelectMembersActivity.class).get();
        click(pick.findViewById(R.id.rv_partners), "Bob");
        click(pick, R.id.tv_finish);
        result(a, pick);
        assertEquals(0, server(g).members.get(id[1]).role);
        // With the last admin gone, the remove tile disappears again.
        assertEquals("+\n", rows(grid));
    }

    @Test
    public void e17_redPacketGrabbers() {
        people(0);
        String g = group(0, 1, 2, 3);
        // Member 1 becomes an admin, so the four members are the owner, an admin and two plain
        // members.
        call(tok[0], "POST", "group/updategroupRole", json("group_id", g, "userId", id[1], "type", "1"));
        GroupManagerActivity m = manager(g);
        click(m, R.id.tv_group_redpack_limit);
        GroupRedpackLimitActivity r = start(GroupRedpackLimitActivity.class).get();
        assertEquals("可领取红包成员设置", ((TextView) r.findViewById(R.id.tv_title)).getText().toString());
        // Only Carol is picked; Dave is left unpicked.
        click(r.findViewById(R.id.rv_partners), "Carol");
        click(r, R.id.tv_verify);
        assertEquals("设置成功", toast());
        assertTrue(r.isFinishing());
        // redType is stored as a string: the picked plain member gets "1", the unpicked one "0",
        // and the owner and admin get "1" without being picked.
        Db.Group s = server(g);
        assertEquals("1", s.members.get(id[0]).redType);   // owner and admins always
        assertEquals("1", s.members.get(id[1]).redType);
        assertEquals("1", s.members.get(id[2]).redType);
        assertEquals("0", s.members.get(id[3]).redType);
    }
}
