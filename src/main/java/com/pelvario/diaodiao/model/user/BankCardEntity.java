/*
 * Holds a saved bank card and builds its on-screen label.
 */
package com.pelvario.diaodiao.model.user;

public class BankCardEntity {
    public int id;
    public String userId;
    public String name;
    public String cardNo;
    public String bankName;
    public String telNo;

    public String getDisplay() {
        // A null card number, or one shorter than four characters, falls back to the bank name
        // alone.
        if (cardNo == null || cardNo.length() < 4) {
            return bankName;
        }
        // For cardNo "6222001234" this takes "1234", giving the label "bankName（1234）" with
        // full-width parentheses.
        String last4 = cardNo.substring(cardNo.length() - 4, cardNo.length());
        return String.format("%1$s（%2$s）", bankName, last4);
    }

}
