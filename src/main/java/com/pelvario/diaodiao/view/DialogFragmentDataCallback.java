/*
 * Declares two callbacks: one returning text, one receiving text on an action.
 */
package com.pelvario.diaodiao.view;

public interface DialogFragmentDataCallback {
    String getCommentText();

    void onActionClick(String text);
}
