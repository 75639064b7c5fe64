/*
 * Holds a group's display data and several int codes, which the is methods turn into yes/no
 * answers. The code fields are public and have no setters.
 */
package com.pelvario.diaodiao.model.group;

public class GroupInfo {

    private String ugIcon;
    private String groupName;
    private String groupNotice;
    private int memberAmount;
    private int isIngroup;

    public int joinType;//加群条件 1：群主邀请
    public int groupRole;//1、2：群主或群管理
    public int lockTimes;//0不开启 其他开启
    public int notify;//屏蔽提醒 1：开启
    public int privacy;//1：隐私群

    public int getIsIngroup() {
        return isIngroup;
    }

    public void setIsIngroup(int isIngroup) {
        this.isIngroup = isIngroup;
    }

    public int getMemberAmount() {
        return memberAmount;
    }

    public void setMemberAmount(int memberAmount) {
        this.memberAmount = memberAmount;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getUgIcon() {
        return ugIcon;
    }

    public void setUgIcon(String ugIcon) {
        this.ugIcon = ugIcon;
    }

    /**
     * Any non-zero lockTimes counts, negative values included; only 0 means off.
     */
    public boolean isGap(){
        return lockTimes!=0;
    }

    public boolean isMasterInvite(){
        return joinType==1;
    }
    public boolean isPrivate(){
        return privacy==1;
    }
    public boolean isScreenNotify(){
        return notify==1;
    }
    /**
     * When joinType is 1, only roles 1 and 2 may invite. For any other joinType, including the
     * default 0, everyone may. Example: joinType 1 with groupRole 3 gives false.
     */
    public boolean isCanInvite(){
        if (!isMasterInvite()){
            //不是群主邀请
            return true;
        }
        return groupRole == 2||groupRole == 1;
    }

    /**
     * Same test as the second branch of isCanInvite.
     */
    public boolean isMasterOrManager(){
        return groupRole == 2||groupRole == 1;
    }
}
