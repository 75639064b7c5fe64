/*
 * Shortcut for a progress-type alert with the given title: no buttons, not cancellable, and
 * returned unshown.
 */
package com.pelvario.diaodiao.view.SweetAlert;

import android.content.Context;

public class SweetAlertDialogUtils {

    /**
     * A spinner with the given title; the caller shows and dismisses it.
     */
    public static SweetAlertDialog getLoading(Context context, String title) {
        return new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE).setTitleText(title);
    }
}
