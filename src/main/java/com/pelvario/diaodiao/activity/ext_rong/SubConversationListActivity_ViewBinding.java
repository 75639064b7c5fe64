/*
 * ButterKnife binding for SubConversationListActivity. The constructor finds the title TextView
 * and back image inside the source view and assigns tvTitle to the activity. It also hooks a
 * debounced click on the back image to onViewClicked. unbind reverses this and can run only once.
 */
package com.pelvario.diaodiao.activity.ext_rong;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class SubConversationListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SubConversationListActivity target;

  private View imgBack;

  @UiThread
  public SubConversationListActivity_ViewBinding(SubConversationListActivity target) {
    // When only the activity is given, the window's decor view serves as the view tree to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubConversationListActivity_ViewBinding(final SubConversationListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of the wrong type, so a layout without
    // tv_title fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    // The back view is stored so that unbind can detach its listener later.
    imgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SubConversationListActivity target = this.target;
    // Because target is nulled right after this check, a second unbind call throws instead of
    // clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    imgBack.setOnClickListener(null);
    imgBack = null;

    super.unbind();
  }
}
