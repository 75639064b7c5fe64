/*
 * Binds WatchMagazineActivity's exit image and ViewPager from the root view and sends clicks on
 * the exit image to onViewClicked. unbind clears both fields and the listener, and throws if the
 * bindings are already cleared.
 */
package com.pelvario.diaodiao.activity.editors_magazine;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class WatchMagazineActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WatchMagazineActivity target;

  /**
   * Held only so unbind can detach the exit image's listener.
   */
  private View view2131296584;

  @UiThread
  public WatchMagazineActivity_ViewBinding(WatchMagazineActivity target) {
    // The decor view is used as the root, so the whole window layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchMagazineActivity_ViewBinding(final WatchMagazineActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with a message naming imOut and onViewClicked if the layout lacks im_out.
    view = Utils.findRequiredView(source, R.id.im_out, "field 'imOut' and method 'onViewClicked'");
    target.imOut = Utils.castView(view, R.id.im_out, "field 'imOut'", ImageView.class);
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The pager has no click handler, so only a typed lookup is needed.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WatchMagazineActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imOut = null;
    target.viewpager = null;

    view2131296584.setOnClickListener(null);
    view2131296584 = null;

    super.unbind();
  }
}
