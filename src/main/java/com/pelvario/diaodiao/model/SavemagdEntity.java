/*
 * Pairs an mdId with a magId as plain ints; both stay 0 until set.
 */
package com.pelvario.diaodiao.model;

public class SavemagdEntity {
    /**
     * 类别管理「既门类」对应mdId
     */
    private int mdId;
    /**
     * 物料id
     */
    private int magId;

    public int getMdId() {
        return mdId;
    }

    public void setMdId(int mdId) {
        this.mdId = mdId;
    }

    public int getMagId() {
        return magId;
    }

    public void setMagId(int magId) {
        this.magId = magId;
    }
}
