/*
 * Binds the invite screen's recycler view and title into the activity's fields and wires the send
 * view's clicks to sendMessage, undoing both in unbind.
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

public class GroupInviteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GroupInviteActivity target;

  /**
   * Kept only so unbind can remove its click listener, since the activity holds no field for this
   * view.
   */
  private View tvSendView;

  @UiThread
  public GroupInviteActivity_ViewBinding(GroupInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInviteActivity_ViewBinding(final GroupInviteActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rcvSearch = Utils.findRequiredViewAsType(source, R.id.rcv_search, "field 'rcvSearch'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found without a type because only a listener is attached; a missing id throws here with the
    // method named in the message.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'sendMessage'");
    tvSendView = view;
    // Debounced, so a rapid double tap on send triggers a single sendMessage call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
  }

  @Override
  public void unbind() {
    GroupInviteActivity target = this.target;
    // A second unbind fails fast here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSearch = null;
    target.tvTitle = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;

    super.unbind();
  }
}
