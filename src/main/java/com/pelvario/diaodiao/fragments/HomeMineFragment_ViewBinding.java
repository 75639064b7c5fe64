/*
 * Fills HomeMineFragment's view fields from an inflated layout and attaches click listeners, and
 * unbind undoes both. Every lookup is required, so a missing id fails at once, with the quoted
 * field or method text in the error. All listeners are debounced, and each clicked view is kept so
 * unbind can detach it.
 */
package com.pelvario.diaodiao.fragments;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds HomeMineFragment's header views and wires its rows to onViewClicked(View) and the add icon
 * to onViewClicked().
 */
public class HomeMineFragment_ViewBinding implements Unbinder {
  private HomeMineFragment target;

  private final List<View> clickViews = new ArrayList<>();

  @UiThread
  public HomeMineFragment_ViewBinding(final HomeMineFragment target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvFocusTotal = Utils.findRequiredViewAsType(source, R.id.tv_focus_total, "field 'tvFocusTotal'", TextView.class);
    target.tvFansTotal = Utils.findRequiredViewAsType(source, R.id.tv_fans_total, "field 'tvFansTotal'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'", ImageView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap runs the handler once.
    target.imgAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    clickViews.add(target.imgAdd);
    // These rows share one handler: onViewClicked(View) receives the clicked view, so the fragment
    // tells the rows apart by id.
    int[] rows = {R.id.ll_clear, R.id.ll_collections, R.id.ll_device, R.id.ll_fans, R.id.ll_follows, R.id.ll_help,
        R.id.ll_setting, R.id.ll_top, R.id.ll_wallet, R.id.ll_wallet2};
    for (int id : rows) {
      // Only the listener is bound here; the row views are not stored in fields.
      View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      clickViews.add(view);
    }
  }

  @Override
  public void unbind() {
    HomeMineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvNickName = null;
    target.tvUserId = null;
    target.tvFocusTotal = null;
    target.tvFansTotal = null;
    target.tvTitle = null;
    target.imgAdd = null;
    target.srl = null;

    // Listeners are removed so the views no longer call into the fragment once the binding is
    // cleared.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews.clear();
  }
}
