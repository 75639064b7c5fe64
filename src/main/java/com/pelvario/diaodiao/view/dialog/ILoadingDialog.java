/*
 * Keeps one loading dialog fragment in a static field, which newInstance creates on first use and
 * returns on every later call. show and dismiss act only on whether the fragment is attached to a
 * manager.
 */
package com.pelvario.diaodiao.view.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.pelvario.diaodiao.R;

/**
 * The one shared loading spinner: the screen shows it and its presenter closes it later through
 * the same newInstance(). Showing it twice or closing it when it is not shown does nothing.
 */
public class ILoadingDialog extends BaseDialogFragment<Object> {

    private static ILoadingDialog instance;

    public static ILoadingDialog newInstance() {
        if (instance == null) {
            instance = new ILoadingDialog();
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system recreates the fragment, the static field is pointed at the live copy, so
        // newInstance() returns the one on screen.
        instance = this;
        // The back key and outside taps do not close it; only dismiss() does.
        setCancelable(false);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_loading;
    }

    @Override
    public void initData(View parentView) {
    }

    // The manager is set from the moment show() adds the dialog until it is removed.
    @Override
    public void show(FragmentManager manager) {
        if (getFragmentManager() == null) {
            super.show(manager);
        }
    }

    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            // Allows state loss, so closing it after the activity has saved its state does not
            // throw.
            dismissAllowingStateLoss();
        }
    }
}
