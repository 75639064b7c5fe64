/*
 * Binds ModifyGroupNameActivity's title, name field and confirm button with Butter Knife's Utils
 * and sends clicks on the confirm and back views to onViewClicked. unbind clears the fields and
 * both listeners.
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

public class ModifyGroupNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyGroupNameActivity target;

  /**
   * Confirm view, also bound to tvVerify; kept so unbind can detach its listener after the field
   * is cleared.
   */
  private View view2131297741;

  /**
   * Back view; the activity has no field for it, so this is its only reference.
   */
  private View view2131296607;

  @UiThread
  public ModifyGroupNameActivity_ViewBinding(ModifyGroupNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyGroupNameActivity_ViewBinding(final ModifyGroupNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    // One lookup serves both the field and the click, so castView must find a TextView here or it
    // throws.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    view2131297741 = view;
    // Debounced, so a quick double tap on confirm reaches onViewClicked once and sends one rename
    // request.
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
  }

  @Override
  public void unbind() {
    ModifyGroupNameActivity target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etGroupName = null;
    target.tvVerify = null;

    view2131297741.setOnClickListener(null);
    view2131297741 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;

    // The base binding is released after this class's own fields and listeners.
    super.unbind();
  }
}
