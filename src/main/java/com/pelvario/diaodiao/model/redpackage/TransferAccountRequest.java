/*
 * Serializable transfer request: recipient, amount, remark and payment password, all as Strings.
 */
package com.pelvario.diaodiao.model.redpackage;

import java.io.Serializable;

public class TransferAccountRequest implements Serializable {

    public String recipient;
    public String amount;
    public String remark;
    public String payPwd;
}
