/*
 * Connects the dialog's annotated fields and click handler to views in its inflated layout through
 * ButterKnife's lookup helpers, which throw if a required id is missing or holds a view of the
 * wrong type. The close and verify views both forward clicks to onViewClicked through debouncing
 * listeners, so rapid repeated taps are ignored. unbind undoes this by clearing the fields and
 * listeners, and each binding can be unbound only once.
 */
package com.pelvario.diaodiao.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.view.customimage.CustomImageView;

public class SendCollectDialog_ViewBinding implements Unbinder {
  private SendCollectDialog target;

  /**
   * The clickable views are kept so that unbind can detach their listeners later.
   */
  private View viewImgClose;
  private View viewTvVerify;

  @UiThread
  public SendCollectDialog_ViewBinding(SendCollectDialog target, View source) {
    this.target = target;

    View view;
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CustomImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", CustomImageView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify, "method 'onViewClicked'");
    viewTvVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCollectDialog target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvNickName = null;
    target.imgCollection = null;

    // Removing the listeners stops later taps from calling into a dialog whose view fields are now
    // null.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewTvVerify.setOnClickListener(null);
    viewTvVerify = null;
  }
}
