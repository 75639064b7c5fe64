/*
 * Binds SettingActivity's title field and forwards taps on its back arrow and four settings rows
 * to onViewClicked. The constructor searches under the given source view, and unbind reverses each
 * step. Only tvTitle is written onto the activity. The five clickable views are held here just so
 * their listeners can be removed later, which is why unbind relies on the constructor having run.
 */
package com.pelvario.diaodiao.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private SettingActivity target;

  /**
   * None of these views has a field on the activity, so these references are the only way unbind
   * can reach them to detach listeners.
   */
  private View imgBackView;
  private View flAccountSafeView;
  private View flMessageSettingView;
  private View flAboutView;
  private View flPrivacyView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The convenience constructor binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The message names only the method because no field is bound for this view.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_account_safe, "method 'onViewClicked'");
    flAccountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_message_setting, "method 'onViewClicked'");
    flMessageSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_about, "method 'onViewClicked'");
    flAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_privacy, "method 'onViewClicked'");
    flPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Each listener is set to null before the reference is dropped, so the views no longer hold
    // the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    flAccountSafeView.setOnClickListener(null);
    flAccountSafeView = null;
    flMessageSettingView.setOnClickListener(null);
    flMessageSettingView = null;
    flAboutView.setOnClickListener(null);
    flAboutView = null;
    flPrivacyView.setOnClickListener(null);
    flPrivacyView = null;

    // The base binding is cleared after this class's own state.
    super.unbind();
  }
}
