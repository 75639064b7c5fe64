/*
 * Binds ModifyNikeNameActivity to its layout. The name input (id et_group_name) and the confirm
 * text view are stored in the activity's fields. Clicks on confirm and back go through debouncing
 * listeners to onViewClicked. unbind clears those fields and listeners once, then lets the parent
 * binding clean up its own.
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

public class ModifyNikeNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyNikeNameActivity target;

  private View tvVerifyView;

  private View imgBackView;

  @UiThread
  public ModifyNikeNameActivity_ViewBinding(ModifyNikeNameActivity target) {
    // Without a given root view, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNikeNameActivity_ViewBinding(final ModifyNikeNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etNikeName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etNikeName'", EditText.class);
    // One lookup serves both the tvVerify field and the click listener. castView then checks that
    // the view is a TextView, and the description string names both uses if the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    tvVerifyView = view;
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
    ModifyNikeNameActivity target = this.target;
    // Guards against a second unbind. The target is nulled right away, so any later call reaches
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNikeName = null;
    target.tvVerify = null;

    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    super.unbind();
  }
}
