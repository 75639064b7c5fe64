/*
 * Connects PhotoViewPageActvity's mPager field to the ViewPager with id pager in a given view
 * tree, and releases it again on unbind.
 */
package com.pelvario.diaodiao.activity.photo;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class PhotoViewPageActvity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoViewPageActvity target;

  @UiThread
  public PhotoViewPageActvity_ViewBinding(PhotoViewPageActvity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewPageActvity_ViewBinding(PhotoViewPageActvity target, View source) {
    super(target, source);

    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PhotoViewPageActvity target = this.target;
    // A second unbind throws, because target is set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;

    super.unbind();
  }
}
