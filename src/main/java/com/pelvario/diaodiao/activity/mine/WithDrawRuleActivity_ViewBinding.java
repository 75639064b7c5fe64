/*
 * Binds the rules screen's two text views and sends clicks on the back image to onViewClicked. The
 * one-argument constructor searches the window's decor view. A missing id or a wrong view type
 * makes the lookup fail. unbind may run only once.
 */
package com.pelvario.diaodiao.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class WithDrawRuleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WithDrawRuleActivity target;

  /**
   * The back image has no field in the activity, so it is kept here so that unbind can remove its
   * listener.
   */
  private View imgBackView;

  @UiThread
  public WithDrawRuleActivity_ViewBinding(WithDrawRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawRuleActivity_ViewBinding(WithDrawRuleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    // Quick repeat taps are filtered out, so finish is not requested twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithDrawRuleActivity target = this.target;
    // A second unbind call finds target null and throws. The fields and the listener are cleared
    // before the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    super.unbind();
  }
}
