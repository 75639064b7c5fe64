/*
 * Holds the data from one push message's extras JSON. MyReceiver fills it with Gson, adds the
 * notification id and posts it as a sticky EventBus event.
 */
package com.pelvario.diaodiao.receiver;

public class JPushExtraEntity {

    /**
     * Set from the intent bundle after parsing, not from the JSON; it is 0 when the bundle had no
     * id.
     */
    private int notificationId;

    private boolean noNewApplyFriend;

    public JPushExtraEntity(boolean noNewApplyFriend) {
        this.noNewApplyFriend = noNewApplyFriend;
    }

    public boolean isNoNewApplyFriend() {
        return noNewApplyFriend;
    }

    public void setNoNewApplyFriend(boolean noNewApplyFriend) {
        this.noNewApplyFriend = noNewApplyFriend;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * A non-empty value here or in newFriend makes MyReceiver clear the system notification.
     */
    private String newApplyFriend;
    private String newFriend;
    private String groupId;

    public String getNewApplyFriend() {
        return newApplyFriend;
    }

    public void setNewApplyFriend(String newApplyFriend) {
        this.newApplyFriend = newApplyFriend;
    }

    public String getNewFriend() {
        return newFriend;
    }

    public void setNewFriend(String newFriend) {
        this.newFriend = newFriend;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
