/*
 * Butter Knife binding for GroupMemberListFragment. The constructor finds the four views in the
 * inflated layout by id and assigns them to the fragment's fields. unbind nulls those fields
 * again. Each binding can be unbound once; a second call throws because target is already null.
 */
package com.pelvario.diaodiao.fragments.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.lib.view.XEditText;
import com.pelvario.diaodiao.view.contact.indexlib.IndexBar.widget.IndexBar;

public class GroupMemberListFragment_ViewBinding implements Unbinder {
  private GroupMemberListFragment target;

  @UiThread
  public GroupMemberListFragment_ViewBinding(GroupMemberListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.rvPartners = Utils.findRequiredViewAsType(source, R.id.rv_partners, "field 'rvPartners'", RecyclerView.class);
    target.etInputFriend = Utils.findRequiredViewAsType(source, R.id.et_input_friend, "field 'etInputFriend'", XEditText.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.ib, "field 'indexBar'", IndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails the null check above.
    this.target = null;

    target.rvPartners = null;
    target.etInputFriend = null;
    target.tvSideBarHint = null;
    target.indexBar = null;
  }
}
