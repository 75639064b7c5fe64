/*
 * Connects WithDrawActivity's fields to its layout and sends clicks on four views to
 * onViewClicked, which tells them apart by view id. tv_all_money and tv_accept_brank get click
 * handling only and no field. The one-argument constructor uses the window's decor view. Each
 * lookup fails if the id is missing or the view has the wrong type. unbind may run once, and it
 * detaches every listener set here.
 */
package com.pelvario.diaodiao.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.view.KeyValueView;

public class WithDrawActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WithDrawActivity target;

  /**
   * Holds the four clickable views so that unbind can remove their listeners after the activity's
   * own fields are cleared.
   */
  private View kvChargeTypeView;

  private View tvWithdrawView;

  private View tvAllMoneyView;

  private View tvAcceptBrankView;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is looked up once, then both cast into the field and given a click listener, so the
    // field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.kv_charge_type, "field 'kvChargeType' and method 'onViewClicked'");
    target.kvChargeType = Utils.castView(view, R.id.kv_charge_type, "field 'kvChargeType'", KeyValueView.class);
    kvChargeTypeView = view;
    // DebouncingOnClickListener filters out quick repeat clicks, so a double tap does not run
    // onViewClicked twice. This matters for the withdraw and dialog buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBtnmsg = Utils.findRequiredViewAsType(source, R.id.tvBtnmsg, "field 'tvBtnmsg'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRealWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_real_withdraw, "field 'tvRealWithdraw'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", EditText.class);
    // This view is only found for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_all_money, "method 'onViewClicked'");
    tvAllMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accept_brank, "method 'onViewClicked'");
    tvAcceptBrankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    // Clearing this.target first makes any later call take this branch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kvChargeType = null;
    target.tvBalance = null;
    target.tvBtnmsg = null;
    target.tvTips = null;
    target.tvWithdraw = null;
    target.tvRealWithdraw = null;
    target.tvMoney = null;

    // Removing the listeners stops a late click from reaching the activity after its fields are
    // null.
    kvChargeTypeView.setOnClickListener(null);
    kvChargeTypeView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    tvAllMoneyView.setOnClickListener(null);
    tvAllMoneyView = null;
    tvAcceptBrankView.setOnClickListener(null);
    tvAcceptBrankView = null;

    super.unbind();
  }
}
