package com.pelvario.diaodiao.activity.ext_rong.redpackage;

import java.io.Serializable;

/**
 * 发出的红包，发红包页面以 "redpackage" 返回给 RedPackagePlugin
 */
public class RedPackageEntity implements Serializable {
    public String redPocketID;
    public String money;
    public String packetWord;

    public RedPackageEntity(String redPocketID, String money, String packetWord) {
        this.redPocketID = redPocketID;
        this.money = money;
        this.packetWord = packetWord;
    }
}
