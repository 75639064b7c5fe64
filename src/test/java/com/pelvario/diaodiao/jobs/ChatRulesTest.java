/*
 * Checks what the chat refuses or suppresses. A muted group disables typing and the extension
 * panel. Blank or blacklisted private texts never reach the receiver or the stub server's chat
 * log. A repeated shake tap sends once, while a shake from an outsider only vibrates. A search
 * miss shows no heading row. Each test starts from aliceAndBob, drives views directly and calls
 * idle so queued work finishes before asserting.
 */
package com.pelvario.diaodiao.jobs;

import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.HomeSearchChatActivity;
import com.pelvario.diaodiao.activity.ext_rong.ConversationActivity;
import com.pelvario.diaodiao.activity.ext_rong.shake.ShakeMessage;

import org.junit.Test;

import io.rong.imlib.cloud.RongCloud;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import stubserver.MainServer;

import static io.rong.imlib.model.Conversation.ConversationType.PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatRulesTest extends ChatTest {
    /** Blank text, a muted group and a receiver who blacklisted Alice: nothing reaches the other side or the server's log. */
    @Test
    public void sendRules() {
        HomeActivity home = aliceAndBob();
        String g = group(bob, aliceId);
        // Bob mutes the whole group through the server before Alice's screen is inspected; idle
        // lets the resulting notice, and the chat it opens, come through.
        call(bob, "POST", "group/gagAll", "{\"group_id\":\"" + g + "\",\"lock_times\":\"4\"}");
        idle();
        ConversationActivity muted = next(ConversationActivity.class);   // opened by Bob adding Alice
        assertEquals(View.VISIBLE, muted.findViewById(R.id.tv_forbind).getVisibility());
        assertFalse(input(muted).getInputEditText().isEnabled());
        // Typing while muted must not send either; Bob's box holding a single message at the end
        // covers this attempt too.
        say(muted, "may I speak?");
        input(muted).findViewById(R.id.rc_plugin_toggle).performClick();
        assertFalse(input(muted).isExtensionExpanded());

        ConversationActivity chat = chat(home, PRIVATE, bobId, "Bob");
        say(chat, "   ");
        assertEquals("", shown(chat));
        // Changes RongCloud's per-user state under the same class lock the read helpers take, so
        // this write does not interleave with reads of the boxes.
        synchronized (RongCloud.class) {
            RongCloud.box(bobId).blacklist.add(aliceId);
        }
        say(chat, "still there?");
        assertTrue(shown(chat).contains("still there?"));   // kept on Alice's side only

        assertEquals(1, box(bobId).size());   // only the group's notice
        // None of the muted, blank or blacklisted attempts may be stored by the stub server.
        assertEquals(0, MainServer.db().chatLog.size());
    }

    /** A second tap within a second sends no second shake; a shake from someone else only vibrates. */
    @Test
    public void shakeRules() {
        HomeActivity home = aliceAndBob();
        String carol = userId(signUp("13800000003", "Carol"));
        ConversationActivity chat = chat(home, PRIVATE, bobId, "Bob");
        View screen = chat.getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
        Vibrator vibrator = (Vibrator) chat.getApplication().getSystemService(android.content.Context.VIBRATOR_SERVICE);

        // Carol's shake arrives in a chat other than the open one with Bob, so the vibrator gets a
        // pattern but the screen gets no animation.
        RongCloud.sendMessage(carol, Conversation.ConversationType.PRIVATE, aliceId, ShakeMessage.obtain("Carol点击了振一振"));
        idle();
        assertNotNull(shadowOf(vibrator).getPattern());
        assertEquals(0, shadowOf(screen).getAnimations().size());

        input(chat).findViewById(R.id.rc_plugin_toggle).performClick();
        GridView board = input(chat).findViewById(R.id.rc_plugin_board);
        board.performItemClick(null, board.getCount() - 1, 0);   // 振一振 comes last
        // The second tap comes straight after the first and must be swallowed; one message in
        // Bob's box and one animation prove it.
        board.performItemClick(null, board.getCount() - 1, 0);
        idle();
        assertEquals(1, box(bobId).size());
        assertEquals(1, shadowOf(screen).getAnimations().size());
    }

    /** No hit shows no row; clearing the box hides the list. */
    @Test
    public void searchRules() {
        HomeActivity home = aliceAndBob();
        fromBob(TextMessage.obtain("lunch at noon?"));
        home.findViewById(R.id.tv_search_chat).performClick();
        HomeSearchChatActivity search = next(HomeSearchChatActivity.class);
        EditText box = search.findViewById(R.id.et_input_friend);
        RecyclerView hits = search.findViewById(R.id.rcv_search);
        // A keyword matching nothing must not produce the heading row for chat records.
        box.setText("dinner");
        idle();
        assertFalse(texts(hits).contains("相关的聊天记录"));
        // Emptying the box hides the list at once, checked without calling idle.
        box.setText("");
        assertEquals(View.GONE, hits.getVisibility());
    }
}
