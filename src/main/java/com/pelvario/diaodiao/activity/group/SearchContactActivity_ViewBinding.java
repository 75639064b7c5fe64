/*
 * Connects SearchContactActivity to its layout. The constructor stores the search input, contact
 * list, results container and empty-state text in the activity's fields, and sends clicks on the
 * cancel text to the activity's no-argument onViewClicked. unbind clears those four fields,
 * removes the cancel listener and then calls the base class.
 */
package com.pelvario.diaodiao.activity.group;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.lib.view.XEditText;

public class SearchContactActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchContactActivity target;

  /**
   * The cancel view has no field in the activity, so this reference is the only one unbind can use
   * to detach its listener.
   */
  private View cancelView;

  @UiThread
  public SearchContactActivity_ViewBinding(SearchContactActivity target) {
    // The window's decor view serves as the root for all lookups when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchContactActivity_ViewBinding(final SearchContactActivity target, View source) {
    super(target, source);

    this.target = target;

    // The input must be an XEditText; any other type makes the cast fail with an error naming
    // etInputFriend.
    target.etInputFriend = Utils.findRequiredViewAsType(source, R.id.et_input_friend, "field 'etInputFriend'", XEditText.class);
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rvContacts'", RecyclerView.class);
    target.llSearched = Utils.findRequiredViewAsType(source, R.id.ll_searched, "field 'llSearched'", LinearLayout.class);
    target.tvUnUser = Utils.findRequiredViewAsType(source, R.id.tv_un_user, "field 'tvUnUser'", TextView.class);
    View view;
    // Bound as a click target only, with no field assigned.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchContactActivity target = this.target;
    // A repeated unbind call fails here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputFriend = null;
    target.rvContacts = null;
    target.llSearched = null;
    target.tvUnUser = null;

    // Detaching the listener stops a later cancel tap from calling into an activity whose fields
    // are now null.
    cancelView.setOnClickListener(null);
    cancelView = null;

    super.unbind();
  }
}
