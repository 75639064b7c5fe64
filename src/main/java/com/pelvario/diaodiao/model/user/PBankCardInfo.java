/*
 * Serializable request body carrying only a card number, which is set through the constructor.
 */
package com.pelvario.diaodiao.model.user;

import java.io.Serializable;

public class PBankCardInfo implements Serializable {
    public PBankCardInfo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String cardNo;
}
