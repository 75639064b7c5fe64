/*
 * Looks up the search screen's input field, initial container, result list and cancel view under a
 * root view, assigns them to HomeSearchChatActivity's fields and nulls them on unbind. The
 * one-argument constructor takes the window's decor view as the root, so it must run after the
 * layout is set and before initData uses these fields.
 */
package com.pelvario.diaodiao.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.lib.view.XEditText;

public class HomeSearchChatActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeSearchChatActivity target;

  @UiThread
  public HomeSearchChatActivity_ViewBinding(HomeSearchChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchChatActivity_ViewBinding(HomeSearchChatActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etInputFriend = Utils.findRequiredViewAsType(source, R.id.et_input_friend, "field 'etInputFriend'", XEditText.class);
    target.containerInit = Utils.findRequiredViewAsType(source, R.id.container_init, "field 'containerInit'", LinearLayout.class);
    target.rcvSearch = Utils.findRequiredViewAsType(source, R.id.rcv_search, "field 'rcvSearch'", RecyclerView.class);
    // tvCancel is a plain View field, so it is found without a type check or cast.
    target.tvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
  }

  @Override
  public void unbind() {
    HomeSearchChatActivity target = this.target;
    // Nulling target before the fields makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputFriend = null;
    target.containerInit = null;
    target.rcvSearch = null;
    target.tvCancel = null;

    super.unbind();
  }
}
