/*
 * Tests making a group from the add-member picker, its local search and its minimum-size rule,
 * then the "my groups" list with its filter. The picker is opened through the app's jump helper
 * and found among started intents. Friends are then picked by tapping list rows, and the group
 * that results is checked in the stub server's database as well as in the chat that opens. The
 * list test makes several groups directly on the server and then checks which of them the list
 * shows, in what order, and what its filter leaves.
 */
package com.pelvario.diaodiao.jobs;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.group.AddMemberActivity;
import com.pelvario.diaodiao.activity.group.GroupListActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;

import org.junit.Test;

import stubserver.Db;
import stubserver.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupsCreateTest extends GroupsBase {
    private AddMemberActivity openCreate() {
        // what PLUS › 发起群聊 does (the mine tab has no view binding yet)
        ActivityJumpUtils.jump(AddMemberActivity.class);
        // The jump only records the start intent; start() builds the picker screen from it.
        return start(AddMemberActivity.class).get();
    }

    @Test
    public void e1_createGroup() {
        people(0);
        AddMemberActivity add = openCreate();
        RecyclerView rv = add.findViewById(R.id.rv_partners);
        click(rv, "Bob");
        click(rv, "Carol");
        click(rv, "Dave");
        click(add, R.id.tv_verify);
        // This is the only group on the server at this point, so the first value is the new one.
        Db.Group g = MainServer.db().groups.values().iterator().next();
        // Three picked friends plus Alice herself make four members; the creator's role is 2.
        assertEquals(4, g.members.size());
        assertEquals(2, g.members.get(id[0]).role);
        // Creating the group opens its chat, whose title is the server's group name.
        chat = chat();
        assertEquals(g.name, ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(add.isFinishing());
    }

    @Test
    public void e1_rules() {
        people(0);
        AddMemberActivity add = openCreate();
        // search filters locally
        ((EditText) add.findViewById(R.id.et_search)).setText("car");
        RecyclerView found = add.findViewById(R.id.rv_search);
        // Typing "car" leaves only Carol in the search results, so matching ignores case.
        assertEquals("Carol\n", rows(found));
        click(found, "Carol");
        ((EditText) add.findViewById(R.id.et_search)).setText("");
        // one friend is not enough
        click(add, R.id.tv_verify);
        // A single picked friend is refused before any server call, so no group exists and the
        // picker stays open.
        assertEquals(add.getString(R.string.group_chat_min_people), toast());
        assertTrue(MainServer.db().groups.isEmpty());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void e2_myGroups() {
        people(0);
        // Bob needs Carol as a friend to make his own group with her below.
        befriend(1, 2);
        // Both of these groups include Alice; the second is renamed so the list can be filtered by
        // a known name.
        String mine = group(0, 1, 2), other = group(0, 2, 3);
        call(tok[0], "POST", "group/updategroup", json("group_id", other, "groupName", "Book club", "groupNotice", "", "ugIcon", ""));
        // Bob's group with Carol does not include Alice, so it must not appear in her list.
        group(1, 2);
        while (shadowOf(app()).getNextStartedActivity() != null) ;   // the chats the new groups opened
        click(home, R.id.rb_friend);
        click(home, R.id.tv_chat_much);
        GroupListActivity list = start(GroupListActivity.class).get();
        RecyclerView rv = list.findViewById(R.id.rv_group_list);
        // Only Alice's two groups show, in the order they were made; the first keeps its
        // server-made name.
        assertEquals(server(mine).name + "\nBook club\n", rows(rv));
        ((EditText) list.findViewById(R.id.et_input_friend)).setText("Book");
        // Typing "Book" leaves only the renamed group.
        assertEquals("Book club\n", rows(rv));
        click(rv, "Book club");
        chat = chat();
        assertEquals("Book club", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        // The chat opened from the list has the group id as targetId in its URI.
        assertEquals(other, chat.getIntent().getData().getQueryParameter("targetId"));
    }
}
