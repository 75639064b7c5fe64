/*
 * Looks up the PhotoView with id image in a DoItemImageAdapter row and stores it in the holder's
 * image field. unbind clears that field, and calling unbind a second time throws
 * IllegalStateException.
 */
package com.pelvario.diaodiao.adapter.do_circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.pelvario.diaodiao.R;

public class DoItemImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DoItemImageAdapter.ViewHolder target;

  @UiThread
  public DoItemImageAdapter$ViewHolder_ViewBinding(DoItemImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the row has no such id or it is not a PhotoView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoItemImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
