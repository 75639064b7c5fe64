/*
 * Connects SettingPayPwdActivity to its layout. tv_title and the EditTexts held in etLoginPwd and
 * etVerifyLoginPwd are looked up by id. img_back and tv_verify are wired to onViewClicked through
 * debouncing listeners. unbind reverses all of this, and only once.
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

public class SettingPayPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared at the start of unbind, which makes any repeat call throw.
   */
  private SettingPayPwdActivity target;

  private View view2131296607;

  private View view2131297741;

  @UiThread
  public SettingPayPwdActivity_ViewBinding(SettingPayPwdActivity target) {
    // The decor view is the root of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPayPwdActivity_ViewBinding(final SettingPayPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This screen's layout must contain the et_login_pwd and et_verify_login_pwd ids as EditTexts,
    // or binding throws.
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.etVerifyLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_verify_login_pwd, "field 'etVerifyLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify, "method 'onViewClicked'");
    view2131297741 = view;
    // Debounced so that a very quick second tap does not submit the password twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etLoginPwd = null;
    target.etVerifyLoginPwd = null;

    // Each listener is detached before the reference to its view is dropped.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131297741.setOnClickListener(null);
    view2131297741 = null;

    // The base class's bindings are released last.
    super.unbind();
  }
}
