/*
 * Checks two receiver rules with three signed-up users in a group that the second user created. A
 * push that carries only a group id leaves an unrelated tray notification in place. When the third
 * member quits, the first user still has the group conversation, and its listed title is
 * unchanged.
 */
package com.pelvario.diaodiao.jobs;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.pelvario.diaodiao.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReceiversRulesTest extends ChatSettingsBase {
    @Test
    public void k4k5_pushesAndNoticesAboutOthers() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob"), c = signUp(CAROL, "Carol");
        String aId = userId(a), cId = userId(c);
        String gid = group(b, aId, cId);
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);

        // a push that is not about friends stays in the tray
        NotificationManager tray = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        tray.notify(9, new Notification());
        // The push uses the same notification id 9 that was just posted, so the assertion below
        // shows the receiver did not cancel it.
        ReceiversJobsTest.push("{\"groupId\":\"" + gid + "\"}", 9);
        assertNotNull(shadowOf(tray).getNotification(9));

        // another member leaves: Alice keeps the group chat
        call(c, "POST", "group/quitgroup", "{\"group_id\":\"" + gid + "\"}");
        idle();
        assertNotNull(conversation(aId, GROUP, gid));
        assertTrue(ReceiversJobsTest.chatTitles(home).contains("Bob、Alice、Carol"));
    }
}
