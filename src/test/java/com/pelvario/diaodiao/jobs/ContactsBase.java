/*
 * Shared helpers for the contacts tests, built on AppTest. json builds request bodies, and
 * befriend sets up a friendship through the stub server as the two users' other devices would. The
 * remaining helpers reach the contacts tab, force a layout, find rows and dialog fragments, open
 * profiles, drive the + popup, feed a picture to the scan screen and decode a QR code from a
 * bitmap. Most helpers call idle after a click so that posted work finishes before the caller
 * asserts. layout gives the window a fixed 1080 by 8000 size so that lists lay out their rows
 * before their text is read.
 */
package com.pelvario.diaodiao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelvario.diaodiao.AppTest;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.other.ScanActivity;
import com.pelvario.diaodiao.activity.partner.PartnerDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the contacts tests: people on the server, the contacts tab, rows and dialogs. */
abstract class ContactsBase extends AppTest {
    /**
     * These are the sign-up phone numbers of the three users. The QR tests also put a phone number
     * into codes.
     */
    static final String ALICE = "13800000001", BOB = "13800000002", CAROL = "13800000003";

    static String json(String... kv) {
        JsonObject o = new JsonObject();
        // Arguments are key and value in turn, and every value is stored as a JSON string:
        // json("a", "1") gives {"a":"1"}. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o.toString();
    }

    /** b asks a to be friends, a agrees (both other devices). */
    static void befriend(String a, String b) {
        // The application must exist before it is agreed to. applyId is the applicant's user id,
        // not a request id.
        call(b, "POST", "friends/" + userId(b) + "/applyAddFriend", json("friend_id", userId(a), "explain", "hi"));
        call(a, "POST", "friends/" + userId(a) + "/agreeAddFriend", json("applyId", userId(b)));
    }

    /** The contacts tab of the home screen, laid out. */
    static View contacts(HomeActivity home) {
        // Switching to the contacts tab and then running idle lets the tab load before it is laid
        // out.
        home.findViewById(R.id.rb_friend).performClick();
        idle();
        layout(home);
        return home.findViewById(R.id.rv_partners);
    }

    static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        // EXACTLY specs force this size whatever the views ask for. The tall height keeps every
        // row of a list on screen so that it is created.
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 8000);
    }

    /** The row of a list that shows this text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Wrapping the text in newlines makes it match a whole line. "Car" does not find
            // "Carol", and "Bob" does not find "Bobby".
            if (("\n" + texts(row)).contains("\n" + text + "\n")) return row;
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** The shown dialog fragment's view. */
    static View dialog(FragmentActivity a, Class<? extends DialogFragment> cls) {
        idle();
        // Dialog fragments are looked up by a tag equal to the class's simple name.
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(cls.getSimpleName());
        assertNotNull(cls.getSimpleName() + " not shown", d);
        return d.getView();
    }

    static PartnerDetailActivity profile(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartnerDetailActivity.class).putExtra("user_id", userId);
        // setup takes the screen through create, start and resume, with user_id as its extra.
        PartnerDetailActivity p = Robolectric.buildActivity(PartnerDetailActivity.class, intent).setup().get();
        idle();
        return p;
    }

    static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    /** The popup of MINE's add icon, and one of its items clicked. */
    static void plus(HomeActivity home, int item) {
        home.findViewById(R.id.rb_mine).performClick();
        idle();
        click(home.getWindow().getDecorView(), R.id.img_add);
        // The popup is the latest one the application shadow recorded after the + tap.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView(), item);
    }

    /** The album's answer to the scan screen: this picture. */
    static void pickPicture(ScanActivity scan, Bitmap picture) throws Exception {
        File png = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect and the pixels are kept
            // exactly for decoding.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This button on the scan screen opens the album.
        click(scan.getWindow().getDecorView(), R.id.head_right_text);
        ShadowActivity s = shadowOf(scan);
        Intent pick = s.getNextStartedActivityForResult().intent;
        while (!Intent.ACTION_PICK.equals(pick.getAction())) pick = s.getNextStartedActivityForResult().intent;
        // The album's answer carries the picture file's Uri as its data.
        s.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
    }

    static String read(Bitmap bm) throws Exception {
        int w = bm.getWidth(), h = bm.getHeight();
        int[] px = new int[w * h];
        bm.getPixels(px, 0, w, 0, 0, w, h);
        // HybridBinarizer turns the luminance of the pixels into black and white for QRCodeReader,
        // which throws a NotFoundException when no code is found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }
}
