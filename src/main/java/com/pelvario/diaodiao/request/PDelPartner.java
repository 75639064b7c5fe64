/*
 * Single immutable field; the id is sent as a string.
 */
package com.pelvario.diaodiao.request;

/**
 * Removes friend_id from the caller's friends.
 */
public class PDelPartner {
    private String friend_id;

    public PDelPartner(String friend_id) {
        this.friend_id = friend_id;
    }
}
