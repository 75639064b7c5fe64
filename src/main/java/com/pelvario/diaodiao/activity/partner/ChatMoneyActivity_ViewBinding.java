/*
 * Binds ChatMoneyActivity's search box and list views by id and routes taps on the cancel view to
 * onViewClicked through a debouncing listener; unbind detaches all of it again.
 */
package com.pelvario.diaodiao.activity.partner;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.lib.view.XEditText;

public class ChatMoneyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatMoneyActivity target;

  private View tvCancel;

  @UiThread
  public ChatMoneyActivity_ViewBinding(ChatMoneyActivity target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatMoneyActivity_ViewBinding(final ChatMoneyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etInputFriend = Utils.findRequiredViewAsType(source, R.id.et_input_friend, "field 'etInputFriend'", XEditText.class);
    target.rcvChatMoney = Utils.findRequiredViewAsType(source, R.id.rcv_chat_money, "field 'rcvChatMoney'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChatMoneyActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputFriend = null;
    target.rcvChatMoney = null;

    // Clears the click listener so the view no longer refers to the activity before the reference
    // is dropped.
    tvCancel.setOnClickListener(null);
    tvCancel = null;

    super.unbind();
  }
}
