/*
 * Links the activity's viewpager field to R.id.viewpager when the binding is built, and sets it
 * back to null on unbind.
 */
package com.pelvario.diaodiao.activity.editors_magazine;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class EditorsMagazineActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditorsMagazineActivity target;

  @UiThread
  public EditorsMagazineActivity_ViewBinding(EditorsMagazineActivity target) {
    // Uses the window's decor view as the root for the view lookup, so the layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorsMagazineActivity_ViewBinding(EditorsMagazineActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EditorsMagazineActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;

    super.unbind();
  }
}
