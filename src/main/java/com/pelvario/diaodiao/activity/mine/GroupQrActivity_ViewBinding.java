/*
 * Binds the GroupQrActivity's five view fields and routes its back and more clicks to
 * onViewClicked. The constructor finds each required view under the root, casts it and assigns it.
 * It attaches debounced listeners to img_back and img_more. unbind nulls the fields, removes both
 * listeners and then calls the base unbind, and it may run only once.
 */
package com.pelvario.diaodiao.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class GroupQrActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Nulled in unbind, which marks the bindings as already cleared.
     */
    private GroupQrActivity target;

    /**
     * Neither clickable view has a field on the activity, so they are kept here for unbind.
     */
    private View imgBackView;
    private View imgMoreView;

    @UiThread
    public GroupQrActivity_ViewBinding(GroupQrActivity target) {
        // Looks up ids from the window's decor view, which must already hold the inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupQrActivity_ViewBinding(final GroupQrActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.imgQr = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'imgQr'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickname'", TextView.class);
        // clQr is the container the activity later snapshots when saving the card.
        target.clQr = Utils.findRequiredViewAsType(source, R.id.cl_qr, "field 'clQr'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        // Fast repeated taps reach onViewClicked once, so one burst of taps on more does not open
        // several dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_more, "method 'onViewClicked'");
        imgMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GroupQrActivity target = this.target;
        // Fails on a second call rather than touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.imgHead = null;
        target.imgQr = null;
        target.tvNickname = null;
        target.clQr = null;

        // Detaching the listeners drops the views' references to the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgMoreView.setOnClickListener(null);
        imgMoreView = null;

        super.unbind();
    }
}
