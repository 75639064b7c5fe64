/*
 * Wires the withdrawal verification screen's views into an Activity_WithDraw_verify and sends its
 * clicks back to it. The constructor looks up four views by id and stores them in the target's
 * fields. It also gives the back image and the withdraw button debounced click listeners, both of
 * which call target.onViewClicked. Those two views are kept in fields so that unbind can detach
 * them. unbind may run once after construction: it clears the target's fields, removes both
 * listeners, then lets the base binding clear its own state.
 */
package com.pelvario.diaodiao.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class Activity_WithDraw_verify_ViewBinding extends BaseActivity_ViewBinding {
  private Activity_WithDraw_verify target;

  private View imgBackView;
  private View tvWithdrawView;

  @UiThread
  public Activity_WithDraw_verify_ViewBinding(Activity_WithDraw_verify target) {
    // Binding against the window's decor view means every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_WithDraw_verify_ViewBinding(final Activity_WithDraw_verify target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // One local is reused for both clickable views, so each is saved to its field before the next
    // lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_WithDraw_verify target = this.target;
    // The target reference doubles as the bound flag, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etMoney = null;
    target.rg = null;
    target.tvMoney = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;

    super.unbind();
  }
}
