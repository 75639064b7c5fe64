/*
 * Request naming a group, an ask_id and a friends string; the constructor sets all three, and
 * setters can change them afterwards.
 */
package com.pelvario.diaodiao.request;

public class PGroupAdminAddMember {
    private String group_id;
    private String ask_id;
    private String friends;

    /**
     * Parameter order is group_id, ask_id, friends; all three are strings, so a mix-up is not
     * caught at compile time.
     */
    public PGroupAdminAddMember(String group_id, String ask_id, String friends) {
        this.group_id = group_id;
        this.ask_id = ask_id;
        this.friends = friends;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getAsk_id() {
        return ask_id;
    }

    public void setAsk_id(String ask_id) {
        this.ask_id = ask_id;
    }

    public String getFriends() {
        return friends;
    }

    public void setFriends(String friends) {
        this.friends = friends;
    }
}
