/*
 * Binds Activity_Cz_verify to its layout with ButterKnife. Seven target fields are looked up, and
 * the recharge view and back arrow send taps through a debouncing listener to onViewClicked.
 * unbind clears the target's fields, detaches both listeners through the views saved here, and
 * then calls the base unbind. A second unbind throws, because the target reference is already
 * null.
 */
package com.pelvario.diaodiao.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class Activity_Cz_verify_ViewBinding extends BaseActivity_ViewBinding {
  private Activity_Cz_verify target;

  private View tvCzView;
  private View imgBackView;

  @UiThread
  public Activity_Cz_verify_ViewBinding(Activity_Cz_verify target) {
    // Uses the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Cz_verify_ViewBinding(final Activity_Cz_verify target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", TextView.class);
    // The radio group gets no listener here; initData installs the channel listener on it.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rb_alipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rb_alipay'", RadioButton.class);
    target.rb_wechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rb_wechat'", RadioButton.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    View view;
    // tv_cz is both a field and a click target. It is found once as a View, cast with a type
    // check, and kept in tvCzView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cz, "field 'tv_cz' and method 'onViewClicked'");
    target.tv_cz = Utils.castView(view, R.id.tv_cz, "field 'tv_cz'", TextView.class);
    tvCzView = view;
    // Debouncing drops a second tap until the main thread re-enables clicks, so a quick double tap
    // normally reaches onViewClicked, and the recharge request, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Cz_verify target = this.target;
    // Throws if unbind already ran, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etMoney = null;
    target.rg = null;
    target.rb_alipay = null;
    target.rb_wechat = null;
    target.tvMoney = null;
    target.tv_cz = null;

    // Listeners are removed through these saved references, because the target's fields are
    // already null and img_back has no target field.
    tvCzView.setOnClickListener(null);
    tvCzView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    super.unbind();
  }
}
