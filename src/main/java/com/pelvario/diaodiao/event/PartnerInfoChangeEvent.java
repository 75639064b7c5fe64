/*
 * Carries a change to a partner's notes, star mark or block state as a plain mutable holder; the
 * one-argument constructor sets only the notes and leaves both flags false.
 */
package com.pelvario.diaodiao.event;

/**
 * 修改盟友信息
 */

public class PartnerInfoChangeEvent {




    private String notes;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * 标记星标用户
     */

    private boolean isStar;

    /**
     * 拉黑该好友
     */

    private boolean isBlack;

    public boolean isStar() {
        return isStar;
    }

    public void setStar(boolean star) {
        isStar = star;
    }

    public boolean isBlack() {
        return isBlack;
    }

    public void setBlack(boolean black) {
        isBlack = black;
    }

    public PartnerInfoChangeEvent() {
    }

    public PartnerInfoChangeEvent(String notes) {
        this.notes = notes;
    }
}
