/*
 * Binds the five views of a publish-content image row to the holder's fields by id: two line
 * views, the image, the video marker and the remove button. Unbind sets them back to null. A
 * missing view or a view of the wrong type makes the constructor throw, and the message names the
 * field.
 */
package com.pelvario.diaodiao.adapter.publish_content;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;

public class PublishContentImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PublishContentImageAdapter.ViewHolder target;

  @UiThread
  public PublishContentImageAdapter$ViewHolder_ViewBinding(PublishContentImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivLine1 = Utils.findRequiredViewAsType(source, R.id.iv_Line1, "field 'ivLine1'", ImageView.class);
    target.ivLine2 = Utils.findRequiredViewAsType(source, R.id.iv_Line2, "field 'ivLine2'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imVideo = Utils.findRequiredViewAsType(source, R.id.im_video, "field 'imVideo'", ImageView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'imgRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishContentImageAdapter.ViewHolder target = this.target;
    // The target reference is dropped before the fields are cleared, so any later unbind call hits
    // this check and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLine1 = null;
    target.ivLine2 = null;
    target.image = null;
    target.imVideo = null;
    target.imgRemove = null;
  }
}
