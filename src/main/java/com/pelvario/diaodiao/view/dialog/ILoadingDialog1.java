/*
 * Plain Dialog, not a fragment, using the same layout as ILoadingDialog. It cannot be cancelled,
 * so the caller must dismiss it.
 */
package com.pelvario.diaodiao.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.pelvario.diaodiao.R;

/**
 * Loading spinner tied to one screen, shown while a request runs.
 */
public class ILoadingDialog1 extends Dialog {

    public ILoadingDialog1(Context context) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
    }
}
