/*
 * Base for chat tests. signUpBoth creates Alice and Bob as friends, and aliceAndBob also logs
 * Alice in; after that the helpers drive Alice's screens while fromBob sends Bob's side through
 * RongCloud. Every UI action helper (say, plugin, longPress, answer, build) ends with idle(), so
 * assertions only read state after that action. box and last read a user's RongCloud mailbox, and
 * served places a file where a URL can reach it.
 */
package com.pelvario.diaodiao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongExtension;
import io.rong.imlib.cloud.RongCloud;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import stubserver.MainServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Alice uses the app; Bob is her friend on another device. */
public abstract class ChatTest extends ChatSettingsBase {
    /**
     * alice and bob hold the tokens signUp returns and are passed as the first argument of call;
     * aliceId and bobId are derived from them. All four stay null until signUpBoth runs.
     */
    protected String alice, bob, aliceId, bobId;

    /**
     * Runs before every test. Routing the computation scheduler to trampoline runs that work on
     * the calling thread, so it has finished by the time the triggering call returns.
     */
    @Before
    public void computationToo() {
        // the chat's file download saves on the computation scheduler
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    }

    /**
     * The order matters: both users must exist before befriend, and the ids are derived from the
     * tokens.
     */
    protected void signUpBoth() {
        alice = signUp("13800000001", "Alice");
        bob = signUp("13800000002", "Bob");
        aliceId = userId(alice);
        bobId = userId(bob);
        befriend(alice, bob);
    }

    protected HomeActivity aliceAndBob() {
        signUpBoth();
        return logIn();
    }

    /**
     * Logs in with Alice's phone and token; Bob never gets a screen of his own.
     */
    protected HomeActivity logIn() {
        return logIn("13800000001", alice, HomeActivity.class);
    }

    protected static void befriend(String a, String b) {
        call(a, "POST", "friends/" + userId(a) + "/applyAddFriend", "{\"friend_id\":\"" + userId(b) + "\"}");
        call(b, "POST", "friends/" + userId(b) + "/agreeAddFriend", "{\"applyId\":\"" + userId(a) + "\"}");
    }

    /** Bob's device sends to Alice. */
    protected void fromBob(MessageContent content) {
        RongCloud.sendMessage(bobId, Conversation.ConversationType.PRIVATE, aliceId, content);
        idle();
    }

    protected static List<Message> box(String userId) {
        // The copy is made while holding the RongCloud class lock, so callers get a snapshot that
        // later deliveries don't change.
        synchronized (RongCloud.class) {
            return new ArrayList<>(RongCloud.box(userId).messages);
        }
    }

    protected static Message last(String userId) {
        List<Message> all = box(userId);
        // With an empty mailbox, size() - 1 is -1 and get throws IndexOutOfBoundsException.
        return all.get(all.size() - 1);
    }

    /** A file the IM cloud's file server holds; returns its URL. */
    protected static String served(String name, byte[] data) {
        MainServer.db().files.put(name, data);
        // The URL is api with every "api/" swapped for "files/", followed by name, which is the
        // key just stored. A base ending in api/ with name a.png gives one ending in files/a.png.
        return api.replace("api/", "files/") + name;
    }

    protected static <T extends Activity> T build(Class<T> cls, Intent i) {
        T a = Robolectric.buildActivity(cls, i).setup().get();
        idle();
        return a;
    }

    /** The screen the activity started for a result; answers it with data. */
    protected static Intent answer(Activity a, Intent data) {
        // Consumes the next pending start-for-result. The result is sent back against that same
        // intent, and the intent is returned so the test can check what was asked for.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result", r);
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, data);
        idle();
        return r.intent;
    }

    protected static RongExtension input(Activity chat) {
        return chat.findViewById(R.id.rc_extension);
    }

    protected static void say(Activity chat, String text) {
        input(chat).getInputEditText().setText(text);
        input(chat).findViewById(R.id.rc_send_toggle).performClick();
        idle();
    }

    /** Opens the plugin board and taps the plugin with this title. */
    protected static void plugin(Activity chat, String title) {
        RongExtension ext = input(chat);
        // The toggle is clicked only when the board is collapsed, so a board left open by an
        // earlier call stays open.
        if (!ext.isExtensionExpanded()) ext.findViewById(R.id.rc_plugin_toggle).performClick();
        GridView board = ext.findViewById(R.id.rc_plugin_board);
        for (int i = 0; i < board.getAdapter().getCount(); i++) {
            // Each item is inflated fresh, with no convert view, and matched on its trimmed text.
            // The first match is clicked; if nothing matches, the loop ends and the test fails.
            if (texts(board.getAdapter().getView(i, null, board)).trim().equals(title)) {
                board.performItemClick(null, i, 0);
                idle();
                return;
            }
        }
        fail("no plugin " + title);
    }

    /** Long-presses a message and picks an option (0 删除, 1 收藏, 2 更多). */
    protected static void longPress(Activity chat, int row, int option) {
        // The long click goes to the row's rc_content view; option then picks that index in the
        // latest alert dialog.
        row(chat, row).findViewById(R.id.rc_content).performLongClick();
        choose(option);
    }

    protected static void choose(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    /** The rows of the screen's list as the user sees them, one per line. */
    protected static String shown(Activity screen) {
        ListView list = screen.findViewById(R.id.rc_list);
        StringBuilder sb = new StringBuilder();
        // Rows come from the adapter rather than the laid-out children, so rows off screen count
        // too. Each row is trimmed and its newlines become spaces, so a row reading "Bob\nhi"
        // becomes the line "Bob hi".
        for (int i = 0; i < list.getCount(); i++) sb.append(texts(row(screen, i)).trim().replace('\n', ' ')).append('\n');
        return sb.toString();
    }

    protected static View row(Activity screen, int i) {
        ListView list = screen.findViewById(R.id.rc_list);
        // Builds a fresh view for position i from the adapter, with no convert view; it is not the
        // view on screen.
        return list.getAdapter().getView(i, null, list);
    }
}
