/*
 * Connects RedPacketRecordActivity's annotated fields to the views in its layout, routes clicks on
 * the year label to onViewClicked with the clicked view, and undoes both on unbind. initData reads
 * these fields, so they must be bound before it runs, and unbind may run only once.
 */
package com.pelvario.diaodiao.activity.redpackage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class RedPacketRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null on unbind; a null here makes a repeat unbind throw.
   */
  private RedPacketRecordActivity target;

  /**
   * Held so unbind can detach the year label's click listener.
   */
  private View viewTvYear;

  @UiThread
  public RedPacketRecordActivity_ViewBinding(RedPacketRecordActivity target) {
    // Looks every id up under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketRecordActivity_ViewBinding(final RedPacketRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The year label is both a bound field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    viewTvYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, and onViewClicked switches on its id, which here is always
        // tv_year.
        target.onViewClicked(p0);
      }
    });
    // Each remaining lookup throws, naming the field, if the id is missing or the view has the
    // wrong type.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.tvMoneyAmount = Utils.findRequiredViewAsType(source, R.id.tv_money_amount, "field 'tvMoneyAmount'", TextView.class);
    target.mtvReceive = Utils.findRequiredViewAsType(source, R.id.mtv_receive, "field 'mtvReceive'", TextView.class);
    target.mtvBest = Utils.findRequiredViewAsType(source, R.id.mtv_best, "field 'mtvBest'", TextView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
  }

  @Override
  public void unbind() {
    RedPacketRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.imgHead = null;
    target.tvMoneyAmount = null;
    target.mtvReceive = null;
    target.mtvBest = null;
    target.smartrefresh = null;
    target.recyclerView = null;
    target.tvNickName = null;

    // The listener is removed so the year label no longer calls into this activity once its fields
    // are cleared.
    viewTvYear.setOnClickListener(null);
    viewTvYear = null;

    // Base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
