/*
 * Fills the swipeRefreshLayout and rcvNews fields of NewsFragment from the inflated layout and
 * clears them again in unbind. findRequiredViewAsType throws if a view is missing or has another
 * type, so a bound fragment always has both fields set. unbind throws when called a second time.
 */
package com.pelvario.diaodiao.fragments.gooduse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.pelvario.diaodiao.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rcvNews = Utils.findRequiredViewAsType(source, R.id.rcv_news, "field 'rcvNews'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's fields are nulled, because this binding sets no listeners.
    target.swipeRefreshLayout = null;
    target.rcvNews = null;
  }
}
