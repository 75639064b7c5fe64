/*
 * Binds the conversation settings screen's views to fields on ConversationSettingActivity and
 * sends taps on eight views to its onViewClicked method. The constructor first lets the base
 * binding bind its own views, then looks up each view by id in the source view; ButterKnife's
 * Utils throws if a required view is missing or has the wrong type. unbind works in the opposite
 * order: it clears this class's fields and listeners, then releases the base binding. A binding
 * can be unbound only once.
 */
package com.pelvario.diaodiao.activity.partner;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.view.customimage.CustomImageView;

public class ConversationSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConversationSettingActivity target;

  private View[] clicks;

  @UiThread
  public ConversationSettingActivity_ViewBinding(ConversationSettingActivity target) {
      // Uses the window's decor view as the source, so ids are looked up across the whole activity
      // layout.
      this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationSettingActivity_ViewBinding(final ConversationSettingActivity target, View source) {
      super(target, source);

      this.target = target;

      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.imgFollow = Utils.findRequiredViewAsType(source, R.id.img_follow, "field 'imgFollow'", CustomImageView.class);
      target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
      target.scStar = Utils.findRequiredViewAsType(source, R.id.sc_star, "field 'scStar'", Switch.class);
      target.scBlack = Utils.findRequiredViewAsType(source, R.id.sc_black, "field 'scBlack'", Switch.class);
      target.scTop = Utils.findRequiredViewAsType(source, R.id.sc_top, "field 'scTop'", Switch.class);
      target.tvDelFriend = Utils.findRequiredViewAsType(source, R.id.tv_del_friend, "field 'tvDelFriend'", TextView.class);
      target.scQuit = Utils.findRequiredViewAsType(source, R.id.sc_quit, "field 'scQuit'", Switch.class);
      target.tvClearConversation = Utils.findRequiredViewAsType(source, R.id.tv_clear_conversation, "field 'tvClearConversation'", TextView.class);
      target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
      // All eight views share one debounced listener, and onViewClicked tells them apart by the
      // view it receives.
      DebouncingOnClickListener click = new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      };
      int[] ids = {R.id.img_back, R.id.tv_set_remark, R.id.img_follow, R.id.tv_send_card, R.id.tv_search_chat,
              R.id.tv_del_friend, R.id.tv_chat_bg, R.id.tv_complaint};
      // The click views are kept so unbind can remove the listener from each one; img_follow and
      // tv_del_friend are both bound fields and click sources.
      clicks = new View[ids.length];
      for (int i = 0; i < ids.length; i++) {
          clicks[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
          clicks[i].setOnClickListener(click);
      }
  }

  @Override
  public void unbind() {
      ConversationSettingActivity target = this.target;
      // If unbind runs a second time, target is already null and this throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tvTitle = null;
      target.imgFollow = null;
      target.tvNickName = null;
      target.scStar = null;
      target.scBlack = null;
      target.scTop = null;
      target.tvDelFriend = null;
      target.scQuit = null;
      target.tvClearConversation = null;
      target.tvNo = null;

      // Removing the shared listener stops the views from calling into the released activity.
      for (View v : clicks) v.setOnClickListener(null);
      clicks = null;

      // The base binding is released last, the reverse of the constructor, where it was bound
      // first.
      super.unbind();
  }
}
