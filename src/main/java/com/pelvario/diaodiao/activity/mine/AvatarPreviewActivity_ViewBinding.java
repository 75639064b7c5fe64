/*
 * Binds AvatarPreviewActivity's title and avatar views and routes clicks on the more and back
 * buttons to its single onClick, which tells them apart by view id. unbind clears the fields and
 * listeners, and it can run only once.
 */
package com.pelvario.diaodiao.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class AvatarPreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AvatarPreviewActivity target;

  private View imgMoreView;

  private View imgBackView;

  @UiThread
  public AvatarPreviewActivity_ViewBinding(AvatarPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvatarPreviewActivity_ViewBinding(final AvatarPreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pvAvatar = Utils.findRequiredViewAsType(source, R.id.pv_avatar, "field 'pvAvatar'", PhotoView.class);
    // These two views have no field in the activity; the binding keeps them only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onClick'");
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AvatarPreviewActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.pvAvatar = null;

    // Removing the listeners drops the buttons' references to the activity captured in the click
    // handlers.
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    super.unbind();
  }
}
