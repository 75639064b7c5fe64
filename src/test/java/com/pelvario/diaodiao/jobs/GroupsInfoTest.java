/*
 * Tests the group detail screen's editors: group name, notice, the user's own nickname in the
 * group, a remark kept only on this device, the show-nicknames switch, and the group QR code with
 * its share and save actions. Each test makes a group through the server, opens its chat and then
 * its detail screen, and follows one edit through its own editor screen. After saving it checks
 * the stub server, the detail screen, the chat and Rong's user info cache, so a change that
 * reaches only some of them fails. back(detail) stands for the user returning to the detail
 * screen, which reloads it.
 */
package com.pelvario.diaodiao.jobs;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.ext_rong.contactcard.message.ContactMessage;
import com.pelvario.diaodiao.activity.group.GroupDetailActivity;
import com.pelvario.diaodiao.activity.group.ModifyGroupNameActivity;
import com.pelvario.diaodiao.activity.group.ModifyGroupNotifyActivity;
import com.pelvario.diaodiao.activity.group.ModifyNikeNameInGroupActivity;
import com.pelvario.diaodiao.activity.group.ModifyRemarkActivity;
import com.pelvario.diaodiao.activity.mine.GroupQrActivity;
import com.pelvario.diaodiao.activity.partner.FriendSelectActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.cloud.RongCloud;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupsInfoTest extends GroupsBase {
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void e9_renameGroup() {
        people(0);
        String g = group(0, 1, 2);
        GroupDetailActivity d = detail(g);
        click(d, R.id.fl_modify_group_name);
        ModifyGroupNameActivity m = start(ModifyGroupNameActivity.class).get();
        // The editor starts filled with the group's current server name.
        assertEquals(server(g).name, text(m, R.id.et_group_name));
        type(m, R.id.et_group_name, "Hikers");
        click(m, R.id.tv_verify);
        assertEquals("修改成功", toast());
        assertTrue(m.isFinishing());
        assertEquals("Hikers", server(g).name);
        // The detail screen and the chat already show the new name before any back(detail), and so
        // does Rong's group info cache.
        assertEquals("Hikers", text(d, R.id.tv_group_name));
        assertEquals("Hikers", text(chat, R.id.tv_title));
        assertEquals("Hikers", RongUserInfoManager.getInstance().getGroupInfo(g).getName());
    }

    /** Name and notice: only admins may change them, and neither may be empty; a name needs two characters. */
    @Test
    public void e9_e10_rules() {
        // Bob is logged in but Alice owns the group, so Bob starts as a plain member.
        people(1);
        String g = group(0, 1, 2);
        GroupDetailActivity d = detail(g);
        click(d, R.id.fl_modify_group_name);
        // Both entries are refused with the same toast and open no editor.
        assertEquals("只有群主或管理员可以修改", toast());
        click(d, R.id.fl_group_notify);
        assertEquals("只有群主或管理员可以修改", toast());
        // Alice gives Bob the role type 1, and back(detail) reloads the screen so it sees his new
        // role.
        call(tok[0], "POST", "group/updategroupRole", json("group_id", g, "userId", id[1], "type", "1"));
        back(detail);
        click(d, R.id.fl_modify_group_name);
        ModifyGroupNameActivity m = start(ModifyGroupNameActivity.class).get();
        type(m, R.id.et_group_name, "");
        click(m, R.id.tv_verify);
        assertEquals("请输入群名称", toast());
        // A single character is refused with its own toast, apart from the empty case.
        type(m, R.id.et_group_name, "H");
        click(m, R.id.tv_verify);
        assertEquals("名称至少2个字", toast());
        // The refused name editor is still open, so the detail screen is tapped directly to open
        // the notice editor.
        click(d, R.id.fl_group_notify);
        ModifyGroupNotifyActivity n = start(ModifyGroupNotifyActivity.class).get();
        // Confirming with nothing typed checks the empty notice.
        click(n, R.id.tv_verify);
        assertEquals("请输入公告内容", toast());
        // No attempt reached the server: the name still contains "Alice" and the notice is still
        // empty.
        assertTrue(server(g).name.contains("Alice") && server(g).notice.isEmpty());
    }

    @Test
    public void e10_groupNotice() {
        people(0);
        String g = group(0, 1, 2);
        GroupDetailActivity d = detail(g);
        click(d, R.id.fl_group_notify);
        ModifyGroupNotifyActivity n = start(ModifyGroupNotifyActivity.class).get();
        assertEquals("群公告", text(n, R.id.tv_title));
        // On this screen the notice's input field has the id tv_group_notify.
        type(n, R.id.tv_group_notify, "Meet at nine");
        click(n, R.id.tv_verify);
        assertEquals("修改成功", toast());
        assertTrue(n.isFinishing());
        assertEquals("Meet at nine", server(g).notice);
        back(detail);
        // The detail screen shows the new notice after coming back to it.
        assertEquals("Meet at nine", text(d, R.id.tv_group_notify));
    }

    @Test
    public void e11_myNicknameInGroup() {
        people(0);
        String g = group(0, 1, 2);
        GroupDetailActivity d = detail(g);
        // With no nickname set, the screen shows the account name.
        assertEquals("Alice", text(d, R.id.tv_my_name_in_group));
        click(d, R.id.fl_modify_nickname_in_group);
        ModifyNikeNameInGroupActivity m = start(ModifyNikeNameInGroupActivity.class).get();
        assertEquals("Alice", text(m, R.id.et_group_name));
        type(m, R.id.et_group_name, "Ally");
        click(m, R.id.tv_verify);
        assertEquals("修改成功", toast());
        assertTrue(m.isFinishing());
        assertEquals("Ally", server(g).members.get(id[0]).nick);
        assertEquals("Ally", text(d, R.id.tv_my_name_in_group));
        // The new nickname also reaches Rong's cached group user info, which chat rows read names
        // from.
        assertEquals("Ally", RongUserInfoManager.getInstance().getGroupUserInfo(g, id[0]).getNickname());
        back(detail);
        assertEquals("Ally", text(d, R.id.tv_my_name_in_group));
        // The member grid lists Alice first under her nickname, then the other members, then the
        // add and remove tiles.
        assertEquals("Ally\nBob\nCarol\n+\n-\n", rows(d.findViewById(R.id.rv_group_member)));
    }

    @Test
    public void e12_remarkAndShowNicknames() {
        people(0);
        String g = group(0, 1, 2);
        GroupDetailActivity d = detail(g);
        // A message from Bob arrives in the group through the Rong stub, and the chat shows his
        // name above it.
        RongCloud.sendMessage(id[1], Conversation.ConversationType.GROUP, g, TextMessage.obtain("hello"));
        idle();
        assertEquals(View.VISIBLE, message(chat, "hello").findViewById(R.id.rc_title).getVisibility());
        // The switch is clicked, not set, so its own click handler sends the change.
        d.findViewById(R.id.sc_show_nick).performClick();
        idle();
        assertEquals("设置成功", toast());
        // Turning the switch hides sender names on rows already in the chat.
        assertEquals(View.GONE, message(chat, "hello").findViewById(R.id.rc_title).getVisibility());

        click(d, R.id.tv_group_remark);
        ModifyRemarkActivity r = start(ModifyRemarkActivity.class).get();
        // The remark editor shows the group's server name with a label prefix.
        assertEquals("群聊名称：" + server(g).name, text(r, R.id.tv_group_name));
        type(r, R.id.et_group_name, "Family");
        click(r, R.id.tv_verify);
        assertTrue(r.isFinishing());
        assertEquals("Family", text(chat, R.id.tv_title));
        ListView list = home.findViewById(R.id.rc_list);
        // The first conversation row on the home screen also shows the remark.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Family", ((TextView) row.findViewById(R.id.rc_conversation_title)).getText().toString());
        assertTrue(server(g).name.contains("Alice"));   // only this device knows the remark
    }

    @Test
    public void e13_groupQrCode() throws Exception {
        people(0);
        String g = group(0, 1, 2);
        GroupDetailActivity d = detail(g);
        click(d, R.id.fl_group_qr);
        GroupQrActivity q = start(GroupQrActivity.class).get();
        assertEquals(server(g).name, text(q, R.id.tv_nick_name));
        Bitmap qr = ((BitmapDrawable) ((ImageView) q.findViewById(R.id.img_qr)).getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] px = new int[w * h];
        qr.getPixels(px, 0, w, 0, 0, w, h);
        // The image is decoded from its pixels with ZXing, so the check covers the drawn code, not
        // just the text it was made from.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
        // The code holds the owner's id and the group id after the "diaodiao_" prefix, the form
        // the scan screen accepts for groups.
        assertEquals("diaodiao_" + id[0] + ";" + g, read);

        click(q, R.id.img_more);   // share the group's card with Bob
        dialog(R.id.tv_share_friend);
        FriendSelectActivity f = start(FriendSelectActivity.class).get();
        click((RecyclerView) f.findViewById(R.id.rcv_friend), "Bob");
        // Before sending, the confirmation dialog shows the card text with the group's name.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("[个人名片]" + server(g).name));
        dialog(R.id.tv_send_card);
        List<Message> toBob = RongCloud.box(id[1]).messages;
        // The last message in Bob's inbox should be a contact card.
        ContactMessage card = (ContactMessage) toBob.get(toBob.size() - 1).getContent();
        // The card's id is the group id, not a user id, and its name is the group name.
        assertEquals(g + " " + server(g).name, card.getId() + " " + card.getName());

        // Write access is granted first, since saving goes to shared storage.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(q, R.id.img_more);
        dialog(R.id.tv_save_qr);
        assertEquals("保存成功", toast());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").listFiles();
        // Exactly one file in DCIM/Camera shows this save was the only one, and it is a non-empty
        // PNG.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
    }
}
