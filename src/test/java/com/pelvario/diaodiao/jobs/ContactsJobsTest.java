/*
 * Runs the contacts features end to end against the stub server. Each test signs users up and
 * prepares relations by calling the server with the other users' tokens. It then logs the first
 * user into HomeActivity, works through screens, and checks the shown text, toasts and the stub
 * Db. Native graphics mode gives bitmaps real pixels, which the QR tests need to draw and decode
 * codes. PhoneBook is registered as the contacts provider, and wechatInstalled makes the WeChat
 * package appear installed with the signature its SDK checks.
 */
package com.pelvario.diaodiao.jobs;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.group.MobileContactActivity;
import com.pelvario.diaodiao.activity.group.SearchContactActivity;
import com.pelvario.diaodiao.activity.message.AddFriendActivity;
import com.pelvario.diaodiao.activity.message.ApplyFriendListActivity;
import com.pelvario.diaodiao.activity.mine.BlackListActivity;
import com.pelvario.diaodiao.activity.mine.MyQrActivity;
import com.pelvario.diaodiao.activity.other.ScanActivity;
import com.pelvario.diaodiao.activity.partner.FansActivity;
import com.pelvario.diaodiao.activity.partner.FollowsActivity;
import com.pelvario.diaodiao.activity.partner.ModifyPartnerNotesActivity;
import com.pelvario.diaodiao.activity.partner.PartnerDetailActivity;
import com.pelvario.diaodiao.activity.partner.SearchFriendActivity;
import com.pelvario.diaodiao.utils.QRUtils;
import com.pelvario.diaodiao.view.dialog.AddFriendDialog;
import com.pelvario.diaodiao.view.dialog.AddGroupDialog;
import com.pelvario.diaodiao.view.dialog.BottomRemind1Dialog;
import com.pelvario.diaodiao.view.dialog.RemindDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubserver.Db;
import stubserver.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsJobsTest extends ContactsBase {

    @Test
    public void d1_friendListWithStarsAndIndex() {
        String a = signUp(ALICE, "Alice"), c = signUp(CAROL, "Carol"), b = signUp(BOB, "Bob");
        befriend(a, c);
        befriend(a, b);
        // With star_state "2", Carol is listed under 星标朋友 in this test.
        call(a, "POST", "friends/" + userId(a) + "/updateFriendInfo", json("friend_id", userId(c), "star_state", "2", "remark", ""));
        // The remark replaces Bob's name in the list.
        call(a, "POST", "friends/" + userId(a) + "/updateFriendRemark", json("friend_id", userId(b), "remark", "Bobby"));
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);
        RecyclerView list = (RecyclerView) contacts(home);
        String shown = texts(list);
        assertTrue(shown, shown.contains("星标朋友\nCarol\n"));
        // Bobby sorts before Carol's second entry, the one in the letter section. The count covers
        // two friends, although Carol is listed twice.
        assertTrue(shown, shown.indexOf("Bobby") < shown.lastIndexOf("Carol") && shown.contains("2位朋友及联系人"));
        assertFalse(shown, shown.contains("暂无好友"));
        // the index bar: pressing C shows the letter
        View bar = home.findViewById(R.id.ib);
        // Action 0 is ACTION_DOWN. The y value of height × 2.5/27 lies in the middle of the third
        // of 27 equal slots; with a height of 2700 it is 250, in the slot from 200 to 300, which
        // the test expects to show C.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 10, bar.getHeight() * 2.5f / 27, 0));
        assertEquals("C", texts(home.findViewById(R.id.tvSideBarHint)).trim());
        // Tapping the row opens the profile, which also shows the remark.
        row(list, "Bobby").performClick();
        PartnerDetailActivity p = next(PartnerDetailActivity.class);
        assertTrue(texts(p.getWindow().getDecorView()).contains("Bobby"));
    }

    @Test
    public void d2_searchFriends() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob"), c = signUp(CAROL, "Carol");
        befriend(a, b);
        befriend(a, c);
        click(contacts(logIn(ALICE, a, HomeActivity.class)), R.id.tv_search);
        SearchFriendActivity s = next(SearchFriendActivity.class);
        ((EditText) s.findViewById(R.id.et_input_friend)).setText("Car");
        // Laying out after the text change lets the filtered list create its rows.
        layout(s);
        RecyclerView found = s.findViewById(R.id.rv_contacts);
        assertEquals("Carol\n", texts(found));
        row(found, "Carol").performClick();
        // The tapped result opens the profile of the matching user.
        assertEquals(userId(c), next(PartnerDetailActivity.class).getIntent().getStringExtra("user_id"));
        // The search screen closes once the profile is opened.
        assertTrue(s.isFinishing());
    }

    @Test
    public void d3_addFriendByIdNumber() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob");
        // Sets the account name that Alice later searches for.
        call(b, "POST", "users/" + userId(b) + "/setaccount", json("account", "bob007"));
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);
        plus(home, R.id.tv_add_friend);
        ImageView addIcon = home.findViewById(R.id.img_add);         // the + a user taps, drawn
        // The + icon must have a drawable and a non-zero size once laid out, so that it can be
        // seen.
        assertTrue(addIcon.getDrawable() != null && addIcon.getWidth() > 0 && addIcon.getHeight() > 0);
        AddFriendActivity add = next(AddFriendActivity.class);
        EditText in = add.findViewById(R.id.et_input_friend);
        in.setText("bob007");
        // The search action looks the user up by account and opens the profile directly.
        in.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        PartnerDetailActivity p = next(PartnerDetailActivity.class);
        assertEquals(userId(b), p.getIntent().getStringExtra("user_id"));
        String shown = texts(p.getWindow().getDecorView());
        // The two users are not yet friends, so the profile offers the add-friend button.
        assertTrue(shown, shown.contains("Bob") && shown.contains("bob007") && shown.contains(p.getString(R.string.add_friend)));
    }

    @Test
    public void d4_scanQrCodeOfPersonAndGroup() throws Exception {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob"), c = signUp(CAROL, "Carol");
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);
        // The camera permission is granted before the scan screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        plus(home, R.id.tv_scan);
        ScanActivity scan = next(ScanActivity.class);
        // A person's code is "diaodiao_" followed by that user's phone number, and it leads to
        // that user's profile.
        pickPicture(scan, QRUtils.getQr(scan, "diaodiao_" + BOB, 300, null));
        assertEquals(userId(b), next(PartnerDetailActivity.class).getIntent().getStringExtra("user_id"));
        assertTrue(scan.isFinishing());

        // Bob creates a group with Carol; the call returns the group id.
        String group = call(b, "POST", "group/groupchat", json("friends", userId(c))).getAsString();
        scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // A group code is "diaodiao_" followed by the owner's user id, ";" and the group id. It
        // leads to a join dialog instead of a profile.
        pickPicture(scan, QRUtils.getQr(scan, "diaodiao_" + userId(b) + ";" + group, 300, null));
        click(dialog(scan, AddGroupDialog.class), R.id.tv_join_group);
        assertEquals("添加成功", toast());
        // Joining adds Alice to the group's members on the server.
        assertTrue(MainServer.db().groups.get(group).members.containsKey(userId(a)));
        assertTrue(scan.isFinishing());
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chat that starts carries the group id as targetId in its Uri.
        assertEquals(group, chat.getData().getQueryParameter("targetId"));
    }

    @Test
    public void d5_myQrCodeShownAndSaved() throws Exception {
        String a = signUp(ALICE, "Alice");
        // The storage permission is granted before saving.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        plus(logIn(ALICE, a, HomeActivity.class), R.id.tv_qr_code);
        MyQrActivity qr = next(MyQrActivity.class);
        layout(qr);
        // The code shown must decode to "diaodiao_" followed by Alice's phone number.
        assertEquals("diaodiao_" + ALICE, read(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_qr)).getDrawable()).getBitmap()));
        assertTrue(texts(qr.getWindow().getDecorView()).contains("Alice"));
        click(qr.getWindow().getDecorView(), R.id.tv_verify);
        assertEquals("保存成功", toast());
        // The saved picture is looked for in DCIM/Camera, and the first file found is decoded.
        File[] saved = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "Camera").listFiles();
        assertEquals("diaodiao_" + ALICE, read(BitmapFactory.decodeFile(saved[0].getPath())));
    }

    @Test
    public void d6_sendFriendRequest() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob");
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);
        // This view is kept so that the contacts tab can be checked after Bob accepts.
        View partners = contacts(home);
        PartnerDetailActivity p = profile(userId(b));
        click(p.getWindow().getDecorView(), R.id.tv_add);
        View d = dialog(p, AddFriendDialog.class);
        ((EditText) d.findViewById(R.id.et_add_friend_message)).setText("我是Alice");
        click(d, R.id.tv_add_friend_send);
        assertEquals("好友申请已发送", toast());
        Db.Request q = MainServer.db().requests.get(0);
        // The stored request records sender, receiver and message; these are joined into one
        // string to compare them at once.
        assertEquals(userId(a) + ">" + userId(b) + ":我是Alice", q.from + ">" + q.to + ":" + q.explain);
        // Bob accepts on his device: the server's push brings him to Alice's contacts
        call(b, "POST", "friends/" + userId(b) + "/agreeAddFriend", json("applyId", userId(a)));
        // idle lets the app handle the change before the tab is laid out again.
        idle();
        layout(home);
        // Bob now appears in the list, and the count reads 1.
        assertTrue(texts(partners), texts(partners).contains("Bob\n1位朋友及联系人"));
    }

    @Test
    public void d7_friendRequestAccepted() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob"), c = signUp(CAROL, "Carol");
        call(b, "POST", "friends/" + userId(b) + "/applyAddFriend", json("friend_id", userId(a), "explain", "hi"));
        // Two pending requests to Alice, so the badge reads 2.
        call(c, "POST", "friends/" + userId(c) + "/applyAddFriend", json("friend_id", userId(a), "explain", "hi"));
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);
        TextView tab = home.findViewById(R.id.tv_friend);
        assertEquals("2", tab.getText().toString());
        click(contacts(home), R.id.tv_apply_friend);
        ApplyFriendListActivity apply = next(ApplyFriendListActivity.class);
        layout(apply);
        RecyclerView list = apply.findViewById(R.id.recyclerView);
        // Accepting Bob's request is done from its row's state button.
        click(row(list, "Bob"), R.id.tv_state);
        assertEquals("已添加为好友", toast());
        layout(apply);
        assertTrue(texts(list), texts(list).contains("Bob\n已添加"));
        // each acceptance brings the contacts tab's count down
        assertEquals("1", tab.getText().toString());
        click(row(list, "Carol"), R.id.tv_state);
        // When no requests are left, the badge is hidden, not shown as 0.
        assertEquals(View.GONE, tab.getVisibility());
        // Bob's own friend list on the server now includes Alice, so acceptance is stored on both
        // sides.
        String bobs = call(b, "POST", "friends/" + userId(b) + "/getFriendList", json("stateType", "0", "reqType", "", "reqParamValue", "")).toString();
        assertTrue(bobs, bobs.contains("\"Alice\""));
    }

    @Test
    public void d8_friendsFromPhoneContacts() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob"), c = signUp(CAROL, "Carol");
        // Dave has an account but is not in the phone book, so he must not be listed.
        signUp("13800000009", "Dave");
        befriend(a, c);
        // PhoneBook answers queries made to the contacts authority.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(contacts(logIn(ALICE, a, HomeActivity.class)), R.id.tv_mobile_contact);
        MobileContactActivity m = next(MobileContactActivity.class);
        layout(m);
        RecyclerView list = m.findViewById(R.id.rv_partners);
        String shown = texts(list);
        // Bob's number shows 添加 because he is not a friend. Carol shows no add button because she
        // already is. Dave is absent because he is not in the book, and the unused number is
        // absent because it has no account.
        assertTrue(shown, shown.contains("Bob\n添加") && shown.contains("Carol") && !shown.contains("Carol\n添加") && !shown.contains("Dave"));
        click(row(list, "Bob"), R.id.tv_add);
        click(dialog(m, AddFriendDialog.class), R.id.tv_add_friend_send);
        assertEquals("好友申请已发送", toast());
        // The newest stored request goes to Bob.
        assertEquals(userId(b), MainServer.db().requests.get(MainServer.db().requests.size() - 1).to);

        click(m.getWindow().getDecorView(), R.id.tv_search);
        SearchContactActivity s = next(SearchContactActivity.class);
        EditText in = s.findViewById(R.id.et_input_friend);
        // Searching by Carol's phone number finds her.
        in.setText(CAROL);
        layout(s);
        assertEquals("Carol\n", texts(s.findViewById(R.id.rv_contacts)));
        // no match, then the box cleared: the whole phone book again
        in.setText("Dave");
        // Clearing the box after a search with no match must bring back the whole phone book and
        // drop the not-found message.
        in.setText("");
        layout(s);
        shown = texts(s.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Bob\n") && shown.contains("Carol\n") && !shown.contains("该用户不存在"));
    }

    /** The device's phone book: Bob, Carol (a friend) and a number nobody uses. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row gets one value, so the query must ask for exactly one column;
            // MatrixCursor.addRow rejects a row whose length differs from the column count.
            MatrixCursor c = new MatrixCursor(projection);
            // The numbers are written with spaces, with dashes and without either, so the app must
            // match them with the separators removed; "138 0000 0002" finds Bob.
            for (String n : new String[]{"138 0000 0002", "138-0000-0003", "13900000000"}) c.addRow(new Object[]{n});
            return c;
        }

        /**
         * Returning true marks the provider as ready to be queried.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void d9_viewFriendProfile() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob");
        befriend(a, b);
        call(b, "POST", "users/" + userId(b) + "/setaccount", json("account", "bob007"));
        logIn(ALICE, a, HomeActivity.class);
        PartnerDetailActivity p = profile(userId(b));
        View v = p.getWindow().getDecorView();
        String shown = texts(v);
        assertTrue(shown, shown.contains("Bob\n") && shown.contains("bob007") && shown.contains(p.getString(R.string.send_message)));
        // A friend's profile offers the more menu, with the send-message button in place of
        // add-friend.
        assertEquals(View.VISIBLE, v.findViewById(R.id.img_more).getVisibility());
        // For a friend, tv_add starts the chat with Bob's user id as targetId.
        click(v, R.id.tv_add);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(userId(b), chat.getData().getQueryParameter("targetId"));
    }

    @Test
    public void d10_setRemark() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob");
        befriend(a, b);
        logIn(ALICE, a, HomeActivity.class);
        PartnerDetailActivity p = profile(userId(b));
        click(p.getWindow().getDecorView(), R.id.fl_modify_partner_notes);
        ModifyPartnerNotesActivity m = next(ModifyPartnerNotesActivity.class);
        ((EditText) m.findViewById(R.id.et_note)).setText("老鲍");
        click(m.getWindow().getDecorView(), R.id.tv_verify);
        assertEquals(m.getString(R.string.modify_success), toast());
        assertTrue(m.isFinishing());
        // The remark is stored on Alice's relation to Bob, not on Bob's side.
        assertEquals("老鲍", MainServer.db().users.get(userId(a)).rels.get(userId(b)).remark);
        // The profile left open shows the new remark after the edit screen closes.
        assertTrue(texts(p.getWindow().getDecorView()).contains("老鲍"));
    }

    @Test
    public void d11_starFriend() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob");
        befriend(a, b);
        logIn(ALICE, a, HomeActivity.class);
        PartnerDetailActivity p = profile(userId(b));
        Switch star = p.findViewById(R.id.sc_star);
        // A tap on the switch saves the star at once, with no extra confirm.
        star.performClick();
        idle();
        assertEquals("设置成功", toast());
        assertTrue(star.isChecked() && MainServer.db().users.get(userId(a)).rels.get(userId(b)).star);
        // back on the profile later: the switch shows the star, and turning it off unstars
        star = profile(userId(b)).findViewById(R.id.sc_star);
        assertTrue(star.isChecked());
        star.performClick();
        idle();
        // Turning the switch off clears both the switch and the server's star flag.
        assertFalse(star.isChecked() || MainServer.db().users.get(userId(a)).rels.get(userId(b)).star);
    }

    @Test
    public void d12_blacklist() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob"), c = signUp(CAROL, "Carol");
        befriend(a, b);
        befriend(a, c);
        // With star_state "1", Carol is listed in the blacklist below next to Bob, who is blocked
        // through the switch.
        call(a, "POST", "friends/" + userId(a) + "/updateFriendInfo", json("friend_id", userId(c), "star_state", "1", "remark", ""));
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);
        PartnerDetailActivity p = profile(userId(b));
        ((Switch) p.findViewById(R.id.sc_black)).performClick();
        idle();
        assertEquals("设置成功", toast());
        // The block is stored on Alice's relation to Bob.
        assertTrue(MainServer.db().users.get(userId(a)).rels.get(userId(b)).black);

        click(contacts(home), R.id.tv_black_list);
        BlackListActivity black = next(BlackListActivity.class);
        layout(black);
        RecyclerView list = black.findViewById(R.id.rv_partners);
        // Multiline mode removes each line holding a single letter or #, which are the index
        // headers, and leaves only the names.
        assertEquals("Bob\nCarol\n", texts(list).replaceAll("(?m)^[A-Z#]\n", ""));
        EditText in = black.findViewById(R.id.et_input_friend);
        in.setText("Dave");
        layout(black);
        // A name with no match leaves the list with no rows at all.
        assertEquals("", texts(list));
        in.setText("Car");
        layout(black);
        row(list, "Carol").performClick();
        assertEquals(userId(c), next(PartnerDetailActivity.class).getIntent().getStringExtra("user_id"));
        in.setText("");
        layout(black);
        // Clearing the box brings back the full list, including Bob.
        row(list, "Bob").performClick();
        p = next(PartnerDetailActivity.class);
        Switch sw = p.findViewById(R.id.sc_black);
        // A blocked friend's profile opened from the list shows the switch on, and turning it off
        // unblocks him.
        assertTrue(sw.isChecked());
        sw.performClick();
        idle();
        assertFalse(MainServer.db().users.get(userId(a)).rels.get(userId(b)).black);
    }

    @Test
    public void d13_deleteFriend() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob");
        befriend(a, b);
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);
        contacts(home);
        PartnerDetailActivity p = profile(userId(b));
        click(p.getWindow().getDecorView(), R.id.img_more);
        // The more menu leads to a bottom dialog whose item opens a confirm dialog; the friend is
        // deleted only after both steps.
        click(dialog(p, BottomRemind1Dialog.class), R.id.tv_content);
        click(dialog(p, RemindDialog.class), R.id.tv_remind_confirm);
        assertEquals("删除成功", toast());
        assertTrue(p.isFinishing());
        layout(home);
        // The contacts tab shows the empty text and a count of 0.
        assertTrue(texts(home.findViewById(R.id.rv_partners)).contains("暂无好友\n0位朋友及联系人"));
        // The friendship is cleared in both users' relations.
        assertFalse(MainServer.db().users.get(userId(a)).rels.get(userId(b)).friend || MainServer.db().users.get(userId(b)).rels.get(userId(a)).friend);
    }

    @Test
    public void d14_fansAndFollows() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob");
        // Bob follows Alice, so she has him as a fan.
        call(b, "POST", "base/clickConcern/" + userId(b), json("fid", userId(a)));
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);
        home.findViewById(R.id.rb_mine).performClick();
        idle();
        click(home.getWindow().getDecorView(), R.id.ll_fans);
        FansActivity fans = next(FansActivity.class);
        layout(fans);
        RecyclerView list = fans.findViewById(R.id.recyclerView);
        // Following back from the fans list turns the row's state to 已关注 and adds Bob to Alice's
        // follows.
        click(row(list, "Bob"), R.id.tv_state);
        assertEquals("关注成功", toast());
        layout(fans);
        assertEquals("Bob\n已关注\n", texts(list));
        assertTrue(MainServer.db().users.get(userId(a)).follows.contains(userId(b)));

        click(home.getWindow().getDecorView(), R.id.ll_follows);
        FollowsActivity follows = next(FollowsActivity.class);
        layout(follows);
        list = follows.findViewById(R.id.recyclerView);
        // In the follows list, the state button unfollows.
        click(row(list, "Bob"), R.id.tv_state);
        assertEquals("取消成功", toast());
        assertFalse(MainServer.db().users.get(userId(a)).follows.contains(userId(b)));
    }

    @Test
    public void d15_inviteWeChatFriends() throws Exception {
        String a = signUp(ALICE, "Alice");
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);
        // The WeChat package must be installed before the tap, so that the WeChat SDK finds it.
        wechatInstalled();
        click(contacts(home), R.id.tv_wechat_friend);
        // tv_friend in the share dialog picks sending to a WeChat chat.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_friend);
        Intent toWx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWx.getComponent().getPackageName());
        // The request is rebuilt from the intent's extras so that its scene and message can be
        // read.
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWx.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.message.description.startsWith("邀请你一起使用"));
    }

    /** The device has WeChat: its package, signed with the certificate the WeChat SDK checks for. */
    static void wechatInstalled() throws Exception {
        // The WeChat SDK's private signature constant is read by reflection. The package installed
        // below is signed with it so that it passes the SDK's signature check.
        java.lang.reflect.Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) cert.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }
}
