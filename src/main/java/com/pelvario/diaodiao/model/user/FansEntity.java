/*
 * A user entry with an id, nickname, avatar and follow state. It is read-only, so a follow toggle
 * cannot be written back to the item.
 */
package com.pelvario.diaodiao.model.user;

/**
 * A user in a fans or follows list; focusState 1 means the caller follows them.
 */
public class FansEntity {
    private String id;
    private String nickName;
    private String headImgUrl;
    private int focusState;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getFocusState() {
        return focusState;
    }
}
