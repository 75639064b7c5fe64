/*
 * Checks the contacts features' refusals and empty cases: an add-friend search that finds no one,
 * friend requests that must not go through, scanned codes that lead nowhere, an empty friend list,
 * and a delete that is cancelled. Each test signs users up on the stub server, sets up the server
 * state through direct calls, then logs one user in and drives the real screens. It checks both
 * what the screen shows (toasts, visibility, started activities) and what the server's database
 * holds afterwards, so UI and server rules are tested together.
 */
package com.pelvario.diaodiao.jobs;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.message.AddFriendActivity;
import com.pelvario.diaodiao.activity.other.ScanActivity;
import com.pelvario.diaodiao.activity.partner.PartnerDetailActivity;
import com.pelvario.diaodiao.activity.partner.SearchFriendActivity;
import com.pelvario.diaodiao.utils.QRUtils;
import com.pelvario.diaodiao.view.dialog.AddFriendDialog;
import com.pelvario.diaodiao.view.dialog.BottomRemind1Dialog;
import com.pelvario.diaodiao.view.dialog.RemindDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics makes bitmaps hold real pixels, so the white picture and the generated QR codes
 * below can be read back when the scan screen decodes them.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsRulesTest extends ContactsBase {

    /** Nobody with that number, and a number whose owner hides it from searches. */
    @Test
    public void addFriendSearchFindsNoOne() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob");
        // Bob's privacy settings are sent with is_phone=0, which makes his own number the second
        // case the search must not find.
        call(b, "GET", "users/" + userId(b) + "/privacysetting?is_phone=0&is_qrcode=1&is_ddid=1&is_verify=1", null);
        click(contacts(logIn(ALICE, a, HomeActivity.class)), R.id.tv_special);
        AddFriendActivity add = next(AddFriendActivity.class);
        EditText in = add.findViewById(R.id.et_input_friend);
        // The first number belongs to nobody who signed up; the second is Bob's, which his setting
        // hides.
        for (String number : new String[]{"13899999999", BOB}) {
            in.setText(number);
            // The search runs from the keyboard's search action, not a button, so the editor
            // action is fired directly.
            in.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            idle();
            assertEquals(View.VISIBLE, add.findViewById(R.id.tv_un_user).getVisibility());
            // No activity started means no result screen was opened for either number.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    /** No add button on my own profile; a second request, and one to someone who blacklisted me, are refused. */
    @Test
    public void friendRequestRules() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob"), c = signUp(CAROL, "Carol");
        // Carol and Alice become friends, Carol sets star_state and a remark on Alice, and then
        // Alice removes Carol; the later request to Carol is then expected to be refused.
        befriend(c, a);
        call(c, "POST", "friends/" + userId(c) + "/updateFriendInfo", json("friend_id", userId(a), "star_state", "1", "remark", ""));
        call(a, "POST", "friends/" + userId(a) + "/removeFriend", json("friend_id", userId(c)));
        logIn(ALICE, a, HomeActivity.class);
        // Alice's own profile must hide the add button.
        assertEquals(View.GONE, profile(userId(a)).findViewById(R.id.tv_add).getVisibility());
        String[] answers = {"好友申请已发送", "已发送过好友申请"};
        // The same request to Bob is sent twice; the first and the repeat each expect their own
        // toast, in this order.
        for (String answer : answers) {
            // A fresh profile screen is opened for each round, so the second round does not reuse
            // the first screen's state.
            PartnerDetailActivity p = profile(userId(b));
            click(p.getWindow().getDecorView(), R.id.tv_add);
            click(dialog(p, AddFriendDialog.class), R.id.tv_add_friend_send);
            assertEquals(answer, toast());
        }
        PartnerDetailActivity p = profile(userId(c));
        click(p.getWindow().getDecorView(), R.id.tv_add);
        click(dialog(p, AddFriendDialog.class), R.id.tv_add_friend_send);
        assertEquals("对方拒绝了你的好友申请", toast());
        // Only one request to Bob is stored, so the repeat sent nothing new to the server.
        assertEquals(1, MainServer.db().requests.stream().filter(q -> q.to.equals(userId(b))).count());
    }

    /** A picture without a code, a code of nobody, a group code without its group, and a group I am already in (opened at once). */
    @Test
    public void scanRules() throws Exception {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob");
        logIn(ALICE, a, HomeActivity.class);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // A plain white 200x200 picture holds no code at all.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        pickPicture(scan, blank);
        assertEquals("未识别到二维码", toast());
        // The prefix is followed by a phone number that no signed-up user has, so no user is
        // found.
        pickPicture(scan, QRUtils.getQr(scan, "diaodiao_13899999999", 300, null));
        assertEquals("不存在此用户", toast());
        // A failed scan leaves the scan screen open so another picture can be tried.
        assertFalse(scan.isFinishing());
        // A user id followed by an empty group part after the semicolon is read as a group code
        // whose group does not exist.
        pickPicture(scan, QRUtils.getQr(scan, "diaodiao_" + userId(b) + ";", 300, null));
        assertEquals("不存在此群", toast());

        // Bob makes a real group with Alice, so this time the scanned group is one she already
        // belongs to.
        String group = call(b, "POST", "group/groupchat", json("friends", userId(a))).getAsString();
        pickPicture(scan, QRUtils.getQr(scan, "diaodiao_" + userId(b) + ";" + group, 300, null));
        // A known group finishes the scan screen and goes straight to its chat, with the group id
        // as targetId in the started intent's URI.
        assertTrue(scan.isFinishing());
        assertEquals(group, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getQueryParameter("targetId"));
    }

    /** No friends: the empty view and a count of 0; a search that matches no one says so. */
    @Test
    public void emptyListAndNoMatch() {
        String a = signUp(ALICE, "Alice");
        View list = contacts(logIn(ALICE, a, HomeActivity.class));
        // The screen's texts serve as the failure message, so a failing run shows what the list
        // actually showed.
        assertTrue(texts(list), texts(list).contains("暂无好友") && texts(list).contains("0位朋友及联系人"));
        click(list, R.id.tv_search);
        SearchFriendActivity s = next(SearchFriendActivity.class);
        ((EditText) s.findViewById(R.id.et_input_friend)).setText("Bob");
        // The check comes right after setText with no search action, so the filter runs as the
        // text changes.
        assertEquals(View.VISIBLE, s.findViewById(R.id.tv_un_user).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.ll_searched).getVisibility());
    }

    /** Cancelling the delete confirmation keeps the friend. */
    @Test
    public void deleteCancelledKeepsFriend() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob");
        befriend(a, b);
        logIn(ALICE, a, HomeActivity.class);
        PartnerDetailActivity p = profile(userId(b));
        // The more button opens a bottom menu, its entry opens a confirm dialog, and that dialog
        // is cancelled.
        click(p.getWindow().getDecorView(), R.id.img_more);
        click(dialog(p, BottomRemind1Dialog.class), R.id.tv_content);
        click(dialog(p, RemindDialog.class), R.id.tv_remind_cancel);
        assertFalse(p.isFinishing());
        // The server still marks Bob as Alice's friend, so cancelling sent no removal.
        assertTrue(MainServer.db().users.get(userId(a)).rels.get(userId(b)).friend);
    }
}
