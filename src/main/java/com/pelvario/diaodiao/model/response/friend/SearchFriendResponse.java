/*
 * Holds one user-search result: id, login id, nickname, avatar, and whether that user is already a
 * friend. All fields are private with plain accessors. The getter isIsfriend keeps the raw field
 * name after the is prefix, and the snake_case u_login_id keeps its name in getU_login_id and
 * setU_login_id.
 */
package com.pelvario.diaodiao.model.response.friend;

public class SearchFriendResponse {

    private String id;
    private boolean isfriend;
    private String headportrait;
    private String nickname;
    private String u_login_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIsfriend() {
        return isfriend;
    }

    public void setIsfriend(boolean isfriend) {
        this.isfriend = isfriend;
    }


    public String getU_login_id() {
        return u_login_id;
    }

    public void setU_login_id(String u_login_id) {
        this.u_login_id = u_login_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadportrait() {
        return headportrait;
    }

    public void setHeadportrait(String headportrait) {
        this.headportrait = headportrait;
    }



}
