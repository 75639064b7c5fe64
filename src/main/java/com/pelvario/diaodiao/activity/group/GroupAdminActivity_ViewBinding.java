/*
 * Binds GroupAdminActivity's title text, back image and member RecyclerView from a root view with
 * ButterKnife helpers, and sends back-image taps to the activity's onViewClicked through a
 * debouncing listener. The base binding is set up first, and unbind clears these fields before the
 * base binding is released.
 */
package com.pelvario.diaodiao.activity.group;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class GroupAdminActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GroupAdminActivity target;

  private View view2131296607;

  @UiThread
  public GroupAdminActivity_ViewBinding(GroupAdminActivity target) {
    // With no root view given, the activity window's decor view is searched, so every bound id
    // must exist somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAdminActivity_ViewBinding(final GroupAdminActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The clicked view is kept so that unbind can detach its listener after the target's field has
    // been cleared.
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvGroupMember = Utils.findRequiredViewAsType(source, R.id.rcv_admin, "field 'rvGroupMember'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupAdminActivity target = this.target;
    // A second unbind fails here, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.rvGroupMember = null;

    view2131296607.setOnClickListener(null);
    view2131296607 = null;

    super.unbind();
  }
}
