/*
 * Connects the click handler of HomeGoodUseFragment to its seven image views and later disconnects
 * them. The constructor looks up each view in the inflated layout, keeps a reference to it and
 * installs a listener that forwards to onViewClicked, and unbind reverses this. unbind may run
 * only once per binding; a second call throws.
 */
package com.pelvario.diaodiao.fragments.gooduse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;

public class HomeGoodUseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where it also marks the bindings as already cleared.
   */
  private HomeGoodUseFragment target;

  /**
   * Each view is kept only so that unbind can remove its listener.
   */
  private View shopView;
  private View chargeView;
  private View newsView;
  private View gameView;
  private View xingzuoView;
  private View expressView;
  private View tallView;

  @UiThread
  public HomeGoodUseFragment_ViewBinding(final HomeGoodUseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, putting the given description
    // in the message, so a layout missing any of these ids fails when binding rather than on a
    // click.
    view = Utils.findRequiredView(source, R.id.iv_shop, "method 'onViewClicked'");
    shopView = view;
    // DebouncingOnClickListener ignores a click that arrives before its posted reset runs on the
    // main thread, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_charge, "method 'onViewClicked'");
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news, "method 'onViewClicked'");
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game, "method 'onViewClicked'");
    gameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xingzuo, "method 'onViewClicked'");
    xingzuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_express, "method 'onViewClicked'");
    expressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tall, "method 'onViewClicked'");
    tallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener captured target, so clearing the listeners removes the views' last
    // references to the fragment.
    shopView.setOnClickListener(null);
    shopView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    gameView.setOnClickListener(null);
    gameView = null;
    xingzuoView.setOnClickListener(null);
    xingzuoView = null;
    expressView.setOnClickListener(null);
    expressView = null;
    tallView.setOnClickListener(null);
    tallView = null;
  }
}
