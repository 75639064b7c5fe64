/*
 * Holds bank card detail values as public string fields, each null until assigned.
 */
package com.pelvario.diaodiao.model.user;

/**
 * 银行卡信息entity
 */
public class BankCardDetailEntity {
    public String error_code;
    public String bank;
    public String key;
    public String cardtype;
    public String nature;
    public String logo;
    public String kefu;
    public String info;
}
