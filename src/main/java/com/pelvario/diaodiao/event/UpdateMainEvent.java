/*
 * Mutable event carrying a new-friend count for the main page; the no-argument constructor leaves
 * the count at 0.
 */
package com.pelvario.diaodiao.event;

/**
 * 主页面 事件更新
 */

public class UpdateMainEvent {

    private int newFriendCount;

    public int getNewFriendCount() {
        return newFriendCount;
    }

    public void setNewFriendCount(int newFriendCount) {
        this.newFriendCount = newFriendCount;
    }

    public UpdateMainEvent() {
    }

    public UpdateMainEvent(int newFriendCount) {
        this.newFriendCount = newFriendCount;
    }
}
