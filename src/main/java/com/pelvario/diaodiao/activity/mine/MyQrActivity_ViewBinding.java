/*
 * Binds MyQrActivity to its layout. The title, head image, QR image, confirm text view, card
 * layout and nickname text are looked up by id and stored in the activity's fields. Clicks on
 * confirm and back go, debounced, to onViewClicked. unbind nulls all six fields and both listeners
 * exactly once, then runs the parent binding's unbind.
 */
package com.pelvario.diaodiao.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class MyQrActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyQrActivity target;

  private View tvVerifyView;

  private View imgBackView;

  @UiThread
  public MyQrActivity_ViewBinding(MyQrActivity target) {
    // The decor view serves as the lookup root, so ids anywhere in the window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQrActivity_ViewBinding(final MyQrActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.imgQr = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'imgQr'", ImageView.class);
    // The confirm view is found once and serves both the tvVerify field and its listener. castView
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    tvVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The card layout bound here is the view whose drawing cache the activity saves as an image.
    target.clQr = Utils.findRequiredViewAsType(source, R.id.cl_qr, "field 'clQr'", LinearLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyQrActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgHead = null;
    target.imgQr = null;
    target.tvVerify = null;
    target.clQr = null;
    target.tvNickName = null;

    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    super.unbind();
  }
}
