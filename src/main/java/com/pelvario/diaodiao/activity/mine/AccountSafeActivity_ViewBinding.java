/*
 * Binds AccountSafeActivity to its layout with ButterKnife. The constructor fills seven view
 * fields of the target and gives seven clickable views a debouncing listener that forwards to
 * onViewClicked. The login-password and payment-password rows are both fields and click targets,
 * so each is found once and then cast. Every click view is also kept here, so unbind can detach
 * its listener after clearing the target's fields; the base binding is unbound last.
 */
package com.pelvario.diaodiao.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class AccountSafeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between the constructor and unbind, so it also serves as the marker that unbind
   * has already run.
   */
  private AccountSafeActivity target;

  /**
   * Each of these holds a view whose listener this binding installed. They are kept so unbind can
   * remove the listeners, even though the target has no field for most of these views.
   */
  private View flSettingLoginPwdView;
  private View flSettingPayPwdView;
  private View imgBackView;
  private View flMobileView;
  private View flSettingCancleAccountView;
  private View tvChangeAccountView;
  private View tvExitView;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvDiaoNo = Utils.findRequiredViewAsType(source, R.id.tv_diao_no, "field 'tvDiaoNo'", TextView.class);
    View view;
    // The description names both the field and the method, so an error message shows both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.fl_setting_login_pwd, "field 'flSettingLoginPwd' and method 'onViewClicked'");
    // castView checks that the found view is a FrameLayout and throws with the field description
    // if it is not. That is why the view is first found as a plain View and then cast.
    target.flSettingLoginPwd = Utils.castView(view, R.id.fl_setting_login_pwd, "field 'flSettingLoginPwd'", FrameLayout.class);
    flSettingLoginPwdView = view;
    // The debounce flag is shared by every DebouncingOnClickListener and stays off until the main
    // thread's next post. A rapid double tap therefore cannot open two password screens, and a
    // near-simultaneous tap on another row is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_setting_pay_pwd, "field 'flSettingPayPwd' and method 'onViewClicked'");
    target.flSettingPayPwd = Utils.castView(view, R.id.fl_setting_pay_pwd, "field 'flSettingPayPwd'", FrameLayout.class);
    flSettingPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoginPwdUnset = Utils.findRequiredViewAsType(source, R.id.tv_login_pwd_unset, "field 'tvLoginPwdUnset'", TextView.class);
    target.tvPayPwdUnset = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd_unset, "field 'tvPayPwdUnset'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mobile, "method 'onViewClicked'");
    flMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_setting_cancle_account, "method 'onViewClicked'");
    flSettingCancleAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_account, "method 'onViewClicked'");
    tvChangeAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    // Throws on a second call, since target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets their views be collected together with the activity. The
    // saved click views below still hold references, which is why listeners are removed through
    // them.
    target.tvTitle = null;
    target.tvMobile = null;
    target.tvDiaoNo = null;
    target.flSettingLoginPwd = null;
    target.flSettingPayPwd = null;
    target.tvLoginPwdUnset = null;
    target.tvPayPwdUnset = null;

    flSettingLoginPwdView.setOnClickListener(null);
    flSettingLoginPwdView = null;
    flSettingPayPwdView.setOnClickListener(null);
    flSettingPayPwdView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    flMobileView.setOnClickListener(null);
    flMobileView = null;
    flSettingCancleAccountView.setOnClickListener(null);
    flSettingCancleAccountView = null;
    tvChangeAccountView.setOnClickListener(null);
    tvChangeAccountView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;

    // The base unbind runs last, releasing its own bindings after this subclass's.
    super.unbind();
  }
}
