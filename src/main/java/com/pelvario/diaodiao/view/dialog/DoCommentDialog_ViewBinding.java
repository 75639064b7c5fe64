/*
 * Fills DoCommentDialog's five annotated view fields by id from a source view and clears them
 * again on unbind. Each lookup is required, so a missing view or one of the wrong type fails with
 * an error that names the field.
 */
package com.pelvario.diaodiao.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.pelvario.diaodiao.R;

public class DoCommentDialog_ViewBinding implements Unbinder {
  private DoCommentDialog target;

  @UiThread
  public DoCommentDialog_ViewBinding(DoCommentDialog target, View source) {
    this.target = target;

    target.tvNumberOfComments = Utils.findRequiredViewAsType(source, R.id.tv_number_of_comments, "field 'tvNumberOfComments'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", TextView.class);
    target.tvSubmission = Utils.findRequiredViewAsType(source, R.id.tv_submission, "field 'tvSubmission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoCommentDialog target = this.target;
    // Nulling target before the fields are cleared makes a second unbind throw instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumberOfComments = null;
    target.ivBack = null;
    target.recyclerView = null;
    target.etComment = null;
    target.tvSubmission = null;
  }
}
