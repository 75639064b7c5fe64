/*
 * Helpers for chat-settings tests that build state on the stub server and the in-memory RongCloud,
 * open screens through RongIM and read back what the app started or stored. A test usually signs
 * users up, makes a group with group, seeds messages with RongCloud.sendMessage, then opens a chat
 * with chat, which first drains earlier started activities so next returns the conversation just
 * asked for. Reads of RongCloud boxes take the RongCloud class lock. picture and image make real
 * PNG files the app can show, save or scan, while pictureMenu and item drive views that need a
 * click or a layout pass first.
 */
package com.pelvario.diaodiao.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;


import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelvario.diaodiao.AppTest;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.ext_rong.ConversationActivity;
import com.pelvario.diaodiao.activity.ext_rong.PicturePagerExActivity;
import com.pelvario.diaodiao.activity.ext_rong.transferaccount.TransferAccountMessage;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.cloud.RongCloud;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat helpers shared by the chat-settings and receiver tests. */
public abstract class ChatSettingsBase extends AppTest {
    static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;
    static final Conversation.ConversationType GROUP = Conversation.ConversationType.GROUP;
    static final String ALICE = "13800000001", BOB = "13800000002", CAROL = "13800000003";

    /** A group made on the server by owner's device with these members; its id. */
    static String group(String ownerToken, String... memberIds) {
        // Member ids are joined with commas into one JSON string, so owner Bob with member Carol
        // sends {"friends":"<Carol's id>"}; the call's result is read as the new group's id.
        return call(ownerToken, "POST", "group/groupchat", "{\"friends\":\"" + String.join(",", memberIds) + "\"}").getAsString();
    }

    /** Forgets screens started so far (e.g. chats opened by group notices). */
    static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    static ConversationActivity chat(Activity from, Conversation.ConversationType type, String targetId, String title) {
        // Without draining, next could return a screen started earlier, such as one opened by a
        // group notice, instead of this chat.
        drain();
        RongIM.getInstance().startConversation(from, type, targetId, title);
        return next(ConversationActivity.class);
    }

    /** Row i of an open chat, bound. */
    static View row(ConversationActivity chat, int i) {
        ListView list = chat.findViewById(R.id.rc_list);
        // Asks the adapter for a fresh view at position i instead of reading the list's children,
        // so the row is bound even if the list was never laid out.
        return list.getAdapter().getView(i, null, list);
    }

    static int rows(ConversationActivity chat) {
        return chat.<ListView>findViewById(R.id.rc_list).getAdapter().getCount();
    }

    /** Clicks a view of the dialog fragment the activity shows last. */
    static void clickInDialog(FragmentActivity a, int id) {
        // Runs queued work first so a dialog posted by the previous click is attached before the
        // fragments are listed.
        idle();
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        // Walks back from the newest fragment, so the most recently added dialog wins when several
        // are attached.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof DialogFragment) {
                fragments.get(i).getView().findViewById(id).performClick();
                idle();
                return;
            }
        }
        // Reached only when no attached fragment is a DialogFragment.
        throw new AssertionError("no dialog");
    }

    static Conversation conversation(String userId, Conversation.ConversationType type, String targetId) {
        // The class lock keeps this read from overlapping other code that changes the shared boxes
        // under the same lock.
        synchronized (RongCloud.class) {
            return RongCloud.box(userId).conversation(type, targetId, false);
        }
    }

    static List<Message> messages(String userId, Conversation.ConversationType type, String targetId) {
        synchronized (RongCloud.class) {
            return RongCloud.box(userId).messages(type, targetId);
        }
    }

    /** A transfer of 12.50 (type "0": sent; "1": a receipt, extra "status_uid"). */
    static TransferAccountMessage transfer(String messageType, String extra) {
        TransferAccountMessage m = new TransferAccountMessage();
        // The amount is written in hundredths: "1250" is the 12.50 that the money search shows as
        // ￥ 12.50.
        m.amount = "1250";
        m.messageType = messageType;
        m.extra = extra;
        return m;
    }

    /** A picture file: a QR code of text, or plain white when text is null. */
    static File picture(String text) {
        // A 300 by 300 white canvas; encode is asked for the same size, so each QR module maps
        // straight onto pixels that are painted black.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // The name comes from the text's hash, so the same text reuses one file and a null text
        // always gives plain.png, the name c9 checks after saving.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), (text == null ? "plain" : "qr" + text.hashCode()) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (text != null) {
                BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
                for (int y = 0; y < 300; y++) for (int x = 0; x < 300; x++) if (qr.get(x, y)) bitmap.setPixel(x, y, Color.BLACK);
            }
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException | WriterException e) {
            // Write or encoding failures abort the test instead of leaving a half-written file to
            // be sent.
            throw new AssertionError(e);
        }
        return file;
    }

    static ImageMessage image(File file) {
        // Both the local uri and the media url point at the file, so the app can load the picture
        // through either.
        ImageMessage m = ImageMessage.obtain(null, Uri.fromFile(file), false);
        m.setMediaUrl(Uri.fromFile(file));
        return m;
    }

    /** Taps the picture in row i, long-presses it in the viewer and picks menu item which. */
    static PicturePagerExActivity pictureMenu(ConversationActivity chat, int i, int items, int which) {
        row(chat, i).findViewById(R.id.rc_content).performClick();
        PicturePagerExActivity pager = next(PicturePagerExActivity.class);
        // The long press must report itself handled, or no menu would open.
        assertTrue(pager.findViewById(R.id.rc_photoView).performLongClick());
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // items checks the menu size before picking: the tests expect one entry for a plain
        // picture and two when a code is found.
        assertEquals(items, menu.getListView().getCount());
        shadowOf(menu).clickOnItem(which);
        idle();
        return pager;
    }

    static View item(RecyclerView rv, int i) {
        // Measures and lays out at 480 by 4000 pixels so view holders exist; without a layout pass
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The chat the app opened last: its type, target and the time it opens at. */
    static void assertChatAt(Conversation.ConversationType type, String targetId, long time) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent's data path ends in the lower-case type name, e.g. "private" or "group", with
        // targetId as a query parameter; the default of -1 makes an absent indexMessageTime fail
        // against any expected time, including 0.
        assertEquals(type.name().toLowerCase(), intent.getData().getLastPathSegment());
        assertEquals(targetId, intent.getData().getQueryParameter("targetId"));
        assertEquals(time, intent.getLongExtra("indexMessageTime", -1));
    }
}
