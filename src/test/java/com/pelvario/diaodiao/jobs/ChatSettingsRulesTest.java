/*
 * Covers refusals and edge cases of the chat-settings features: scanned codes that name no user,
 * no group or a group Alice already belongs to, and pin switches while the IM connection is down.
 * Setup follows ChatSettingsJobsTest and uses the same helpers from ChatSettingsBase.
 */
package com.pelvario.diaodiao.jobs;

import android.widget.Switch;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.ext_rong.ConversationActivity;
import com.pelvario.diaodiao.activity.group.GroupDetailActivity;
import com.pelvario.diaodiao.activity.partner.ConversationSettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.cloud.RongCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ChatSettingsRulesTest extends ChatSettingsBase {
    @Test
    public void c9_codesOfNoOneNoGroupOrMyGroup() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob");
        String aId = userId(a), bId = userId(b);
        String gid = group(b, aId);
        // The three codes, in row order, hold an unknown phone number, Bob's id with group id 404
        // that no group has, and the group Alice is already in.
        for (String code : new String[]{"diaodiao_13900000009", "diaodiao_" + bId + ";404", "diaodiao_" + bId + ";" + gid}) {
            RongCloud.sendMessage(bId, PRIVATE, aId, image(picture(code)));
        }
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);
        ConversationActivity chat = chat(home, PRIVATE, bId, "Bob");
        pictureMenu(chat, 0, 2, 1);
        assertEquals("不存在此用户", toast());
        pictureMenu(chat, 1, 2, 1);
        assertEquals("不存在此群", toast());
        // Neither failed scan starts any screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // already a member: straight into the group chat, no joining
        pictureMenu(chat, 2, 2, 1);
        assertChatAt(GROUP, gid, 0);
    }

    @Test
    public void c10_settingFailsWhileImIsDown() {
        String a = signUp(ALICE, "Alice"), b = signUp(BOB, "Bob");
        String aId = userId(a), bId = userId(b);
        String gid = group(b, aId);
        HomeActivity home = logIn(ALICE, a, HomeActivity.class);
        chat(home, GROUP, gid, "G").findViewById(R.id.img_more).performClick();
        GroupDetailActivity detail = next(GroupDetailActivity.class);
        chat(home, PRIVATE, bId, "Bob").findViewById(R.id.img_more).performClick();
        ConversationSettingActivity settings = next(ConversationSettingActivity.class);
        // Both settings screens are opened before the IM client disconnects, so each switch is
        // tried while it is down.
        RongIMClient.getInstance().disconnect();
        detail.findViewById(R.id.sc_top).performClick();
        assertEquals("设置失败", toast());
        // After the failure the switch is back to unchecked.
        assertFalse(((Switch) detail.findViewById(R.id.sc_top)).isChecked());
        settings.findViewById(R.id.sc_top).performClick();
        // Only the switch state is checked for the private chat; no toast is asserted.
        assertFalse(((Switch) settings.findViewById(R.id.sc_top)).isChecked());
    }
}
