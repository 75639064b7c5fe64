/*
 * Connects FriendSelectActivity's search box and friend list fields to the views with matching ids
 * in the source view, and clears them again on unbind.
 */
package com.pelvario.diaodiao.activity.partner;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.lib.view.XEditText;

public class FriendSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FriendSelectActivity target;

  @UiThread
  public FriendSelectActivity_ViewBinding(FriendSelectActivity target) {
    // Without an explicit source, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendSelectActivity_ViewBinding(FriendSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etInputFriend = Utils.findRequiredViewAsType(source, R.id.et_input_friend, "field 'etInputFriend'", XEditText.class);
    target.rcvFriend = Utils.findRequiredViewAsType(source, R.id.rcv_friend, "field 'rcvFriend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FriendSelectActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputFriend = null;
    target.rcvFriend = null;

    super.unbind();
  }
}
