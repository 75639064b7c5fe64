/*
 * Connects ExpressActivity's fields to views in a layout. The constructor looks up each id in the
 * source view, assigns the view to the matching field, and gives the scan, search and company
 * views debounced click listeners that all call onViewClicked. unbind reverses this: it clears
 * every field, detaches those three listeners, then hands off to the base binding. The instance
 * holds the activity only until unbind, and a second unbind throws.
 */
package com.pelvario.diaodiao.activity.gooduse;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.lib.view.XEditText;
import com.pelvario.diaodiao.view.KeyValueView;
import com.pelvario.diaodiao.view.customimage.CustomImageView;

public class ExpressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExpressActivity target;

  /**
   * The three clickable views are kept so unbind can still detach their listeners after the
   * activity's fields are cleared.
   */
  private View ivScanView;

  private View ivSearchView;

  private View kvExpressInfoView;

  @UiThread
  public ExpressActivity_ViewBinding(ExpressActivity target) {
    // Without an explicit source view, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressActivity_ViewBinding(final ExpressActivity target, View source) {
    // The base binding runs before any field of this activity is assigned.
    super(target, source);

    this.target = target;

    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", XEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    // The debounced listener merges rapid repeated taps into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CustomImageView.class);
    target.tvExpressStatus = Utils.findRequiredViewAsType(source, R.id.tv_express_status, "field 'tvExpressStatus'", TextView.class);
    target.rcvExpress = Utils.findRequiredViewAsType(source, R.id.rcv_express, "field 'rcvExpress'", RecyclerView.class);
    target.containerEmpty = Utils.findRequiredViewAsType(source, R.id.container_empty, "field 'containerEmpty'", FrameLayout.class);
    target.containerExpress = Utils.findRequiredView(source, R.id.container_express, "field 'containerExpress'");
    target.containerCompany = Utils.findRequiredView(source, R.id.container_company, "field 'containerCompany'");
    view = Utils.findRequiredView(source, R.id.kv_express_info, "field 'kvExpressInfo' and method 'onViewClicked'");
    target.kvExpressInfo = Utils.castView(view, R.id.kv_express_info, "field 'kvExpressInfo'", KeyValueView.class);
    kvExpressInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExpressActivity target = this.target;
    // Clearing target first makes any later unbind fail here instead of working on fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.ivScan = null;
    target.ivSearch = null;
    target.civHead = null;
    target.tvExpressStatus = null;
    target.rcvExpress = null;
    target.containerEmpty = null;
    target.containerExpress = null;
    target.containerCompany = null;
    target.kvExpressInfo = null;

    // Listeners are removed through the kept view references, so a view that outlives the activity
    // no longer calls back into it.
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    kvExpressInfoView.setOnClickListener(null);
    kvExpressInfoView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
