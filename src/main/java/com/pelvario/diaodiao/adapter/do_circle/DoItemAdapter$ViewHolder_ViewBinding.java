/*
 * Connects each view field of DoItemAdapter.ViewHolder to its view inside an inflated
 * item_do_cricle row, and later clears those fields. The constructor looks up every id under the
 * given source view and casts it to the field's type, so it expects a fully inflated row. unbind
 * nulls the same fields and is a one-shot call.
 */
package com.pelvario.diaodiao.adapter.do_circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelvario.diaodiao.R;

public class DoItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private DoItemAdapter.ViewHolder target;

  @UiThread
  public DoItemAdapter$ViewHolder_ViewBinding(DoItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field (the string argument) when the id is
    // missing or the view has another type. A layout change therefore fails when the holder is
    // created, not later when the row is bound.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivFabulous = Utils.findRequiredViewAsType(source, R.id.iv_fabulous, "field 'ivFabulous'", ImageView.class);
    // These fields hold the ViewStubs themselves, not the layouts the stubs inflate later in
    // onBindViewHolder.
    target.vsImage3 = Utils.findRequiredViewAsType(source, R.id.vs_image3, "field 'vsImage3'", ViewStub.class);
    target.vsImage1 = Utils.findRequiredViewAsType(source, R.id.vs_image1, "field 'vsImage1'", ViewStub.class);
    target.vsImage5 = Utils.findRequiredViewAsType(source, R.id.vs_image5, "field 'vsImage5'", ViewStub.class);
    target.ivComments = Utils.findRequiredViewAsType(source, R.id.iv_comments, "field 'ivComments'", ImageView.class);
    target.tvAmountLike = Utils.findRequiredViewAsType(source, R.id.tv_amount_like, "field 'tvAmountLike'", TextView.class);
    target.tvNumberOfComments = Utils.findRequiredViewAsType(source, R.id.tv_number_of_comments, "field 'tvNumberOfComments'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoItemAdapter.ViewHolder target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.imgHead = null;
    target.name = null;
    target.tip = null;
    target.tvCreateTime = null;
    target.videoplayer = null;
    target.tvContent = null;
    target.ivFabulous = null;
    target.vsImage3 = null;
    target.vsImage1 = null;
    target.vsImage5 = null;
    target.ivComments = null;
    target.tvAmountLike = null;
    target.tvNumberOfComments = null;
  }
}
