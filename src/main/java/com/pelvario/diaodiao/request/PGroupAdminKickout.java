/*
 * Request holding a group_id and a friends string for one group; the constructor sets both, and
 * setters may replace either later.
 */
package com.pelvario.diaodiao.request;

public class PGroupAdminKickout {
    private String group_id;
    private String friends;


    public PGroupAdminKickout(String group_id, String friends) {
        this.group_id = group_id;
        this.friends = friends;

    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }



    public String getFriends() {
        return friends;
    }

    public void setFriends(String friends) {
        this.friends = friends;
    }

}
