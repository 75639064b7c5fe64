/*
 * Binder for an IEiditTextDialogFragment. It fills the no and yes buttons and the edit text from
 * the layout, and routes the two button clicks to onTbNoClicked and onTbYesClicked. It keeps its
 * own references to the two button views because unbind nulls the target's fields but still has to
 * remove their listeners.
 */
package com.pelvario.diaodiao.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;

public class IEiditTextDialogFragment_ViewBinding implements Unbinder {
  private IEiditTextDialogFragment target;

  private View tbNoView;

  private View tbYesView;

  @UiThread
  public IEiditTextDialogFragment_ViewBinding(final IEiditTextDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tb_no, "field 'tbNo' and method 'onTbNoClicked'");
    target.tbNo = Utils.castView(view, R.id.tb_no, "field 'tbNo'", Button.class);
    tbNoView = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main loop has run once
    // after a click, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTbNoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_yes, "field 'tbYes' and method 'onTbYesClicked'");
    target.tbYes = Utils.castView(view, R.id.tb_yes, "field 'tbYes'", Button.class);
    tbYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTbYesClicked();
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IEiditTextDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind finds null and throws.
    this.target = null;

    target.tbNo = null;
    target.tbYes = null;
    target.editText = null;

    // Without this, the buttons would keep calling into a dialog whose fields are already null.
    tbNoView.setOnClickListener(null);
    tbNoView = null;
    tbYesView.setOnClickListener(null);
    tbYesView = null;
  }
}
