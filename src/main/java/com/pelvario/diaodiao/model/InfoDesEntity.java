/*
 * Exposes one read-only text value, filled only by reflective parsing because there is no setter.
 */
package com.pelvario.diaodiao.model;

/**
 * Dictionary entry; dictName holds the whole text shown (agreement, top-up and withdraw notes).
 */
public class InfoDesEntity {
    private String dictName;

    public String getDictName() {
        return dictName;
    }
}
