/*
 * Binds SearchFriendActivity's four view fields by id and routes clicks on the cancel view to
 * onViewClicked, which closes the screen. unbind clears the fields and the listener and may run
 * only once.
 */
package com.pelvario.diaodiao.activity.partner;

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

public class SearchFriendActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which checks it to reject a second call.
   */
  private SearchFriendActivity target;

  private View tvCancelView;

  @UiThread
  public SearchFriendActivity_ViewBinding(SearchFriendActivity target) {
    // Looks views up in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFriendActivity_ViewBinding(final SearchFriendActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etInputFriend = Utils.findRequiredViewAsType(source, R.id.et_input_friend, "field 'etInputFriend'", XEditText.class);
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rvContacts'", RecyclerView.class);
    target.llSearched = Utils.findRequiredViewAsType(source, R.id.ll_searched, "field 'llSearched'", LinearLayout.class);
    target.tvUnUser = Utils.findRequiredViewAsType(source, R.id.tv_un_user, "field 'tvUnUser'", TextView.class);
    View view;
    // The cancel view gets no field in the activity; this reference is kept only to detach its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputFriend = null;
    target.rvContacts = null;
    target.llSearched = null;
    target.tvUnUser = null;

    // Detaching the listener drops the view's reference back to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    super.unbind();
  }
}
