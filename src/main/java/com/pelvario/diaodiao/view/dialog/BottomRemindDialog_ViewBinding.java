/*
 * Connects BottomRemindDialog to its inflated views. The constructor finds tv_content, stores it
 * in the dialog's tvContent field and sends debounced clicks to onViewClicked. unbind undoes both
 * steps, and can run only once.
 */
package com.pelvario.diaodiao.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;

public class BottomRemindDialog_ViewBinding implements Unbinder {
    private BottomRemindDialog target;

    private View tvContentView;

    @UiThread
    public BottomRemindDialog_ViewBinding(BottomRemindDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if tv_content is absent, and the description string names both
        // the field and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
        target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        tvContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomRemindDialog target = this.target;
        // A second unbind call fails here, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;

        tvContentView.setOnClickListener(null);
        tvContentView = null;

    }
}
