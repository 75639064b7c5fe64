/*
 * Hides the soft keyboard using the window token of the activity's focused view.
 */
package com.pelvario.diaodiao.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class InputMethodUtils {

    public static void hideSoftInput(Context context) {
        // Only an Activity has a focused view to use, so any other context, or an activity with
        // nothing focused, makes the call do nothing.
        View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
