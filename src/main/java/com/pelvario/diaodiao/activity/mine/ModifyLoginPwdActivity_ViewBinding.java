/*
 * Connects a ModifyLoginPwdActivity to the views in its layout. The constructor looks up the title
 * text and the three password inputs by id and stores them in the activity's fields. It also sends
 * clicks on the back and confirm views, through debouncing listeners, to the activity's single
 * onViewClicked handler. unbind reverses this by nulling the fields and detaching both listeners,
 * and it may run only once per instance. The parent binding's constructor runs first, and its
 * unbind runs last.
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

public class ModifyLoginPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyLoginPwdActivity target;

  private View imgBackView;

  private View tvVerifyView;

  @UiThread
  public ModifyLoginPwdActivity_ViewBinding(ModifyLoginPwdActivity target) {
    // With no explicit root, every lookup searches the window's decor view, so an id anywhere in
    // the activity's window resolves.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyLoginPwdActivity_ViewBinding(final ModifyLoginPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOldPayPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pay_pwd, "field 'etOldPayPwd'", XEditText.class);
    target.etPayPwd = Utils.findRequiredViewAsType(source, R.id.et_pay_pwd, "field 'etPayPwd'", XEditText.class);
    target.etVerifyPayPwd = Utils.findRequiredViewAsType(source, R.id.et_verify_pay_pwd, "field 'etVerifyPayPwd'", XEditText.class);
    // The click views are held in this binding's fields only so that unbind can remove their
    // listeners. The activity never gets a reference to them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify, "method 'onViewClicked'");
    tvVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyLoginPwdActivity target = this.target;
    // A null target marks an instance that was already unbound, so a second call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etOldPayPwd = null;
    target.etPayPwd = null;
    target.etVerifyPayPwd = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;

    super.unbind();
  }
}
