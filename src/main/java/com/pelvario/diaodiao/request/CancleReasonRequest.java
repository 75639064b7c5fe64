/*
 * Request body with one public string field, reasonCode, and no other logic.
 */
package com.pelvario.diaodiao.request;

public class CancleReasonRequest {
    public String reasonCode;
}
