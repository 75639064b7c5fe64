/*
 * Looks up WebActivity's web container and title, and routes clicks on the two header buttons to
 * target.onViewClicked, which receives the clicked view to tell them apart. The button views are
 * kept in fields so that unbind can detach their listeners; unbind also nulls the activity's
 * fields.
 */
package com.pelvario.diaodiao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class WebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebActivity target;

  private View headLeft;
  private View headLeftFinish;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webContainer = Utils.findRequiredViewAsType(source, R.id.webContainer, "field 'webContainer'", LinearLayout.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    headLeft = Utils.findRequiredView(source, R.id.head_left, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled.
    headLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    headLeftFinish = Utils.findRequiredView(source, R.id.head_left_finish, "method 'onViewClicked'");
    headLeftFinish.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webContainer = null;
    target.headTitle = null;

    // Removing the listeners stops the buttons from calling back into the unbound activity.
    headLeft.setOnClickListener(null);
    headLeft = null;
    headLeftFinish.setOnClickListener(null);
    headLeftFinish = null;

    super.unbind();
  }
}
