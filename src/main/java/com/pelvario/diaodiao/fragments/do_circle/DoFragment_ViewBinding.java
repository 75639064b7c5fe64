/*
 * Connects DoFragment's view fields to views in its inflated layout and routes taps on the avatar
 * to onViewClicked. The constructor looks up each required id and fails if one is missing or has
 * the wrong type. unbind reverses this by clearing the fields and the click listener, and it may
 * run only once per binding.
 */
package com.pelvario.diaodiao.fragments.do_circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.gcssloop.widget.RCImageView;
import com.pelvario.diaodiao.R;

public class DoFragment_ViewBinding implements Unbinder {
  private DoFragment target;

  /**
   * Kept so unbind can still remove the avatar click listener after the fragment reference has
   * been cleared.
   */
  private View imgHeadView;

  @UiThread
  public DoFragment_ViewBinding(final DoFragment target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", RCImageView.class);
    imgHeadView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap launches the profile
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.stateController = Utils.findRequiredViewAsType(source, R.id.StateController, "field 'stateController'", XStateController.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.imgHead = null;
    target.stateController = null;

    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
  }
}
