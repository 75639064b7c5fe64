/*
 * Wraps a transfer id in a request object. create sets id on a new instance.
 */
package com.pelvario.diaodiao.model.redpackage;

public class TransferDetailRequest {

    public static TransferDetailRequest create(String transferId) {
        TransferDetailRequest request = new TransferDetailRequest();
        request.id = transferId;
        return request;
    }

    public String id;
}
