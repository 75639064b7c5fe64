/*
 * Holds a login device's id, name and login time, and getDatetime turns every T in the time into a
 * space.
 */
package com.pelvario.diaodiao.model.other;

import com.google.gson.annotations.SerializedName;

public class DeviceEntity {

    @SerializedName("id")
    public String deviceId;

    @SerializedName("device")
    public String deviceName;

    @SerializedName("loginTime")
    public String datetime;

    /**
     * Throws a NullPointerException if the loginTime key was missing.
     */
    public String getDatetime() {
        return datetime.replace("T", " ");
    }
}
