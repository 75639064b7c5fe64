/*
 * Search request built from three strings: a match mode, the field to search, and the value to
 * look for; the constructor sets all three and the accessors expose them.
 */
package com.pelvario.diaodiao.request;

/**
 * 添加好友搜索
 *
 */
public class PFriendList {
    //1为精确查找，2为模糊查找
    private String stateType;
    //号码为0，昵称为1，备注为2
    private String reqType;
    //查找值
    private String reqParamValue;

    /**
     * The codes travel as strings, for example "1" and "0" with a phone number as the value for an
     * exact search by number.
     */
    public PFriendList(String stateType, String reqType, String reqParamValue) {
        this.stateType = stateType;
        this.reqType = reqType;
        this.reqParamValue = reqParamValue;
    }

    public String getStateType() {
        return stateType;
    }

    public void setStateType(String stateType) {
        this.stateType = stateType;
    }

    public String getReqType() {
        return reqType;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public String getReqParamValue() {
        return reqParamValue;
    }

    public void setReqParamValue(String reqParamValue) {
        this.reqParamValue = reqParamValue;
    }
}
