/*
 * Binds SettingMessageActivity's fields to views by id. Clicks on fl_quit_time, img_back and
 * tv_reset go to onViewClicked through debouncing listeners. fl_quit_time is both a field and a
 * click source, so it is found once, cast to FrameLayout and then given its listener. unbind nulls
 * every field, detaches the three listeners, and then lets the base class clear its part.
 */
package com.pelvario.diaodiao.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class SettingMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind; null means the binding was already
   * released.
   */
  private SettingMessageActivity target;

  /**
   * One field is kept per clickable view so that unbind can remove its listener.
   */
  private View view2131296540;

  private View view2131296607;

  private View view2131297691;

  @UiThread
  public SettingMessageActivity_ViewBinding(SettingMessageActivity target) {
    // Binds against the whole window content when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingMessageActivity_ViewBinding(final SettingMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // All five switches are required; a layout missing any of them fails here with an exception
    // that names the field.
    target.scNewMsg = Utils.findRequiredViewAsType(source, R.id.sc_new_msg, "field 'scNewMsg'", Switch.class);
    target.scAllNotify = Utils.findRequiredViewAsType(source, R.id.sc_all_notify, "field 'scAllNotify'", Switch.class);
    target.scAudio = Utils.findRequiredViewAsType(source, R.id.sc_audio, "field 'scAudio'", Switch.class);
    target.scVibrate = Utils.findRequiredViewAsType(source, R.id.sc_vibrate, "field 'scVibrate'", Switch.class);
    target.scReceiveVibrate = Utils.findRequiredViewAsType(source, R.id.sc_receive_vibrate, "field 'scReceiveVibrate'", Switch.class);
    target.tvQuitTime = Utils.findRequiredViewAsType(source, R.id.tv_quit_time, "field 'tvQuitTime'", TextView.class);
    // The view is looked up untyped first because it also gets a listener; castView then checks
    // that it is a FrameLayout.
    view = Utils.findRequiredView(source, R.id.fl_quit_time, "field 'flQuitTime' and method 'onViewClicked'");
    target.flQuitTime = Utils.castView(view, R.id.fl_quit_time, "field 'flQuitTime'", FrameLayout.class);
    view2131296540 = view;
    // Debouncing keeps two very quick taps from opening QuitTimeActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // containerSetting is typed as a plain View, so no cast check applies.
    target.containerSetting = Utils.findRequiredView(source, R.id.container_setting, "field 'containerSetting'");
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    view2131297691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingMessageActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.scNewMsg = null;
    target.scAllNotify = null;
    target.scAudio = null;
    target.scVibrate = null;
    target.scReceiveVibrate = null;
    target.tvQuitTime = null;
    target.flQuitTime = null;
    target.containerSetting = null;

    // Listeners are removed through the stored views, because the activity's fields were just
    // nulled.
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131297691.setOnClickListener(null);
    view2131297691 = null;

    // The base class cleans up last, the reverse of the constructor's order.
    super.unbind();
  }
}
