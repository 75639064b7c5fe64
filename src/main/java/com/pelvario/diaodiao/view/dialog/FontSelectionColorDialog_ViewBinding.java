/*
 * Binder that ButterKnife.bind returns for a FontSelectionColorDialog. It fills the dialog's
 * recyclerView field from the inflated layout and empties it again on unbind.
 */
package com.pelvario.diaodiao.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;

public class FontSelectionColorDialog_ViewBinding implements Unbinder {
  private FontSelectionColorDialog target;

  @UiThread
  public FontSelectionColorDialog_ViewBinding(FontSelectionColorDialog target, View source) {
    this.target = target;

    // Throws if the layout has no recyclerView id or that view is not a RecyclerView, so a layout
    // mismatch fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontSelectionColorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
