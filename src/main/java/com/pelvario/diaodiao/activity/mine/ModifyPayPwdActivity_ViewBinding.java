/*
 * Connects a ModifyPayPwdActivity to its layout. The title text and the current, new and repeat
 * password inputs are looked up by id and placed in the activity's fields. Clicks on back and
 * confirm are routed, debounced, to the activity's onViewClicked. unbind nulls those fields and
 * removes both listeners before the parent binding's unbind runs, and it works only once per
 * instance.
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

public class ModifyPayPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyPayPwdActivity target;

  private View imgBackView;

  private View tvVerifyView;

  @UiThread
  public ModifyPayPwdActivity_ViewBinding(ModifyPayPwdActivity target) {
    // Using the decor view as the root means lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPayPwdActivity_ViewBinding(final ModifyPayPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOldPayPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pay_pwd, "field 'etOldPayPwd'", XEditText.class);
    target.etPayPwd = Utils.findRequiredViewAsType(source, R.id.et_pay_pwd, "field 'etPayPwd'", XEditText.class);
    target.etVerifyPayPwd = Utils.findRequiredViewAsType(source, R.id.et_verify_pay_pwd, "field 'etVerifyPayPwd'", XEditText.class);
    // Both click views are stored here only so that unbind can detach their listeners. The
    // activity keeps no field for either of them.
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
    ModifyPayPwdActivity target = this.target;
    // A cleared target means bindings were already released, so repeating unbind throws instead of
    // running again.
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
