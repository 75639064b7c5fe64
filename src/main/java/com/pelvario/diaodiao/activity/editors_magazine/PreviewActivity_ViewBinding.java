/*
 * Finds the preview's layout container and close button in the given root view. It routes
 * debounced clicks on the close button to onViewClicked. unbind reverses all of this, clearing
 * both fields and detaching the click listener so the cleared activity is no longer called.
 */
package com.pelvario.diaodiao.activity.editors_magazine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class PreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PreviewActivity target;

  private View imOutClickView;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    // The close button is looked up once and used both for the imOut field and as the click source
    // kept in imOutClickView.
    view = Utils.findRequiredView(source, R.id.im_out, "field 'imOut' and method 'onViewClicked'");
    target.imOut = Utils.castView(view, R.id.im_out, "field 'imOut'", ImageView.class);
    imOutClickView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap pops only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.imOut = null;

    // Removing the listener stops a later tap from calling onViewClicked on a target whose fields
    // are already null.
    imOutClickView.setOnClickListener(null);
    imOutClickView = null;

    super.unbind();
  }
}
