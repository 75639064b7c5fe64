/*
 * Connects ModifyGroupNotifyActivity to its layout: the constructor looks up the title text, back
 * image, verify text and notice EditText under a root view, stores them in the activity's fields,
 * and sends clicks on back and verify to the activity's onViewClicked. unbind undoes this by
 * clearing the activity's fields, detaching both click listeners and then calling the base class.
 */
package com.pelvario.diaodiao.activity.group;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class ModifyGroupNotifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyGroupNotifyActivity target;

  /**
   * Kept so unbind can remove the click listener; the activity's imgBack field is cleared
   * separately.
   */
  private View imgBackView;

  private View tvVerifyView;

  @UiThread
  public ModifyGroupNotifyActivity_ViewBinding(ModifyGroupNotifyActivity target) {
    // With no root given, the whole window's decor view is searched, so every bound id must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyGroupNotifyActivity_ViewBinding(final ModifyGroupNotifyActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The description string is the text ButterKnife puts in its error when this id is not found
    // under the root.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    tvVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroupNotify = Utils.findRequiredViewAsType(source, R.id.tv_group_notify, "field 'tvGroupNotify'", EditText.class);
  }

  @Override
  public void unbind() {
    ModifyGroupNotifyActivity target = this.target;
    // A second unbind call fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.tvVerify = null;
    target.tvGroupNotify = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
