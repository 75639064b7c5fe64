/*
 * Immutable event carrying a group id together with its new name, so subscribers can tell which
 * group to update.
 */
package com.pelvario.diaodiao.event;

/**
 * 群名称修改
 */
public class GroupInfoChangeEvent {
    private String groupId;
    private String groupName;

    public GroupInfoChangeEvent(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
