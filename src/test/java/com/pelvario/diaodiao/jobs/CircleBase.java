/*
 * Shared setup and gestures for the circle and utility tests. user creates accounts with real-name
 * auth and a pay password, befriend links two users, and post and magazine create content the way
 * another device would. openDoTab then logs in and keeps the HomeActivity in home, where tests
 * look up fragments. started and shown read what the app opened. row, png, pick and waitFor feed
 * it input and wait for results that arrive on the main looper.
 */
package com.pelvario.diaodiao.jobs;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvario.diaodiao.AppTest;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import cn.finalteam.rxgalleryfinal.GalleryPickActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Circle, magazine and utilities jobs: users, posts, the 好用 tab, pickers and dialogs. */
public abstract class CircleBase extends AppTest {
    /**
     * Set by openDoTab and null until then; tests search its fragment manager for dialogs.
     */
    protected HomeActivity home;

    /** Signs up with real-name auth and a pay password (what the 好用 tab asks for). */
    protected static String user(String phone, String nick) {
        String token = signUp(phone, nick);
        // The nick doubles as the real name. The pay password is sent twice with matching values.
        call(token, "POST", "users/realNameAuth", "{\"realName\":\"" + nick + "\",\"idCard\":\"110101199001011234\"}");
        call(token, "POST", "users/" + userId(token) + "/setpaypwd", "{\"pay_pwd\":\"123456\",\"re_pay_pwd\":\"123456\"}");
        return token;
    }

    /** Logs in and opens the rb_do tab; returns the circle (HomeDOCircleFragment's view). */
    protected View openDoTab(String phone, String token) {
        home = logIn(phone, token, HomeActivity.class);
        home.findViewById(R.id.rb_do).performClick();
        idle();
        // The circle view is looked up only after the tab click and idle.
        return home.findViewById(R.id.f_do_circle);
    }

    protected static void befriend(String a, String b) {
        // a applies first and b then agrees, sending a's id, so the second call answers the
        // application just made.
        call(a, "POST", "friends/" + userId(a) + "/applyAddFriend", "{\"friend_id\":\"" + userId(b) + "\"}");
        call(b, "POST", "friends/" + userId(b) + "/agreeAddFriend", "{\"applyId\":\"" + userId(a) + "\"}");
    }

    /** Another device publishes a post with these pictures (sent as the app sends them: a JSON array). */
    protected static void post(String token, String content, String... pictures) {
        JsonArray pics = new JsonArray();
        for (String p : pictures) pics.add(p);
        JsonObject o = new JsonObject();
        o.addProperty("content", content);
        // With no pictures the field is an empty string, not "[]". With one URL u it is the array
        // string ["u"].
        o.addProperty("picture", pictures.length == 0 ? "" : pics.toString());
        call(token, "POST", "do/publishDo/" + userId(token), o.toString());
    }

    /** Another device saves one text page and publishes it as a magazine; returns its magId. */
    protected static String magazine(String token, String title, String text) {
        String uid = userId(token);
        // A single text element (type 0) whose content is itself JSON, escaped once more so it can
        // sit inside a string. text and title are spliced in unescaped, so they must not contain
        // quotes or backslashes.
        String page = "[{\"type\":0,\"centerX\":10,\"centerY\":10,\"width\":100,\"height\":40,\"content\":\"{\\\"text\\\":\\\"" + text
                + "\\\",\\\"color\\\":\\\"#3E3E3E\\\",\\\"size\\\":14}\"}]";
        JsonObject o = new JsonObject();
        o.addProperty("mdId", "");
        o.addProperty("content", page);
        // Saving with an empty mdId returns the magId that the publish call then names.
        String magId = call(token, "POST", "mag/saveMagDetail/" + uid, o.toString()).getAsJsonObject().get("magId").getAsString();
        call(token, "POST", "mag/publishMag/" + uid, "{\"magId\":\"" + magId + "\",\"title\":\"" + title + "\",\"coverUrl\":\"" + api + "c.png\"}");
        return magId;
    }

    /** The intent the app started last for this class (without building it). */
    protected static Intent started(Class<?> cls) {
        Intent intent;
        // Started intents are consumed in order until one targets cls. Earlier intents are
        // discarded, and the test fails once the queue runs out.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(cls.getSimpleName() + " not started", intent);
        } while (!cls.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** A shown fragment of this class, searched through child fragment managers. */
    protected static <T extends Fragment> T shown(FragmentManager fm, Class<T> cls) {
        // Searches depth first: each fragment is checked before its children, and only added
        // fragments are descended into. Returns null when nothing matches.
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            T c = f.isAdded() ? shown(f.getChildFragmentManager(), cls) : null;
            if (c != null) return c;
        }
        return null;
    }

    /** The row of this list (scrolled into view) that shows this position. */
    protected static View row(View screen, int id, int position) {
        RecyclerView list = screen.findViewById(id);
        // Scrolling and then idling lets the list lay out that position. Without it the holder
        // lookup can return null, and reading itemView then throws NullPointerException.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A small real image file in the app's cache. */
    protected static File png(String name) {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            // An 8×8 bitmap is enough for a real PNG file. An IOException is turned into an
            // AssertionError so the test fails here.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }

    /** The gallery the app opened answers with these files, as the system picker would; with none, it is cancelled. */
    protected static void pick(File... files) {
        Activity gallery = next(GalleryPickActivity.class);
        // The first file goes in as data. With more than one file, a ClipData holding all of them
        // (the first again, then the rest) is added, so two files give a clip of two items.
        Intent data = files.length == 0 ? null : new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            ClipData clip = ClipData.newRawUri(null, Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            data.setClipData(clip);
        }
        // Answers the gallery's own pending start-for-result: RESULT_CANCELED with null data when
        // no files were given, otherwise RESULT_OK.
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivityForResult().intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        idle();
    }

    /** Work on other threads (image compression, the Qiniu upload) ends on the main looper. */
    protected static void waitFor(BooleanSupplier done) {
        // Polls up to 200 times with 25 ms sleeps, about five seconds in all, running idle() after
        // each sleep so that posted results are delivered. The final assert fails if done is still
        // false.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
