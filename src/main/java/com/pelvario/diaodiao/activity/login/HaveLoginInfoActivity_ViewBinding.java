/*
 * Connects HaveLoginInfoActivity's view fields and its onViewClicked handler to the views of a
 * layout, and undoes that link on unbind. The constructor looks up each required view by id and
 * fills the fields. For each of the six clickable views it installs a debouncing listener that
 * forwards to onViewClicked. It keeps each clickable view in a field so unbind can detach the
 * listener later. unbind may run only once: it nulls the activity's fields, removes every
 * listener, then calls the base class.
 */
package com.pelvario.diaodiao.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.lib.view.CountDownButton;

public class HaveLoginInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HaveLoginInfoActivity target;

  /**
   * Each view-named field holds one click target, so unbind can remove that view's listener
   * without another lookup.
   */
  private View view2131297705;

  private View view2131297604;

  private View view2131297676;

  private View view2131297632;

  private View view2131297633;

  private View view2131296623;

  @UiThread
  public HaveLoginInfoActivity_ViewBinding(HaveLoginInfoActivity target) {
    // Binds against the window's decor view, so the layout must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaveLoginInfoActivity_ViewBinding(final HaveLoginInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onViewClicked'");
    // castView fails if the view isn't a CountDownButton, the type the activity needs for
    // startCount.
    target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", CountDownButton.class);
    view2131297705 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so one quick double tap sends one SMS request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no listener, because the activity only toggles its visibility.
    target.llSmsCode = Utils.findRequiredViewAsType(source, R.id.ll_sms_code, "field 'llSmsCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'tvPwdLogin' and method 'onViewClicked'");
    target.tvPwdLogin = Utils.castView(view, R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
    view2131297676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    view2131297604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_login, tv_login_other and img_wechat_login are bound only for clicks, with no activity
    // field.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view2131297632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_other, "method 'onViewClicked'");
    view2131297633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wechat_login, "method 'onViewClicked'");
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HaveLoginInfoActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMobile = null;
    target.etPassword = null;
    target.etSmsCode = null;
    target.tvSendSms = null;
    target.llSmsCode = null;
    target.tvPwdLogin = null;
    target.tvForgetPwd = null;

    // Each listener captures target, so detaching them leaves the views holding no reference to
    // the activity.
    view2131297705.setOnClickListener(null);
    view2131297705 = null;
    view2131297676.setOnClickListener(null);
    view2131297676 = null;
    view2131297604.setOnClickListener(null);
    view2131297604 = null;
    view2131297632.setOnClickListener(null);
    view2131297632 = null;
    view2131297633.setOnClickListener(null);
    view2131297633 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;

    // The base class is unbound last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
