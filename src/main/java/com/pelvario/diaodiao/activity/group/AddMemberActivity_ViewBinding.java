/*
 * Binds AddMemberActivity's views by ID into the activity's fields and sends clicks on the back
 * image and the verify view to the activity's onViewClicked. unbind undoes all of this. The
 * one-argument constructor uses the window's decor view as the lookup root, and both constructors
 * let the base binding run first. unbind may run only once, because the first call clears target
 * and a second call throws.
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
import com.pelvario.diaodiao.view.contact.indexlib.IndexBar.widget.IndexBar;

public class AddMemberActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, so it also acts as the already-unbound flag.
   */
  private AddMemberActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the back image.
   */
  private View imgBackView;

  private View tvVerifyView;

  @UiThread
  public AddMemberActivity_ViewBinding(AddMemberActivity target) {
    // The decor view spans the whole window, so each required ID only has to exist somewhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemberActivity_ViewBinding(final AddMemberActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the ID is absent or the view is not of the given class. The
    // quoted text describes the binding in that failure.
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.ib, "field 'indexBar'", IndexBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvPartners = Utils.findRequiredViewAsType(source, R.id.rv_partners, "field 'rvPartners'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.tvNoUser = Utils.findRequiredViewAsType(source, R.id.tv_no_user, "field 'tvNoUser'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    // The debouncing listener suppresses repeated clicks that come in quick succession, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify, "method 'onViewClicked'");
    tvVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSideBarHint = null;
    target.indexBar = null;
    target.tvTitle = null;
    target.rvPartners = null;
    target.etSearch = null;
    target.rvSearch = null;
    target.tvNoUser = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // anonymous listeners that capture target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;

    // The base class releases its own bindings last, after this subclass's fields are cleared.
    super.unbind();
  }
}
