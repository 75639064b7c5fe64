/*
 * Serializable request body carrying a card holder's name, phone, card number, bank name and code,
 * id, and an int flag.
 */
package com.pelvario.diaodiao.model.user;

import java.io.Serializable;

public class PAddBankCard implements Serializable {

    public String name;
    public String telNo;
    public String cardNo;
    public String bankName;
    public String bankCode;
    public String id;
    public int flag;
}
