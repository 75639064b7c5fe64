/*
 * Wraps the user array of a friend-list reply as a list of FriendListEntity rows, with a plain
 * getter and setter.
 */
package com.pelvario.diaodiao.model.response.friend;

import com.pelvario.diaodiao.model.single.FriendListEntity;

import java.util.List;

public class FriendListResponse {

    private List<FriendListEntity> user;

    public List<FriendListEntity> getUser() {
        return user;
    }

    public void setUser(List<FriendListEntity> user) {
        this.user = user;
    }
}
