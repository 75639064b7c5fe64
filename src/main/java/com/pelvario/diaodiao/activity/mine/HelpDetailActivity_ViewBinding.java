/*
 * Binds HelpDetailActivity's title and rich-text fields and routes the back view's clicks to
 * onViewClicked with no arguments. unbind clears the fields, removes the listener and then runs
 * the base unbind.
 */
package com.pelvario.diaodiao.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.view.custom.RichText;

public class HelpDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Nulled in unbind, so a second unbind is detected.
     */
    private HelpDetailActivity target;

    private View imgBackView;

    @UiThread
    public HelpDetailActivity_ViewBinding(HelpDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpDetailActivity_ViewBinding(final HelpDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Throws if htv_module is missing or is not a RichText.
        target.richText = Utils.findRequiredViewAsType(source, R.id.htv_module, "field 'richText'", RichText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        // Quick repeated taps on back are debounced into one finish call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HelpDetailActivity target = this.target;
        // A cleared binding throws instead of being unbound twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.richText = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;

        super.unbind();
    }
}
