/*
 * Connects SelectBrankNameActivity to a view tree. The constructor looks up each required view by
 * id and stores it in the activity's fields. It also routes clicks on img_back and tv_cancel to
 * onViewClicked through debouncing listeners. unbind undoes all of it once; a lookup throws if a
 * required view is missing or has the wrong type.
 */
package com.pelvario.diaodiao.activity.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.lib.view.XEditText;

public class SelectBrankNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null afterwards means the binding was already cleared.
   */
  private SelectBrankNameActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View view2131296607;

  private View view2131297540;

  @UiThread
  public SelectBrankNameActivity_ViewBinding(SelectBrankNameActivity target) {
    // With no root view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBrankNameActivity_ViewBinding(final SelectBrankNameActivity target, View source) {
    // The base class is bound first here and released last in unbind.
    super(target, source);

    this.target = target;

    View view;
    target.etInputFriend = Utils.findRequiredViewAsType(source, R.id.et_input_friend, "field 'etInputFriend'", XEditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcvSearch = Utils.findRequiredViewAsType(source, R.id.rcv_search, "field 'rcvSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296607 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // dispatching, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131297540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectBrankNameActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputFriend = null;
    target.tvTitle = null;
    target.rcvSearch = null;

    // Removing the listeners means the views no longer hold a reference to the activity.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131297540.setOnClickListener(null);
    view2131297540 = null;

    super.unbind();
  }
}
