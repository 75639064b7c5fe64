/*
 * Binds ClearCacheDialog's three text views into its fields, and sends clicks from tv_clear and
 * tv_cancel to onViewClicked. tv_cache is only stored and gets no listener. unbind nulls the three
 * fields and detaches both listeners, and it can run only once per binding.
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

public class ClearCacheDialog_ViewBinding implements Unbinder {
    private ClearCacheDialog target;

    private View clearView;

    private View cancelView;

    @UiThread
    public ClearCacheDialog_ViewBinding(ClearCacheDialog target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, and it appears in the
        // exception if the view is missing or the cast fails.
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
        target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call, since tv_cache needs no
        // listener and no kept view.
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClearCacheDialog target = this.target;
        // target is cleared before the fields, so a repeated unbind throws instead of nulling the
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClear = null;
        target.tvCache = null;
        target.tvCancel = null;

        clearView.setOnClickListener(null);
        clearView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
