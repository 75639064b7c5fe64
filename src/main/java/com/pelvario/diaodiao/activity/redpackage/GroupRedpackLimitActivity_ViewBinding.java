/*
 * Connects GroupRedpackLimitActivity's view fields to views found by id in a given tree, and
 * routes clicks on the back and confirm buttons to onViewClicked. unbind sets those fields to null
 * and detaches both click listeners. It must run once, after binding; a second call throws.
 */
package com.pelvario.diaodiao.activity.redpackage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.view.contact.indexlib.IndexBar.widget.IndexBar;

public class GroupRedpackLimitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GroupRedpackLimitActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131296607;

  private View view2131297741;

  @UiThread
  public GroupRedpackLimitActivity_ViewBinding(GroupRedpackLimitActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupRedpackLimitActivity_ViewBinding(final GroupRedpackLimitActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required, so a missing id or wrong view type fails binding here instead of
    // leaving a null field.
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.ib, "field 'indexBar'", IndexBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvPartners = Utils.findRequiredViewAsType(source, R.id.rv_partners, "field 'rvPartners'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.tvNoUser = Utils.findRequiredViewAsType(source, R.id.tv_no_user, "field 'tvNoUser'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296607 = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify, "method 'onViewClicked'");
    view2131297741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupRedpackLimitActivity target = this.target;
    // target is set to null before anything else, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSideBarHint = null;
    target.indexBar = null;
    target.tvTitle = null;
    target.rvPartners = null;
    target.etSearch = null;
    target.rvSearch = null;
    target.tvNoUser = null;
    target.mRecyclerView = null;

    // Listeners are detached so the views no longer reference the activity.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131297741.setOnClickListener(null);
    view2131297741 = null;

    super.unbind();
  }
}
