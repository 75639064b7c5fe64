/*
 * Holds one transfer's details from JSON and turns its integer status into boolean checks, a label
 * and an icon. Status 1 is the waiting state, 2 is received, and 3 and 4 both count as returned,
 * so isReturn, getStatusText and getStatusDrawable treat them the same.
 */
package com.pelvario.diaodiao.model.response;

import android.support.annotation.DrawableRes;

import com.google.gson.annotations.SerializedName;
import com.pelvario.diaodiao.R;

public class TransferDetailEntity {

    public String transferId;
    /**
     * The JSON key money arrives as an integer count of hundredths. The field is public, but
     * getAmount returns the scaled value.
     */
    @SerializedName("money")
    public int amount;
    @SerializedName("paymentTime")
    public String transferTime;

    public int status;
    public String receiveTime;

    public boolean isWaitReceive() {
        return status == 1;
    }

    public boolean isReturn() {
        return status == 3 || status == 4;
    }

    public boolean isReceived() {
        return status == 2;
    }

    public String getStatusText() {
        switch (status) {
            case 1:
                return "待收款";
            case 2:
                return "已收款";
            case 3:
            case 4:
                return "已退还";
        }
        // Any status outside 1 to 4, including the default 0 when the key is missing, gives an
        // empty label.
        return "";
    }

    @DrawableRes
    public int getStatusDrawable() {
        switch (status) {
            case 1:
                return R.mipmap.icon_collet_notconfirm;
            case 2:
                return R.mipmap.icon_collet_confirm;
            case 3:
            case 4:
                return R.mipmap.icon_return_confirm;
        }
        // An unknown status falls back to the same icon as status 1.
        return R.mipmap.icon_collet_notconfirm;
    }


    /**
     * Divides by 100 in double precision, so a money value of 1999 gives 19.99.
     */
    public double getAmount() {
        return amount / 100d;
    }

    public String getSendUsername() {
        return "";
    }
}
