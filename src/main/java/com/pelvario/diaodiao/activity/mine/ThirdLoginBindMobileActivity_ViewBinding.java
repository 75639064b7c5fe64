/*
 * Binds the phone-binding screen. It assigns the two input fields and the countdown button into
 * the activity and attaches debounced click listeners on the send-code, back and login views, each
 * of which calls onViewClicked. unbind detaches those listeners and clears every reference.
 */
package com.pelvario.diaodiao.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.lib.view.CountDownButton;

public class ThirdLoginBindMobileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ThirdLoginBindMobileActivity target;

  private View view2131296607;

  private View view2131297705;

  private View view2131297632;

  @UiThread
  public ThirdLoginBindMobileActivity_ViewBinding(ThirdLoginBindMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdLoginBindMobileActivity_ViewBinding(final ThirdLoginBindMobileActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onViewClicked'");
    // castView throws if the view at this id is not a CountDownButton.
    target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", CountDownButton.class);
    view2131297705 = view;
    // The debouncing listener ignores a second tap that arrives before the first one has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view2131297632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThirdLoginBindMobileActivity target = this.target;
    // Throws on a second call, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etSmsCode = null;
    target.tvSendSms = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // finished activity.
    view2131297705.setOnClickListener(null);
    view2131297705 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131297632.setOnClickListener(null);
    view2131297632 = null;

    super.unbind();
  }
}
