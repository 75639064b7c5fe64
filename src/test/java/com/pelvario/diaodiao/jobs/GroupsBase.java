/*
 * Gives the group tests a shared setup and the steps they repeat. people() signs up four fixed
 * users, makes Alice friends with the other three and logs one of them in; group() then makes a
 * group on the stub server with the caller's chosen members. Tests go from the home screen to a
 * group's chat and from there to its detail screen. The finders always take the next matching
 * intent from Robolectric's queue of started activities, skipping and using up any other intents
 * before it. home, chat and detail hold the screens last opened, so helpers and later asserts can
 * reach them. EventBus sticky events are cleared after each test because the bus is a process-wide
 * singleton.
 */
package com.pelvario.diaodiao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pelvario.diaodiao.AppTest;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.ext_rong.ConversationActivity;
import com.pelvario.diaodiao.activity.group.GroupDetailActivity;
import com.pelvario.diaodiao.utils.RongManagerUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Db;
import stubserver.MainServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Group jobs: users who are friends, a group made on the server, the group's chat and detail screens. */
abstract class GroupsBase extends AppTest {
    /**
     * Index i in PHONES, NAMES, tok and id is the same person: 0 is Alice, 1 Bob, 2 Carol, 3 Dave.
     */
    static final String[] PHONES = {"13800000001", "13800000002", "13800000003", "13800000004"};
    static final String[] NAMES = {"Alice", "Bob", "Carol", "Dave"};
    /**
     * Login tokens and server user ids, filled by people() and indexed like PHONES.
     */
    String[] tok = new String[4], id = new String[4];
    HomeActivity home;
    ConversationActivity chat;
    /**
     * The controller is kept so back(detail) can pause and resume the detail screen later.
     */
    ActivityController<GroupDetailActivity> detail;

    @After
    public void dropStickyEvents() {
        // Sticky events left on the shared default bus would otherwise reach the next test's
        // screens.
        EventBus.getDefault().removeAllStickyEvents();   // the bus outlives a test
    }

    /** Alice, Bob, Carol and Dave signed up, Alice friends with the others; user `me` logged in. */
    void people(int me) {
        for (int i = 0; i < 4; i++) {
            tok[i] = signUp(PHONES[i], NAMES[i]);
            id[i] = userId(tok[i]);
        }
        // Only Alice (0) befriends the others, so Bob, Carol and Dave are not friends with each
        // other unless a test adds it.
        for (int i = 1; i < 4; i++) befriend(0, i);
        // Everyone signs up before the login, so the logged-in user's friends already exist on the
        // server.
        home = logIn(PHONES[me], tok[me], HomeActivity.class);
    }

    void befriend(int a, int b) {
        call(tok[a], "POST", "friends/" + id[a] + "/applyAddFriend", json("friend_id", id[b], "explain", "hi"));
        // The accepting side passes the applicant's user id as applyId.
        call(tok[b], "POST", "friends/" + id[b] + "/agreeAddFriend", json("applyId", id[a]));
    }

    /** A group made by user `owner` with the others given; returns its id. */
    String group(int owner, int... others) {
        StringBuilder csv = new StringBuilder();
        // Each id is followed by a comma, so others {1, 2} give "id1,id2," with a trailing comma;
        // no others give an empty string.
        for (int o : others) csv.append(id[o]).append(',');
        // The owner is not in the list; the server's answer is read as the new group's id.
        return call(tok[owner], "POST", "group/groupchat", json("friends", csv.toString())).getAsString();
    }

    static String json(String... kv) {
        JsonObject o = new JsonObject();
        // Arguments come in key, value pairs; an odd count makes kv[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o.toString();
    }

    static Db.Group server(String groupId) {
        return MainServer.db().groups.get(groupId);
    }

    /** The group's chat opened as the group list opens it. */
    ConversationActivity openChat(String groupId) {
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        // The queue of started intents is emptied first, so chat() below can only pick up the
        // intent that this call starts, not one left over from making groups.
        RongManagerUtils.startRoomConversation(home, groupId, server(groupId).name);
        // The chat is also stored in the field, for tests that check its title or messages later.
        return chat = chat();
    }

    /** Then the group's detail screen through the chat's "more". */
    GroupDetailActivity detail(String groupId) {
        openChat(groupId).findViewById(R.id.img_more).performClick();
        // The detail screen is found by class among the intents the more button started.
        detail = start(GroupDetailActivity.class);
        return detail.get();
    }

    /** The chat the app opened last (the kit starts it by its rong:// URI). */
    static ConversationActivity chat() {
        Intent i;
        // Intents without the rong scheme are taken off the queue and dropped until a chat URI
        // turns up.
        do i = shadowOf(app()).getNextStartedActivity();
        while (i != null && !"rong".equals(i.getScheme()));
        assertNotNull("no chat opened", i);
        // setup() runs create, start and resume, and idle() then lets posted work run before the
        // chat is returned.
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, i).setup().get();
        idle();
        return chat;
    }

    /** Like next(), keeping the controller to drive the screen's life later. */
    static <T extends Activity> ActivityController<T> start(Class<T> cls) {
        Intent i;
        do i = shadowOf(app()).getNextStartedActivity();
        while (i != null && (i.getComponent() == null || !cls.getName().equals(i.getComponent().getClassName())));
        assertNotNull(cls.getSimpleName() + " not started", i);
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        idle();
        return c;
    }

    /** The user comes back to a screen. */
    static void back(ActivityController<?> c) {
        // Pausing and resuming runs the screen's onResume work again, which the tests rely on to
        // reload data.
        c.pause().resume();
        idle();
    }

    /** A picker that finished hands its result to the screen that started it. */
    static void result(Activity caller, Activity picker) {
        // The picker must already have called finish, or its result would not be set.
        assertTrue(picker.isFinishing());
        ShadowActivity s = shadowOf(picker);
        // Robolectric looks up the caller's pending request by the picker's own intent and hands
        // over the code and data the picker set.
        shadowOf(caller).receiveResult(picker.getIntent(), s.getResultCode(), s.getResultIntent());
        idle();
    }

    /** Clicks the row of a list that shows this text. */
    static void click(RecyclerView rv, String text) {
        // Laying out first makes the rows real children; only rows that fit in the laid-out area
        // can be found and clicked.
        rows(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (texts(row).contains(text)) {
                row.performClick();
                idle();
                return;
            }
        }
        // The failure names the text sought and lists every row's text.
        fail("no row " + text + " in " + texts(rv));
    }

    /** The texts of a list's rows, laid out first. */
    static String rows(RecyclerView rv) {
        // A zero measure spec is UNSPECIFIED with size 0, so the list measures freely before being
        // laid out into a 1000 by 5000 area.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        // Each row's text ends with a newline, as in "Carol\n" for a single row.
        return texts(rv);
    }

    static void click(Activity a, int viewId) {
        a.findViewById(viewId).performClick();
        idle();
    }

    /** Taps a view of the dialog shown last. */
    static void dialog(int viewId) {
        // Only the dialog shown most recently is searched, so this must follow the tap that opened
        // it.
        ShadowDialog.getLatestDialog().findViewById(viewId).performClick();
        idle();
    }

    /** The chat's message row that shows this text. */
    static View message(ConversationActivity chat, String text) {
        ListView list = chat.findViewById(R.id.rc_list);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built from the adapter with no view to reuse, so every message is
            // checked, not just the rows on screen.
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) return row;
            all.append(texts(row));
        }
        // The failure lists the text of every row it checked.
        throw new AssertionError("no message " + text + " in " + all);
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
