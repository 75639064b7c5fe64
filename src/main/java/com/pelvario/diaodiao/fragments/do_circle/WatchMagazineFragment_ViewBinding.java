/*
 * Binds WatchMagazineFragment's layout field to the required R.id.layout view and clears it again
 * in unbind.
 */
package com.pelvario.diaodiao.fragments.do_circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;

public class WatchMagazineFragment_ViewBinding implements Unbinder {
  private WatchMagazineFragment target;

  @UiThread
  public WatchMagazineFragment_ViewBinding(WatchMagazineFragment target, View source) {
    this.target = target;

    // Fails at once, with the field name in the message, if the view is missing.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchMagazineFragment target = this.target;
    // Unbinding twice throws; the target reference is dropped before the field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
