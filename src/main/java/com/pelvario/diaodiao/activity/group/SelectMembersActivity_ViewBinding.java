/*
 * Connects SelectMembersActivity's view fields and its onViewClicked handler to the views of a
 * layout, and undoes that link on unbind. The constructor looks up each required view by id and
 * casts it to the field's type. For tv_finish and tv_back it also installs a debouncing click
 * listener that forwards to onViewClicked. unbind may run only once: it nulls the activity's
 * fields, detaches both listeners through the kept view references, then lets the base class clean
 * up.
 */
package com.pelvario.diaodiao.activity.group;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class SelectMembersActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectMembersActivity target;

  /**
   * Kept so unbind can remove the finish view's listener. view2131297526 does the same for the
   * back view.
   */
  private View view2131297597;

  private View view2131297526;

  @UiThread
  public SelectMembersActivity_ViewBinding(SelectMembersActivity target) {
    // Binds against the window's decor view, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMembersActivity_ViewBinding(final SelectMembersActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvPartners = Utils.findRequiredViewAsType(source, R.id.rv_partners, "field 'rvPartners'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.tvNoUser = Utils.findRequiredViewAsType(source, R.id.tv_no_user, "field 'tvNoUser'", TextView.class);
    // tv_finish is looked up once and serves both as the tvFinish field and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    view2131297597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131297526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMembersActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvPartners = null;
    target.etSearch = null;
    target.rvSearch = null;
    target.tvNoUser = null;
    target.tvFinish = null;

    view2131297597.setOnClickListener(null);
    view2131297597 = null;
    view2131297526.setOnClickListener(null);
    view2131297526 = null;

    super.unbind();
  }
}
