/*
 * Butter Knife binding for BlackListFragment. The constructor looks up the list, hint text, index
 * bar and empty view by id and assigns them to the fragment's fields. unbind nulls them again and
 * throws if it is called a second time.
 */
package com.pelvario.diaodiao.fragments.partner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.view.contact.indexlib.IndexBar.widget.IndexBar;

public class BlackListFragment_ViewBinding implements Unbinder {
  private BlackListFragment target;

  @UiThread
  public BlackListFragment_ViewBinding(BlackListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.rvPartners = Utils.findRequiredViewAsType(source, R.id.rv_partners, "field 'rvPartners'", RecyclerView.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.ib, "field 'indexBar'", IndexBar.class);
    // emptyFriend is declared as a plain View, so the lookup makes no type check.
    target.emptyFriend = Utils.findRequiredView(source, R.id.fl_empty, "field 'emptyFriend'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the null check above.
    this.target = null;

    target.rvPartners = null;
    target.tvSideBarHint = null;
    target.indexBar = null;
    target.emptyFriend = null;
  }
}
