/*
 * Overrides choose so the callback hears cancel as well as confirm, each after the dialog has
 * closed.
 */
package com.pelvario.diaodiao.view.dialog;

/**
 * RemindDialog that reports both answers: true for confirm, false for cancel.
 */
public class RemindDialog1 extends RemindDialog {

    @Override
    protected void choose(boolean confirmed) {
        dismiss();
        if (selectedCallBack != null) {
            selectedCallBack.selected(confirmed);
        }
    }
}
