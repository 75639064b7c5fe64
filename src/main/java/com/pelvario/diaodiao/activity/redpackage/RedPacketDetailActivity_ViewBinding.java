/*
 * Connects RedPacketDetailActivity's annotated fields to the views in its layout and wires the
 * wallet link's click to onViewClicked, then undoes both on unbind.
 */
package com.pelvario.diaodiao.activity.redpackage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.view.MultiTextView;
import com.pelvario.diaodiao.view.customimage.CustomImageView;

public class RedPacketDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private RedPacketDetailActivity target;

  private View viewTvWallet;

  @UiThread
  public RedPacketDetailActivity_ViewBinding(RedPacketDetailActivity target) {
    // Uses the activity's decor view, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketDetailActivity_ViewBinding(final RedPacketDetailActivity target, View source) {
    // The base binding runs first, before this class fills its own fields.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws an error naming the field if the id is absent or the view has a different
    // type.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CustomImageView.class);
    target.tvSender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tvSender'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.mtvMoney = Utils.findRequiredViewAsType(source, R.id.mtv_money, "field 'mtvMoney'", MultiTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wallet, "field 'tvWallet' and method 'onViewClicked'");
    target.tvWallet = Utils.castView(view, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    // Kept so unbind can remove the click listener without looking the view up again.
    viewTvWallet = view;
    // The debouncing listener ignores a further click until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rcvOpened = Utils.findRequiredViewAsType(source, R.id.rcv_opened, "field 'rcvOpened'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RedPacketDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvSender = null;
    target.tvContent = null;
    target.mtvMoney = null;
    target.tvWallet = null;
    target.tvCount = null;
    target.rcvOpened = null;

    viewTvWallet.setOnClickListener(null);
    viewTvWallet = null;

    // The superclass is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
