/*
 * Request that pairs an id with a numeric flag, which create picks from a boolean.
 */
package com.pelvario.diaodiao.model.redpackage;

public class TransferActionRequest {

    public String id;
    public int flag;

    public static TransferActionRequest create(String id, boolean receipe) {
        TransferActionRequest request = new TransferActionRequest();
        request.id = id;
        // true gives flag 4 and false gives flag 2.
        request.flag = receipe ? 4 : 2;
        return request;
    }
}
