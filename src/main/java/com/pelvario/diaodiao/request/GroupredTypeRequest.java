/*
 * Mutable request holder for three strings, ids, group_id and redType, filled through setters
 * because only the default constructor exists; any field not set stays null.
 */
package com.pelvario.diaodiao.request;

public class GroupredTypeRequest {
    private String ids;
    private String group_id;
    private String redType;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getRedType() {
        return redType;
    }

    public void setRedType(String redType) {
        this.redType = redType;
    }


}
