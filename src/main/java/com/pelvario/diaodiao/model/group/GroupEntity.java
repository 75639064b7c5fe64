/*
 * A group with an id, a name and an icon. Only the name has a setter, so a rename can update the
 * item in place.
 */
package com.pelvario.diaodiao.model.group;

/**
 * A group the user belongs to.
 */
public class GroupEntity {
    private String groupId;
    private String groupName;
    // 群头像
    private String icon;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getIcon() {
        return icon;
    }
}
