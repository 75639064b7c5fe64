/*
 * Connects ChatImgVideoActivity to its layout. The constructor looks up the title, back button,
 * verify text and media grid by id, assigns them to the activity's fields, and routes clicks on
 * the back and verify views to the activity's onViewClicked. It keeps its own references to those
 * two clickable views so that unbind can detach their listeners after clearing the activity's
 * fields. Unbinding twice throws IllegalStateException.
 */
package com.pelvario.diaodiao.activity.partner;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class ChatImgVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatImgVideoActivity target;

  private View imgBackView;
  private View tvVerifyView;

  @UiThread
  public ChatImgVideoActivity_ViewBinding(ChatImgVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatImgVideoActivity_ViewBinding(final ChatImgVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the click method and appears in the error thrown if
    // the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener suppresses a burst of rapid repeated clicks, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    tvVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcvImgVideo = Utils.findRequiredViewAsType(source, R.id.rcv_img_video, "field 'rcvImgVideo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatImgVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.tvVerify = null;
    target.rcvImgVideo = null;

    // The listeners capture the activity, so they are removed here; otherwise the views would keep
    // calling into an unbound activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;

    super.unbind();
  }
}
