/*
 * Connects MagazineStreamFragment's recycler, swipe layout and state controller fields to views in
 * its layout by id. Construction fails if a required view is missing or has the wrong type. unbind
 * clears the fragment reference and those three fields and throws if called a second time. No
 * click listeners are bound here.
 */
package com.pelvario.diaodiao.fragments.do_circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.pelvario.diaodiao.R;

public class MagazineStreamFragment_ViewBinding implements Unbinder {
  private MagazineStreamFragment target;

  @UiThread
  public MagazineStreamFragment_ViewBinding(MagazineStreamFragment target, View source) {
    this.target = target;

    target.streamRecycle = Utils.findRequiredViewAsType(source, R.id.stream_recycle, "field 'streamRecycle'", XRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.stateController = Utils.findRequiredViewAsType(source, R.id.StateController, "field 'stateController'", XStateController.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineStreamFragment target = this.target;
    // Guards against a second unbind, which would otherwise try to clear fields on a null
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.streamRecycle = null;
    target.swipeRefreshLayout = null;
    target.stateController = null;
  }
}
