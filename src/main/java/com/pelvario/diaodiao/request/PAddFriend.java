/*
 * Request pairing a friend_id with an explain text; the only constructor needs both, so no empty
 * instance can be built, and setters allow later changes.
 */
package com.pelvario.diaodiao.request;

public class PAddFriend {
    private String friend_id;
    private String explain;

    public PAddFriend(String friend_id, String explain) {
        this.friend_id = friend_id;
        this.explain = explain;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
