/*
 * Request for a friend's star_state and remark that also carries an id and the current access
 * token; only friend_id, star_state and remark have accessors.
 */
package com.pelvario.diaodiao.request;

import com.pelvario.diaodiao.utils.UserManagerUtils;

/**
 * 好友是否是特别好友
 *
 */
public class PSettingStar {
    private String id;
    private String access_token;
    private String friend_id;
    private String star_state;
    private String remark;

    /**
     * The token is read from UserManagerUtils once, here, so an object built before the token
     * changes keeps the old one.
     */
    public PSettingStar(String id, String friend_id, String star_state, String remark) {
        this.id = id;
        this.access_token = UserManagerUtils.getToken();
        this.friend_id = friend_id;
        this.star_state = star_state;
        this.remark = remark;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public String getStar_state() {
        return star_state;
    }

    public void setStar_state(String star_state) {
        this.star_state = star_state;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
