/*
 * Assigns AddWayActivity's title label and five switches from the layout by id. No listeners are
 * set here, because AddWayActivity attaches them in initData. unbind may run once: it nulls the
 * six fields, then calls the base unbind.
 */
package com.pelvario.diaodiao.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class AddWayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddWayActivity target;

  @UiThread
  public AddWayActivity_ViewBinding(AddWayActivity target) {
    // The decor view is used as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWayActivity_ViewBinding(AddWayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.scMobile = Utils.findRequiredViewAsType(source, R.id.sc_mobile, "field 'scMobile'", Switch.class);
    target.scMyQr = Utils.findRequiredViewAsType(source, R.id.sc_my_qr, "field 'scMyQr'", Switch.class);
    target.scShanliaoNo = Utils.findRequiredViewAsType(source, R.id.sc_shanliao_no, "field 'scShanliaoNo'", Switch.class);
    target.scMyGroup = Utils.findRequiredViewAsType(source, R.id.sc_my_group, "field 'scMyGroup'", Switch.class);
    target.scMyCard = Utils.findRequiredViewAsType(source, R.id.sc_my_card, "field 'scMyCard'", Switch.class);
  }

  @Override
  public void unbind() {
    AddWayActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.scMobile = null;
    target.scMyQr = null;
    target.scShanliaoNo = null;
    target.scMyGroup = null;
    target.scMyCard = null;

    super.unbind();
  }
}
