/*
 * Finds GraphVideoSelectorDialog's three text views by id, stores them in its fields, and routes
 * clicks on each one to its single onViewClicked method. Each view is also kept in a field of this
 * class so unbind can detach its listener. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.pelvario.diaodiao.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;

public class GraphVideoSelectorDialog_ViewBinding implements Unbinder {
  private GraphVideoSelectorDialog target;

  private View tvIamgeClickView;

  private View tvVideoClickView;

  private View tvCancelClickView;

  @UiThread
  public GraphVideoSelectorDialog_ViewBinding(final GraphVideoSelectorDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_iamge, "field 'tvIamge' and method 'onViewClicked'");
    target.tvIamge = Utils.castView(view, R.id.tv_iamge, "field 'tvIamge'", TextView.class);
    tvIamgeClickView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    tvVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphVideoSelectorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIamge = null;
    target.tvVideo = null;
    target.tvCancel = null;

    // Removing each listener drops the anonymous class's reference to target, so the views no
    // longer hold the fragment after unbind.
    tvIamgeClickView.setOnClickListener(null);
    tvIamgeClickView = null;
    tvVideoClickView.setOnClickListener(null);
    tvVideoClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
  }
}
