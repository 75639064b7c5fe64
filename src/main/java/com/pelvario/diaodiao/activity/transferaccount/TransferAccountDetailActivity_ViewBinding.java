/*
 * Binds the TransferAccountDetailActivity views by id and sends clicks on the receive button and
 * the return row to onViewClicked. unbind clears every field and listener, and calling it a second
 * time throws.
 */
package com.pelvario.diaodiao.activity.transferaccount;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.view.KeyValueView;

public class TransferAccountDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TransferAccountDetailActivity target;

  private View tvReceiveView;

  private View kvReturnView;

  @UiThread
  public TransferAccountDetailActivity_ViewBinding(TransferAccountDetailActivity target) {
    // Without an explicit root, the lookup starts from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferAccountDetailActivity_ViewBinding(final TransferAccountDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTransferStatus = Utils.findRequiredViewAsType(source, R.id.tv_transfer_status, "field 'tvTransferStatus'", TextView.class);
    target.tvRedenvelopeAmount = Utils.findRequiredViewAsType(source, R.id.tv_redenvelope_amount, "field 'tvRedenvelopeAmount'", TextView.class);
    // The receive view is both cast into its field and given the click listener. It is also kept
    // in tvReceiveView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tvReceive' and method 'onViewClicked'");
    target.tvReceive = Utils.castView(view, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    tvReceiveView = view;
    // ButterKnife's debouncing listener drops a click that comes too soon after the previous one,
    // which limits duplicate receive requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The return row gets the same treatment, so a quick double tap does not open two confirm
    // dialogs.
    view = Utils.findRequiredView(source, R.id.kv_return, "field 'kvReturn' and method 'onViewClicked'");
    target.kvReturn = Utils.castView(view, R.id.kv_return, "field 'kvReturn'", KeyValueView.class);
    kvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only looked up and cast. A missing required id throws while
    // the binding is being built.
    target.containerReceive = Utils.findRequiredViewAsType(source, R.id.container_receive, "field 'containerReceive'", LinearLayout.class);
    target.kvTransferTime = Utils.findRequiredViewAsType(source, R.id.kv_transfer_time, "field 'kvTransferTime'", KeyValueView.class);
    target.kvReceiveTime = Utils.findRequiredViewAsType(source, R.id.kv_receive_time, "field 'kvReceiveTime'", KeyValueView.class);
  }

  @Override
  public void unbind() {
    TransferAccountDetailActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTransferStatus = null;
    target.tvRedenvelopeAmount = null;
    target.tvReceive = null;
    target.kvReturn = null;
    target.containerReceive = null;
    target.kvTransferTime = null;
    target.kvReceiveTime = null;

    // Listeners are removed from the kept views so they no longer reference the activity after
    // unbinding.
    tvReceiveView.setOnClickListener(null);
    tvReceiveView = null;
    kvReturnView.setOnClickListener(null);
    kvReturnView = null;

    super.unbind();
  }
}
