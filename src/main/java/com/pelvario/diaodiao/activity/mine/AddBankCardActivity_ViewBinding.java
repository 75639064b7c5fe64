/*
 * Connects AddBankCardActivity's layout to its fields and its click handler. The constructor finds
 * the three input views, the bank label and the next-step button by id and stores them on the
 * target. It gives the next-step button, both tip icons and the bank row a debounced listener that
 * forwards to target.onViewClicked. These four clickable views are held here because unbind needs
 * them to remove their listeners. unbind runs once: it nulls the target's fields, clears the
 * listeners, then calls the base unbind, and a second call throws.
 */
package com.pelvario.diaodiao.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.lib.view.XEditText;

public class AddBankCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddBankCardActivity target;

  private View tvNextStepView;
  private View ivTipsView;
  private View ivPhoneTipsView;
  private View llBrankView;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Using the decor view as the root makes the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etPerson = Utils.findRequiredViewAsType(source, R.id.et_person, "field 'etPerson'", XEditText.class);
    target.cetBankCardNum = Utils.findRequiredViewAsType(source, R.id.cet_bankCardNum, "field 'cetBankCardNum'", XEditText.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
    View view;
    // tvNextStep is both a field and a click source, so it is found once as a plain View and then
    // cast, not looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tip icons and the bank row have no field on the activity; only their listeners are set
    // and remembered.
    view = Utils.findRequiredView(source, R.id.iv_tips, "method 'onViewClicked'");
    ivTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_tips, "method 'onViewClicked'");
    ivPhoneTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brank, "method 'onViewClicked'");
    llBrankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    // A null target means unbind already ran, and repeating it is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPerson = null;
    target.cetBankCardNum = null;
    target.tvBankName = null;
    target.etPhone = null;
    target.tvNextStep = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the unbound activity.
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    ivTipsView.setOnClickListener(null);
    ivTipsView = null;
    ivPhoneTipsView.setOnClickListener(null);
    ivPhoneTipsView = null;
    llBrankView.setOnClickListener(null);
    llBrankView = null;

    super.unbind();
  }
}
