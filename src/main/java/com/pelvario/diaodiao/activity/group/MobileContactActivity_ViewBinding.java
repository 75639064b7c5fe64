/*
 * Binds MobileContactActivity's list, side-bar hint and index bar with Butter Knife's Utils and
 * routes clicks on tv_search to onViewClicked. unbind clears those fields and the search listener.
 * Each lookup throws if the id is missing or the view has the wrong type.
 */
package com.pelvario.diaodiao.activity.group;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.view.contact.indexlib.IndexBar.widget.IndexBar;

public class MobileContactActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MobileContactActivity target;

  /**
   * Keeps the search view only so unbind can remove its listener; the activity has no field for
   * it.
   */
  private View view2131297698;

  @UiThread
  public MobileContactActivity_ViewBinding(MobileContactActivity target) {
    // Uses the window's decor view as the root, so ids are found anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileContactActivity_ViewBinding(final MobileContactActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rv_partners, "field 'rvContacts'", RecyclerView.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.ib, "field 'indexBar'", IndexBar.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131297698 = view;
    // The debouncing listener drops a second tap that arrives before the main thread's next loop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MobileContactActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContacts = null;
    target.tvSideBarHint = null;
    target.indexBar = null;

    // Removing the listener stops the search view from calling into the released activity.
    view2131297698.setOnClickListener(null);
    view2131297698 = null;

    super.unbind();
  }
}
