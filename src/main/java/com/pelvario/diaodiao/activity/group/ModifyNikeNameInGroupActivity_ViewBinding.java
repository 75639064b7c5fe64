/*
 * Connects ModifyNikeNameInGroupActivity to its layout. The constructor stores the title, nickname
 * input and verify views in the activity's fields and sends clicks on verify and back to the
 * activity's onViewClicked. unbind clears those fields, removes both listeners and then calls the
 * base class.
 */
package com.pelvario.diaodiao.activity.group;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class ModifyNikeNameInGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyNikeNameInGroupActivity target;

  /**
   * Both click targets are kept here so unbind can detach their listeners.
   */
  private View tvVerifyView;

  private View imgBackView;

  @UiThread
  public ModifyNikeNameInGroupActivity_ViewBinding(ModifyNikeNameInGroupActivity target) {
    // Without a root view, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNikeNameInGroupActivity_ViewBinding(final ModifyNikeNameInGroupActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The layout id et_group_name is bound to the activity's etNikeName field; the view must be an
    // EditText or the cast fails.
    target.etNikeName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etNikeName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    tvVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image is bound only as a click target; the activity has no field for it, so it
    // appears only in this class.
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
    ModifyNikeNameInGroupActivity target = this.target;
    // Calling unbind twice fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etNikeName = null;
    target.tvVerify = null;

    // Removing the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    super.unbind();
  }
}
