/*
 * Binds GroupManagerActivity's views and clicks with Butter Knife's Utils. The constructor looks
 * up every required view under the source root, stores it in the activity's fields and routes the
 * four clickable views to onViewClicked, and unbind reverses all of it. The private view fields
 * keep the clickable views so their listeners can be removed after the activity's fields are
 * cleared.
 */
package com.pelvario.diaodiao.activity.group;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class GroupManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private GroupManagerActivity target;

  private View view2131297611;

  private View view2131297610;

  private View view2131296607;

  private View view2131297615;

  @UiThread
  public GroupManagerActivity_ViewBinding(GroupManagerActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManagerActivity_ViewBinding(final GroupManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView and its typed variants throw IllegalStateException, naming the field or
    // method from the description string, if the id is missing; castView does the same if the view
    // has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_group_master, "field 'tvGroupMaster' and method 'onViewClicked'");
    target.tvGroupMaster = Utils.castView(view, R.id.tv_group_master, "field 'tvGroupMaster'", TextView.class);
    view2131297611 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread's next loop, so
    // a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_manager, "field 'tvGroupManager' and method 'onViewClicked'");
    target.tvGroupManager = Utils.castView(view, R.id.tv_group_manager, "field 'tvGroupManager'", TextView.class);
    view2131297610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scNoChat = Utils.findRequiredViewAsType(source, R.id.sc_no_chat, "field 'scNoChat'", Switch.class);
    target.scPrivate = Utils.findRequiredViewAsType(source, R.id.sc_private, "field 'scPrivate'", Switch.class);
    target.scScreenNotify = Utils.findRequiredViewAsType(source, R.id.sc_screen_notify, "field 'scScreenNotify'", Switch.class);
    target.scGroupRemark = Utils.findRequiredViewAsType(source, R.id.sc_group_remark, "field 'scGroupRemark'", Switch.class);
    // img_back and tv_group_redpack_limit only get a click listener; the activity holds no field
    // for them, so the stored view is their only reference here.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_redpack_limit, "method 'onViewClicked'");
    view2131297615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupManagerActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvGroupMaster = null;
    target.tvGroupManager = null;
    target.scNoChat = null;
    target.scPrivate = null;
    target.scScreenNotify = null;
    target.scGroupRemark = null;

    // Listeners are removed through the stored views, so the views stop calling into the released
    // activity.
    view2131297611.setOnClickListener(null);
    view2131297611 = null;
    view2131297610.setOnClickListener(null);
    view2131297610 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131297615.setOnClickListener(null);
    view2131297615 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
