/*
 * Holds a single read-only payPageUrl, which may be null or empty.
 */
package com.pelvario.diaodiao.model.redpackage;

/**
 * Top-up order; a non-empty payPageUrl is the payment page to open.
 */
public class RechargeResponse {
    private String payPageUrl;

    public String getPayPageUrl() {
        return payPageUrl;
    }
}
