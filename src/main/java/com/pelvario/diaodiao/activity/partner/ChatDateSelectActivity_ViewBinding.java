/*
 * Connects ChatDateSelectActivity to its layout: the constructor looks up the calendar
 * RecyclerView by id and stores it in the activity's rvCalendar field, and unbind clears that
 * field before handing off to the base binding.
 */
package com.pelvario.diaodiao.activity.partner;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class ChatDateSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatDateSelectActivity target;

  @UiThread
  public ChatDateSelectActivity_ViewBinding(ChatDateSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatDateSelectActivity_ViewBinding(ChatDateSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView, so a layout change fails at
    // bind time rather than later.
    target.rvCalendar = Utils.findRequiredViewAsType(source, R.id.rvCalendar, "field 'rvCalendar'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatDateSelectActivity target = this.target;
    // Clearing target first makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCalendar = null;

    super.unbind();
  }
}
