// Stands in for RongCloud IMKit's RongMentionManager (the @-mentions typed into a group chat's input). This
// kit has no member picker, so no mention is ever pending, and the app sets no group members provider.
package io.rong.imkit.mention;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.MentionedInfo;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    /** The mentions to attach to the message being sent: none. */
    public MentionedInfo onSendButtonClick() {
        return null;
    }

    public RongIM.IGroupMembersProvider getGroupMembersProvider() {
        return null;
    }
}
