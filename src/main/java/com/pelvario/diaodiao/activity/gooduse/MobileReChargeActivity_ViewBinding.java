/*
 * Butter Knife binding for MobileReChargeActivity. The constructor finds the phone input, the
 * RadioGridView and the recharge button in source and assigns them to the activity. It wires the
 * button to onViewClicked through a debouncing listener, and unbind undoes all of this once.
 */
package com.pelvario.diaodiao.activity.gooduse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.view.RadioGridView;

public class MobileReChargeActivity_ViewBinding implements Unbinder {
  private MobileReChargeActivity target;

  /**
   * Kept so unbind can detach the listener from the button.
   */
  private View tvRechargeView;

  @UiThread
  public MobileReChargeActivity_ViewBinding(final MobileReChargeActivity target, View source) {
    this.target = target;

    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.rgvMobileRecharge = Utils.findRequiredViewAsType(source, R.id.rgv_mobile_recharge, "field 'rgvMobileRecharge'", RadioGridView.class);
    // findRequiredView throws, using this description, if the id is not found in source.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileReChargeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.rgvMobileRecharge = null;
    target.tvRecharge = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
  }
}
