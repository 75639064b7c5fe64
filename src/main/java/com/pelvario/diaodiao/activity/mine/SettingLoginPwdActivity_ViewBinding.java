/*
 * Attaches SettingLoginPwdActivity to its view tree. tv_title and the two password EditTexts are
 * looked up by id and stored in the activity's fields. img_back and tv_verify send clicks to
 * onViewClicked through debouncing listeners. unbind clears the fields and listeners and can run
 * only once.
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

public class SettingLoginPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null before clearing the fields.
   */
  private SettingLoginPwdActivity target;

  private View view2131296607;

  private View view2131297741;

  @UiThread
  public SettingLoginPwdActivity_ViewBinding(SettingLoginPwdActivity target) {
    // When no root view is given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingLoginPwdActivity_ViewBinding(final SettingLoginPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredViewAsType throws if the id is absent or the view is not an EditText, and the
    // error message names the field.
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
    // Wired the same way as img_back; onViewClicked tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_verify, "method 'onViewClicked'");
    view2131297741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingLoginPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etLoginPwd = null;
    target.etVerifyLoginPwd = null;

    // The stored views are needed here because the listeners are attached to them, not to the
    // activity.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131297741.setOnClickListener(null);
    view2131297741 = null;

    super.unbind();
  }
}
