/*
 * Looks up the group-detail screen's views in a source view hierarchy, stores them in the
 * activity's fields, and routes clicks on twelve of them to the activity's single onViewClicked
 * handler. The two-argument constructor does all the work; the one-argument form only supplies the
 * window's decor view as the source. Every clickable view is also kept in a private field here so
 * that unbind can detach its listener later, including the eight views the activity has no field
 * for. unbind may run only once, and it releases the base class's bindings last.
 */
package com.pelvario.diaodiao.activity.group;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class GroupDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity that receives the bound views; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private GroupDetailActivity target;

  /**
   * Clickable views are kept here only so unbind can clear their listeners; the first four are
   * also stored on the activity, and the rest exist only in this binding.
   */
  private View flModifyGroupNameView;
  private View flGroupQrView;
  private View flGroupNotifyView;
  private View tvGroupManagerView;
  private View imgBackView;
  private View tvGroupBgView;
  private View tvGroupFeedbackView;
  private View tvGroupSearchView;
  private View tvGroupRemarkView;
  private View flClearConversationView;
  private View tvExitGroupView;
  private View flModifyNicknameInGroupView;

  @UiThread
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    // Base-class bindings are set up before this class's own views and are released after them in
    // unbind.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvGroupMember = Utils.findRequiredViewAsType(source, R.id.rv_group_member, "field 'rvGroupMember'", RecyclerView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupNotify = Utils.findRequiredViewAsType(source, R.id.tv_group_notify, "field 'tvGroupNotify'", TextView.class);
    target.tvMyNameInGroup = Utils.findRequiredViewAsType(source, R.id.tv_my_name_in_group, "field 'tvMyNameInGroup'", TextView.class);
    target.scTop = Utils.findRequiredViewAsType(source, R.id.sc_top, "field 'scTop'", Switch.class);
    target.scQuit = Utils.findRequiredViewAsType(source, R.id.sc_quit, "field 'scQuit'", Switch.class);
    target.scContact = Utils.findRequiredViewAsType(source, R.id.sc_contact, "field 'scContact'", Switch.class);
    target.scShowNick = Utils.findRequiredViewAsType(source, R.id.sc_show_nick, "field 'scShowNick'", Switch.class);
    // Views that both fill a field and take a click are first found untyped, so the same reference
    // can be cast, remembered and given a listener.
    view = Utils.findRequiredView(source, R.id.fl_modify_group_name, "field 'flModifyGroupName' and method 'onViewClicked'");
    target.flModifyGroupName = Utils.castView(view, R.id.fl_modify_group_name, "field 'flModifyGroupName'", FrameLayout.class);
    flModifyGroupNameView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onViewClicked once. Because all twelve listeners call the same
    // method, the handler must tell the source apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_group_qr, "field 'flGroupQr' and method 'onViewClicked'");
    target.flGroupQr = Utils.castView(view, R.id.fl_group_qr, "field 'flGroupQr'", FrameLayout.class);
    flGroupQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_group_notify, "field 'flGroupNotify' and method 'onViewClicked'");
    // This view is cast to LinearLayout despite the field's prefix, so the activity's
    // flGroupNotify field must be able to hold a LinearLayout, or the cast check fails at bind
    // time.
    target.flGroupNotify = Utils.castView(view, R.id.fl_group_notify, "field 'flGroupNotify'", LinearLayout.class);
    flGroupNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_manager, "field 'tvGroupManager' and method 'onViewClicked'");
    target.tvGroupManager = Utils.castView(view, R.id.tv_group_manager, "field 'tvGroupManager'", TextView.class);
    tvGroupManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views only get a click listener; the activity holds no reference to them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_bg, "method 'onViewClicked'");
    tvGroupBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_feedback, "method 'onViewClicked'");
    tvGroupFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_search, "method 'onViewClicked'");
    tvGroupSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_remark, "method 'onViewClicked'");
    tvGroupRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_clear_conversation, "method 'onViewClicked'");
    flClearConversationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_group, "method 'onViewClicked'");
    tvExitGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_modify_nickname_in_group, "method 'onViewClicked'");
    flModifyNicknameInGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupDetailActivity target = this.target;
    // A null target means unbind has already run, so a second call fails fast instead of touching
    // cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field resets, so the guard above still trips if a later
    // step throws.
    this.target = null;

    // Dropping the activity's references lets these views be released together with the layout.
    target.tvTitle = null;
    target.rvGroupMember = null;
    target.tvGroupName = null;
    target.tvGroupNotify = null;
    target.tvMyNameInGroup = null;
    target.scTop = null;
    target.scQuit = null;
    target.scContact = null;
    target.scShowNick = null;
    target.flModifyGroupName = null;
    target.flGroupQr = null;
    target.flGroupNotify = null;
    target.tvGroupManager = null;

    // Listeners are removed because each one captures the final target from the constructor and
    // would otherwise keep the activity reachable through these views.
    flModifyGroupNameView.setOnClickListener(null);
    flModifyGroupNameView = null;
    flGroupQrView.setOnClickListener(null);
    flGroupQrView = null;
    flGroupNotifyView.setOnClickListener(null);
    flGroupNotifyView = null;
    tvGroupManagerView.setOnClickListener(null);
    tvGroupManagerView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvGroupBgView.setOnClickListener(null);
    tvGroupBgView = null;
    tvGroupFeedbackView.setOnClickListener(null);
    tvGroupFeedbackView = null;
    tvGroupSearchView.setOnClickListener(null);
    tvGroupSearchView = null;
    tvGroupRemarkView.setOnClickListener(null);
    tvGroupRemarkView = null;
    flClearConversationView.setOnClickListener(null);
    flClearConversationView = null;
    tvExitGroupView.setOnClickListener(null);
    tvExitGroupView = null;
    flModifyNicknameInGroupView.setOnClickListener(null);
    flModifyNicknameInGroupView = null;

    // Runs last, mirroring the constructor, so the base bindings outlive this class's own during
    // teardown.
    super.unbind();
  }
}
