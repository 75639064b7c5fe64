/*
 * Binds the group-list screen's search box and recycler view into the activity's fields and clears
 * them again in unbind; no click listeners are attached.
 */
package com.pelvario.diaodiao.activity.group;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.lib.view.XEditText;

public class GroupListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GroupListActivity target;

  @UiThread
  public GroupListActivity_ViewBinding(GroupListActivity target) {
    // Uses the window's decor view, so both ids are looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupListActivity_ViewBinding(GroupListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either id is missing or holds a view of another class, so the layout must supply
    // an XEditText and a RecyclerView under these ids.
    target.etInputFriend = Utils.findRequiredViewAsType(source, R.id.et_input_friend, "field 'etInputFriend'", XEditText.class);
    target.rvGroupList = Utils.findRequiredViewAsType(source, R.id.rv_group_list, "field 'rvGroupList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupListActivity target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputFriend = null;
    target.rvGroupList = null;

    super.unbind();
  }
}
