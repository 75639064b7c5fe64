/*
 * Binds HelpListActivity's views. The constructor looks up tvTitle and recyclerViewHelp in the
 * source view and routes back-button taps to onViewClicked. unbind clears those fields and the
 * listener and may run only once.
 */
package com.pelvario.diaodiao.activity.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class HelpListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HelpListActivity target;

    /**
     * The back view is kept so unbind can detach its listener.
     */
    private View imgBackView;

    @UiThread
    public HelpListActivity_ViewBinding(final HelpListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerViewHelp = Utils.findRequiredViewAsType(source, R.id.recyclerView_help, "field 'recyclerViewHelp'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one burst of presses calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HelpListActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerViewHelp = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;

        // The base bindings are released last, after this class's own fields.
        super.unbind();
    }
}
