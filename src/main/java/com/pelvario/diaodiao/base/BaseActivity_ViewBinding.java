/*
 * View binding for BaseActivity that looks up R.id.title_view as an optional view, so layouts
 * without it leave titleView null. unbind clears the field once; a second call throws
 * IllegalStateException because target is already null. The one-argument constructor searches the
 * window's decor view.
 */
package com.pelvario.diaodiao.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.view.CommonTitleView;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findOptionalViewAsType(source, R.id.title_view, "field 'titleView'", CommonTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
