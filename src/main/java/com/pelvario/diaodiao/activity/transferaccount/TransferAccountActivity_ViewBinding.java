/*
 * Binds the TransferAccountActivity views by id and sends clicks on the note row and the transfer
 * button to onViewClicked. unbind clears every binding, and it can run only once per binding.
 */
package com.pelvario.diaodiao.activity.transferaccount;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.view.KeyValueView;
import com.pelvario.diaodiao.view.customimage.CustomImageView;

public class TransferAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TransferAccountActivity target;

  private View tvAddTipsView;

  private View tvTransferView;

  @UiThread
  public TransferAccountActivity_ViewBinding(TransferAccountActivity target) {
    // Without an explicit root, the lookup starts from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferAccountActivity_ViewBinding(final TransferAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CustomImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", EditText.class);
    // The same view is both cast into the field and given the click listener. It is also kept in
    // tvAddTipsView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_add_tips, "field 'tvAddTips' and method 'onViewClicked'");
    target.tvAddTips = Utils.castView(view, R.id.tv_add_tips, "field 'tvAddTips'", KeyValueView.class);
    tvAddTipsView = view;
    // ButterKnife's debouncing listener ignores a click that comes too soon after the previous
    // one, which limits repeat taps on the note row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transfer, "field 'tvTransfer' and method 'onViewClicked'");
    target.tvTransfer = Utils.castView(view, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    tvTransferView = view;
    // The transfer button gets the same debounced routing, so a quick double tap does not start
    // two balance checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransferAccountActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvUsername = null;
    target.tvMoney = null;
    target.tvAddTips = null;
    target.tvTransfer = null;

    // Listeners are removed from the kept views so they no longer hold a reference to the
    // activity.
    tvAddTipsView.setOnClickListener(null);
    tvAddTipsView = null;
    tvTransferView.setOnClickListener(null);
    tvTransferView = null;

    super.unbind();
  }
}
