/*
 * Holds one partner string, set through the one-argument constructor or through setPartner, which
 * returns the same instance so calls can be chained.
 */
package com.pelvario.diaodiao.model.message;

public class PartnerEntity {
    private String partner;

    private boolean isTop;

    public PartnerEntity(String message){
        partner = message;
    }

    public PartnerEntity() {
    }

    public String getPartner() {
        return partner;
    }

    public PartnerEntity setPartner(String partner) {
        this.partner = partner;
        return this;
    }
}
