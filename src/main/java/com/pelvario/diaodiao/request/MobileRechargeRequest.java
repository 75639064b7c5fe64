/*
 * Request with two public strings, phoneno and cardnum; the create factory fills both in one call,
 * taking phoneno first and cardnum second.
 */
package com.pelvario.diaodiao.request;

public class MobileRechargeRequest {

    public String phoneno;

    public String cardnum;

    public static MobileRechargeRequest create(String phoneno, String cardnum) {
        MobileRechargeRequest request = new MobileRechargeRequest();
        request.cardnum = cardnum;
        request.phoneno = phoneno;
        return request;
    }
}
