/*
 * Carries a group's members split into user and admin lists, together with the group's name, icon
 * and ugAdmin string. Each is a plain field that stays null until set.
 */
package com.pelvario.diaodiao.model.group;

import java.util.List;

public class GroupMemberResponse {
    private List<GroupMember>user;
    /**
     * Kept separate from user; nothing here merges the two lists or checks whether a member
     * appears in both.
     */
    private List<GroupMember>admin;
    private String groupName;
    private String ugIcon;
    private String ugAdmin;

    public String getUgIcon() {
        return ugIcon;
    }

    public void setUgIcon(String ugIcon) {
        this.ugIcon = ugIcon;
    }

    public String getUgAdmin() {
        return ugAdmin;
    }

    public void setUgAdmin(String ugAdmin) {
        this.ugAdmin = ugAdmin;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<GroupMember> getUser() {
        return user;
    }

    public void setUser(List<GroupMember> user) {
        this.user = user;
    }

    public List<GroupMember> getAdmin() {
        return admin;
    }

    public void setAdmin(List<GroupMember> admin) {
        this.admin = admin;
    }
}
