/*
 * Butter Knife binding for HomeDOCircleFragment. The constructor looks up four views in the given
 * layout, stores them in the fragment's fields and wires a debounced click on the edit layout to
 * onClicks. unbind undoes all of this.
 */
package com.pelvario.diaodiao.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;

public class HomeDOCircleFragment_ViewBinding implements Unbinder {
  private HomeDOCircleFragment target;

  private View layoutEditView;

  @UiThread
  public HomeDOCircleFragment_ViewBinding(HomeDOCircleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the field description goes into the error message.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_edit, "field 'layoutEdit' and method 'onClicks'");
    target.layoutEdit = Utils.castView(view, R.id.layout_edit, "field 'layoutEdit'", LinearLayout.class);
    layoutEditView = view;
    // DebouncingOnClickListener filters clicks that come in rapid succession, so a quick double
    // tap does not launch the publish screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDOCircleFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.layoutEdit = null;

    layoutEditView.setOnClickListener(null);
    layoutEditView = null;
  }
}
