/*
 * Plain event holding only the out flag, which is false until setOut is called.
 */
package com.pelvario.diaodiao.event;

/**
 * 编辑杂志：加一页；发布后 out 为 true，编辑页关闭
 */
public class EditorMagazineEvent {
    private boolean out;

    public boolean isOut() {
        return out;
    }

    public void setOut(boolean out) {
        this.out = out;
    }
}
