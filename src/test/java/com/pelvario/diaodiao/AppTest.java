/*
 * Base for Robolectric tests that drive the app's screens against a local replacement server. The
 * server starts once per class and is reset before each test. @Before and @After hooks undo
 * JVM-wide state that would leak between tests: RxJava's IO scheduler, ButterKnife's click gate,
 * external storage with the FileProvider roots, and sticky EventBus events. Helpers script other
 * users over raw HTTP (call, signUp, userId), log the app in through its own start-up screen
 * (logIn), follow the intents it fires (next) and read what it shows (toast, texts).
 */
package com.pelvario.diaodiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvario.diaodiao.activity.other.TransferActivity;
import com.pelvario.diaodiao.constant.UrlConstant;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Scanner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.MainServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The one test helper: starts the replacement server, makes the app's network calls synchronous,
 * signs users up on the server as other devices would, and logs the app in through its own
 * transfer screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Base URL of the server, set once per class by startServer; call and signUp append bare paths
     * to it, so it has to end with a slash.
     */
    protected static String api;

    @BeforeClass
    public static void startServer() {
        api = MainServer.start();
    }

    @Before
    public void resetWorld() {
        // The server outlives the tests of a class, so anything an earlier test stored there is
        // wiped first.
        MainServer.reset();
        // Requests run on the calling thread; their results still arrive through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    /** ButterKnife takes no click until its re-enabling post ran; a test that ended before it ran left clicks off. */
    @Before
    public void clicksOn() throws ReflectiveOperationException {
        // The flag is a static field, hence the null receiver passed to setBoolean.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * UrlConstant.FILE_DIR is fixed under the external storage of the test that first loaded it (classes live on
     * across tests); each test gets new external storage, so the FileProvider (whose roots follow it) refused files
     * there. Every test keeps that first folder.
     */
    @Before
    public void sameExternalStorage() {
        // The external storage root becomes the parent of FILE_DIR, so paths built from FILE_DIR
        // fall under the current external storage again.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(UrlConstant.FILE_DIR).getParent());
        // FileProvider caches its roots (the files folder moves each test too)
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @After
    public void resetRx() {
        // Undoes the trampoline IO handler set in resetWorld, so the next test starts from
        // RxJava's defaults.
        RxJavaPlugins.reset();
        // EventBus is a JVM-wide singleton: sticky events would reach the next test's screens.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Runs what is queued on the main looper. */
    protected static void idle() {
        // Work the app posts to the main thread, including request results, runs only when this is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another device's request: returns the reply's content, failing on an error reply. */
    protected static JsonElement call(String token, String method, String path, String json) {
        try {
            // Talks to the server directly over HttpURLConnection, not through the app's own
            // network code, so it behaves as a separate client.
            HttpURLConnection c = (HttpURLConnection) new URL(api + path).openConnection();
            c.setRequestMethod(method);
            // With no token the request carries fixed Basic credentials, as used for the code
            // request and phone login below; otherwise it carries the user's bearer token.
            c.setRequestProperty("Authorization", token == null ? "Basic dGVzdDp0ZXN0" : "Bearer " + token);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream o = c.getOutputStream()) {
                    o.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                // The \A delimiter makes next() return the whole body as one token; that body has
                // to be a JSON object.
                JsonObject reply = new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
                // Both state and bizStatus must be 0; any other value fails the test, with the
                // full reply as the message.
                assertTrue(reply.toString(), reply.get("state").getAsInt() == 0 && reply.get("bizStatus").getAsInt() == 0);
                return reply.get("content");
            }
        } catch (java.io.IOException e) {
            // I/O errors, including HTTP error statuses that make getInputStream throw, become
            // test failures instead of checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** Signs a number up by SMS on the server with a complete profile; returns its access token. */
    protected static String signUp(String phone, String nick) {
        // Step 1: request an SMS code; the key in the reply is sent back together with the code at
        // login.
        String key = call(null, "GET", "notification-anon/codes?phone=" + phone, null).getAsJsonObject().get("key").getAsString();
        JsonObject login = new JsonObject();
        login.addProperty("phone", phone);
        login.addProperty("key", key);
        // The code the server sent to this phone is read straight from the server.
        login.addProperty("smscode", MainServer.lastSmsCode(phone));
        // Logging in with phone, key and code yields the token that every later call for this user
        // carries.
        String token = call(null, "POST", "sys/login-phone", login.toString()).getAsJsonObject().get("access_token").getAsString();
        JsonObject info = new JsonObject();
        info.addProperty("u_nickname", nick);
        info.addProperty("u_headportrait", api + "head.png");
        // Sets the nickname and a head picture served at head.png, so the profile is complete
        // before the app sees this user.
        call(token, "POST", "users/" + userId(token) + "/updateUserInfo", info.toString());
        return token;
    }

    protected static String userId(String token) {
        return call(token, "GET", "users/current", null).getAsJsonObject().get("u_id").getAsString();
    }

    /** The consent given and the app logged in as this (signed-up) number: the transfer screen opens home. */
    protected static <T extends Activity> T logIn(String phone, String token, Class<T> home) {
        // The consent flag, SDK start, phone and token are all in place before the transfer screen
        // is built, so that screen meets a logged-in user when it is set up.
        SPUtils.getInstance().put("APPLYPERMISSION", true);
        App.getContext().checkInitSdk();
        UserManagerUtils.login(phone);
        UserManagerUtils.setToken(token);
        Robolectric.buildActivity(TransferActivity.class).setup();
        // Lets the transfer screen's posted work run, so it has started home before next looks for
        // that intent.
        idle();
        return next(home);
    }

    /** Builds the activity the app started last, from the intent it started it with. */
    protected static <T extends Activity> T next(Class<T> cls) {
        // Started intents are taken in order: any that come before the wanted one are discarded,
        // so a later next call sees only what came after.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // implicit intents (the IM kit's rong:// ones) resolve through the manifest's filters
        while (!cls.getName().equals(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(cls.getSimpleName() + " not started", intent);
        }
        // built from a copy: building sets the component, and receiveResult must still find the started intent
        T activity = Robolectric.buildActivity(cls, new Intent(intent)).setup().get();
        idle();
        return activity;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text a view tree shows, one per line. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        // Only visible TextViews with non-empty text count; a hidden view drops its whole subtree,
        // e.g. a GONE row adds nothing even if its children are visible.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
