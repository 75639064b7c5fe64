/*
 * Holds the data for an account cancellation screen: an agreement picture reference, a
 * confirmation tip and the reasons offered. Each is reached through a plain getter and setter.
 */
package com.pelvario.diaodiao.model;

public class CancleAccountInfo {
    private String agreementPic;
    // 注销确认提示
    private String confirmTip;
    // 注销原因
    private String[] cancelReasons;

    public String getAgreementPic() {
        return agreementPic;
    }

    public void setAgreementPic(String agreementPic) {
        this.agreementPic = agreementPic;
    }

    public String getConfirmTip() {
        return confirmTip;
    }

    public void setConfirmTip(String confirmTip) {
        this.confirmTip = confirmTip;
    }

    /**
     * Returns the stored array itself, so a caller's changes to its elements show up here.
     */
    public String[] getCancelReasons() {
        return cancelReasons;
    }

    public void setCancelReasons(String[] cancelReasons) {
        this.cancelReasons = cancelReasons;
    }
}
