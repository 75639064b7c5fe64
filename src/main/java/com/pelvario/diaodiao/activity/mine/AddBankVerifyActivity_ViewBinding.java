/*
 * Binds AddBankVerifyActivity's phone label and code input, plus three views that are both fields
 * and click sources: the SMS button, the code tips and next step. Each of their clicks is
 * debounced and forwarded to target.onViewClicked. The three clickable views are kept here so
 * unbind can clear their listeners. unbind works once: it nulls all five target fields, removes
 * the listeners, then calls the base unbind.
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
import com.pelvario.diaodiao.lib.view.CountDownButton;

public class AddBankVerifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddBankVerifyActivity target;

  private View tvSendSmsView;
  private View tvCodeTipsView;
  private View tvNextStepView;

  @UiThread
  public AddBankVerifyActivity_ViewBinding(AddBankVerifyActivity target) {
    // The decor view is used as the lookup root, so the ids may sit anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankVerifyActivity_ViewBinding(final AddBankVerifyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", EditText.class);
    View view;
    // The view is found once as a View and then cast to CountDownButton for the field, so a layout
    // view of another type fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onViewClicked'");
    target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", CountDownButton.class);
    tvSendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The code tips view also gets a field, unlike tip icons that are only click sources.
    view = Utils.findRequiredView(source, R.id.tv_code_tips, "field 'tvCodeTips' and method 'onViewClicked'");
    target.tvCodeTips = Utils.castView(view, R.id.tv_code_tips, "field 'tvCodeTips'", TextView.class);
    tvCodeTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankVerifyActivity target = this.target;
    // A repeat call finds target already null and throws, so a double unbind is noticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvCode = null;
    target.tvSendSms = null;
    target.tvCodeTips = null;
    target.tvNextStep = null;

    tvSendSmsView.setOnClickListener(null);
    tvSendSmsView = null;
    tvCodeTipsView.setOnClickListener(null);
    tvCodeTipsView = null;
    // Listeners are detached before the references are dropped, so the views no longer reach the
    // activity.
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;

    super.unbind();
  }
}
