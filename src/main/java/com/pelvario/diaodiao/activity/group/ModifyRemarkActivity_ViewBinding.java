/*
 * Connects ModifyRemarkActivity to its layout. The constructor stores the remark input, group name
 * text and verify text in the activity's fields and sends verify clicks to onViewClicked. unbind
 * clears those fields, detaches the listener and then calls the base class.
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

public class ModifyRemarkActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyRemarkActivity target;

  /**
   * Kept only so unbind can remove the verify click listener.
   */
  private View tvVerifyView;

  @UiThread
  public ModifyRemarkActivity_ViewBinding(ModifyRemarkActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyRemarkActivity_ViewBinding(final ModifyRemarkActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    tvVerifyView = view;
    // Debounced, so a fast double tap saves the remark and finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyRemarkActivity target = this.target;
    // Fails on a second unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGroupName = null;
    target.tvGroupName = null;
    target.tvVerify = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the unbound activity.
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;

    super.unbind();
  }
}
