// Stands in for RongCloud CallKit (voice and video calls, which this build can't place): it keeps the
// provider that answers which group members a call may ring.
package io.rong.callkit;

import java.util.ArrayList;

public class RongCallKit {
    public interface OnGroupMembersResult {
        void onGotMemberList(ArrayList<String> memberIds);
    }

    public interface GroupMembersProvider {
        ArrayList<String> getMemberList(String groupId, OnGroupMembersResult result);
    }

    private static GroupMembersProvider groupMembersProvider;

    public static void setGroupMemberProvider(GroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    /** The provider the call screens ask when a group call picks its members. */
    public static GroupMembersProvider getGroupMemberProvider() {
        return groupMembersProvider;
    }
}
