/*
 * Key and value text, plus the offset where MultiTextView's list rendering placed the value.
 */
package com.pelvario.diaodiao.view;

public class KeyValue {
    public String key;
    public String value;
    private int keyIndex;

    public void setKeyIndex(int keyIndex) {
        this.keyIndex = keyIndex;
    }

    public int getKeyIndex() {
        return keyIndex;
    }
}
