/*
 * Holds one device id; Gson writes deviceId under the JSON key id.
 */
package com.pelvario.diaodiao.request;

import com.google.gson.annotations.SerializedName;

public class PDelDevice {
    @SerializedName("id")
    public String deviceId;

    public PDelDevice(String id) {
        this.deviceId = id;
    }
}
