/*
 * Connects the wallet screen's views. It assigns the balance, title, pay-password and detail views
 * into the activity and gives six views a debounced click listener that calls onViewClicked, whose
 * switch picks the action by id. unbind removes all six listeners and clears every reference, then
 * lets the base class finish.
 */
package com.pelvario.diaodiao.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class WalletActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WalletActivity target;

  /**
   * These six fields each keep one clickable view so unbind can detach its listener later.
   */
  private View view2131297665;

  private View view2131297746;

  private View view2131296607;

  private View view2131296624;

  private View view2131296611;

  private View view2131297664;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    // The base class constructor runs before any of this screen's lookups.
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, with the quoted field name in the message.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_pay_pwd is both a field and a click target, so it is found once, cast into the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_pay_pwd, "field 'tvPayPwd' and method 'onViewClicked'");
    target.tvPayPwd = Utils.castView(view, R.id.tv_pay_pwd, "field 'tvPayPwd'", TextView.class);
    view2131297665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Uses the same pattern for the detail link.
    view = Utils.findRequiredView(source, R.id.tv_wallet_detail, "field 'tvWalletDetail' and method 'onViewClicked'");
    target.tvWalletDetail = Utils.castView(view, R.id.tv_wallet_detail, "field 'tvWalletDetail'", TextView.class);
    view2131297746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four views are only click targets, so they are looked up without a cast or a
    // field assignment.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_withdraw, "method 'onViewClicked'");
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cz, "method 'onViewClicked'");
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_forget, "method 'onViewClicked'");
    view2131297664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // Calling unbind twice throws, since target is cleared next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvTitle = null;
    target.tvPayPwd = null;
    target.tvWalletDetail = null;

    // Each listener is detached first, so a later tap cannot call onViewClicked on the released
    // activity.
    view2131297665.setOnClickListener(null);
    view2131297665 = null;
    view2131297746.setOnClickListener(null);
    view2131297746 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131297664.setOnClickListener(null);
    view2131297664 = null;

    // The base class unbinds last.
    super.unbind();
  }
}
