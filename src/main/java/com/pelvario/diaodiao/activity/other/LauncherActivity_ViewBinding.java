/*
 * Connects the fields of LauncherActivity to the ViewPager, the enter text and the radio group in
 * its layout, failing on a missing or mistyped view. Taps on the enter text are sent to
 * onViewClicked. unbind clears those fields and the saved listener view, then calls the base
 * unbind; calling it a second time throws.
 */
package com.pelvario.diaodiao.activity.other;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class LauncherActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LauncherActivity target;

  private View view2131297590;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target) {
    // Without an explicit source, lookups start from the window's decor view, so the layout must
    // already be attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vpFlash = Utils.findRequiredViewAsType(source, R.id.vp_flash, "field 'vpFlash'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    // Kept so that unbind can detach the listener from this exact view.
    view2131297590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rgGuide = Utils.findRequiredViewAsType(source, R.id.rg_guide, "field 'rgGuide'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    LauncherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpFlash = null;
    target.tvEnter = null;
    target.rgGuide = null;

    // The listener is removed before the reference is dropped, so a tap arriving after unbind
    // cannot reach the cleared target.
    view2131297590.setOnClickListener(null);
    view2131297590 = null;

    super.unbind();
  }
}
