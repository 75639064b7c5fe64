package com.pelvario.diaodiao.view.dialog;

/**
 * The bottom one-action sheet of BottomRemindDialog, under the name its callers use.
 */
public class BottomRemind1Dialog extends BottomRemindDialog {
}
