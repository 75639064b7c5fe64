/*
 * Read-only bank entry with a full name, a short name and a bank code, all strings filled by
 * parsing.
 */
package com.pelvario.diaodiao.model.user;

/**
 * A bank in the bank list.
 */
public class BrankNameEntity {
    private String name;
    private String shortName;
    private String bankCode;

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getBankCode() {
        return bankCode;
    }
}
