/*
 * Looks up TallPacketActivity.rcvTallPacket in the given source view when constructed, failing if
 * the view is missing, and clears that field on unbind.
 */
package com.pelvario.diaodiao.activity.gooduse;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class TallPacketActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TallPacketActivity target;

    @UiThread
    public TallPacketActivity_ViewBinding(TallPacketActivity target) {
        // With no source given, lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TallPacketActivity_ViewBinding(TallPacketActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rcvTallPacket = Utils.findRequiredViewAsType(source, R.id.rcv_tall_packet, "field 'rcvTallPacket'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TallPacketActivity target = this.target;
        // A second unbind call throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvTallPacket = null;

        super.unbind();
    }
}
